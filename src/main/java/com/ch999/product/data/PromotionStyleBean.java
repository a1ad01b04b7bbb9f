package com.ch999.product.data;

/**
 * A row of the promotion dialog: its style code (the row's view type: 2236962 plain, 2236963 gifts, 2236964 package,
 * 2236965 coupons) and its data (a PromotionCouponBean for coupons, a ProCityDetailEntity.PromotionsBean otherwise).
 */
public class PromotionStyleBean {
    private final int style;
    private final Object object;

    public PromotionStyleBean(int style, Object object) {
        this.style = style;
        this.object = object;
    }

    public int getStyle() { return style; }

    public Object getObject() { return object; }
}
