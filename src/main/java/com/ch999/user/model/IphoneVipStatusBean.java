package com.ch999.user.model;

import java.io.Serializable;

/**
 * The member's iPhone VIP identity (iphoneVip/buyVipStatus/v2), as VipContract's onVipStatusLoaded
 * hands it over: the identity text the VIP club shows under its title bar, and the link it opens.
 */
public class IphoneVipStatusBean implements Serializable {
    private String identity;
    private String link;

    public String getIdentity() {
        return identity;
    }

    public String getLink() {
        return link;
    }
}
