/*
 * Converts strings to and from Base64 text, turning characters into bytes with a given charset or
 * the platform default. Whenever any step throws, for example on a null input or an unknown
 * charset name, the method returns null instead.
 */
package com.syneren.secretive;

import com.syneren.nulldeal.IsNull;

import java.nio.charset.Charset;

/**
 * base64编码与解码
 */
public class Base64Util {

    /**
     * 将base64encode
     */
    public static String encode(String str,String charset) {
        try {
            // The charset argument is used only when IsNull.isNotNull accepts it; otherwise the
            // default charset name is used. decode(String, String) follows the same rule.
            return com.sun.org.apache.xerces.internal.impl.dv.util.Base64.encode(str.getBytes(IsNull.isNotNull(charset) ? charset : Charset.defaultCharset().name()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将base64encode
     */
    public static String encode(String str) {
        try {
            return com.sun.org.apache.xerces.internal.impl.dv.util.Base64.encode(str.getBytes(Charset.defaultCharset().name()));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将base64decode
     */
    public static String decode(String str,String charset) {
        try {
            return new String(com.sun.org.apache.xerces.internal.impl.dv.util.Base64.decode(str),IsNull.isNotNull(charset) ? charset : Charset.defaultCharset().name());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将base64decode
     */
    public static String decode(String str) {
        try {
            return new String(com.sun.org.apache.xerces.internal.impl.dv.util.Base64.decode(str),Charset.defaultCharset().name());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Prints the first byte of "123", in the platform default encoding, 100 times.
     */
    public static void main(String[] args) {
        for (int i = 0; i < 100; i++) {
            System.out.println("123".getBytes()[0]);
        }
    }
}
