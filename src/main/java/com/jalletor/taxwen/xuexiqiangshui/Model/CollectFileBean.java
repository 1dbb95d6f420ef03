/*
 * Holds the list of collect folders, each a display name with an int id.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

import java.util.List;

/**
 * The user's collect folders.
 */
public class CollectFileBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String folderName;
        /**
         * An int, unlike the String user ids elsewhere.
         */
        private int folderId;

        public String getFolderName() {
            return folderName;
        }

        public int getFolderId() {
            return folderId;
        }
    }
}
