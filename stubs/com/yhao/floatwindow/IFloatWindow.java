/*
 * Stand-in for FloatWindow's window handle (see FloatWindow).
 */
package com.yhao.floatwindow;

public interface IFloatWindow {
    void show();

    void hide();

    boolean isShowing();
}
