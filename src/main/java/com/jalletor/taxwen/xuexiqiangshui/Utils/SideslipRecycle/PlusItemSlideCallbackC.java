package com.jalletor.taxwen.xuexiqiangshui.Utils.SideslipRecycle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletor.taxwen.xuexiqiangshui.Bean.Extension;

/**
 * Which part of a row slides: the view tagged with the given tag, as far as the width of the
 * actions its holder reports (rows whose holder is no Extension don't slide).
 */
public class PlusItemSlideCallbackC {
    private final String slidingTag;

    public PlusItemSlideCallbackC(String slidingTag) {
        this.slidingTag = slidingTag;
    }

    View slidingView(RecyclerView.ViewHolder holder) {
        return holder.itemView.findViewWithTag(slidingTag);
    }

    float actionWidth(RecyclerView.ViewHolder holder) {
        return holder instanceof Extension ? ((Extension) holder).getActionWidth() : 0;
    }
}
