package com.ch999.user.model;

import java.util.List;

/** The coupons recommended under the member's own coupons: a title, the cards and the links below them. */
public class RecommendCouponBean {
    private String title;
    private List<MyCouponListBean.ListBean> list;
    private List<BottomLinksBean> bottomLinks;

    public String getTitle() {
        return title;
    }

    public List<MyCouponListBean.ListBean> getList() {
        return list;
    }

    public List<BottomLinksBean> getBottomLinks() {
        return bottomLinks;
    }

    /** A link in the row under a coupon page: its text and the address it opens. */
    public static class BottomLinksBean {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
