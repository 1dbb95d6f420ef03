package com.jalletor.taxwen.xuexiqiangshui.Adapter;

import android.content.Context;

import com.jalletor.taxwen.xuexiqiangshui.Base.BaseRVAdapter;

import java.util.List;

/**
 * The adapter of the feeds, whose rows choose their layout by view type.
 */
public abstract class BaseRVACopydapter<T> extends BaseRVAdapter<T> {

    public BaseRVACopydapter(Context context, List<T> data) {
        super(context, data);
    }
}
