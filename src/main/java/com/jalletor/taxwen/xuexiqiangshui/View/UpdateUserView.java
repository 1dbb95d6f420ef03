package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.HaedImgBean;

/**
 * Codes: 0 nickname saved, 1 gender set to male, 2 gender set to female, 7 avatar saved.
 */
public interface UpdateUserView {
    void sethandimg(HaedImgBean haedImgBean);

    void onSuccess(int code);

    void onError(int code);
}
