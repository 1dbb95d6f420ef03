package com.jalletor.taxwen.xuexiqiangshui.Model;

/**
 * Answer of an avatar upload: the stored image path.
 */
public class HaedImgBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headimg;

        public String getHeadimg() {
            return headimg;
        }
    }
}
