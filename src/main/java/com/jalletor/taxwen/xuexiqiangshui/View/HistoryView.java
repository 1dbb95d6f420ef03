/*
 * Results of the reading-history screen: a page of entries arrives through sethistory, and
 * outcomes arrive as the codes above.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.InforHistoryBean;
import java.util.List;

/**
 * Codes: 0 page, 1 deleted.
 */
public interface HistoryView {
    void sethistory(List<InforHistoryBean.DataBean> historydata);

    void onSuccess(int code);

    void onError(int code);
}
