/*
 * Holds one group of order line items as plain mutable fields, with a nested type for each
 * sub-object. An OrderProductBean carries summary text, a GroupTypeBean header and a list of
 * ProductBean entries. Each ProductBean in turn owns optional tag objects and lists of GiftBean,
 * ServiceBean (which nests SkuBean) and PackingBean. No method computes anything: every getter
 * returns its stored field and every setter replaces it. Unset object fields read as null, and
 * unset numbers and booleans read as zero or false, so readers must handle null lists and tags.
 */
package com.ch999.cart.model;

import java.io.Serializable;
import java.util.List;

/**
 * In this tree only SourceTypeTagBean and SaveMoneyTagBean implement Serializable; this class and
 * the other nested beans do not, which matters before passing any of them through Java object
 * serialization.
 */
public class OrderProductBean {
    /**
     * This is kept as a String, while ProductBean keeps its own economize as a double, so a caller
     * comparing or summing them must parse this text itself.
     */
    private String economize;
    /**
     * Null until set, and nothing ties it to isGroup, so isGroup can be true while groupType is
     * null; readers should check both.
     */
    private GroupTypeBean groupType;
    /**
     * Totals at this level are text; the bean never parses or checks them, so arithmetic needs an
     * explicit parse that fails on null or non-numeric text.
     */
    private String originalTotalPrice;
    private boolean isGroup;
    private boolean hasOldMachine;
    /**
     * setProduct stores the list reference and getProduct returns it unchanged, so a change made
     * through one holder is seen by every other holder; it stays null until set.
     */
    private List<ProductBean> product;
    private String totalPrice;

    public String getEconomize() {
        return economize;
    }

    public GroupTypeBean getGroupType() {
        return groupType;
    }

    public String getOriginalTotalPrice() {
        return originalTotalPrice;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public boolean isHasOldMachine() {
        return hasOldMachine;
    }

    /**
     * The accessors are isIsGroup and setIsGroup, so JavaBeans introspection sees a property named
     * isGroup, not group; renaming either accessor changes that property name.
     */
    public boolean isIsGroup() {
        return isGroup;
    }

    public void setEconomize(String economize) {
        this.economize = economize;
    }

    public void setGroupType(GroupTypeBean groupType) {
        this.groupType = groupType;
    }

    public void setHasOldMachine(boolean hasOldMachine) {
        this.hasOldMachine = hasOldMachine;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setOriginalTotalPrice(String originalTotalPrice) {
        this.originalTotalPrice = originalTotalPrice;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Four independent text fields with no defaults or checks; link and linkTitle are not tied
     * together, so either may be set without the other.
     */
    public static class GroupTypeBean {
        private String description;
        private String link;
        private String linkTitle;
        private String title;

        public String getDescription() {
            return description;
        }

        public String getLink() {
            return link;
        }

        public String getLinkTitle() {
            return linkTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLinkTitle(String linkTitle) {
            this.linkTitle = linkTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One line item: identifiers and quantities as ints, some amounts as double and others as
     * String, plus flags and optional nested objects. Setters accept any value, including negative
     * counts.
     */
    public static class ProductBean {
        private boolean available;
        private int basketId;
        private int cateId;
        /**
         * No relation between count and limitCount is enforced, so setCount accepts a value above
         * limitCount. A limitCount of 0 is also the unset default, so it cannot be told apart from
         * an explicit zero.
         */
        private int count;
        /**
         * Held as a double, unlike the String amounts beside it, so it reads 0.0 when never set
         * and carries binary rounding; for example, summing 0.1 and 0.2 gives 0.30000000000000004.
         */
        private double economize;
        private double groupEconomize;
        /**
         * groupItemPrice, originalPrice and price are stored and returned as unparsed text, and
         * originalPriceText is a separate value that nothing keeps in step with originalPrice.
         */
        private String groupItemPrice;
        private String imagePath;
        private boolean isOldMachine;
        private boolean isSale;
        private int limitCount;
        private String name;
        private String originalPrice;
        private int ppid;
        private String price;
        private int productId;
        private String saleText;
        private String originalPriceText;
        private boolean canEditCount;
        /**
         * Both tag objects are optional and null until set; they have the same four fields but are
         * distinct types, so one cannot be assigned to the other.
         */
        private SaveMoneyTagBean saveMoneyTag;
        private SourceTypeTagBean sourceTypeTag;
        private boolean isMobile;
        private SevenDaysReturnBean sevenDaysReturn;
        /**
         * These three lists are stored and returned by reference without copying and stay null
         * until set, so an absent list and an empty list remain distinguishable.
         */
        private List<GiftBean> gift;
        private List<ServiceBean> service;
        private List<PackingBean> packing;

        public int getBasketId() {
            return basketId;
        }

        public int getCateId() {
            return cateId;
        }

        public int getCount() {
            return count;
        }

        public double getEconomize() {
            return economize;
        }

        public double getGroupEconomize() {
            return groupEconomize;
        }

        public String getGroupItemPrice() {
            return groupItemPrice;
        }

        public String getImagePath() {
            return imagePath;
        }

        public int getLimitCount() {
            return limitCount;
        }

        public String getName() {
            return name;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getOriginalPriceText() { return originalPriceText; }

        public int getPpid() {
            return ppid;
        }

        public String getPrice() {
            return price;
        }

        public int getProductId() {
            return productId;
        }

        public String getSaleText() {
            return saleText;
        }

        public boolean isAvailable() {
            return available;
        }

        public boolean isCanEditCount() { return canEditCount; }

        /**
         * This follows the isIsGroup pattern, forming a property called isOldMachine; the parent's
         * hasOldMachine flag is separate, and nothing here derives one from the other.
         */
        public boolean isIsOldMachine() {
            return isOldMachine;
        }

        public boolean isIsSale() {
            return isSale;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public void setBasketId(int basketId) {
            this.basketId = basketId;
        }

        public void setCanEditCount(boolean canEditCount) { this.canEditCount = canEditCount; }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setEconomize(double economize) {
            this.economize = economize;
        }

        public void setGroupEconomize(double groupEconomize) {
            this.groupEconomize = groupEconomize;
        }

        public void setGroupItemPrice(String groupItemPrice) {
            this.groupItemPrice = groupItemPrice;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setIsOldMachine(boolean isOldMachine) {
            this.isOldMachine = isOldMachine;
        }

        public void setIsSale(boolean isSale) {
            this.isSale = isSale;
        }

        public void setLimitCount(int limitCount) {
            this.limitCount = limitCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setOriginalPriceText(String originalPriceText) {
            this.originalPriceText = originalPriceText;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setSaleText(String saleText) {
            this.saleText = saleText;
        }

        public SaveMoneyTagBean getSaveMoneyTag() {
            return saveMoneyTag;
        }

        public void setSaveMoneyTag(SaveMoneyTagBean saveMoneyTag) {
            this.saveMoneyTag = saveMoneyTag;
        }

        public SourceTypeTagBean getSourceTypeTag() {
            return sourceTypeTag;
        }

        public void setSourceTypeTag(SourceTypeTagBean sourceTypeTag) {
            this.sourceTypeTag = sourceTypeTag;
        }

        public boolean isMobile() {
            return isMobile;
        }

        /**
         * Unlike the isIs-prefixed flags, this pair is isMobile/setMobile, so introspection sees a
         * property named mobile while the field is named isMobile. Mapping by field name and
         * mapping by accessor name give different names.
         */
        public void setMobile(boolean mobile) {
            isMobile = mobile;
        }

        public SevenDaysReturnBean getSevenDaysReturn() {
            return sevenDaysReturn;
        }

        public void setSevenDaysReturn(SevenDaysReturnBean sevenDaysReturn) {
            this.sevenDaysReturn = sevenDaysReturn;
        }

        public List<GiftBean> getGift() {
            return gift;
        }

        public void setGift(List<GiftBean> gift) {
            this.gift = gift;
        }

        public List<ServiceBean> getService() {
            return service;
        }

        public void setService(List<ServiceBean> service) {
            this.service = service;
        }

        public List<PackingBean> getPacking() {
            return packing;
        }

        public void setPacking(List<PackingBean> packing) {
            this.packing = packing;
        }

        /**
         * support defaults to false, so an object that is created but never filled reports no
         * support, with imagePath and text null.
         */
        public static class SevenDaysReturnBean {
            private String imagePath;
            private boolean support;
            private String text;

            public String getImagePath() {
                return imagePath;
            }

            public boolean isSupport() {
                return support;
            }

            public String getText() {
                return text;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public void setSupport(boolean support) {
                this.support = support;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Its count and ppid are independent of the enclosing ProductBean; nothing multiplies or
         * checks one count against the other.
         */
        public static class GiftBean {
            private int count;
            private String name;
            private int ppid;

            public int getCount() {
                return count;
            }

            public String getName() {
                return name;
            }

            public int getPpid() {
                return ppid;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPpid(int ppid) {
                this.ppid = ppid;
            }
        }

        /**
         * Groups SkuBean options under one name and productId; sku is held by reference and may be
         * null.
         */
        public static class ServiceBean {
            private String name;
            private int productId;
            private List<SkuBean> sku;

            public String getName() {
                return name;
            }

            public int getProductId() {
                return productId;
            }

            public List<SkuBean> getSku() {
                return sku;
            }


            public void setName(String name) {
                this.name = name;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setSku(List<SkuBean> sku) {
                this.sku = sku;
            }

            public static class SkuBean {
                private boolean isBought;
                private String name;
                private int ppid;
                private String price;

                public String getName() {
                    return name;
                }

                public int getPpid() {
                    return ppid;
                }

                public String getPrice() {
                    return price;
                }

                public boolean isIsBought() {
                    return isBought;
                }


                public void setIsBought(boolean isBought) {
                    this.isBought = isBought;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPpid(int ppid) {
                    this.ppid = ppid;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }

        /**
         * Mirrors SkuBean field for field but shares no supertype with it, so code handling both
         * must treat them separately.
         */
        public static class PackingBean {
            private boolean isBought;
            private String name;
            private int ppid;
            private String price;

            public String getName() {
                return name;
            }

            public int getPpid() {
                return ppid;
            }

            public String getPrice() {
                return price;
            }

            public boolean isIsBought() {
                return isBought;
            }

            public void setIsBought(boolean isBought) {
                this.isBought = isBought;
            }


            public void setName(String name) {
                this.name = name;
            }

            public void setPpid(int ppid) {
                this.ppid = ppid;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * It implements Serializable without declaring serialVersionUID, so the JVM computes one
         * from the class shape. Any field change alters that value and breaks reading copies
         * serialized earlier.
         */
        public static class SourceTypeTagBean implements Serializable{
            private String prefix;
            private String suffix;
            private String text;
            private int type;

            public String getPrefix() {
                return prefix;
            }

            public String getSuffix() {
                return suffix;
            }

            public String getText() {
                return text;
            }

            public int getType() {
                return type;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }

            public void setSuffix(String suffix) {
                this.suffix = suffix;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * It has the same fields as SourceTypeTagBean but is a distinct class; type has no range
         * defined here, and 0 is both the default and a settable value.
         */
        public static class SaveMoneyTagBean implements Serializable{
            private String prefix;
            private String suffix;
            private String text;
            private int type;

            public String getPrefix() {
                return prefix;
            }

            public String getSuffix() {
                return suffix;
            }

            public String getText() {
                return text;
            }

            public int getType() {
                return type;
            }

            public void setPrefix(String prefix) {
                this.prefix = prefix;
            }

            public void setSuffix(String suffix) {
                this.suffix = suffix;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

    }
}
