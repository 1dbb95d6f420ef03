/*
 * Stand-in for Android-PickerView 3.x's dismiss listener (see TimePickerView).
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
