/*
 * Holds one page of the article feed. Each row mixes news, statutes and videos; purpose, type and
 * fileSource pick how content and imgUrl are read. tagList reuses TagListBean, which TagListsBean
 * also uses for its rows.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

import java.util.List;

/**
 * A page of the article feed.
 */
public class InformationlistBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /** Relative image paths, separated by commas. */
        private String imgUrl;
        private long publishTime;
        /** 3 statute, 4 judgment case, otherwise news. */
        private int purpose;
        /** 0 article, 1 video, 2 video list. */
        private int type;
        /**
         * An int with no documented values; stored as received.
         */
        private int imgStyle;
        /**
         * The same TagListBean type is used in TagListsBean's rows.
         */
        private List<TagListBean> tagList;
        /** Length of the video, in seconds. */
        private int fileLength;
        /** 1 when content is a path on the app's host. */
        private int fileSource;
        /**
         * Read together with fileSource above.
         */
        private String content;
        /**
         * A String, as in SeniorStatuteBean and CollectListBean.
         */
        private String referenceNumber;
        /** 1 valid, 2 partly valid, otherwise invalid. */
        private int validType;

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

        public List<TagListBean> getTagList() {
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

        public String getReferenceNumber() {
            return referenceNumber;
        }

        public int getValidType() {
            return validType;
        }

        /**
         * A tag's int id and display name.
         */
        public static class TagListBean {
            private int tagId;
            private String tagName;

            public int getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }
        }
    }
}
