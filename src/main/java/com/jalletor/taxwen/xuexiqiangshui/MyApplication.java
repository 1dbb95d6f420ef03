package com.jalletor.taxwen.xuexiqiangshui;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.GreenGB.DaoMaster;
import com.jalletor.taxwen.xuexiqiangshui.GreenGB.DaoSession;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /** The device's read history. */
    public static DaoSession daoSession;
    /** Public notes of another user, as the last list showed them. */
    public static List<Object> testcopy = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Prefer.init(this);
        OkGo.getInstance().init(this);
        // The "api.base" setting that points OkGo at a server on this machine points the pictures
        // there too: its scheme, host and port, the path kept.
        String base = System.getProperty("api.base");
        if (base != null && !base.isEmpty()) {
            Uri server = Uri.parse(base);
            EXTRA.HTTP = Uri.parse(EXTRA.HTTP).buildUpon().scheme(server.getScheme()).encodedAuthority(server.getEncodedAuthority()).build().toString();
        }
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "read-history.db").getWritableDb()).newSession();
    }

    /**
     * Listener for the user's location: the city and a detailed address.
     */
    public interface Dingwei {
        void setDingwei(String city, String detail);
    }

    public static class MyDingwei {
        private static Dingwei dingwei;

        /**
         * Registers the listener and tells it the city known so far.
         */
        public static void MyDingwei(Dingwei listener) {
            dingwei = listener;
            dingwei.setDingwei(EXTRA.CITY, "");
        }
    }

    /**
     * Keeps spaces out of the field. A watcher, so the length filters that callers set afterwards
     * don't replace it.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int space = s.toString().indexOf(' ');
                if (space >= 0) {
                    s.delete(space, space + 1);
                }
            }
        });
    }

    public static void closeSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
