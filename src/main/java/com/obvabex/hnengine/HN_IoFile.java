/*
 * File-system helpers that check, create and delete files and folders, and read or append UTF-8
 * text. Each method builds a File from a path string and reports a boolean, or returns null where
 * it reads; caught exceptions are printed, not thrown. Create methods check for an existing target
 * first, so an existing target gives false; a missing target makes the delete methods return
 * false. readAllTxtFile builds on the line-number reader.
 */
package com.obvabex.hnengine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class HN_IoFile {

    /**
     * @param fileUrl :目录
     * @return
     */
    public static boolean isHasFloder(String fileUrl) {
        File file = new File(fileUrl);
        // Both conditions matter: a regular file at this path gives false.
        if (file.exists() && file.isDirectory()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param fileUrl :文件url
     * @return
     */
    public static boolean isHasFile(String fileUrl) {
        File file = new File(fileUrl);
        if (file.exists() && file.isFile()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param floderUrl :目录
     * @return
     */
    public static boolean creatFloder(String floderUrl) {
        boolean isSuccess;
        File file = new File(floderUrl);
        // An existing folder gives false, not true; mkdir creates only the last path segment, so
        // the parent must already exist.
        if (isHasFloder(floderUrl)) {
            isSuccess = false;
        } else {
            isSuccess = file.mkdir();
        }
        return isSuccess;
    }

    /**
     * @param fileUrl :文件url
     * @return
     */
    public static boolean creatFile(String fileUrl) {
        boolean isSuccess;
        File file = new File(fileUrl);
        // An existing file gives false; an IOException, such as one caused by a missing parent
        // folder, also gives false.
        if (isHasFile(fileUrl)) {
            isSuccess = false;
        } else {
            try {
                isSuccess = file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * @param floderUrl :目录
     * @return
     */
    public static boolean deleteFloder(String floderUrl) {
        File file = new File(floderUrl);
        // 如果是目录则递归删除其下内容
        if (isHasFloder(floderUrl)) {
            String[] children = file.list();
            // 递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFloder(file.getAbsolutePath() + "/" + children[i]);   // file.getAbsolutePath() 获取当前文件绝对路径
                // Stops at the first child that fails, leaving the rest of the tree in place.
                if (!success) {
                    return false;
                }
            }
        }
        // 如果目录中的文件全删完则删除空目录
        return file.delete();
    }

    /**
     * @param fileUrl :文件url
     * @return
     */
    public static boolean deleteFile(String fileUrl) {
        boolean isSuccess;
        File file = new File(fileUrl);
        // Only regular files are deleted; a folder path gives false.
        if (isHasFile(fileUrl)) {
            isSuccess = file.delete();
        } else {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * 读取指定路径.txt,指定行读取一行内容
     *
     * @param filePath :TXT文件url
     * @param numline  :行数
     * @return
     */
    public static String readTxtFile(String filePath, int numline) {
        String lineTxt = null;
        String encoding = "UTF-8";
        InputStreamReader read;
        BufferedReader bufferedReader;
        try {
            File file = new File(filePath);
            if (isHasFile(filePath)) {
                read = new InputStreamReader(new FileInputStream(file), encoding);
                bufferedReader = new BufferedReader(read);
                // Reads numline lines and keeps the last one, so numline 3 returns the third line.
                // A value of zero or less, a line past the end or a missing file gives null.
                for (int i = 0; i < numline; i++) {
                    lineTxt = bufferedReader.readLine();
                }
                read.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lineTxt;
    }

    /**
     * 读取.txt里的所有内容，返回
     *
     * @param inputStream  TXT文件的输入流
     * @return String json串
     */
    public static String readTxtFile(InputStream inputStream) {
        String json = null;
        try{
            String encoding="UTF-8";
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream,encoding);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuffer stringBuffer = new StringBuffer("");
            String data = null;
            // readLine strips line endings and nothing puts them back, so "a" and "b" on two lines
            // become "ab". An exception gives null, because json is set only after the loop.
            while ((data = bufferedReader.readLine()) != null){
                stringBuffer.append(data);
            }
            json = stringBuffer.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 读取指定路径.txt的所有内容
     *
     * @param filePath :TXT文件url
     * @return
     */
    public static ArrayList<String> readAllTxtFile(String filePath) {
        boolean flag;
        int sum;
        String temp;
        ArrayList<String> arrayList;
        sum = 1;
        flag = true;
        arrayList = new ArrayList<>();
        while (flag) {
            temp = readTxtFile(filePath, sum);
            if (temp != null) {
                arrayList.add(temp);
            } else {
                flag = false;
            }
            sum++;
        }

        return arrayList;
    }

    /**
     * 写入内容到指定.txt
     *
     * @param filePath :.txt文件url
     * @param data     :内容
     * @return
     */
    public static boolean writeTxtFile(String filePath, String data) {
        boolean isSuccess = false;
        String encoding = "UTF-8";
        FileOutputStream fileOutputStream;
        OutputStreamWriter outputStreamWriter;
        try {
            File file = new File(filePath);
            // Only appends to a file that already exists; a missing file gives false and is not
            // created.
            if (isHasFile(filePath)) {

                fileOutputStream = new FileOutputStream(file, true);
                outputStreamWriter = new OutputStreamWriter(fileOutputStream, encoding);
                // Each call appends the data followed by CRLF, so writing "a" then "b" leaves
                // "a\r\nb\r\n".
                outputStreamWriter.write(data + "\r\n");
                outputStreamWriter.flush();
                outputStreamWriter.close();
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }

        return isSuccess;
    }
}
