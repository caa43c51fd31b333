/*
 * Decodes Base64 text with default flags into a UTF-8 string; null in gives null out.
 */
package com.ixtalor.qingkcloud.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class Base64Util {
    private Base64Util() {
    }

    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
