/*
 * Holds one page of comments, each with the writer's avatar and nickname, a time and the text.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

import java.util.List;

/**
 * A page of the comments on an article.
 */
public class CommentBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String headImg;
        private String nickname;
        /**
         * A long, unlike the String createTime in CollectListBean.
         */
        private long createTime;
        private String content;

        public String getHeadImg() {
            return headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
