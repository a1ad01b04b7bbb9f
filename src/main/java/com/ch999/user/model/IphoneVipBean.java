/*
 * A mutable, serializable card description: names and images, status with its expiry text, price
 * text, links, a benefit list and coupon figures. Every field has a getter and a setter. Benefit
 * is serializable too, which Java serialization needs for the list's elements. No serialVersionUID
 * is declared, so the computed one changes whenever the fields change, and a copy written before
 * such a change will not read back.
 */
package com.ch999.user.model;

import java.io.Serializable;
import java.util.List;

/** The iPhone VIP card: status 0 not opened, 1 active (until expireTime), other values expired. */
public class IphoneVipBean implements Serializable {
    private String vipName;
    private String vipImage;
    private String backgroundImage;
    /**
     * An absent value defaults to 0 and so reads as not opened.
     */
    private int status;
    /**
     * Kept as text; nothing here parses it or compares it with the current time.
     */
    private String expireTime;
    /**
     * The price as a string, shown as sent.
     */
    private String iprice;
    private String centerTitle;
    private String centerPromptText;
    private String openLink;
    private String couponLink;
    /**
     * Must hold a serializable List, such as ArrayList, for the bean to serialize.
     */
    private List<Benefit> benefitList;
    private String economizeText;
    /**
     * couponCountText and couponCount are separate; the text is not built from the number here.
     */
    private String couponCountText;
    private int couponCount;
    private String availableText;

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipImage() {
        return vipImage;
    }

    public void setVipImage(String vipImage) {
        this.vipImage = vipImage;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getIprice() {
        return iprice;
    }

    public void setIprice(String iprice) {
        this.iprice = iprice;
    }

    public String getCenterTitle() {
        return centerTitle;
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle;
    }

    public String getCenterPromptText() {
        return centerPromptText;
    }

    public void setCenterPromptText(String centerPromptText) {
        this.centerPromptText = centerPromptText;
    }

    public String getOpenLink() {
        return openLink;
    }

    public void setOpenLink(String openLink) {
        this.openLink = openLink;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public void setCouponLink(String couponLink) {
        this.couponLink = couponLink;
    }

    public List<Benefit> getBenefitList() {
        return benefitList;
    }

    public void setBenefitList(List<Benefit> benefitList) {
        this.benefitList = benefitList;
    }

    public String getEconomizeText() {
        return economizeText;
    }

    public void setEconomizeText(String economizeText) {
        this.economizeText = economizeText;
    }

    public String getCouponCountText() {
        return couponCountText;
    }

    public void setCouponCountText(String couponCountText) {
        this.couponCountText = couponCountText;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public String getAvailableText() {
        return availableText;
    }

    public void setAvailableText(String availableText) {
        this.availableText = availableText;
    }

    /**
     * Two strings per benefit, a name and an image, both null until set.
     */
    public static class Benefit implements Serializable {
        private String benefitName;
        private String benefitImage;

        public String getBenefitName() {
            return benefitName;
        }

        public void setBenefitName(String benefitName) {
            this.benefitName = benefitName;
        }

        public String getBenefitImage() {
            return benefitImage;
        }

        public void setBenefitImage(String benefitImage) {
            this.benefitImage = benefitImage;
        }
    }
}
