/*
 * Robolectric tests of the article detail screen, run against a test server whose JSON store
 * (server.store) holds the articles, read logs, likes, comments, corrections, collects and shares.
 * A test logs in or stays logged out, then opens an article id through open(). That builds the
 * activity, stores it in the shared activity field and waits for the content layout to show. The
 * test then drives taps, popups and lifecycle calls and checks the screen text and the rows the
 * server wrote. Static flags in EXTRA (islastface, isOK, MUSICPATH) are set before a page opens
 * and checked after it closes. Locking server.store holds back server answers while a lifecycle
 * sequence runs.
 */
package com.jalletor.taxwen.xuexiqiangshui.Activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalletor.taxwen.xuexiqiangshui.Activity.login.VerificationLoginActivity;
import com.jalletor.taxwen.xuexiqiangshui.AppTestCase;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.jalletor.taxwen.xuexiqiangshui.Utils.MyService;
import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;
import com.jalletor.taxwen.xuexiqiangshui.Utils.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

public class InforDetailActivityTest extends AppTestCase {
    private InforDetailActivity activity;

    /**
     * Opens an article with the fixed third argument "nohelp" and drops the controller, for tests
     * that never drive the lifecycle.
     */
    private void open(String id) {
        open(InforDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id, "nohelp"));
    }

    /**
     * Each call replaces the activity field that text() and click() read, so a second open in one
     * test moves every later lookup to the new page. The wait on ll_context lets assertions run on
     * loaded content rather than on an empty layout.
     */
    private ActivityController<InforDetailActivity> open(Intent intent) {
        ActivityController<InforDetailActivity> controller = Robolectric.buildActivity(InforDetailActivity.class, intent).setup();
        activity = controller.get();
        waitUntil(() -> activity.findViewById(R.id.ll_context).getVisibility() == View.VISIBLE);
        return controller;
    }

    /**
     * Every media source reports a 95000 ms duration, which the player test reads back as "01:35".
     * Binding MyService is routed to this one service instance. The tests that use this call it
     * before the page opens.
     */
    private void bindAudioService() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(95000, 0));
        MyService service = Robolectric.buildService(MyService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MyService.class), service.onBind(null));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void waitForToast(String toast) {
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The article has two related items and one comment in the store. The comment count comes from
     * a later request, so it is polled and not asserted directly.
     */
    @Test
    public void showsTheArticleItsRelatedItemsAndCommentsAndLogsTheReading() {
        login("1");
        open("101");
        assertEquals("小规模纳税人增值税减免政策问答", text(R.id.tv_infordateil_title));
        long published = server.store.find("articles", "id", "101").get("publishTime").getAsLong();
        assertEquals(TimeUtils.getDateTimeFromMillisecond(published), text(R.id.tv_infordateil_time));
        assertEquals("相关文章", text(R.id.tv_infordetail_about));
        RecyclerView related = activity.findViewById(R.id.rl_infordetail_aboutdata);
        assertEquals(2, related.getAdapter().getItemCount());
        waitUntil(() -> "评论(1)".equals(text(R.id.tv_infordetail_comment)));
        // The newest readlogs row is the one this opening created. The test keeps that same
        // JsonObject so it can later see endTime set on it when the page is left.
        JsonObject log = server.store.table("readlogs").get(server.store.table("readlogs").size() - 1).getAsJsonObject();
        assertEquals("101", log.get("itemId").getAsString());

        row(related, 0).itemView.findViewById(R.id.ll_relation_requst).performClick();
        assertEquals("109", started(activity).getStringExtra("id"));
        click(R.id.lay_actionbar_left);
        assertTrue(activity.isFinishing());
        waitUntil(() -> log.get("endTime").getAsLong() > 0);
    }

    /**
     * Logged out, the like tap goes to the login screen instead of the server. Logged in, the
     * count starts at 1, a like makes it 2, and an unlike makes it 1 again. One likes row remains,
     * so the unlike removed the row the like added.
     */
    @Test
    public void likesAndUnlikesChangingTheCount() {
        open("101");
        click(R.id.tv_infordateil_dianzan);
        assertEquals(VerificationLoginActivity.class.getName(), started(activity).getComponent().getClassName());

        login("1");
        open("101");
        assertEquals("数量(1)", text(R.id.tv_infordateil_dianzan));
        click(R.id.tv_infordateil_dianzan);
        waitForToast("点赞成功");
        assertEquals("数量(2)", text(R.id.tv_infordateil_dianzan));
        click(R.id.tv_infordateil_dianzan);
        waitForToast("取消成功");
        assertEquals("数量(1)", text(R.id.tv_infordateil_dianzan));
        assertEquals(1, server.store.table("likes").size());
    }

    /**
     * The comment and correction popups share the same input and OK ids. This helper taps the
     * opener and returns whichever popup is newest.
     */
    private View writePopup(int opener) {
        click(opener);
        return latestPopup().getContentView();
    }

    @Test
    public void commentsRefusingAnEmptyOne() {
        login("1");
        open("101");
        View popup = writePopup(R.id.tv_infordetail_conmmet);
        popup.findViewById(R.id.tv_detailitempop_ok).performClick();
        // The empty-text refusal is checked right away, with no wait, because no server call is
        // made.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.et_detailitempop_com)).setText("很实用");
        popup.findViewById(R.id.tv_detailitempop_ok).performClick();
        waitForToast("评论成功");
        waitUntil(() -> "评论(2)".equals(text(R.id.tv_infordetail_comment)));
        RecyclerView comments = activity.findViewById(R.id.rl_infordetail_commentdata);
        // The new comment is the first row and carries the logged-in user's display name.
        assertEquals("很实用", ((TextView) row(comments, 0).itemView.findViewById(R.id.tv_commentitem_com)).getText().toString());
        assertEquals("税友小王", ((TextView) row(comments, 0).itemView.findViewById(R.id.tv_commentitem_name)).getText().toString());
    }

    @Test
    public void reportsACorrectionAndMarksNotInterested() {
        login("1");
        open("101");
        View popup = writePopup(R.id.tv_infordateil_jiucuo);
        ((EditText) popup.findViewById(R.id.et_detailitempop_com)).setText("第二段的日期有误");
        popup.findViewById(R.id.tv_detailitempop_ok).performClick();
        waitForToast("纠错成功");
        assertEquals("第二段的日期有误", server.store.find("debugs", "articleId", "101").get("content").getAsString());

        click(R.id.tv_infordateil_nolike);
        waitForToast("已成功添加到不喜欢列表");
        assertEquals("1", server.store.find("unlikes", "articleId", "101").get("userId").getAsString());
    }

    /**
     * User 2 collects article 103 into a new folder "发票". Saving the folder shows a toast and
     * replaces the chooser popup with a folder list. The wait on a different content view stops
     * the test from searching the old chooser. Tapping the one folder collects the article. A
     * second tap on the collect icon removes it with no chooser, leaving no collects row for user
     * 2.
     */
    @Test
    public void collectsIntoANewFolderAndUncollects() {
        login("2");
        open("103");
        click(R.id.iv_infordetail_collect);
        waitUntil(() -> latestPopup() != null && latestPopup().getContentView().findViewById(R.id.tv_statutedetail_addfile) != null);
        View chooser = latestPopup().getContentView();
        chooser.findViewById(R.id.tv_statutedetail_addfile).performClick();
        ((EditText) chooser.findViewById(R.id.et_choosefile_filename)).setText("发票");
        chooser.findViewById(R.id.iv_choosefile_save).performClick();
        waitForToast("添加成功");
        waitUntil(() -> latestPopup().getContentView() != chooser);
        RecyclerView folders = latestPopup().getContentView().findViewById(R.id.rv_choosefile);
        waitUntil(() -> folders.getAdapter() != null && folders.getAdapter().getItemCount() == 1);
        row(folders, 0).itemView.findViewById(R.id.tv_newfileitem_filename).performClick();
        waitForToast("收藏成功");
        assertEquals("已收藏", text(R.id.tv_title_shoucang));
        assertEquals("103", server.store.find("collects", "userId", "2").get("articleId").getAsString());

        click(R.id.iv_infordetail_collect);
        waitForToast("取消收藏");
        assertEquals(null, server.store.find("collects", "userId", "2"));
    }

    @Test
    public void sharesAndTheShareIsRecorded() {
        login("1");
        open("101");
        click(R.id.iv_infordetail_share);
        latestPopup().getContentView().findViewById(R.id.tv_share_weixin).performClick();
        waitForToast("分享成功");
        // The share row can arrive after the toast, so it is polled; sharing to WeChat stores type
        // "0".
        waitUntil(() -> server.store.find("shares", "articleId", "101") != null);
        assertEquals("0", server.store.find("shares", "articleId", "101").get("type").getAsString());
    }

    /**
     * A related page (upper) is opened over article 101 (lower), with the lifecycle calls Android
     * would make. Renaming article 101 in the store proves the lower page reloaded after the upper
     * one closed. The read log of the upper page must still get its endTime.
     */
    @Test
    public void closingARelatedPageKeepsTheLowerPagesRequestsAndItsReadEnd() {
        login("1");
        EXTRA.islastface = 0;
        ActivityController<InforDetailActivity> lower = open(InforDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "101", "nohelp"));
        row(activity.findViewById(R.id.rl_infordetail_aboutdata), 0).itemView.findViewById(R.id.ll_relation_requst).performClick();
        lower.pause().stop();
        ActivityController<InforDetailActivity> upper = open(started(activity));
        // Opening the upper page raises islastface from 0 to 1; closing it must bring the flag
        // back to 0.
        assertEquals(1, EXTRA.islastface);
        JsonObject log = server.store.table("readlogs").get(server.store.table("readlogs").size() - 1).getAsJsonObject();
        server.store.find("articles", "id", "101").addProperty("name", "留抵退税新规");
        // The server answers nothing until the upper page has closed.
        synchronized (server.store) {
            // Inside the lock, back is tapped on the upper page. Then the upper pause, the lower
            // restart and resume, and the upper stop and destroy run in that order. The lower
            // page's requests start before the upper page is destroyed but are answered only after
            // the lock is released.
            activity.findViewById(R.id.lay_actionbar_left2).performClick();
            upper.pause();
            lower.restart().resume();
            upper.stop().destroy();
        }
        assertEquals(0, EXTRA.islastface);
        waitUntil(() -> log.get("endTime").getAsLong() > 0);
        waitUntil(() -> "留抵退税新规".equals(((TextView) lower.get().findViewById(R.id.tv_infordateil_title)).getText().toString()));
    }

    /**
     * Article 106 has audio. With islastface at 1 and overlay drawing refused, back must show a
     * dialog instead of finishing. Only the negative button finishes the page, resets islastface
     * to 0 and closes the read log.
     */
    @Test
    public void leavingAnAudioPageAsksForTheOverlayFirstAndStopsItsProgress() {
        bindAudioService();
        login("1");
        EXTRA.islastface = 1;
        Prefer.getInstance().setXFC("");
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<InforDetailActivity> controller = open(InforDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "106", "nohelp"));
        waitUntil(() -> EXTRA.isOK);
        JsonObject log = server.store.find("readlogs", "itemId", "106");
        click(R.id.lay_actionbar_left);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The dialog button's work runs through the main looper, so it is drained before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, EXTRA.islastface);
        waitUntil(() -> log.get("endTime").getAsLong() > 0);

        click(R.id.iv_infordetail_play);
        SeekBar bar = activity.findViewById(R.id.seekbar_infordetail);
        // Play is tapped after the page has finished and is then destroyed. Two seconds of
        // main-looper time must leave the seek bar unchanged, so no progress updates outlive the
        // page.
        controller.pause().stop().destroy();
        int progress = bar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(progress, bar.getProgress());
    }

    /**
     * Logged out, the audio page still loads its player. The end time "01:35" is the 95000 ms
     * duration set by bindAudioService: 95 s is 1 minute 35 seconds.
     */
    @Test
    public void playsPausesAndSeeksTheAudio() {
        bindAudioService();
        open("106");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_infordetail_music).getVisibility());
        waitUntil(() -> EXTRA.isOK);
        assertTrue(EXTRA.MUSICPATH.endsWith("media/audio106.mp3"));
        assertEquals("01:35", text(R.id.tv_infordetail_endtime));

        click(R.id.iv_infordetail_play);
        assertTrue(activity.musicControl.isPlaying());
        SeekBar bar = activity.findViewById(R.id.seekbar_infordetail);
        // The seek listener is called directly with fromUser true and 60000. The player position
        // is then polled until it reaches that value in milliseconds.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 60000, true);
        waitUntil(() -> activity.musicControl.getCurrenPostion() >= 60000);
        click(R.id.iv_infordetail_play);
        assertTrue(!activity.musicControl.isPlaying());
    }

    @Test
    public void playsTheVideoOfAVideoArticle() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        open("107");
        JzvdStd player = activity.findViewById(R.id.jzvdsts_infordetail_vedio);
        assertEquals(View.VISIBLE, player.getVisibility());
        playVideo(player);
        // playVideo from the base case starts the video; a tap on the start button while playing
        // pauses it.
        player.startButton.performClick();
        assertEquals(Jzvd.CURRENT_STATE_PAUSE, player.currentState);
    }

    @Test
    public void opensAVideoArticleWithoutACover() {
        // With no imgUrl on the video article, the player must still be shown.
        server.store.find("articles", "id", "107").remove("imgUrl");
        open("107");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.jzvdsts_infordetail_vedio).getVisibility());
    }
}
