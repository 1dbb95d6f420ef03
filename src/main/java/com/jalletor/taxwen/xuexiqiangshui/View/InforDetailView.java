/*
 * Results of an article's detail screen. The detail, comments, like result, read log, ads, rank
 * and experience, and collect folders each arrive through their own setter, and outcomes arrive
 * through the numbered codes.
 */
package com.jalletor.taxwen.xuexiqiangshui.View;

import com.jalletor.taxwen.xuexiqiangshui.Model.AchievementBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.AddLikeBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.CollectFileBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.CommentBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.InfordetailBean;
import com.jalletor.taxwen.xuexiqiangshui.Model.ReadLogBean;
import java.util.List;

/**
 * Codes: 3 liked, 4 unliked, 5 collected, 6 uncollected, 7 not interested, 8 comment added,
 * 9 correction sent, 14 added to a collect folder, 16 collect folder added.
 */
public interface InforDetailView {
    void setdata(InfordetailBean infordetailBean);

    void setComment(List<CommentBean.DataBean> dataBeans);

    void setAddLike(AddLikeBean addLikeBean);

    void setreadlog(ReadLogBean readLogBean);

    /**
     * Takes the ad list nested in the detail bean, typed as
     * InfordetailBean.DataBean.NewAdvertisementsBean.
     */
    void setguanggao(List<InfordetailBean.DataBean.NewAdvertisementsBean> newAdvertisements);

    void setRankExp(AchievementBean achievementBean);

    void setCollectFileListData(CollectFileBean collectFileBean);

    void onSuccess(int code);

    void onError(int code);
}
