package com.jalletor.taxwen.xuexiqiangshui.Utils.MyJianQieBan;

/** "Select all" was chosen: the whole text is selected (end exclusive). */
public interface OnSelectAllClickListener {
    void onTextSelected(CharSequence content, int start, int end);
}
