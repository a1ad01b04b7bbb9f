/*
 * Plain data holder for the login response. Every field has one getter and one setter and no other
 * logic, and two nested holders carry the profile and the extra block.
 */
package com.ch999.util;

import java.util.List;

/**
 * The signed-in user as the login API returns it: data holds the member id, userinfo the profile,
 * extra.userInfo the user id and class. popupHint is absent from the JSON unless the server sent it.
 */
public class UserData {
    /**
     * Kept as text, unlike the long userId in NewUserData, so comparing it with that id needs a
     * conversion.
     */
    private String data;
    private String signTicket;
    private String marked;
    /**
     * The getter is isIsPopup because the field itself is named isPopup. Bean tools derive the
     * property name from these accessors, so renaming either one changes that name.
     */
    private boolean isPopup;
    /**
     * Elements are typed Object, so each one must be checked and cast before use.
     */
    private List<Object> popupHint;
    /**
     * Reference fields stay null when never set, so callers should check userinfo and extra before
     * reading into them.
     */
    private UserinfoBean userinfo;
    private ExtraBean extra;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getSignTicket() { return signTicket; }
    public void setSignTicket(String signTicket) { this.signTicket = signTicket; }
    public String getMarked() { return marked; }
    public void setMarked(String marked) { this.marked = marked; }
    public boolean isIsPopup() { return isPopup; }
    public void setIsPopup(boolean isPopup) { this.isPopup = isPopup; }
    public List<Object> getPopupHint() { return popupHint; }
    public void setPopupHint(List<Object> popupHint) { this.popupHint = popupHint; }
    public UserinfoBean getUserinfo() { return userinfo; }
    public void setUserinfo(UserinfoBean userinfo) { this.userinfo = userinfo; }
    public ExtraBean getExtra() { return extra; }
    public void setExtra(ExtraBean extra) { this.extra = extra; }

    public static class UserinfoBean {
        private String username;
        private String userrealname;
        private String nikename;
        private String usermobile;
        private String usertel;
        private String userlevel;
        /**
         * This field and usableintegral are strings, so any arithmetic on them needs parsing
         * first.
         */
        private String accountbalance;
        private String usableintegral;
        private String face;
        /**
         * Defaults to false when never set.
         */
        private boolean safety;
        private String authorization;

        public String getUsername() { return username; }
        public void setUsername(String username) { this.username = username; }
        public String getUserrealname() { return userrealname; }
        public void setUserrealname(String userrealname) { this.userrealname = userrealname; }
        public String getNikename() { return nikename; }
        public void setNikename(String nikename) { this.nikename = nikename; }
        public String getUsermobile() { return usermobile; }
        public void setUsermobile(String usermobile) { this.usermobile = usermobile; }
        public String getUsertel() { return usertel; }
        public void setUsertel(String usertel) { this.usertel = usertel; }
        public String getUserlevel() { return userlevel; }
        public void setUserlevel(String userlevel) { this.userlevel = userlevel; }
        public String getAccountbalance() { return accountbalance; }
        public void setAccountbalance(String accountbalance) { this.accountbalance = accountbalance; }
        public String getUsableintegral() { return usableintegral; }
        public void setUsableintegral(String usableintegral) { this.usableintegral = usableintegral; }
        public String getFace() { return face; }
        public void setFace(String face) { this.face = face; }
        public boolean isSafety() { return safety; }
        public void setSafety(boolean safety) { this.safety = safety; }
        public String getAuthorization() { return authorization; }
        public void setAuthorization(String authorization) { this.authorization = authorization; }
    }

    /**
     * Only wraps the nested user record; its getter returns null until setUserInfo is called.
     */
    public static class ExtraBean {
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() { return userInfo; }
        public void setUserInfo(UserInfoBean userInfo) { this.userInfo = userInfo; }

        /**
         * A separate class from UserinfoBean above: the two names differ only in the capital I,
         * and this one holds just the id, name and class as strings.
         */
        public static class UserInfoBean {
            private String userId;
            private String userName;
            private String userClass;

            public String getUserId() { return userId; }
            public void setUserId(String userId) { this.userId = userId; }
            public String getUserName() { return userName; }
            public void setUserName(String userName) { this.userName = userName; }
            public String getUserClass() { return userClass; }
            public void setUserClass(String userClass) { this.userClass = userClass; }
        }
    }
}
