package com.ch999.user.model;

/**
 * Holds the answer of binding or unbinding a third-party account.
 */
public class UserBindManageData {
    /** The platform operated on (1 QQ, 2 WeChat). */
    private int kinds;
    /** Whether that platform is bound after the operation. */
    private boolean bind;

    public int getKinds() {
        return kinds;
    }

    public void setKinds(int kinds) {
        this.kinds = kinds;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }
}
