/*
 * Static wrappers over java.net.URLDecoder and URLEncoder with a named charset. Any exception,
 * such as an unsupported charset name, is printed and turned into null.
 */
package com.syneren.string;

/**
 * URL编码与解码
 */
public class StringSwitch {

    public static String URLDecoder(String str, String charset) {
        try {
            return java.net.URLDecoder.decode(str, charset);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String URLEncoder(String str, String charset) {
        try {
            return java.net.URLEncoder.encode(str, charset);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
