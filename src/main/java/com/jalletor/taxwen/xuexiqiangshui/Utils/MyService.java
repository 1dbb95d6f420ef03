package com.jalletor.taxwen.xuexiqiangshui.Utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.widget.TextView;

import com.jalletor.taxwen.xuexiqiangshui.Activity.news.InforDetailActivity;
import com.jalletor.taxwen.xuexiqiangshui.Constants.EXTRA;
import com.jalletor.taxwen.xuexiqiangshui.R;
import com.yhao.floatwindow.FloatWindow;

/**
 * Plays the audio track of a news article (EXTRA.MUSICPATH, set by the detail screen before it
 * starts the service; it is loaded when the player is first used). It keeps playing while the
 * service runs, across pages.
 */
public class MyService extends Service {
    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared;

    /**
     * Loads the track the screen set, the first time the player is used.
     */
    private boolean prepared() {
        if (!prepared) {
            try {
                player.setDataSource(EXTRA.MUSICPATH);
                player.prepare();
                prepared = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return prepared;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    @Override
    public void onDestroy() {
        FloatWindow.destroy("sister");
        player.release();
        super.onDestroy();
    }

    public class MyBinder extends Binder {

        public boolean isPlaying() {
            return prepared() && player.isPlaying();
        }

        /** Starts the track, or pauses it while it plays. */
        public void play() {
            if (!prepared()) {
                return;
            }
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        }

        public void stop() {
            if (prepared()) {
                player.pause();
                player.seekTo(0);
            }
        }

        public void seekTo(int millis) {
            if (prepared()) {
                player.seekTo(millis);
            }
        }

        public int getDuration() {
            return prepared() ? player.getDuration() : 0;
        }

        public int getCurrenPostion() {
            return prepared() ? player.getCurrentPosition() : 0;
        }

        /**
         * The page of the playing track is left: the track plays on, and the floating "sister"
         * window leads back to its article (EXTRA.ActicalId).
         */
        public void operation2() {
            TextView sister = new TextView(MyService.this);
            sister.setText(R.string.playing);
            sister.setTextColor(getResources().getColor(R.color.white));
            sister.setBackgroundResource(R.drawable.bg_button);
            sister.setPadding(32, 16, 32, 16);
            sister.setOnClickListener(v -> startActivity(InforDetailActivity.createIntent(MyService.this, EXTRA.ActicalId, "nohelp")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
            FloatWindow.with(MyService.this).setView(sister).setTag("sister").build();
            FloatWindow.get("sister").show();
        }
    }
}
