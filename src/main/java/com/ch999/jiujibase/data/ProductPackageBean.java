/*
 * Holds a legacy bundle record and converts it into a ProductNewPackageBean marked as old data.
 * getBean copies the legacy price, special price and saving into the oldPackage fields. It builds
 * a single group that holds the main good first and then every listed good, and it precomputes the
 * original price text. The conversion also marks each listed good as selected on the shared
 * GoodsBean objects, so a later getSelectedPpid call on the result reports them.
 */
package com.ch999.jiujibase.data;

import com.ch999.jiujibase.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductPackageBean {
    private int id;
    private String name;
    private String price;
    private double specialPrice;
    private String reducedPrice;
    private String description;
    private ProductNewPackageBean.GoodsBean mainGood;
    private List<ProductNewPackageBean.GoodsBean> goodsList;
    private String tag;
    private String imagePath;

    private List<String> packagePicList;

    /**
     * goodsList must be non-null, since it is looped over and copied; mainGood may be null.
     */
    public ProductNewPackageBean getBean(){
        ProductNewPackageBean bean =new ProductNewPackageBean();
        bean.setOldData(true);
        bean.setId(id);
        bean.setName(name);
        bean.setOldPackagePrice(price);
        // A specialPrice of zero becomes the text "0.0", which getOldPackagePrice passes over in
        // favour of price.
        bean.setOldPackageSpecialPrice(specialPrice+"");
        bean.setOldPackageReducePrice(CommonUtils.parseDoubleSafely(reducedPrice));

        bean.setPackageSavings("立省 <font color=\"#f21c1c\" >¥"+CommonUtils.normalizePrice(reducedPrice)+"</font>");
        bean.setTag(tag);
        List<ProductNewPackageBean.GroupInfosBean> group = new ArrayList<>();
        ProductNewPackageBean.GroupInfosBean groupInfosBean = new ProductNewPackageBean.GroupInfosBean();
        // Sets the flag on the objects held in goodsList itself rather than on copies, so this
        // record's goods stay selected after the call.
        for (ProductNewPackageBean.GoodsBean gb:getGoodsList()){
            gb.setSelected(true);
        }

        List<ProductNewPackageBean.GoodsBean> goods = new ArrayList<>(goodsList);
        Double originalPrice;
        if (mainGood != null){
            // This runs after the selection loop, so mainGood keeps its own isSelected value. It
            // is inserted at index 0 of a copy, so this object's own list stays as it was.
            goods.add(0,mainGood);
            // The original price is saving plus bundle price plus the main good's price; for
            // example, reducedPrice "20", price "180" and a main price of 100 give 300.0 before
            // normalizing.
            originalPrice = CommonUtils.parseDoubleSafely(reducedPrice)
                    + CommonUtils.parseDoubleSafely(price) + mainGood.getPrice();
        }else {
            originalPrice = CommonUtils.parseDoubleSafely(reducedPrice)
                    + CommonUtils.parseDoubleSafely(price) ;

        }
        bean.setOriginalPrice(CommonUtils.normalizePrice(originalPrice.toString()));


        groupInfosBean.setGoods(goods);

        group.add(groupInfosBean);

        bean.setGroupInfos(group);

        // This main product carries only the image path, so its price and special price stay zero;
        // legacy pricing in the new bean reads the oldPackage fields instead.
        ProductNewPackageBean.GoodsBean goodsBean =new ProductNewPackageBean.GoodsBean();
        goodsBean.setPicUrl(imagePath);
        bean.setMainProduct(goodsBean);

        bean.setPackagePicList(packagePicList);

        return bean;
    }


    public String getDescription() {
        return description;
    }

    public List<ProductNewPackageBean.GoodsBean> getGoodsList() {
        return goodsList;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public ProductNewPackageBean.GoodsBean getMainGood() {
        return mainGood;
    }

    public String getName() {
        return name;
    }

    public List<String> getPackagePicList() {
        return packagePicList;
    }

    public String getPrice() {
        return price;
    }

    public String getReducedPrice() {
        return reducedPrice;
    }

    public double getSpecialPrice() {
        return specialPrice;
    }

    public String getTag() {
        return tag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsList(List<ProductNewPackageBean.GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMainGood(ProductNewPackageBean.GoodsBean mainGood) {
        this.mainGood = mainGood;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackagePicList(List<String> packagePicList) {
        this.packagePicList = packagePicList;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReducedPrice(String reducedPrice) {
        this.reducedPrice = reducedPrice;
    }

    public void setSpecialPrice(double specialPrice) {
        this.specialPrice = specialPrice;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
