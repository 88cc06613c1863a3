/*
 * Runs HN_IoFile's static helpers inside a temporary folder. Creating a folder or file returns
 * false when it already exists, and writing succeeds only into an existing file, adding one line
 * per call. Deleting a folder takes everything under it.
 */
package com.obvabex.hnengine;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.FileInputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** HN_IoFile's folder and text-file rules. */
public class HN_IoFileTest {
    /**
     * JUnit creates this folder before each test and removes it afterwards, so every path below
     * starts out absent.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void createsAppendsReadsAndDeletes() throws Exception {
        String dir = tmp.getRoot() + "/notes", sub = dir + "/old", file = dir + "/a.txt";
        assertTrue(HN_IoFile.creatFloder(dir));
        assertFalse(HN_IoFile.creatFloder(dir)); // already there
        assertFalse(HN_IoFile.writeTxtFile(file, "x")); // writes only into an existing file
        assertTrue(HN_IoFile.creatFile(file));
        assertFalse(HN_IoFile.creatFile(file));
        assertTrue(HN_IoFile.writeTxtFile(file, "第一行"));
        assertTrue(HN_IoFile.writeTxtFile(file, "第二行"));
        // Line numbers given to readTxtFile are 1-based, so 2 returns the second line written.
        assertEquals("第二行", HN_IoFile.readTxtFile(file, 2));
        assertEquals(Arrays.asList("第一行", "第二行"), HN_IoFile.readAllTxtFile(file));
        // When read from a stream, the lines come back joined with no separator.
        assertEquals("第一行第二行", HN_IoFile.readTxtFile(new FileInputStream(file)));

        assertTrue(HN_IoFile.creatFloder(sub));
        assertTrue(HN_IoFile.creatFile(sub + "/b.txt"));
        assertTrue(HN_IoFile.deleteFloder(dir)); // with everything in it
        assertFalse(HN_IoFile.isHasFloder(dir));
        // Deleting the file fails because it went along with its folder.
        assertFalse(HN_IoFile.deleteFile(file));
    }
}
