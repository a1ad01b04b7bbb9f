/*
 * Models the data of a cart listing as nested mutable beans: a list of CartBean groups plus one
 * RecommendBean. Each CartBean carries group-level flags and totals, a GroupTypeBean, an
 * ActivityBean wrapping a GroupBuyBean, and two lists of ProductBean, while each ProductBean nests
 * gift, packing, service, tag and spec beans. CarPostBean is a separate pair of ints with its own
 * constructors. Apart from SpecChooseBean.isEmptyBean, every method just reads or writes one
 * field, so keeping totals, flags and lists consistent rests on whoever fills the beans. No class
 * overrides equals or hashCode, so list and set lookups match by identity.
 */
package com.ch999.cart.model;

import java.util.List;

public class CartListData {
    /**
     * Null until setCart runs. The order of groups is kept exactly as given, and an empty list is
     * stored as is.
     */
    private List<CartBean> cart;
    private RecommendBean recommend;

    /**
     * Returns the stored list, not a copy, so sorting or filtering it in place changes this
     * object; every list getter in this file behaves the same way.
     */
    public List<CartBean> getCart() {
        return cart;
    }

    public void setCart(List<CartBean> cart) {
        this.cart = cart;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public void setRecommend(RecommendBean recommend) {
        this.recommend = recommend;
    }

    /**
     * A pair of ints, sourceType and basketId, with no link to any CartBean or ProductBean
     * instance; matching one to a product means comparing these values by hand.
     */
    public static class CarPostBean {
        private int sourceType;
        private int basketId;

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public int getBasketId() {
            return basketId;
        }

        public void setBasketId(int basketId) {
            this.basketId = basketId;
        }

        /**
         * Sets both ints to 0. It is needed because declaring the two-argument constructor removes
         * Java's implicit no-argument one, and code that calls new CarPostBean() or instantiates
         * the class reflectively depends on it.
         */
        public CarPostBean() {}

        /**
         * Takes sourceType first and basketId second; both are ints, so new CarPostBean(5, 1)
         * stores sourceType 5 and basketId 1, and swapped arguments still compile.
         */
        public CarPostBean(int sourceType, int basketId) { this.sourceType = sourceType; this.basketId = basketId; }
    }

    /**
     * One group in the cart list. Its totals and flags are stored values, not computed from the
     * product lists, so editing a product's price, count or checked flag leaves totalPrice,
     * totalArrivalPrice, economize and checked unchanged until they are set again.
     */
    public static class CartBean {
        private int id;
        /**
         * An int, unlike the boolean checked on ProductBean. Nothing here limits it to 0 or 1, so
         * code that tests it must agree on which values are used.
         */
        private int checked;
        /**
         * sourceType appears as separate ints on CarPostBean, CartBean and ProductBean, and none
         * is copied from another.
         */
        private int sourceType;
        /**
         * A double, while the two totals below are Strings, so comparing or adding them means
         * parsing the Strings first, which throws NumberFormatException on non-numeric text.
         */
        private double economize;
        private String totalPrice;
        private String totalArrivalPrice;
        private boolean isGroup;
        /**
         * Stored separately from each product's isOldMachine, so it is not recomputed when
         * products are added, removed or changed.
         */
        private boolean hasOldMachine;
        /**
         * CartBean and ProductBean each hold their own needQueryActivePrice and unSelect, and
         * setting one level never updates the other.
         */
        private boolean needQueryActivePrice;
        private boolean unSelect;
        private GroupTypeBean groupType;
        private ActivityBean activity;
        /**
         * product and availableProduct share the element type but are separate lists. A single
         * ProductBean object placed in both would show any setter change through both lists.
         */
        private List<ProductBean> product;
        private List<ProductBean> availableProduct;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getChecked() {
            return checked;
        }

        public void setChecked(int checked) {
            this.checked = checked;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public double getEconomize() {
            return economize;
        }

        public void setEconomize(double economize) {
            this.economize = economize;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getTotalArrivalPrice() {
            return totalArrivalPrice;
        }

        public void setTotalArrivalPrice(String totalArrivalPrice) {
            this.totalArrivalPrice = totalArrivalPrice;
        }

        /**
         * Accessor pair isIsGroup/setIsGroup on a field named isGroup: JavaBeans introspection
         * derives the property name isGroup from them, the same as the field, so getter-based and
         * field-based mapping agree. The same pattern holds for isIsOldMachine, isIsSale and
         * isIsBought below.
         */
        public boolean isIsGroup() {
            return isGroup;
        }

        public void setIsGroup(boolean isGroup) {
            this.isGroup = isGroup;
        }

        public boolean isHasOldMachine() {
            return hasOldMachine;
        }

        public void setHasOldMachine(boolean hasOldMachine) {
            this.hasOldMachine = hasOldMachine;
        }

        public boolean isNeedQueryActivePrice() {
            return needQueryActivePrice;
        }

        public void setNeedQueryActivePrice(boolean needQueryActivePrice) {
            this.needQueryActivePrice = needQueryActivePrice;
        }

        public boolean isUnSelect() {
            return unSelect;
        }

        public void setUnSelect(boolean unSelect) {
            this.unSelect = unSelect;
        }

        public GroupTypeBean getGroupType() {
            return groupType;
        }

        public void setGroupType(GroupTypeBean groupType) {
            this.groupType = groupType;
        }

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public List<ProductBean> getAvailableProduct() {
            return availableProduct;
        }

        public void setAvailableProduct(List<ProductBean> availableProduct) {
            this.availableProduct = availableProduct;
        }

        /**
         * Group-level header data: display Strings (clearText, description, link, linkTitle,
         * title), a cartGroupType String, a seconds count and two flags. cartGroupType here is
         * stored apart from the same-named field on each ProductBean, so the two values can
         * differ.
         */
        public static class GroupTypeBean {
            /**
             * Elements are Long, while ProductBean.basketId and CarPostBean.basketId are int. As a
             * result, clearBasketIds.contains(product.getBasketId()) boxes the int to Integer and
             * is always false, even for 42 against 42L. Casting to long first, as in
             * contains((long) 42), boxes to Long and matches.
             */
            private List<Long> clearBasketIds;
            private String clearText;
            private String description;
            private String link;
            private String linkTitle;
            /**
             * A long count of seconds held as a fixed value; no method here counts it down, so it
             * does not change as time passes.
             */
            private long rushResidueSeconds;
            private String title;
            private String cartGroupType;
            private boolean rushCart;
            /**
             * Both flags default to false. clearFlag is read through getClearFlag, not
             * isClearFlag.
             */
            private boolean clearFlag;

            public List<Long> getClearBasketIds() {
                return clearBasketIds;
            }

            public void setClearBasketIds(List<Long> clearBasketIds) {
                this.clearBasketIds = clearBasketIds;
            }

            public String getClearText() {
                return clearText;
            }

            public void setClearText(String clearText) {
                this.clearText = clearText;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getLinkTitle() {
                return linkTitle;
            }

            public void setLinkTitle(String linkTitle) {
                this.linkTitle = linkTitle;
            }

            public long getRushResidueSeconds() {
                return rushResidueSeconds;
            }

            public void setRushResidueSeconds(long rushResidueSeconds) {
                this.rushResidueSeconds = rushResidueSeconds;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCartGroupType() {
                return cartGroupType;
            }

            public void setCartGroupType(String cartGroupType) {
                this.cartGroupType = cartGroupType;
            }

            public boolean isRushCart() {
                return rushCart;
            }

            public void setRushCart(boolean rushCart) {
                this.rushCart = rushCart;
            }

            /**
             * A boolean getter with the get prefix. JavaBeans introspection accepts get as well as
             * is for booleans, so the property is still clearFlag.
             */
            public boolean getClearFlag() {
                return clearFlag;
            }

            public void setClearFlag(boolean clearFlag) {
                this.clearFlag = clearFlag;
            }
        }

        /**
         * Wraps a single GroupBuyBean, which stays null until set, so callers reading its title or
         * link need a null check on both activity and groupBuy.
         */
        public static class ActivityBean {
            private GroupBuyBean groupBuy;

            public GroupBuyBean getGroupBuy() {
                return groupBuy;
            }

            public void setGroupBuy(GroupBuyBean groupBuy) {
                this.groupBuy = groupBuy;
            }

            /**
             * Four Strings with no link between link and linkText; either one may be null or empty
             * on its own.
             */
            public static class GroupBuyBean {
                private String title;
                private String description;
                private String link;
                private String linkText;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getLink() {
                    return link;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public String getLinkText() {
                    return linkText;
                }

                public void setLinkText(String linkText) {
                    this.linkText = linkText;
                }
            }
        }

        /**
         * One cart line made of ints, display Strings, flags, nested lists and single nested
         * beans. Unset Strings and beans read as null, ints as 0 and flags as false, and no method
         * checks one field against another.
         */
        public static class ProductBean {
            private int basketId;
            /**
             * ppid is an int here, in GiftBean, in ServiceBean.SkuBean and in the recommend
             * SkuBean, but a String in PackingBean. Matching across them needs a conversion such
             * as Integer.parseInt on the packing value, which throws NumberFormatException on
             * non-numeric text.
             */
            private int ppid;
            /**
             * No bounds are applied: zero or negative counts are stored as given, and setCount
             * works whether or not canEditCount is true.
             */
            private int count;
            private int groupId;
            private int sourceType;
            private String name;
            private String imagePath;
            /**
             * price, originalPrice, rushOriginalPrice, selectArrivalPrice and
             * memberDiscountEconomize are Strings that are never parsed here. Any check such as
             * price below originalPrice needs a numeric parse, because comparing them as Strings
             * puts "100" before "99".
             */
            private String price;
            private String originalPrice;
            private String originalPriceText;
            private String rushOriginalPrice;
            private String memberDiscountEconomize;
            private String selectArrivalPrice;
            private String availableText;
            private String cartGroupType;
            /**
             * Free text stored as given; nothing derives it from price and originalPrice.
             */
            private String depreciateInfo;
            private String detailLink;
            private String limitTips;
            private String pushTitle;
            private String saleText;
            /**
             * available and availableText are set independently, so the text can be present
             * whether available is true or false.
             */
            private boolean available;
            private boolean canEditCount;
            /**
             * checked and defaultSelected mirror the pair held by CartCheckedStateData, but no
             * code here copies values between the two classes.
             */
            private boolean checked;
            private boolean defaultSelected;
            private boolean isOldMachine;
            private boolean isSale;
            private boolean showline;
            private boolean unSelect;
            private boolean needQueryActivePrice;
            /**
             * The four nested lists are each null until set, so callers that iterate them need a
             * null check; an empty list is kept as is.
             */
            private List<GiftBean> gift;
            private List<PackingBean> packing;
            private List<ServiceBean> service;
            /**
             * Uses ServiceBean.SkuBean, the same type as the entries inside each service's sku
             * list, but the lists are separate, so a SkuBean marked isBought in service is not
             * added here automatically.
             */
            private List<ServiceBean.SkuBean> boughtedService;
            /**
             * The simple name resolves to ProductBean's own nested MemberInterestBean, a different
             * type from CartConfirmOrderEntity.MemberInterestBean, and it holds only the tag.
             */
            private MemberInterestBean memberInterest;
            private SaveMoneyTagBean saveMoneyTag;
            private SevenDaysReturnBean sevenDaysReturn;
            private SourceTypeTagBean sourceTypeTag;
            /**
             * Null until set; reading specText or calling isEmptyBean needs a null check on this
             * field first.
             */
            private SpecChooseBean specChoose;

            public int getBasketId() {
                return basketId;
            }

            public void setBasketId(int basketId) {
                this.basketId = basketId;
            }

            public int getPpid() {
                return ppid;
            }

            public void setPpid(int ppid) {
                this.ppid = ppid;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public int getSourceType() {
                return sourceType;
            }

            public void setSourceType(int sourceType) {
                this.sourceType = sourceType;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getOriginalPriceText() {
                return originalPriceText;
            }

            public void setOriginalPriceText(String originalPriceText) {
                this.originalPriceText = originalPriceText;
            }

            public String getRushOriginalPrice() {
                return rushOriginalPrice;
            }

            public void setRushOriginalPrice(String rushOriginalPrice) {
                this.rushOriginalPrice = rushOriginalPrice;
            }

            public String getMemberDiscountEconomize() {
                return memberDiscountEconomize;
            }

            public void setMemberDiscountEconomize(String memberDiscountEconomize) {
                this.memberDiscountEconomize = memberDiscountEconomize;
            }

            public String getSelectArrivalPrice() {
                return selectArrivalPrice;
            }

            public void setSelectArrivalPrice(String selectArrivalPrice) {
                this.selectArrivalPrice = selectArrivalPrice;
            }

            public String getAvailableText() {
                return availableText;
            }

            public void setAvailableText(String availableText) {
                this.availableText = availableText;
            }

            public String getCartGroupType() {
                return cartGroupType;
            }

            public void setCartGroupType(String cartGroupType) {
                this.cartGroupType = cartGroupType;
            }

            public String getDepreciateInfo() {
                return depreciateInfo;
            }

            public void setDepreciateInfo(String depreciateInfo) {
                this.depreciateInfo = depreciateInfo;
            }

            public String getDetailLink() {
                return detailLink;
            }

            public void setDetailLink(String detailLink) {
                this.detailLink = detailLink;
            }

            public String getLimitTips() {
                return limitTips;
            }

            public void setLimitTips(String limitTips) {
                this.limitTips = limitTips;
            }

            public String getPushTitle() {
                return pushTitle;
            }

            public void setPushTitle(String pushTitle) {
                this.pushTitle = pushTitle;
            }

            public String getSaleText() {
                return saleText;
            }

            public void setSaleText(String saleText) {
                this.saleText = saleText;
            }

            public boolean isAvailable() {
                return available;
            }

            public void setAvailable(boolean available) {
                this.available = available;
            }

            public boolean isCanEditCount() {
                return canEditCount;
            }

            public void setCanEditCount(boolean canEditCount) {
                this.canEditCount = canEditCount;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isDefaultSelected() {
                return defaultSelected;
            }

            public void setDefaultSelected(boolean defaultSelected) {
                this.defaultSelected = defaultSelected;
            }

            public boolean isIsOldMachine() {
                return isOldMachine;
            }

            public void setIsOldMachine(boolean isOldMachine) {
                this.isOldMachine = isOldMachine;
            }

            public boolean isIsSale() {
                return isSale;
            }

            public void setIsSale(boolean isSale) {
                this.isSale = isSale;
            }

            public boolean isShowline() {
                return showline;
            }

            public void setShowline(boolean showline) {
                this.showline = showline;
            }

            public boolean isUnSelect() {
                return unSelect;
            }

            public void setUnSelect(boolean unSelect) {
                this.unSelect = unSelect;
            }

            /**
             * Uses the get prefix where CartBean uses is; JavaBeans introspection gives the
             * property name needQueryActivePrice either way.
             */
            public boolean getNeedQueryActivePrice() {
                return needQueryActivePrice;
            }

            public void setNeedQueryActivePrice(boolean needQueryActivePrice) {
                this.needQueryActivePrice = needQueryActivePrice;
            }

            public List<GiftBean> getGift() {
                return gift;
            }

            public void setGift(List<GiftBean> gift) {
                this.gift = gift;
            }

            public List<PackingBean> getPacking() {
                return packing;
            }

            public void setPacking(List<PackingBean> packing) {
                this.packing = packing;
            }

            public List<ServiceBean> getService() {
                return service;
            }

            public void setService(List<ServiceBean> service) {
                this.service = service;
            }

            public List<ServiceBean.SkuBean> getBoughtedService() {
                return boughtedService;
            }

            public void setBoughtedService(List<ServiceBean.SkuBean> boughtedService) {
                this.boughtedService = boughtedService;
            }

            public MemberInterestBean getMemberInterest() {
                return memberInterest;
            }

            public void setMemberInterest(MemberInterestBean memberInterest) {
                this.memberInterest = memberInterest;
            }

            public SaveMoneyTagBean getSaveMoneyTag() {
                return saveMoneyTag;
            }

            public void setSaveMoneyTag(SaveMoneyTagBean saveMoneyTag) {
                this.saveMoneyTag = saveMoneyTag;
            }

            public SevenDaysReturnBean getSevenDaysReturn() {
                return sevenDaysReturn;
            }

            public void setSevenDaysReturn(SevenDaysReturnBean sevenDaysReturn) {
                this.sevenDaysReturn = sevenDaysReturn;
            }

            public SourceTypeTagBean getSourceTypeTag() {
                return sourceTypeTag;
            }

            public void setSourceTypeTag(SourceTypeTagBean sourceTypeTag) {
                this.sourceTypeTag = sourceTypeTag;
            }

            public SpecChooseBean getSpecChoose() {
                return specChoose;
            }

            public void setSpecChoose(SpecChooseBean specChoose) {
                this.specChoose = specChoose;
            }

            /**
             * ppid and count are ints that default to 0, and name is free text; no count limit or
             * duplicate check applies across the gift list.
             */
            public static class GiftBean {
                private int ppid;
                private String name;
                private int count;

                public int getPpid() {
                    return ppid;
                }

                public void setPpid(int ppid) {
                    this.ppid = ppid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }
            }

            /**
             * Unlike CartConfirmOrderEntity.MemberInterestBean, it has no title, display flag or
             * items, only the tag.
             */
            public static class MemberInterestBean {
                private MemberDiscountTagBean memberDiscountTag;

                public MemberDiscountTagBean getMemberDiscountTag() {
                    return memberDiscountTag;
                }

                public void setMemberDiscountTag(MemberDiscountTagBean memberDiscountTag) {
                    this.memberDiscountTag = memberDiscountTag;
                }

                /**
                 * The empty body inherits text, textColor, startColor, endColor, display and their
                 * accessors. An instance can be passed wherever the confirm-order tag type is
                 * expected, but not the reverse. Because its simple name equals its superclass's,
                 * the extends clause must use the qualified name.
                 */
                public static class MemberDiscountTagBean extends CartConfirmOrderEntity.MemberInterestBean.MemberDiscountTagBean {
                }
            }

            /**
             * Same fields as ServiceBean.SkuBean except that ppid is a String here, so code shared
             * by both types has to convert ppid.
             */
            public static class PackingBean {
                private String name;
                private String ppid;
                private String price;
                private boolean isBought;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPpid() {
                    return ppid;
                }

                public void setPpid(String ppid) {
                    this.ppid = ppid;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public boolean isIsBought() {
                    return isBought;
                }

                public void setIsBought(boolean isBought) {
                    this.isBought = isBought;
                }
            }

            /**
             * prefix and text are separate Strings, and nothing here joins them.
             */
            public static class SaveMoneyTagBean {
                private String prefix;
                private String text;

                public String getPrefix() {
                    return prefix;
                }

                public void setPrefix(String prefix) {
                    this.prefix = prefix;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * support is independent of text, url and imagePath, so display text can exist while
             * support is false.
             */
            public static class SevenDaysReturnBean {
                private String imagePath;
                private boolean support;
                private String text;
                private String url;

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }

                public boolean isSupport() {
                    return support;
                }

                public void setSupport(boolean support) {
                    this.support = support;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Wraps only the sku list; a ServiceBean whose sku is null or empty is stored as is.
             */
            public static class ServiceBean {
                private List<SkuBean> sku;

                public List<SkuBean> getSku() {
                    return sku;
                }

                public void setSku(List<SkuBean> sku) {
                    this.sku = sku;
                }

                public static class SkuBean {
                    private int ppid;
                    private String name;
                    private String price;
                    private boolean isBought;

                    public int getPpid() {
                        return ppid;
                    }

                    public void setPpid(int ppid) {
                        this.ppid = ppid;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public boolean isIsBought() {
                        return isBought;
                    }

                    public void setIsBought(boolean isBought) {
                        this.isBought = isBought;
                    }
                }
            }

            /**
             * Holds text only, and it is not derived from the int sourceType on the same product.
             */
            public static class SourceTypeTagBean {
                private String text;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            /**
             * specText and editText are free text; showFlag is a separate switch and takes no part
             * in isEmptyBean.
             */
            public static class SpecChooseBean {
                private String specText;
                private String editText;
                private boolean showFlag;

                public String getSpecText() {
                    return specText;
                }

                public void setSpecText(String specText) {
                    this.specText = specText;
                }

                public String getEditText() {
                    return editText;
                }

                public void setEditText(String editText) {
                    this.editText = editText;
                }

                public boolean isShowFlag() {
                    return showFlag;
                }

                public void setShowFlag(boolean showFlag) {
                    this.showFlag = showFlag;
                }

                /**
                 * TextUtils.isEmpty is true for null or zero-length text, so the result is true
                 * only when both specText and editText are null or "". showFlag is ignored, and a
                 * single space in either field makes the result false. Because the name starts
                 * with is and it returns boolean, JavaBeans introspection also sees a read-only
                 * property named emptyBean.
                 */
                public boolean isEmptyBean() { return android.text.TextUtils.isEmpty(specText) && android.text.TextUtils.isEmpty(editText); }
            }
        }
    }

    /**
     * Holds titleImage, an over flag and a list of ListBean. over is stored as given and is not
     * derived from the list's size or contents.
     */
    public static class RecommendBean {
        private String titleImage;
        private boolean over;
        private List<ListBean> list;

        public String getTitleImage() {
            return titleImage;
        }

        public void setTitleImage(String titleImage) {
            this.titleImage = titleImage;
        }

        public boolean isOver() {
            return over;
        }

        public void setOver(boolean over) {
            this.over = over;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * name, a recommend flag and a sku list. The flag is stored per entry, and nothing limits
         * how many entries set it.
         */
        public static class ListBean {
            private String name;
            private boolean recommend;
            private List<SkuBean> sku;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isRecommend() {
                return recommend;
            }

            public void setRecommend(boolean recommend) {
                this.recommend = recommend;
            }

            public List<SkuBean> getSku() {
                return sku;
            }

            public void setSku(List<SkuBean> sku) {
                this.sku = sku;
            }

            /**
             * Shares its simple name with ServiceBean.SkuBean but is a separate type, with
             * imagePath and no isBought. Outside ListBean the two must be written as
             * RecommendBean.ListBean.SkuBean and CartBean.ProductBean.ServiceBean.SkuBean.
             */
            public static class SkuBean {
                private int ppid;
                private String name;
                private String imagePath;
                private String price;

                public int getPpid() {
                    return ppid;
                }

                public void setPpid(int ppid) {
                    this.ppid = ppid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
