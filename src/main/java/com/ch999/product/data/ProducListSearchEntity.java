/*
 * Models one page of search results as a tree: the products with their total page count, and
 * beside them the filter groups, sort groups, category trees, phone-model cascade, search types,
 * adverts and an activity chip. Apart from a few helpers, it is getters and setters. isEmpty on
 * the page looks only at the product list; the isEmpty helpers of the corner badges, active tag
 * and activity chip test their own texts with TextUtils, so null and "" both count as empty.
 * gradientColor parses colour strings, and ValueBean.getBean copies a filter value.
 */
package com.ch999.product.data;

import android.graphics.Color;
import android.text.TextUtils;

import com.ch999.jiujibase.data.HintTag;

import java.util.ArrayList;
import java.util.List;

/** One page of search results. */
public class ProducListSearchEntity {
    /**
     * isEmpty tolerates a null product, but reading getProduct().getPorductList() directly needs a
     * null test on the product first.
     */
    private ProductBean product;
    private boolean hasGift;
    private ArrayList<String> analyzer;
    /**
     * Root of the category, brand and model cascade; the nested lists start empty below this
     * level, but this list itself starts null.
     */
    private ArrayList<ModelListBean> modelList;
    private ArrayList<RecommendCateBean> recommendCate;
    /**
     * Top of the category drawer tree; each CateBean may hold ChildrenBean levels below it.
     */
    private ArrayList<CateBean> cate;
    /**
     * Filter groups; each ScreeningBean carries its values, and a chosen value can be copied with
     * ValueBean.getBean.
     */
    private ArrayList<ScreeningBean> screening;
    private ArrayList<SearchTypes> searchTypes;
    /**
     * Sort groups; the number of items in each group decides how it reacts, as SortBean describes.
     */
    private ArrayList<SortBean> sort;
    private ArrayList<AdvertisementsBean> advertisements;
    /**
     * Starts null; call isEmpty on it only after a null test.
     */
    private ScreeningActivity screeningActivity;

    /** True when the page holds no products. */
    public boolean isEmpty() {
        // Short-circuits in order, so getPorductList is never called on a null product: a null
        // product gives true, a null or empty list gives true, and a list with one product gives
        // false.
        return product == null || product.getPorductList() == null || product.getPorductList().isEmpty();
    }

    public ProductBean getProduct() { return product; }
    public void setProduct(ProductBean product) { this.product = product; }
    public boolean isHasGift() { return hasGift; }
    public void setHasGift(boolean hasGift) { this.hasGift = hasGift; }
    public ArrayList<String> getAnalyzer() { return analyzer; }
    public void setAnalyzer(ArrayList<String> analyzer) { this.analyzer = analyzer; }
    public ArrayList<ModelListBean> getModelList() { return modelList; }
    public void setModelList(ArrayList<ModelListBean> modelList) { this.modelList = modelList; }
    public ArrayList<RecommendCateBean> getRecommendCate() { return recommendCate; }
    public void setRecommendCate(ArrayList<RecommendCateBean> recommendCate) { this.recommendCate = recommendCate; }
    public ArrayList<CateBean> getCate() { return cate; }
    public void setCate(ArrayList<CateBean> cate) { this.cate = cate; }
    public ArrayList<ScreeningBean> getScreening() { return screening; }
    public void setScreening(ArrayList<ScreeningBean> screening) { this.screening = screening; }
    public ArrayList<SearchTypes> getSearchTypes() { return searchTypes; }
    public void setSearchTypes(ArrayList<SearchTypes> searchTypes) { this.searchTypes = searchTypes; }
    public ArrayList<SortBean> getSort() { return sort; }
    public void setSort(ArrayList<SortBean> sort) { this.sort = sort; }
    public ArrayList<AdvertisementsBean> getAdvertisements() { return advertisements; }
    public void setAdvertisements(ArrayList<AdvertisementsBean> advertisements) { this.advertisements = advertisements; }
    public ScreeningActivity getScreeningActivity() { return screeningActivity; }
    public void setScreeningActivity(ScreeningActivity screeningActivity) { this.screeningActivity = screeningActivity; }

    public static class ProductBean {
        /**
         * Starts empty, so a fresh ProductBean reads as empty; setPorductList(null) is the case
         * covered by the null test in isEmpty.
         */
        private ArrayList<PorductListEntity> porductList = new ArrayList<>();
        private int totalPage;

        public ArrayList<PorductListEntity> getPorductList() { return porductList; }
        public void setPorductList(ArrayList<PorductListEntity> porductList) { this.porductList = porductList; }
        public int getTotalPage() { return totalPage; }
        public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

        /** A listed product. */
        public static class PorductListEntity {
            /**
             * id and ppid are separate String fields and neither is parsed here.
             */
            private String id;
            private String ppid;
            private String name;
            private String nameTag;
            private String imagePath;
            private String price;
            private String priceText;
            private String profile;
            private String url;
            private String promotionImage;
            /**
             * Starts as "" while promotionImage starts null, so the two need different emptiness
             * tests unless TextUtils.isEmpty is used.
             */
            private String promotionImage2 = "";
            private String installment;
            private String stockName;
            /**
             * Starts as the text "0", not null, so a product whose count is never set shows 0.
             */
            private String commentCount = "0";
            private String praiseRate;
            /**
             * The three flags are primitives and read false when unset.
             */
            private boolean hasAppPrice;
            private boolean soldFlag;
            /**
             * A per-item flag kept on the bean itself, so each product object carries its own
             * checked state.
             */
            private boolean checked;
            /**
             * tag, hintTags and discountTags start null and may be null as well as empty.
             */
            private ArrayList<String> tag;
            /**
             * hintTags and discountTags both use the shared HintTag type from the base module.
             */
            private ArrayList<HintTag> hintTags;
            private ArrayList<HintTag> discountTags;
            private ProductAdBean productAd;
            private ProductStatusBean productStatus;
            private RankBean rankBean;
            private ActiveTagBean activeTag;
            /**
             * newProduct, bargain and secondHand share ProTagBean, each holding the price and url
             * of one other condition; any of them may be null.
             */
            private ProTagBean newProduct;
            private ProTagBean bargain;
            private ProTagBean secondHand;
            private SpaciaPriceEntity spaciaPriceEntity;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getPpid() { return ppid; }
            public void setPpid(String ppid) { this.ppid = ppid; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getNameTag() { return nameTag; }
            public void setNameTag(String nameTag) { this.nameTag = nameTag; }
            public String getImagePath() { return imagePath; }
            public void setImagePath(String imagePath) { this.imagePath = imagePath; }
            public String getPrice() { return price; }
            public void setPrice(String price) { this.price = price; }
            public String getPriceText() { return priceText; }
            public void setPriceText(String priceText) { this.priceText = priceText; }
            public String getProfile() { return profile; }
            public void setProfile(String profile) { this.profile = profile; }
            public String getUrl() { return url; }
            public void setUrl(String url) { this.url = url; }
            public String getPromotionImage() { return promotionImage; }
            public void setPromotionImage(String promotionImage) { this.promotionImage = promotionImage; }
            public String getPromotionImage2() { return promotionImage2; }
            public void setPromotionImage2(String promotionImage2) { this.promotionImage2 = promotionImage2; }
            public String getInstallment() { return installment; }
            public void setInstallment(String installment) { this.installment = installment; }
            public String getStockName() { return stockName; }
            public void setStockName(String stockName) { this.stockName = stockName; }
            public String getCommentCount() { return commentCount; }
            public void setCommentCount(String commentCount) { this.commentCount = commentCount; }
            public String getPraiseRate() { return praiseRate; }
            public void setPraiseRate(String praiseRate) { this.praiseRate = praiseRate; }
            public boolean isHasAppPrice() { return hasAppPrice; }
            public void setHasAppPrice(boolean hasAppPrice) { this.hasAppPrice = hasAppPrice; }
            public boolean isSoldFlag() { return soldFlag; }
            public void setSoldFlag(boolean soldFlag) { this.soldFlag = soldFlag; }
            public boolean isChecked() { return checked; }
            public void setChecked(boolean checked) { this.checked = checked; }
            public ArrayList<String> getTag() { return tag; }
            public void setTag(ArrayList<String> tag) { this.tag = tag; }
            public ArrayList<HintTag> getHintTags() { return hintTags; }
            public void setHintTags(ArrayList<HintTag> hintTags) { this.hintTags = hintTags; }
            public ArrayList<HintTag> getDiscountTags() { return discountTags; }
            public void setDiscountTags(ArrayList<HintTag> discountTags) { this.discountTags = discountTags; }
            public ProductAdBean getProductAd() { return productAd; }
            public void setProductAd(ProductAdBean productAd) { this.productAd = productAd; }
            public ProductStatusBean getProductStatus() { return productStatus; }
            public void setProductStatus(ProductStatusBean productStatus) { this.productStatus = productStatus; }
            public RankBean getRankBean() { return rankBean; }
            public void setRankBean(RankBean rankBean) { this.rankBean = rankBean; }
            public ActiveTagBean getActiveTag() { return activeTag; }
            public void setActiveTag(ActiveTagBean activeTag) { this.activeTag = activeTag; }
            public ProTagBean getNewProduct() { return newProduct; }
            public void setNewProduct(ProTagBean newProduct) { this.newProduct = newProduct; }
            public ProTagBean getBargain() { return bargain; }
            public void setBargain(ProTagBean bargain) { this.bargain = bargain; }
            public ProTagBean getSecondHand() { return secondHand; }
            public void setSecondHand(ProTagBean secondHand) { this.secondHand = secondHand; }
            public SpaciaPriceEntity getSpaciaPriceEntity() { return spaciaPriceEntity; }
            public void setSpaciaPriceEntity(SpaciaPriceEntity spaciaPriceEntity) { this.spaciaPriceEntity = spaciaPriceEntity; }

            /** Corner badges over the product image. */
            public static class ProductAdBean {
                /**
                 * Each corner holds an image path, and an empty or null path means no badge at
                 * that corner.
                 */
                private String upperLeftCorner;
                private String upperRightCorner;
                private String rightCorner;

                /** True when no corner has an image. */
                public boolean isEmpty() {
                    // All three must be empty for true: with only rightCorner set the result is
                    // false, and null and "" both count as empty.
                    return TextUtils.isEmpty(upperLeftCorner) && TextUtils.isEmpty(upperRightCorner) && TextUtils.isEmpty(rightCorner);
                }

                public String getUpperLeftCorner() { return upperLeftCorner; }
                public void setUpperLeftCorner(String upperLeftCorner) { this.upperLeftCorner = upperLeftCorner; }
                public String getUpperRightCorner() { return upperRightCorner; }
                public void setUpperRightCorner(String upperRightCorner) { this.upperRightCorner = upperRightCorner; }
                public String getRightCorner() { return rightCorner; }
                public void setRightCorner(String rightCorner) { this.rightCorner = rightCorner; }
            }

            /** Status strip such as "到手¥1999", drawn with a left-to-right gradient. */
            public static class ProductStatusBean {
                /**
                 * text is shown on the strip; startColor and endColor are colour strings passed to
                 * Color.parseColor.
                 */
                private String text;
                private String startColor;
                private String endColor;

                /** The start and end colours; a missing end colour repeats the start. */
                public int[] gradientColor() {
                    // Color.parseColor throws IllegalArgumentException on a colour string it
                    // cannot read, so startColor must be a valid colour such as "#FF0000".
                    int start = Color.parseColor(startColor);
                    // Example: start "#FF0000" with end "" gives {0xFFFF0000, 0xFFFF0000}, and
                    // with end "#0000FF" gives {0xFFFF0000, 0xFF0000FF}; the array always has two
                    // elements.
                    return new int[]{start, TextUtils.isEmpty(endColor) ? start : Color.parseColor(endColor)};
                }

                public String getText() { return text; }
                public void setText(String text) { this.text = text; }
                public String getStartColor() { return startColor; }
                public void setStartColor(String startColor) { this.startColor = startColor; }
                public String getEndColor() { return endColor; }
                public void setEndColor(String endColor) { this.endColor = endColor; }
            }

            /**
             * A ranking badge: has flags it, while text and link are stored beside it and never
             * checked against it.
             */
            public static class RankBean {
                private boolean has;
                private String text;
                private String link;

                public boolean isHas() { return has; }
                public void setHas(boolean has) { this.has = has; }
                public String getText() { return text; }
                public void setText(String text) { this.text = text; }
                public String getLink() { return link; }
                public void setLink(String link) { this.link = link; }
            }

            /**
             * A single tag text, for which isEmpty is the only test.
             */
            public static class ActiveTagBean {
                private String tagDes;

                /**
                 * True for a null or "" tagDes; a string of spaces counts as not empty.
                 */
                public boolean isEmpty() { return TextUtils.isEmpty(tagDes); }
                public String getTagDes() { return tagDes; }
                public void setTagDes(String tagDes) { this.tagDes = tagDes; }
            }

            /** The price of the same product in another condition (new, 优品, 良品). */
            public static class ProTagBean {
                private String price;
                private String url;

                public String getPrice() { return price; }
                public void setPrice(String price) { this.price = price; }
                public String getUrl() { return url; }
                public void setUrl(String url) { this.url = url; }
            }
        }
    }

    /** A phone-model category of the category·brand·model cascade. */
    public static class ModelListBean {
        /**
         * categoryId is an int, while the hspids further down the cascade are Strings.
         */
        private int categoryId;
        private String categoryName;
        private String pic;
        /**
         * Each level of category, brand and model keeps its own selected flag; nothing here clears
         * the others when one is set, so the caller keeps the selection consistent across levels.
         */
        private boolean selected;
        /**
         * Starts empty so the cascade can be walked without a null test, unless the setter stores
         * null.
         */
        private ArrayList<BrandsBean> brands = new ArrayList<>();

        public int getCategoryId() { return categoryId; }
        public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
        public String getCategoryName() { return categoryName; }
        public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
        public String getPic() { return pic; }
        public void setPic(String pic) { this.pic = pic; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
        public ArrayList<BrandsBean> getBrands() { return brands; }
        public void setBrands(ArrayList<BrandsBean> brands) { this.brands = brands; }

        /**
         * A brand under a category; its products list starts empty.
         */
        public static class BrandsBean {
            private int brandId;
            private String brandName;
            private boolean selected;
            private ArrayList<ProductsBean> products = new ArrayList<>();

            public int getBrandId() { return brandId; }
            public void setBrandId(int brandId) { this.brandId = brandId; }
            public String getBrandName() { return brandName; }
            public void setBrandName(String brandName) { this.brandName = brandName; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
            public ArrayList<ProductsBean> getProducts() { return products; }
            public void setProducts(ArrayList<ProductsBean> products) { this.products = products; }

            /** A model; pidList holds its hspids. */
            public static class ProductsBean {
                private String pname;
                private boolean selected;
                /**
                 * Starts empty; getFirstPid still tests for null because the setter can store
                 * null.
                 */
                private ArrayList<String> pidList = new ArrayList<>();

                /** The first hspid of the given model, or "" when it has none. */
                public String getFirstPid(ProductsBean bean) {
                    // Reads the argument's list, not this object's, so for a model m the call is
                    // m.getFirstPid(m). A pidList of ["12","34"] gives "12", null or [] gives "",
                    // and a null argument throws NullPointerException.
                    return bean.pidList == null || bean.pidList.isEmpty() ? "" : bean.pidList.get(0);
                }

                public String getPname() { return pname; }
                public void setPname(String pname) { this.pname = pname; }
                public boolean isSelected() { return selected; }
                public void setSelected(boolean selected) { this.selected = selected; }
                public ArrayList<String> getPidList() { return pidList; }
                public void setPidList(ArrayList<String> pidList) { this.pidList = pidList; }
            }
        }
    }

    /** A filter group (brand, price, ...) and its values. */
    public static class ScreeningBean {
        private String name;
        /**
         * Values of the group start as an empty list.
         */
        private ArrayList<ValueBean> value = new ArrayList<>();

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public ArrayList<ValueBean> getValue() { return value; }
        public void setValue(ArrayList<ValueBean> value) { this.value = value; }

        public static class ValueBean {
            private String id;
            private String name;
            /**
             * Position of the value in a list, copied by getBean; it is 0 until set.
             */
            private int posationToList;

            public ValueBean() {
            }

            /**
             * Leaves posationToList at 0; getBean sets it afterwards when copying.
             */
            public ValueBean(String id, String name) {
                this.id = id;
                this.name = name;
            }

            /** A copy of the given value. */
            public static ValueBean getBean(ValueBean bean) {
                // Builds a new object through the two-argument constructor, then copies the
                // position by hand, since that constructor leaves it at 0. Strings are immutable,
                // so changing the copy never alters bean; a null bean throws NullPointerException.
                ValueBean copy = new ValueBean(bean.id, bean.name);
                copy.posationToList = bean.posationToList;
                return copy;
            }

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public int getPosationToList() { return posationToList; }
            public void setPosationToList(int posationToList) { this.posationToList = posationToList; }
        }
    }

    /** A search type (new, 优品, 良品 ...) offered in the category tab. */
    public static class SearchTypes {
        private String name;
        /**
         * An int code beside the display name, 0 when unset.
         */
        private int type;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
    }

    /**
     * A recommended category with only an id and a name.
     */
    public static class RecommendCateBean {
        private int id;
        private String name;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /** A category of the "更多分类" drawer, with up to three levels of children. */
    public static class CateBean {
        private int id;
        private String name;
        /**
         * Starts true on every new CateBean until setFirst changes it.
         */
        private boolean first = true;
        /**
         * No default, so a CateBean's children can be null while a ChildrenBean's children start
         * empty; test the top level before iterating.
         */
        private ArrayList<ChildrenBean> children;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isFirst() { return first; }
        public void setFirst(boolean first) { this.first = first; }
        public ArrayList<ChildrenBean> getChildren() { return children; }
        public void setChildren(ArrayList<ChildrenBean> children) { this.children = children; }

        public static class ChildrenBean {
            private int id;
            private String name;
            /**
             * parentId links a child to its parent's id; nothing here checks that it matches the
             * bean that holds the child.
             */
            private int parentId;
            /**
             * ChildrenBean holds ChildrenBean, so the tree may go deeper, and the empty starting
             * list makes a leaf when nothing is set.
             */
            private ArrayList<ChildrenBean> children = new ArrayList<>();

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public int getParentId() { return parentId; }
            public void setParentId(int parentId) { this.parentId = parentId; }
            public ArrayList<ChildrenBean> getChildren() { return children; }
            public void setChildren(ArrayList<ChildrenBean> children) { this.children = children; }
        }
    }

    /** A sort group; several items open a menu, one item cycles through its orders. */
    public static class SortBean {
        /**
         * Its size picks the behaviour: one item cycles and two or more open a menu; a null or
         * empty list fits neither case, so test it first.
         */
        private ArrayList<ItemBean> item;

        public ArrayList<ItemBean> getItem() { return item; }
        public void setItem(ArrayList<ItemBean> item) { this.item = item; }

        public static class ItemBean {
            private int id;
            private String name;
            /**
             * fullName sits beside the shorter name; which one a view shows is not decided here.
             */
            private String fullName;
            /**
             * The selected flag is per item; nothing here unsets the group's other items when one
             * is selected.
             */
            private boolean selected;
            /**
             * The orders a one-item group steps through, as int codes in list order.
             */
            private List<Integer> order;

            public int getId() { return id; }
            public void setId(int id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getFullName() { return fullName; }
            public void setFullName(String fullName) { this.fullName = fullName; }
            public boolean isSelected() { return selected; }
            public void setSelected(boolean selected) { this.selected = selected; }
            public List<Integer> getOrder() { return order; }
            public void setOrder(List<Integer> order) { this.order = order; }
        }
    }

    /**
     * An advert: title, picture and link, all optional strings.
     */
    public static class AdvertisementsBean {
        private String title;
        private String imagePath;
        private String link;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getImagePath() { return imagePath; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }

    /** The activity chip beside the filter tabs. */
    public static class ScreeningActivity {
        private String frontText;
        private String backText;
        /**
         * selectedImg and selected do not affect isEmpty, which looks only at the two texts.
         */
        private String selectedImg;
        private boolean selected;

        /** True when there is nothing to show. */
        public boolean isEmpty() {
            // True only if both texts are empty: frontText "" with backText "New" gives false.
            return TextUtils.isEmpty(frontText) && TextUtils.isEmpty(backText);
        }

        public String getFrontText() { return frontText; }
        public void setFrontText(String frontText) { this.frontText = frontText; }
        public String getBackText() { return backText; }
        public void setBackText(String backText) { this.backText = backText; }
        public String getSelectedImg() { return selectedImg; }
        public void setSelectedImg(String selectedImg) { this.selectedImg = selectedImg; }
        public boolean isSelected() { return selected; }
        public void setSelected(boolean selected) { this.selected = selected; }
    }
}
