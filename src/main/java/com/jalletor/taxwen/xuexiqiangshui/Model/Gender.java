/*
 * Two gender values, BOY and GRIL, with no fields or behaviour.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

public enum Gender {
    BOY, GRIL
}
