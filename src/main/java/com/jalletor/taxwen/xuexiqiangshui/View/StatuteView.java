/*
 * Passes a page of list items through setListdata, and outcomes as int codes.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.InformationlistBean;
import java.util.List;


public interface StatuteView {
    void setListdata(List<InformationlistBean.DataBean> listdataBeans);

    void onSuccess(int code);

    void onError(int code);
}
