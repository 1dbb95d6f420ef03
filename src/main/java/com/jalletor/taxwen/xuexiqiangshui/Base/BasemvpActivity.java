package com.jalletor.taxwen.xuexiqiangshui.Base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.bumptech.glide.request.RequestOptions;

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
