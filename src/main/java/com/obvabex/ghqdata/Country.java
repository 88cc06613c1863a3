/*
 * An area item adding no members; City holds a list of these.
 */
package com.obvabex.ghqdata;

public class Country extends ChinaAreaItem {
}
