/*
 * Holds one page of collected articles as a list of entries. Each entry has its own id beside the
 * article's id, plus a name, image, reference number, creation time and purpose code.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

import java.util.List;

/**
 * A page of the articles in a collect folder.
 */
public class CollectListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        /**
         * Separate from id; the getters return each unchanged.
         */
        private int articleId;
        private String articleName;
        private String articleImg;
        private String referenceNumber;
        /**
         * A String here, while CommentBean keeps createTime as a long, so the two need different
         * formatting.
         */
        private String createTime;
        /**
         * An int code, stored as received.
         */
        private int purpose;

        public int getId() {
            return id;
        }

        public int getArticleId() {
            return articleId;
        }

        public String getArticleName() {
            return articleName;
        }

        public String getArticleImg() {
            return articleImg;
        }

        public String getReferenceNumber() {
            return referenceNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPurpose() {
            return purpose;
        }
    }
}
