/*
 * Holds the profile read back from the server as mutable fields with getters and setters and no
 * logic. It has the profile fields of UpdateInfoData plus the avatar and student verification
 * data, and it has no password fields. The types differ between the two classes, since sex here is
 * text. Unset strings stay null and the booleans stay false.
 */
package com.ch999.user.model;

/** The user's own profile ("user/getMyInfo/v1"); sex is the text (男/女), empty when unset. */
public class UserMyInfoData {
    private String avatar;
    private String nickName;
    private String userName;
    private String email;
    private String mobile;
    private String realName;
    /**
     * Both null and an empty string mean unset. Test for both before mapping the text to
     * UpdateInfoData's 1 or 2.
     */
    private String sex;
    private String birthday;
    /**
     * A primitive boolean, so data that leaves it out reads as false, not as unknown.
     */
    private boolean addCode;
    private String studentLink;
    /**
     * False by default, so a profile whose data omits it reads as not confirmed.
     */
    private boolean studentConfirm;
    /**
     * Null until set; nothing here supplies a default picture.
     */
    private String confirmPicture;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isAddCode() {
        return addCode;
    }

    public void setAddCode(boolean addCode) {
        this.addCode = addCode;
    }

    public String getStudentLink() {
        return studentLink;
    }

    public void setStudentLink(String studentLink) {
        this.studentLink = studentLink;
    }

    public boolean getStudentConfirm() {
        return studentConfirm;
    }

    public void setStudentConfirm(boolean studentConfirm) {
        this.studentConfirm = studentConfirm;
    }

    public String getConfirmPicture() {
        return confirmPicture;
    }

    public void setConfirmPicture(String confirmPicture) {
        this.confirmPicture = confirmPicture;
    }
}
