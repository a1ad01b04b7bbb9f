/*
 * Works as a mutable request body. A caller sets updateCode and the field it names. Every other
 * field keeps its Java default unless it is set: null for the strings, 0 for sex and false for
 * addCode. Nothing here checks that the chosen field is filled or that the new and confirmed
 * passwords agree.
 */
package com.ch999.user.model;

import java.io.Serializable;

/**
 * The member's profile as sent to user/updateMyInfo/v1 (as JSON): every field, and updateCode naming the one
 * being changed (1 nickname, 2 user name, 3 email, 4 mobile, 5 real name, 6 sex, 7 birthday, 9 add-order
 * verification). Sex is 1 for male, 2 for female.
 */
public class UpdateInfoData implements Serializable {
    /**
     * Defaults to 0, which is none of the listed codes, so an instance sent without setUpdateCode
     * names no field to change.
     */
    private int updateCode;
    private String nickName;
    private String userName;
    private String email;
    private String verifyCode;
    private String mobile;
    private String realName;
    /**
     * Sex is an int code here, while UserMyInfoData holds it as text, so copying one into the
     * other needs a mapping. The default 0 is neither 1 nor 2.
     */
    private int sex;
    private String birthday;
    /**
     * The passwords are plain strings held in memory. As ordinary fields of a Serializable class,
     * they are written out with everything else whenever the object is serialized.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;
    private boolean addCode;

    public int getUpdateCode() {
        return updateCode;
    }

    public void setUpdateCode(int updateCode) {
        this.updateCode = updateCode;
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

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public boolean isAddCode() {
        return addCode;
    }

    public void setAddCode(boolean addCode) {
        this.addCode = addCode;
    }
}
