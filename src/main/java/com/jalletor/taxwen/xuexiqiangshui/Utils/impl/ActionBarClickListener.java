/*
 * Receives clicks on the left and right controls of the title bar.
 */
package com.jalletor.taxwen.xuexiqiangshui.Utils.impl;

public interface ActionBarClickListener {
    void onLeftClick();

    void onRightClick();
}
