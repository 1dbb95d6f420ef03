/*
 * Holds a page of reading history grouped by day. Each DataBean pairs a long date with that day's
 * entries, and each ListBean adds a checked flag that can be changed in place.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

import java.util.List;

/**
 * A page of the reading history, grouped by day.
 */
public class InforHistoryBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A long, one value for the whole group of entries.
         */
        private long date;
        private List<ListBean> list;

        public long getDate() {
            return date;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            /**
             * Kept apart from id; both are returned unchanged.
             */
            private int itemId;
            private String articleName;
            private String articleImg;
            /**
             * A String, while the group date is a long.
             */
            private String startTime;
            private int purpose;
            /**
             * False unless the parsed data sets it; setChecked is the only setter in these models.
             */
            private boolean checked;

            public int getId() {
                return id;
            }

            public int getItemId() {
                return itemId;
            }

            public String getArticleName() {
                return articleName;
            }

            public String getArticleImg() {
                return articleImg;
            }

            public String getStartTime() {
                return startTime;
            }

            public int getPurpose() {
                return purpose;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
