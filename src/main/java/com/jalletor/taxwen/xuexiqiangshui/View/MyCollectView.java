/*
 * Results of the collect-folder screen: the folder list arrives through a setter, and outcomes
 * arrive as the codes above.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.CollectFileBean;

/**
 * Codes: 0 folders, 1 folder deleted.
 */
public interface MyCollectView {
    void setCollectFileListData(CollectFileBean bean);

    void onSuccess(int code);

    void onError(int code);
}
