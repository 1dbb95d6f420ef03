/*
 * Passes the whole SeniorStatuteBean rather than a list, and outcomes as int codes.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.SeniorStatuteBean;


public interface SeniorStatuteView {
    void setListData(SeniorStatuteBean seniorStatuteBean);

    void onSuccess(int code);

    void onError(int code);
}
