/*
 * Models a product bundle for display and computes its prices in one of two ways: from legacy
 * bundle figures, or by adding up a main product and the selected goods in its groups. The
 * isOldData flag picks the path in getPackageOriginalPrice and getPackagePriceTxt. Legacy bundles
 * read the oldPackage fields, while other bundles walk mainProduct and every GoodsBean in
 * groupInfos whose selected flag is set. The same flags drive getSelectedPpid, so calling
 * GoodsBean.setSelected changes all three results. getPackageListBean turns ProductPackageBean
 * records into legacy instances, and showMoneySavingTags writes the stored original price and the
 * legacy saving into a text view.
 */
package com.ch999.jiujibase.data;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductNewPackageBean {

    /**
     * Picks the pricing path: when true, the two price methods read the oldPackage fields and
     * ignore mainProduct and the group selections.
     */
    private boolean isOldData;
    private int id;
    private String name;
    //兼容老品套餐数据 套餐价格
    private String oldPackagePrice;
    //兼容老品套餐数据 套餐立省
    private double oldPackageReducePrice;
    //兼容老品套餐数据 套餐优惠价格
    private String oldPackageSpecialPrice;
    /**
     * Display text for the bundle saving; when built by ProductPackageBean.getBean it holds an
     * HTML font snippet around the amount.
     */
    private String packageSavings;
    /**
     * Precomputed original price text shown by showMoneySavingTags; getPackageOriginalPrice
     * computes its own value and does not read this field.
     */
    private String originalPrice;
    private String description;
    private String imagePath;
    private String tag;
    /**
     * Base product whose price starts every non-legacy total; it must be set before the price
     * methods are called on that path, since they dereference it directly.
     */
    private GoodsBean mainProduct;
    /**
     * Groups of optional goods; on the non-legacy path and in getSelectedPpid, every group and its
     * goods list must be non-null, because they are iterated directly.
     */
    private List<GroupInfosBean> groupInfos;
    // true:套餐中每组必选 false:不必选
    private boolean oneForEachGroupFlag;

    private String remark;

    private String link;

    private String dynamicLink;

    private String linkName;

    private List<String> packagePicList;

    /**
     * Converts each item through getBean, so every result is a legacy bundle and order is kept; a
     * null input yields an empty list rather than null.
     */
    public static List<ProductNewPackageBean> getPackageListBean(List<ProductPackageBean> itemsList) {
        List<ProductNewPackageBean> list = new ArrayList<>();
        if (itemsList != null) {
            for (ProductPackageBean data : itemsList) {
                list.add(data.getBean());
            }
        }
        return list;
    }


    /**
     * One product inside a bundle. reducedPrice is text that is parsed when used, while price and
     * specialPrice are numbers. A specialPrice of zero or less means the totals use the regular
     * price instead.
     */
    public static class GoodsBean {
        private int ppid;
        private String picUrl;
        private String name;
        private double price;
        private String reducedPrice;
        private double specialPrice;
        //是否选中
        private boolean isSelected;

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPpid() {
            return ppid;
        }

        public double getPrice() {
            return price;
        }

        public String getReducedPrice() {
            return reducedPrice;
        }

        public double getSpecialPrice() {
            return specialPrice;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setReducedPrice(String reducedPrice) {
            this.reducedPrice = reducedPrice;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSpecialPrice(double specialPrice) {
            this.specialPrice = specialPrice;
        }
    }

    public static class GroupInfosBean {
        private String groupName;
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }

    /**
     * Result of getPackagePriceTxt: the bundle price text plus whether a combo is in effect.
     */
    public static class ComboBean {

        private boolean isHasCombo;
        private String comboPrice;

        public String getComboPrice() {
            return comboPrice;
        }


        /**
         * Adds comboPrice to a base price, which is specialPrice when isSetSpecial is true and the
         * text matches the pattern, and otherwise price. For example, price "99" with comboPrice
         * "150" sums to 249.0, and that text then goes through normalizePrice.
         */
        public String getProductPackages(String price, String specialPrice, boolean isSetSpecial) {
            String packagePrice;
            if (isSetSpecial && RegexUtils.isMatch("^[1-9]\\d*|0$", specialPrice)) {
                packagePrice = "" + (CommonUtils.parseDoubleSafely(specialPrice) + CommonUtils.parseDoubleSafely(comboPrice));
            } else {
                packagePrice = "" + (CommonUtils.parseDoubleSafely(price) + CommonUtils.parseDoubleSafely(comboPrice));
            }
            return CommonUtils.normalizePrice(packagePrice);
        }

        public boolean isHasCombo() {
            return isHasCombo;
        }

        public void setComboPrice(String comboPrice) {
            this.comboPrice = comboPrice;
        }

        public void setHasCombo(boolean hasCombo) {
            isHasCombo = hasCombo;
        }
    }

    public String getDescription() {
        return description;
    }

    public String getDynamicLink() {
        return dynamicLink;
    }

    public List<GroupInfosBean> getGroupInfos() {
        return groupInfos;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLink() {
        return link;
    }

    public String getLinkName() {
        return linkName;
    }

    public GoodsBean getMainProduct() {
        return mainProduct;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the legacy special price only when it is asked for and its parsed value is above
     * zero; in every other case it returns the plain legacy price.
     */
    public String getOldPackagePrice(boolean isSpecialPrice) {
        if (isSpecialPrice && CommonUtils.parseDoubleSafely(oldPackageSpecialPrice) > 0) {
            return oldPackageSpecialPrice;
        } else {
            return oldPackagePrice;
        }
    }

    public double getOldPackageReducePrice() {
        return oldPackageReducePrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    /**
     * 套餐原价
     *
     * @return 如果已经选择了套餐商品：套餐原价=主商品的价格之和+所有选中的套餐商品的价格之和（会加上每个商品的立减金额）；
     * 如果没有选套餐商品：套餐原价=主商品的价格之和。
     */
    public String getPackageOriginalPrice(boolean isSpecialPrice) {
        // Legacy bundles add the stored saving to the chosen legacy price; for example, "199" and
        // 20 give 219.0 before normalizing.
        if (isOldData()) {
            String originalPrice = "" + (CommonUtils.parseDoubleSafely(getOldPackagePrice(isSpecialPrice)) + getOldPackageReducePrice());
            return CommonUtils.normalizePrice(originalPrice);
        } else {
            double packageOriginalPrice;
            // Starts from the main product's special or regular price plus its reduced amount,
            // then adds the same pair for each selected item. For example, main 100 with "10" and
            // one selected item 50 with "5" give 165.0.
            if (isSpecialPrice && getMainProduct().getSpecialPrice() > 0) {
                packageOriginalPrice = getMainProduct().getSpecialPrice() + CommonUtils.parseDoubleSafely(getMainProduct().getReducedPrice());
            } else {
                packageOriginalPrice = getMainProduct().getPrice() + CommonUtils.parseDoubleSafely(getMainProduct().getReducedPrice());
            }
            //累加所有选中的套餐商品
            for (GroupInfosBean group : getGroupInfos())
                for (GoodsBean goods : group.getGoods()) {
                    if (goods.isSelected()) {
                        if (isSpecialPrice && goods.getSpecialPrice() > 0) {
                            packageOriginalPrice += goods.getSpecialPrice() + CommonUtils.parseDoubleSafely(goods.getReducedPrice());
                        } else {
                            packageOriginalPrice += goods.getPrice() + CommonUtils.parseDoubleSafely(goods.getReducedPrice());
                        }
                    }
                }
            String originalPrice = packageOriginalPrice + "";
            return CommonUtils.normalizePrice(originalPrice);
        }
    }

    public List<String> getPackagePicList() {
        return packagePicList;
    }

    /**
     * 套餐优惠价
     *
     * @return 套餐优惠价=主商品的优惠价+所有已选的套餐商品的优惠价
     */
    public ComboBean getPackagePriceTxt(boolean isSpecialPrice) {
        ComboBean bean = new ComboBean();
        // Legacy bundles always report a combo, priced at the chosen legacy price.
        if (isOldData()) {
            bean.setHasCombo(true);
            bean.setComboPrice(CommonUtils.normalizePrice(getOldPackagePrice(isSpecialPrice)));
        } else {
            // The flag starts false and turns true only when a selected item is found, so with
            // nothing selected the result is the main product's price alone with no combo. Reduced
            // amounts are not added here, unlike in getPackageOriginalPrice; for example, main 100
            // plus a selected 50 gives 150.0 with a combo.
            bean.setHasCombo(false);
            double packagePrice;
            if (isSpecialPrice && getMainProduct().getSpecialPrice() > 0) {
                packagePrice = getMainProduct().getSpecialPrice();
            } else {
                packagePrice = getMainProduct().getPrice();
            }
            //累加所有选中的套餐商品
            for (GroupInfosBean group : getGroupInfos())
                for (GoodsBean goods : group.getGoods()) {
                    if (goods.isSelected()) {
                        bean.setHasCombo(true);
                        if (isSpecialPrice && goods.getSpecialPrice() > 0) {
                            packagePrice += goods.getSpecialPrice();
                        } else {
                            packagePrice += goods.getPrice();
                        }
                    }
                }
            String comboPrice = packagePrice + "";
            bean.setComboPrice(CommonUtils.normalizePrice(comboPrice));
        }
        return bean;

    }

    public String getPackageSavings() {
        return packageSavings;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Collects the ppids of selected goods in group order, then item order. It checks no legacy
     * flag, so for legacy bundles it returns every item that getBean marked as selected.
     */
    public List<Integer> getSelectedPpid() {
        List<Integer> pPids = new ArrayList<>();
        for (GroupInfosBean group : getGroupInfos())
            for (GoodsBean goods : group.getGoods()) {
                if (goods.isSelected) {
                    pPids.add(goods.getPpid());
                }
            }
        return pPids;
    }

    public String getTag() {
        return tag;
    }

    public boolean isOldData() {
        return isOldData;
    }

    public boolean isOneForEachGroupFlag() {
        return oneForEachGroupFlag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDynamicLink(String dynamicLink) {
        this.dynamicLink = dynamicLink;
    }

    public void setGroupInfos(List<GroupInfosBean> groupInfos) {
        this.groupInfos = groupInfos;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setMainProduct(GoodsBean mainProduct) {
        this.mainProduct = mainProduct;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldData(boolean oldData) {
        isOldData = oldData;
    }

    /**
     * 兼容老品的数据 套餐价格
     */
    public void setOldPackagePrice(String oldPackagePrice) {
        this.oldPackagePrice = oldPackagePrice;
    }

    /**
     * 兼容老品的数据 套餐立省
     */
    public void setOldPackageReducePrice(double oldPackageReducePrice) {
        this.oldPackageReducePrice = oldPackageReducePrice;
    }

    /**
     * 兼容老品的数据 套餐特价
     */
    public void setOldPackageSpecialPrice(String oldPackageSpecialPrice) {
        this.oldPackageSpecialPrice = oldPackageSpecialPrice;
    }

    public void setOneForEachGroupFlag(boolean oneForEachGroupFlag) {
        this.oneForEachGroupFlag = oneForEachGroupFlag;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackagePicList(List<String> packagePicList) {
        this.packagePicList = packagePicList;
    }

    public void setPackageSavings(String packageSavings) {
        this.packageSavings = packageSavings;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 套餐原价，套餐立省 两个字号不一样
     */
    public void showMoneySavingTags(AppCompatTextView priceTv) {
        // Each size and color call applies to the segment appended just before it: "，立省" is set to
        // size 10, and the amount is shown in es_red1 at size 12. The label and the original price
        // keep the view's own style. The amount reads the legacy saving, which defaults to zero
        // for non-legacy bundles.
        SpanUtils.with(priceTv)
                .append("套餐原价 ¥")
                .append(getOriginalPrice())
                .append("，立省")
                .setFontSize(10, true)
                .append(" ¥" + CommonUtils.normalizePrice(getOldPackageReducePrice() + ""))
                .setForegroundColor(ColorUtils.getColor(R.color.es_red1))
                .setFontSize(12, true)
                .create();
    }
}
