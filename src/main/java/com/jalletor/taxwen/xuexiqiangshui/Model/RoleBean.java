/*
 * Holds the job roles a user can pick from, each an int id with a name.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

import java.util.List;

/**
 * The job roles a user can choose.
 */
public class RoleBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
