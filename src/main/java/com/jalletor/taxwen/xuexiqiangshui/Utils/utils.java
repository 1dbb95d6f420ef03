package com.jalletor.taxwen.xuexiqiangshui.Utils;

import android.content.Context;

public class utils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Letters and digits only, with at least one of each. */
    public static boolean isLetterDigit(String text) {
        return text.matches("[a-zA-Z0-9]+") && text.matches(".*[a-zA-Z].*") && text.matches(".*\\d.*");
    }
}
