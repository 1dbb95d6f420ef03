/*
 * Passes a PersonalcenterBean through setdata, and outcomes as int codes.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.PersonalcenterBean;


public interface PersoninfoView {
    void setdata(PersonalcenterBean bean);

    void onSuccess(int code);

    void onError(int code);
}
