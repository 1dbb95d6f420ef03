package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.CollectFileBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.NoteFileListBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ReadLogBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.StauteDetailBean;

/**
 * Codes: 0 detail, 1 note folder saved, 2 note folders, 3 note added, 4 note deleted, 5 note
 * changed (error 55: a public note can't be changed), 7 share, 8 collect folders, 9 collect folder
 * added, 10 collected, 11 read log opened, 12 read log closed, 13 uncollected.
 */
public interface StatuteDetailView {
    void setDetailData(StauteDetailBean bean);

    void setNoteFileListData(NoteFileListBean bean);

    void setCollectFileListData(CollectFileBean bean);

    void setreadlog(ReadLogBean bean);

    void onSuccess(int code);

    void onError(int code);
}
