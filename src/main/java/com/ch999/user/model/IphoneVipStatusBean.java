package com.ch999.user.model;

import java.io.Serializable;

/**
 * The member's iPhone VIP identity (iphoneVip/buyVipStatus/v2), as VipContract's onVipStatusLoaded
 * hands it over. Nothing reads its fields yet.
 */
public class IphoneVipStatusBean implements Serializable {
}
