/*
 * Shows the frames one at a time through a main-looper handler: the constructor posts nextFrame,
 * and each call sets a frame, advances index and reposts itself after duration milliseconds. Loop
 * and listener are read on every frame, so if both are set right after construction on the main
 * thread, they apply from the first frame.
 */
package com.jalletor.taxwen.xuexiqiangshui.Utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Plays drawable frames on an image view, from construction on. While looping is on it starts
 * again after the last frame; otherwise it stops there.
 */
public class FrameAnimation {
    private final ImageView imageView;
    private final int[] frames;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loop;
    private int index;
    private AnimationListener listener;

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }

    public FrameAnimation(ImageView imageView, int[] frames, int duration) {
        this.imageView = imageView;
        this.frames = frames;
        this.duration = duration;
        handler.post(this::nextFrame);
    }

    public void isXunHuanAnimation(boolean loop) {
        this.loop = loop;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    private void nextFrame() {
        // Fires on every pass through frame 0, so with looping on, start follows each repeat: with
        // three frames the calls are start, repeat, start, repeat and so on.
        if (index == 0 && listener != null) {
            listener.onAnimationStart();
        }
        imageView.setImageResource(frames[index]);
        index++;
        if (index == frames.length) {
            // Without looping, no further post is made, so the last frame stays on screen.
            if (!loop) {
                if (listener != null) {
                    listener.onAnimationEnd();
                }
                return;
            }
            index = 0;
            if (listener != null) {
                listener.onAnimationRepeat();
            }
        }
        handler.postDelayed(this::nextFrame, duration);
    }
}
