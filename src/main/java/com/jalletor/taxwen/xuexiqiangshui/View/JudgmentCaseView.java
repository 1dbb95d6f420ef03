/*
 * Results of a judgment case screen: the case, note folders, collect folders and read log arrive
 * through setters, and outcomes arrive as numbered codes shared with StatuteDetailView's list.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.CollectFileBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.NoteFileListBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ReadLogBean;

/**
 * Codes as for the statute detail, and 6 for a correction sent.
 */
public interface JudgmentCaseView {
    void setDetailDataa(JudgmentCaseBean bean);

    void setNoteFileListData(NoteFileListBean bean);

    void setCollectFileListData(CollectFileBean bean);

    void setreadlog(ReadLogBean bean);

    void onSuccess(int code);

    void onError(int code);
}
