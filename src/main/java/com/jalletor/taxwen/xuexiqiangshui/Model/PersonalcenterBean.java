/*
 * Holds the profile shown in the personal centre: avatar, nickname, gender, birthday, location
 * names, job name, username and noPwd flag.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

/**
 * The user's profile.
 */
public class PersonalcenterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headimg;
        private String nickname;
        /**
         * A String, not the Gender enum, so it is not tied to BOY or GRIL.
         */
        private String gender;
        /**
         * A String, kept in the form received.
         */
        private String birthday;
        /**
         * Province, city and district come as three separate names, not codes.
         */
        private String provinceName;
        private String cityName;
        private String districtName;
        private String jobName;
        private String username;
        /**
         * An int, read as given.
         */
        private int noPwd;

        public String getHeadimg() {
            return headimg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getJobName() {
            return jobName;
        }

        public String getUsername() {
            return username;
        }

        public int getNoPwd() {
            return noPwd;
        }
    }
}
