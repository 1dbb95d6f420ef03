package com.jalletor.taxwen.xuexiqiangshui.Model;

/**
 * Answer of a third-party login: the user, or no data while the third-party id is unbound.
 */
public class ThirdLoginBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userid;

        public String getUserid() {
            return userid;
        }
    }
}
