/*
 * Stand-in for FloatWindow (com.yhao.floatwindow), which no registry here serves: named views
 * floating above every screen, as system overlay windows (the app asks for the overlay
 * permission before it makes one).
 */
package com.yhao.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    private static final Map<String, Window> windows = new HashMap<>();

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    /** The window of that name, or null when there is none. */
    public static IFloatWindow get(String tag) {
        return windows.get(tag);
    }

    public static void destroy(String tag) {
        Window window = windows.remove(tag);
        if (window != null) {
            window.hide();
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private String tag = "default";

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * A tag already in use gets its window replaced here, after the old one is hidden. The
         * library's build instead throws IllegalArgumentException for a tag already added, and it
         * also throws when no view was set, which this stub does not check.
         */
        public void build() {
            destroy(tag);
            windows.put(tag, new Window(context, view));
        }
    }

    private static class Window implements IFloatWindow {
        private final WindowManager windowManager;
        private final View view;
        private boolean showing;

        Window(Context context, View view) {
            this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            this.view = view;
        }

        @Override
        public void show() {
            if (!showing) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                params.gravity = Gravity.END | Gravity.BOTTOM;
                windowManager.addView(view, params);
                showing = true;
            }
        }

        @Override
        public void hide() {
            if (showing) {
                windowManager.removeView(view);
                showing = false;
            }
        }

        @Override
        public boolean isShowing() {
            return showing;
        }
    }
}
