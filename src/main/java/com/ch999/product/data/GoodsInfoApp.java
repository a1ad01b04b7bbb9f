/*
 * Carries one product's data for the demo-machine screen as a flat bean with one nested profile
 * and a promotion list. Pictures, profile and promotions start as empty objects, so a reader can
 * use them without a null test unless a setter stores null. The String fields and area start null,
 * and waitTime starts at 0.
 */
package com.ch999.product.data;

import com.ch999.jiujibase.data.LocationCity;

import java.util.ArrayList;
import java.util.List;

/** What the demo-machine screen shows of a product: pictures, price, promotions and the store's area. */
public class GoodsInfoApp {
    private String name;
    private String color;
    private String areaPrice;
    private String link;
    private String productType;
    private String broadcastSpeed;
    /**
     * Plain int, so an unset wait reads as 0 rather than null.
     */
    private int waitTime;
    private List<String> pictures = new ArrayList<>();
    /**
     * The only field typed from the shared base module; unlike profile it starts null.
     */
    private LocationCity.AreaBean area;
    /**
     * Created here so getProfile().getTitle() works before any data is set, giving a null title.
     */
    private ProfileBean profile = new ProfileBean();
    private List<PromotionsBean> promotions = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getAreaPrice() { return areaPrice; }
    public void setAreaPrice(String areaPrice) { this.areaPrice = areaPrice; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getProductType() { return productType; }
    public void setProductType(String productType) { this.productType = productType; }
    public String getBroadcastSpeed() { return broadcastSpeed; }
    public void setBroadcastSpeed(String broadcastSpeed) { this.broadcastSpeed = broadcastSpeed; }
    public int getWaitTime() { return waitTime; }
    public void setWaitTime(int waitTime) { this.waitTime = waitTime; }
    public List<String> getPictures() { return pictures; }
    public void setPictures(List<String> pictures) { this.pictures = pictures; }
    public LocationCity.AreaBean getArea() { return area; }
    public void setArea(LocationCity.AreaBean area) { this.area = area; }
    public ProfileBean getProfile() { return profile; }
    public void setProfile(ProfileBean profile) { this.profile = profile; }
    public List<PromotionsBean> getPromotions() { return promotions; }
    public void setPromotions(List<PromotionsBean> promotions) { this.promotions = promotions; }

    /** Marketing line of the product. */
    public static class ProfileBean {
        private String title;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }

    /**
     * A different type from the promotion bean of ProCityDetailEntity with the same simple name;
     * this one carries only a title and a description.
     */
    public static class PromotionsBean {
        private String title;
        private String description;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
    }
}
