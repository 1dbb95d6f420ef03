/*
 * Results of the code-login screen: outcomes arrive as the codes above, and the user, third-party
 * login and Alipay answers arrive through the three setters.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.AlipayMessBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.PersonalInfoBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ThirdLoginBean;

/**
 * Codes: 0 send code, 1 login, 2 third-party login, 3 Alipay info, 4 bootuser.
 */
public interface GetLoginYzmView {
    void onSuccess(int code);

    void onError(int code);

    void setdata(PersonalInfoBean bean);

    void setalipay(AlipayMessBean bean);

    void setthirLogin(ThirdLoginBean bean);
}
