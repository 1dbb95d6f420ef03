/*
 * Holds one news article for the detail view. DataBean carries the article's own fields, a list of
 * related items and a list of ads. Each nested list is its own static class, read through getters
 * that return the stored list itself, not a copy.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

import java.util.List;

/**
 * A news article with its related items and ads.
 */
public class InfordetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * A long, as are the publish times in the other models.
         */
        private long publishTime;
        private String source;
        private String imgUrl;
        private String contactInformationImg;
        private int type;
        private String content;
        /**
         * An int with the same name as the field documented in InformationlistBean.
         */
        private int fileSource;
        private int commentNumber;
        /**
         * collected and liked are ints, not booleans, and are read as given.
         */
        private int collected;
        private int liked;
        /**
         * A count, apart from the liked state above.
         */
        private int likeNum;
        /**
         * Each related item carries its own id, type, image, read count and file length, much like
         * a feed row.
         */
        private List<RelationListBean> relationList;
        /**
         * Each ad holds only an image URL.
         */
        private List<NewAdvertisementsBean> newAdvertisements;

        public String getName() {
            return name;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public String getSource() {
            return source;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getContactInformationImg() {
            return contactInformationImg;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public int getFileSource() {
            return fileSource;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public int getCollected() {
            return collected;
        }

        public int getLiked() {
            return liked;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public List<RelationListBean> getRelationList() {
            return relationList;
        }

        public List<NewAdvertisementsBean> getNewAdvertisements() {
            return newAdvertisements;
        }

        public static class RelationListBean {
            private int id;
            private String name;
            private long publishTime;
            private int readNum;
            private int type;
            private String imgUrl;
            /**
             * An int, as fileLength is in the feed rows.
             */
            private int fileLength;
            private String content;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public int getReadNum() {
                return readNum;
            }

            public int getType() {
                return type;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getFileLength() {
                return fileLength;
            }

            public String getContent() {
                return content;
            }
        }

        public static class NewAdvertisementsBean {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
