/*
 * Form-encodes a string as UTF-8, so spaces become plus signs.
 */
package com.velvovik.library.util;

import java.io.UnsupportedEncodingException;

/**
 * URL 编码
 */
public class URLEncoder {

    public static String encodeUTF8(String str) {
        try {
            return java.net.URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Reached only when the UTF-8 charset is unavailable; the input is then returned
            // unencoded.
            return str;
        }
    }
}
