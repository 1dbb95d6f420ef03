/*
 * Results of the password-login screen. Unlike the other screens' callbacks, onError also carries
 * a message along with its code.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.AlipayMessBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.PersonalInfoBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ThirdLoginBean;

/**
 * Codes: 0 password login, 1 third-party login, 2 Alipay info, 3 bootuser.
 */
public interface PwdLoginView {
    void setDate(PersonalInfoBean data);

    void setthirLogin(ThirdLoginBean data);

    void setalipay(AlipayMessBean data);

    void onSuccess(int code);

    void onError(int code, String message);
}
