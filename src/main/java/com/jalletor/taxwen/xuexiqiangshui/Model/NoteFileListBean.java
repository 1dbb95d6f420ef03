/*
 * Holds the list of note folders, each a display name with an int id.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

import java.util.List;

/**
 * The user's note folders.
 */
public class NoteFileListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * An int, as noteFolderId is in the note models.
         */
        private int noteFolderId;

        public String getName() {
            return name;
        }

        public int getNoteFolderId() {
            return noteFolderId;
        }
    }
}
