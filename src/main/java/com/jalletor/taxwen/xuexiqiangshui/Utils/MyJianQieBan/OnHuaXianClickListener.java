package com.jalletor.taxwen.xuexiqiangshui.Utils.MyJianQieBan;

/** "Underline" was chosen for the selected text (end exclusive). */
public interface OnHuaXianClickListener {
    void onTextSelect(CharSequence content, int start, int end);
}
