/*
 * Record of five strings, set once by the constructor and read back through getters; wenhao and
 * the start and end times are kept exactly as passed, with no parsing or checks.
 */
package com.jalletor.taxwen.xuexiqiangshui.Bean;

/**
 * A statute search, kept in the search history.
 */
public class SeachHistory {
    private String title;
    private String content;
    private String wenhao;
    private String starttime;
    private String endtime;

    public SeachHistory(String title, String content, String wenhao, String starttime, String endtime) {
        this.title = title;
        this.content = content;
        this.wenhao = wenhao;
        this.starttime = starttime;
        this.endtime = endtime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getWenhao() {
        return wenhao;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }
}
