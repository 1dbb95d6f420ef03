/*
 * Stand-in for SmartRefreshLayout 1.1's ClassicsFooter (see SmartRefreshLayout): one line of
 * text below the content while it is pulled up, and the "no more" text. As in the library, the
 * texts are read from the static fields when the footer is built.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    public final String textPulling = REFRESH_FOOTER_PULLING;
    public final String textRelease = REFRESH_FOOTER_RELEASE;
    public final String textLoading = REFRESH_FOOTER_LOADING;
    public final String textNothing = REFRESH_FOOTER_NOTHING;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }
}
