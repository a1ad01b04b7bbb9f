/*
 * Carries the current prices of one listed product by ppid: base, area, special, limited-buy and
 * member prices as text, plus hint tags, a trade-in tag, an on-hand price status and a member
 * discount tag. Only checkIsSpecialPrice has logic, comparing the special price with the area
 * price.
 */
package com.ch999.product.data;

import android.text.TextUtils;

import com.ch999.jiujibase.data.HintTag;

import java.util.ArrayList;

/** A special price of a listed product. */
public class SpaciaPriceEntity {
    private String ppid;
    /**
     * Every price here is a string and is never parsed in this class.
     */
    private String price;
    private String areaPrice;
    private String specialPrice;
    private String listImg;
    private String limitBuyPrice;
    private String limitBuyText;
    private String memberPrice;
    /**
     * Null until set, like every field here.
     */
    private ArrayList<HintTag> hintTags;
    private HintTag tradeIn;
    private ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean onHandPrice;
    private DetailNoCacheEntity.MemberDiscountTagBean memberDiscountTag;

    /** True when a special price is set and differs from the area price. */
    public boolean checkIsSpecialPrice() {
        // TextUtils.isEmpty treats null and "" alike, so either means no special price. The
        // comparison is on exact text: "99" against "99.00" counts as special, and a set special
        // price with a null area price also returns true.
        return !TextUtils.isEmpty(specialPrice) && !specialPrice.equals(areaPrice);
    }

    public String getPpid() { return ppid; }
    public void setPpid(String ppid) { this.ppid = ppid; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getAreaPrice() { return areaPrice; }
    public void setAreaPrice(String areaPrice) { this.areaPrice = areaPrice; }
    public String getSpecialPrice() { return specialPrice; }
    public void setSpecialPrice(String specialPrice) { this.specialPrice = specialPrice; }
    public String getListImg() { return listImg; }
    public void setListImg(String listImg) { this.listImg = listImg; }
    public String getLimitBuyPrice() { return limitBuyPrice; }
    public void setLimitBuyPrice(String limitBuyPrice) { this.limitBuyPrice = limitBuyPrice; }
    public String getLimitBuyText() { return limitBuyText; }
    public void setLimitBuyText(String limitBuyText) { this.limitBuyText = limitBuyText; }
    public String getMemberPrice() { return memberPrice; }
    public void setMemberPrice(String memberPrice) { this.memberPrice = memberPrice; }
    public ArrayList<HintTag> getHintTags() { return hintTags; }
    public void setHintTags(ArrayList<HintTag> hintTags) { this.hintTags = hintTags; }
    public HintTag getTradeIn() { return tradeIn; }
    public void setTradeIn(HintTag tradeIn) { this.tradeIn = tradeIn; }
    public ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean getOnHandPrice() { return onHandPrice; }
    public void setOnHandPrice(ProducListSearchEntity.ProductBean.PorductListEntity.ProductStatusBean onHandPrice) { this.onHandPrice = onHandPrice; }
    public DetailNoCacheEntity.MemberDiscountTagBean getMemberDiscountTag() { return memberDiscountTag; }
    public void setMemberDiscountTag(DetailNoCacheEntity.MemberDiscountTagBean memberDiscountTag) { this.memberDiscountTag = memberDiscountTag; }
}
