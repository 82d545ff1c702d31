/*
 * Holds the 62-character alphabet of digits, lower-case letters and upper-case letters.
 */
package com.syneren.string;

public class CodeManager {

    //数字和大小写字母
    public static final char[] NUMBER_LETTER = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
}
