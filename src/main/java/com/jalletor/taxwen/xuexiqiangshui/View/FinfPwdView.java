package com.jalletor.taxwen.xuexiqiangshui.View;

/**
 * Codes: 0 send code, 1 check code.
 */
public interface FinfPwdView {
    void onSuccess(int code);

    void onError(int code);
}
