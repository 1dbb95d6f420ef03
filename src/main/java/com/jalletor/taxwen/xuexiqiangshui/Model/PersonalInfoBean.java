/*
 * Holds the login result: the user's id and job id, both as strings.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

/**
 * Answer of a login: the user.
 */
public class PersonalInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userid;
        /**
         * A String here, while RoleBean's role id is an int.
         */
        private String jobId;

        public String getUserid() {
            return userid;
        }

        public String getJobId() {
            return jobId;
        }
    }
}
