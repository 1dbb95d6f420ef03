package com.jalletor.taxwen.xuexiqiangshui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jalletor.taxwen.xuexiqiangshui.Utils.Prefer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import contentserver.ContentServer;

/**
 * Runs each test against a fresh content server stand-in on this machine. The application starts
 * after it, so that it reads the server's address.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestCase {
    protected ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer().start(0);
        System.setProperty("api.base", server.base());
        RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        System.clearProperty("api.base");
        server.stop();
    }

    /** As after a login: the user id, and the read marks starting over. */
    protected static void login(String userid) {
        Prefer.getInstance().setUserid(userid);
        Prefer.getInstance().setfrist("0");
    }

    /** The holder of a list row, scrolled into view. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A finger drag down (dy &gt; 0) or up over the view's middle. */
    protected static void drag(View view, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 5; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Taps the video player's start button and waits until it plays. Nothing is decoded or drawn
     * here: the player is told what a device tells it, that its surface is ready and that the
     * first frame is shown.
     */
    protected static void playVideo(JzvdStd player) {
        player.startButton.performClick();
        JZMediaManager.instance().prepare();
        Looper media = JZMediaManager.instance().mMediaHandlerThread.getLooper();
        waitUntil(() -> {
            shadowOf(media).idle();
            MediaPlayer mediaPlayer = ((JZMediaSystem) JZMediaManager.instance().jzMediaInterface).mediaPlayer;
            return mediaPlayer != null && shadowOf(mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED;
        });
        shadowOf(((JZMediaSystem) JZMediaManager.instance().jzMediaInterface).mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        waitUntil(() -> player.currentState == Jzvd.CURRENT_STATE_PLAYING);
    }

    /** The popup window shown last. */
    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The screen the activity started last, or fails. */
    protected static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            fail("no screen started");
        }
        return intent;
    }

    /** Runs the main looper until the condition holds (the server's answers arrive on it). */
    protected static void waitUntil(BooleanSupplier condition) {
        if (!waitUntil(condition, 10000)) {
            fail("condition not met in time");
        }
    }

    /** Runs the main looper for at most millis, until the condition holds; tells whether it did. */
    protected static boolean waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }
}
