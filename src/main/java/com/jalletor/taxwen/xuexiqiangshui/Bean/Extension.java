/*
 * Contract for objects that can report an action width as a float.
 */
package com.jalletor.taxwen.xuexiqiangshui.Bean;

public interface Extension  {
    float getActionWidth();
}
