/*
 * Stand-in for Umeng's social API (com.umeng.socialize), a third-party sign-in service that is not
 * rebuilt here: no platform client (WeChat, QQ, Weibo) is installed, so every sign-in reports
 * failure to its listener.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(activity, platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(activity, platform, ACTION_GET_PROFILE, listener);
    }

    private static void fail(Activity activity, SHARE_MEDIA platform, int action, UMAuthListener listener) {
        listener.onStart(platform);
        activity.runOnUiThread(() -> listener.onError(platform, action, new IllegalStateException(platform + " client is not installed")));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
