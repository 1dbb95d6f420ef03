package com.jalletor.taxwen.xuexiqiangshui.Utils;

import android.app.Activity;
import android.view.View;

public class SystemBarUtils {

    /**
     * Dark status-bar icons for a light page, or light icons for a dark one.
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
