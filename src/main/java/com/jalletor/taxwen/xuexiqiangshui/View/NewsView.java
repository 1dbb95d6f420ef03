/*
 * Results of the news feed: a page of items arrives through setListdata, and outcomes arrive as
 * the codes above.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.InformationlistBean;

import java.util.List;

/**
 * Codes: 0 feed page, 2 dislike.
 */
public interface NewsView {
    void setListdata(List<InformationlistBean.DataBean> listdataBeans);

    void onSuccess(int code);

    void onError(int code);
}
