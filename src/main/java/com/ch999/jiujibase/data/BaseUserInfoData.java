/*
 * Serializable holder for a user's profile summary and page extras: counters, star level, points,
 * names, contact and service-phone numbers, search hints, switches and an optional birthday
 * dialog. The nested types describe that dialog's buttons and its colored text pieces. There is no
 * logic beyond getters and setters. Numeric and boolean values that were never set read as 0 or
 * false, because those fields are primitives.
 */
package com.ch999.jiujibase.data;

import java.io.Serializable;
import java.util.List;

public class BaseUserInfoData implements Serializable {

    /**
     * cartCount, msgCount and unreadCount are separate counters; nothing here keeps them
     * consistent, so each must be set on its own.
     */
    private int cartCount;
    /**
     * 用户id
     */
    private int userId;
    /**
     * 用户名
     */
    private String userName;
    /**
     * 客服电话
     */
    private String freePhone;
    /**
     * 星星数
     */
    private int level;

    /**
     * 用户未读消息数
     */
    private int unreadCount;

    /**
     * 积分数
     */
    private int totalPoint;
    /**
     * 用户昵称
     */
    private String nickname;

    private int msgCount;
    private String realName;

    /**
     * 搜索关键字
     */
    private List<String> searchHints;
    /**
     * 搜索默认文字
     */
    private String searchPlaceholder;
    /**
     * 用户手机号
     */
    private String mobileHide;
    /**
     * 用户手机号 不隐藏数字
     */
    private String mobile;
    /**
     * Primitive boolean, so it reads false unless it is set.
     */
    private boolean consultingCustomerService;

    private String avatar;
    /**
     * 生日
     */
    private BirthdayDialog birthdayDialog;
    /**
     * Read through getAddressSwitch rather than an is-prefixed getter, unlike
     * consultingCustomerService, which matters to tools that derive property names from getter
     * names.
     */
    private boolean addressSwitch;

    /**
     * The nested types implement Serializable too. Java serialization of the outer object throws
     * NotSerializableException if a non-null field holds a type that is not serializable.
     */
    public static class BirthdayDialog implements Serializable{

        /**
         * btn and tip share the BtnBean shape of text plus link, and either may be null.
         */
        private BtnBean btn;
        private BtnBean tip;
        private String birthday;
        /**
         * A list of lists of colored text pieces. Nothing here checks the nesting or that either
         * level is non-empty, and either level may be null.
         */
        private List<List<TextParagraphBean>> textParagraph;

        public BtnBean getBtn() {
            return btn;
        }

        public void setBtn(BtnBean btn) {
            this.btn = btn;
        }

        public BtnBean getTip() {
            return tip;
        }

        public void setTip(BtnBean tip) {
            this.tip = tip;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public List<List<TextParagraphBean>> getTextParagraph() {
            return textParagraph;
        }

        public void setTextParagraph(List<List<TextParagraphBean>> textParagraph) {
            this.textParagraph = textParagraph;
        }
    }

    /**
     * Shared by the dialog's btn and tip. link is kept as a plain string, and no format is
     * checked.
     */
    public static class BtnBean implements Serializable{

        private String text;
        private String link;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * color is kept as a plain string; nothing here checks or parses its format.
     */
    public static class TextParagraphBean implements Serializable{

        private String color;
        private String text;

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public boolean getAddressSwitch() {
        return addressSwitch;
    }

    public void setAddressSwitch(boolean addressSwitch) {
        this.addressSwitch = addressSwitch;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object. The
     * setter likewise keeps the caller's list rather than a copy.
     */
    public List<String> getSearchHints() {
        return searchHints;
    }

    public void setSearchHints(List<String> searchHints) {
        this.searchHints = searchHints;
    }

    public boolean isConsultingCustomerService() {
        return consultingCustomerService;
    }

    public void setConsultingCustomerService(boolean consultingCustomerService) {
        this.consultingCustomerService = consultingCustomerService;
    }

    public String getSearchPlaceholder() {
        return searchPlaceholder;
    }

    public void setSearchPlaceholder(String searchPlaceholder) {
        this.searchPlaceholder = searchPlaceholder;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Getter for the masked form of the number; getMobile below returns the full digits.
     */
    public String getMobileHide() {
        return mobileHide;
    }

    public void setMobileHide(String mobileHide) {
        this.mobileHide = mobileHide;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFreePhone() {
        return freePhone;
    }

    public void setFreePhone(String freePhone) {
        this.freePhone = freePhone;
    }

    /**
     * Returns null when no birthday dialog was set, so callers must check before reading btn, tip
     * or textParagraph.
     */
    public BirthdayDialog getBirthdayDialog() {
        return birthdayDialog;
    }

    public void setBirthdayDialog(BirthdayDialog birthdayDialog) {
        this.birthdayDialog = birthdayDialog;
    }
}
