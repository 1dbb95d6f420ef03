package com.jalletor.taxwen.xuexiqiangshui.Utils.MyJianQieBan;

/** "Note" was chosen for the selected text (end exclusive). */
public interface OnNoteBookClickListener {
    void onTextSelect(CharSequence content, int start, int end);
}
