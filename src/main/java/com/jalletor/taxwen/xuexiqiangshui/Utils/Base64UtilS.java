package com.jalletor.taxwen.xuexiqiangshui.Utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64UtilS {

    /** The UTF-8 bytes of the text, Base64-encoded. */
    public static String encodedString(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
