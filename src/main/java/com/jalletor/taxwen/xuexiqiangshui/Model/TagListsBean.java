/*
 * Holds one page of articles carrying one tag. Each row has the fields of a feed row in
 * InformationlistBean except referenceNumber and validType. It is still a class of its own, so
 * rows of one type cannot be passed as the other.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

import java.util.List;

/**
 * A page of the articles that carry one tag.
 */
public class TagListsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * A String, as in the feed rows.
         */
        private String imgUrl;
        private long publishTime;
        private int purpose;
        private int type;
        /**
         * An int with no documented values here.
         */
        private int imgStyle;
        /**
         * Reuses the feed's TagListBean, so tags read alike in both lists.
         */
        private List<InformationlistBean.DataBean.TagListBean> tagList;
        private int fileLength;
        /**
         * Read together with content, as in the feed rows.
         */
        private int fileSource;
        private String content;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public int getPurpose() {
            return purpose;
        }

        public int getType() {
            return type;
        }

        public int getImgStyle() {
            return imgStyle;
        }

        public List<InformationlistBean.DataBean.TagListBean> getTagList() {
            return tagList;
        }

        public int getFileLength() {
            return fileLength;
        }

        public int getFileSource() {
            return fileSource;
        }

        public String getContent() {
            return content;
        }
    }
}
