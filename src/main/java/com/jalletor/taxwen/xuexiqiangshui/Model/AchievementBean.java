/*
 * Holds the reading achievement response: data wraps today's experience points and a country-wide
 * percentage, both read through getters only.
 */
package com.jalletor.taxwen.xuexiqiangshui.Model;

/**
 * The user's reading achievement.
 */
public class AchievementBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int todayExp;
        /**
         * A double, so it can hold fractional percentages.
         */
        private double countryPercent;

        public int getTodayExp() {
            return todayExp;
        }

        public double getCountryPercent() {
            return countryPercent;
        }
    }
}
