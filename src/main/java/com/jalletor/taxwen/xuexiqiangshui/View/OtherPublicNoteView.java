/*
 * Results of a public-note list: the notes arrive through setdata, and outcomes arrive as int
 * codes.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.OtherPublicNoteBean;
import java.util.List;


public interface OtherPublicNoteView {
    void setdata(List<OtherPublicNoteBean.DataBean> data);

    void onSuccess(int code);

    void onError(int code);
}
