package com.jalletor.taxwen.xuexiqiangshui.Model;

/**
 * The id of an opened reading log.
 */
public class ReadLogBean {
    private String data;

    public String getData() {
        return data;
    }
}
