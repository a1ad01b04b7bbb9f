/*
 * Plain data for a page of brands with official repair service. records holds one RecordsBean per
 * brand, and each brand holds its repair points as BrandsPeirPositionEntity items. Only getters
 * and setters, with no logic.
 */
package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The brands with official repair service (a page of records): each brand's banner, logo, introduction,
 * follower count and repair points.
 */
public class BrandsPeirData {
    /**
     * Has no starting value, so it stays null until setRecords is called, unlike positions.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() { return records; }
    public void setRecords(List<RecordsBean> records) { this.records = records; }

    public static class RecordsBean {
        private int brandId;
        private String brandName;
        private String logo;
        private String banner;
        private String introduce;
        private int followers;
        /**
         * Starts as an empty list, so a brand whose points were never set gives an empty list
         * rather than null.
         */
        private ArrayList<BrandsPeirPositionEntity> positions = new ArrayList<>();

        public int getBrandId() { return brandId; }
        public void setBrandId(int brandId) { this.brandId = brandId; }
        public String getBrandName() { return brandName; }
        public void setBrandName(String brandName) { this.brandName = brandName; }
        public String getLogo() { return logo; }
        public void setLogo(String logo) { this.logo = logo; }
        public String getBanner() { return banner; }
        public void setBanner(String banner) { this.banner = banner; }
        public String getIntroduce() { return introduce; }
        public void setIntroduce(String introduce) { this.introduce = introduce; }
        public int getFollowers() { return followers; }
        public void setFollowers(int followers) { this.followers = followers; }
        public ArrayList<BrandsPeirPositionEntity> getPositions() { return positions; }
        /**
         * Stores the given list itself, so later changes to that list show through getPositions,
         * and passing null makes the getter return null.
         */
        public void setPositions(ArrayList<BrandsPeirPositionEntity> positions) { this.positions = positions; }
    }
}
