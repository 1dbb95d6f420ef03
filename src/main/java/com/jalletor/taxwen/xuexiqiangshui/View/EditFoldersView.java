package com.jalletor.taxwen.xuexiqiangshui.View;

/**
 * Codes: 0 note folder saved, 1 collect folder added, 2 collect folder renamed.
 */
public interface EditFoldersView {
    void onSuccess(int code);

    void onError(int code);
}
