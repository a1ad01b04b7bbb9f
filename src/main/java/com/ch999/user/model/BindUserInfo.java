/*
 * A mutable holder: every field in both types has a getter and a setter, and list stays null until
 * set.
 */
package com.ch999.user.model;

import java.util.List;

/**
 * Holds the account's third-party bindings, as the account manager reads them (/user/bindaccount).
 */
public class BindUserInfo {
    /** The account's phone. */
    private String mobile;
    /** One row per third-party platform, bound or not. */
    private List<BindBean> list;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<BindBean> getList() {
        return list;
    }

    public void setList(List<BindBean> list) {
        this.list = list;
    }

    /** A platform: kind 1 QQ, 2 WeChat (the "kinds" of userBindManage). */
    public static class BindBean {
        /**
         * Defaults to 0, which matches neither kind 1 nor kind 2 when the source leaves it out.
         */
        private int kind;
        private String name;
        /**
         * False by default, so a row without the value reads as unbound.
         */
        private boolean bind;
        /**
         * nickName, openid and unionid are plain strings, stored and returned unchanged.
         */
        private String nickName;
        private String openid;
        private String unionid;

        public int getKind() {
            return kind;
        }

        public void setKind(int kind) {
            this.kind = kind;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isBind() {
            return bind;
        }

        public void setBind(boolean bind) {
            this.bind = bind;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }
    }
}
