package com.jalletor.taxwen.xuexiqiangshui.Base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.RequestOptions;

/**
 * Base of the tabs that have a presenter: it is created before the tab builds its view.
 */
public abstract class BasemvpFragment<V, P extends BasePresenter<V>> extends Fragment {
    protected RequestOptions options = new RequestOptions();

    public abstract P initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeader();
        initPresenter();
    }

    public static String ChangeTime(int seconds) {
        return BaseActivity.ChangeTime(seconds);
    }

    /**
     * Refreshes the signing headers that every request sends.
     */
    public void setHeader() {
        BaseActivity.signHeaders();
    }
}
