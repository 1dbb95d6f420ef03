/*
 * Three strings fixed by the constructor and only read afterwards, since the class has getters and
 * no setters.
 */
package com.jalletor.taxwen.xuexiqiangshui.Bean;

/**
 * A sample row shown while the feed is empty.
 */
public class JiaShujuBean {
    private String title;
    private String number;
    private String date;

    public JiaShujuBean(String title, String number, String date) {
        this.title = title;
        this.number = number;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }
}
