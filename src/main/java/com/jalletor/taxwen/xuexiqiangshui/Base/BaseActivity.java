package com.jalletor.taxwen.xuexiqiangshui.Base;

import androidx.fragment.app.FragmentActivity;

import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.Utils.RXUtils.RxEncryptUtils;

import java.util.UUID;

/**
 * Base of every screen.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Refreshes the signing headers that every request sends.
     */
    public void setHeader() {
        signHeaders();
    }

    /**
     * A length in seconds as "mm:ss".
     */
    public static String ChangeTime(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A new timestamp and nonce, and the sign over them: the MD5 of
     * "appid=…&amp;noncestr=…&amp;timestamp=…".
     */
    public static void signHeaders() {
        EXTRA.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        EXTRA.noncestr = UUID.randomUUID().toString().replace("-", "");
        EXTRA.mysign = RxEncryptUtils.encryptMD5ToString("appid=YOUR_APP_ID&noncestr=" + EXTRA.noncestr + "&timestamp=" + EXTRA.timestamp);
    }
}
