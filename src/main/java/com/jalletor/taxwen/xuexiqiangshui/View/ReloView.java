/*
 * Passes a list of roles through setdata; success and error carry no code.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.RoleBean;

import java.util.List;

public interface ReloView {
    void setdata(List<RoleBean.DataBean> dataBeans);

    void onSuccess();

    void onError();
}
