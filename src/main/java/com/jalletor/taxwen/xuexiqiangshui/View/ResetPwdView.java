/*
 * Reports the outcome of a password reset as int codes.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

public interface ResetPwdView {
    void onSuccess(int code);

    void onError(int code);
}
