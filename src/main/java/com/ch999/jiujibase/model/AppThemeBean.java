/*
 * Carries a theme's CSS text and title through plain getters and setters, and nests small holders
 * for parts of a theme. MemberHeadBean and HeadImageBean each fill their two string fields from a
 * JSONObject when constructed; ColorBean, GradientBean and SizeBean declare no members.
 */
package com.ch999.jiujibase.model;

import org.json.JSONObject;

public class AppThemeBean {
    private String css;
    private String themeTitle;

    public String getCss() {
        return css;
    }

    public String getThemeTitle() {
        return themeTitle;
    }

    public void setCss(String css) {
        this.css = css;
    }

    public void setThemeTitle(String themeTitle) {
        this.themeTitle = themeTitle;
    }

    public static class ColorBean{
    }

    public static class GradientBean{
    }

    public static class SizeBean{
    }

    public static class MemberHeadBean{
        private String small;
        private String big;

        /**
         * optString returns an empty string rather than null when the key is missing, so small and
         * big start non-null unless a setter later passes null; a null jsonObject throws here.
         */
        public MemberHeadBean(JSONObject jsonObject) {
            this.small = jsonObject.optString("small");
            this.big = jsonObject.optString("big");
        }

        public String getBig() {
            return big;
        }

        public String getSmall() {
            return small;
        }

        public void setBig(String big) {
            this.big = big;
        }

        public void setSmall(String small) {
            this.small = small;
        }
    }

    public static class HeadImageBean{
        private String up;
        private String down;

        /**
         * Same rule as MemberHeadBean: a missing "up" or "down" key becomes an empty string
         * instead of failing.
         */
        public HeadImageBean(JSONObject jsonObject){
            this.up = jsonObject.optString("up");
            this.down = jsonObject.optString("down");
        }

        public String getDown() {
            return down;
        }

        public String getUp() {
            return up;
        }

        public void setDown(String down) {
            this.down = down;
        }

        public void setUp(String up) {
            this.up = up;
        }
    }
}
