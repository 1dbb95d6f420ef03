/*
 * Results of a collect folder's screen: a page of items arrives through setListData, and outcomes
 * arrive as the codes above.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.CollectListBean;
import java.util.List;

/**
 * Codes: 0 page, 1 deleted.
 */
public interface CollectListView {
    void setListData(List<CollectListBean.DataBean> datas);

    void onSuccess(int code);

    void onError(int code);
}
