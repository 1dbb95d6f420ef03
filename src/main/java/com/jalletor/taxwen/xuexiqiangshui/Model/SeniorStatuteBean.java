/*
 * Holds one page of statute search results plus a page block whose only exposed value is the total
 * count.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

import java.util.List;

/**
 * A page of statute search results.
 */
public class SeniorStatuteBean {
    private List<DataBean> data;
    /**
     * Sits beside data, not inside it.
     */
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String referenceNumber;
        private long publishTime;
        /**
         * An int, stored as received.
         */
        private int validType;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public int getValidType() {
            return validType;
        }
    }

    public static class PageBean {
        /**
         * The total across all pages, not the size of data.
         */
        private int totalCount;

        public int getTotalCount() {
            return totalCount;
        }
    }
}
