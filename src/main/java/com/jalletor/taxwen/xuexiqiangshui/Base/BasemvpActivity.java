package com.jalletor.taxwen.xuexiqiangshui.Base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.IFloatWindow;

import java.io.File;
import java.util.List;

/**
 * Base of the screens that have a presenter: it is created before the screen's own onCreate
 * body runs.
 */
public abstract class BasemvpActivity<V, P extends BasePresenter<V>> extends BaseActivity {
    protected Context mContext;
    protected RequestOptions options = new RequestOptions();

    public abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setHeader();
        initPresenter();
    }

    public void MyToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A time in milliseconds as "mm:ss".
     */
    public String ChangeTimeM(int millis) {
        return ChangeTime(millis / 1000);
    }

    /**
     * Shows again the floating player of the article audio ("sister") while it exists, that is
     * while the audio goes on after its page was left.
     */
    public void XuanChuangOperation(Activity activity) {
        IFloatWindow sister = FloatWindow.get("sister");
        if (sister != null && !sister.isShowing()) {
            sister.show();
        }
    }

    public boolean containSpace(String text) {
        return text.contains(" ");
    }

    /**
     * Appends text to out as HTML, with each keyword found in it in the highlight colour.
     */
    public StringBuffer addChild(String text, List<String> keywords, StringBuffer out) {
        String html = TextUtils.htmlEncode(text);
        for (String keyword : keywords) {
            if (!keyword.isEmpty()) {
                html = html.replace(TextUtils.htmlEncode(keyword), "<font color='#E53935'>" + TextUtils.htmlEncode(keyword) + "</font>");
            }
        }
        return out.append(html);
    }

    /**
     * The text with every occurrence of the keyword in the colour.
     */
    public CharSequence matcherSearchText(int color, String text, String keyword) {
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
            spannable.setSpan(new ForegroundColorSpan(color), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * The MIME type of a file from its extension, or any type when it is unknown.
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }

    /**
     * Lets every app that can handle the intent read the uri.
     */
    public static void grantUriPermissions(Context context, Uri uri, Intent intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfos) {
            context.grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }
}
