/*
 * Holds another user's public notes grouped by article: each group has the article's id and name
 * and a list of notes.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

import java.util.List;

/**
 * A user's public notes, grouped by article.
 */
public class OtherPublicNoteBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * Each note has only a long creation time and its text, with no position or author.
         */
        private List<UserArticleNoteListBean> userArticleNoteList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<UserArticleNoteListBean> getUserArticleNoteList() {
            return userArticleNoteList;
        }

        public static class UserArticleNoteListBean {
            private long createTime;
            private String content;

            public long getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
