/*
 * Holds the Alipay account data for an auth code: a nickname, a user id and an avatar, all
 * read-only strings under data.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

/**
 * The Alipay account behind an auth code.
 */
public class AlipayMessBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nickName;
        /**
         * A String, unlike the int ids used in other models here.
         */
        private String userId;
        private String avatar;

        public String getNickName() {
            return nickName;
        }

        public String getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
