package com.jalletor.taxwen.xuexiqiangshui.Utils;

public class utils {

    /** Letters and digits only, with at least one of each. */
    public static boolean isLetterDigit(String text) {
        return text.matches("[a-zA-Z0-9]+") && text.matches(".*[a-zA-Z].*") && text.matches(".*\\d.*");
    }
}
