package com.ch999.order.model.bean;

import java.io.Serializable;
import java.util.List;

/** One page of a staff ranking: the staff member the ranking was opened for (curUser) and the ranked rows. */
public class StaffListData implements Serializable {
    private ItemsBean curUser;
    private List<ItemsBean> items;

    public ItemsBean getCurUser() {
        return curUser;
    }

    public void setCurUser(ItemsBean curUser) {
        this.curUser = curUser;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /** A ranked staff member: rank (0 or below: not ranked), name, store area, points (a score out of 5) and head image. */
    public static class ItemsBean implements Serializable {
        private int ranks;
        private String ch999_name;
        private String areaName;
        private double points;
        private String headImg;

        public int getRanks() {
            return ranks;
        }

        public void setRanks(int ranks) {
            this.ranks = ranks;
        }

        public String getCh999_name() {
            return ch999_name;
        }

        public void setCh999_name(String ch999_name) {
            this.ch999_name = ch999_name;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public double getPoints() {
            return points;
        }

        public void setPoints(double points) {
            this.points = points;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
