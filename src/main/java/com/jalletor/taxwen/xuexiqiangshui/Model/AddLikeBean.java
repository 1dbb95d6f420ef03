package com.jalletor.taxwen.xuexiqiangshui.Model;

/**
 * Answer of a like: the new like count.
 */
public class AddLikeBean {
    private int data;

    public int getData() {
        return data;
    }
}
