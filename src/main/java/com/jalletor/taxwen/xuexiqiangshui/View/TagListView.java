/*
 * Results of a tag's list: a page of items arrives through setListData, and outcomes arrive as the
 * codes above.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.TagListsBean;

import java.util.List;

/**
 * Codes: 0 list page, 1 dislike.
 */
public interface TagListView {
    void setListData(List<TagListsBean.DataBean> taglists);

    void onSuccess(int code);

    void onError(int code);
}
