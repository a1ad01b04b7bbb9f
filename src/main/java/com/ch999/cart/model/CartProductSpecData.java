/*
 * Describes one product choice as a plain bean: its ppid, price, pictures, config text and
 * selected spec, plus the option data around it, namely relation entries, spec groups under sku,
 * service offers under jiujiService and package items. Each field sits behind a getter and setter
 * that store and return the value unchanged, with no checks or derived state. The nested classes
 * are static, so any of them can be built without an outer instance. Two nested classes share the
 * simple name SkuBean, and which one a reference means depends on where it is written.
 */
package com.ch999.cart.model;

import java.util.List;

public class CartProductSpecData {
    private String config;
    private String imagePath;
    /**
     * Each service carries its own sku list of JiujiServiceBean.SkuBean items, not the spec groups
     * held in the outer sku field.
     */
    private List<JiujiServiceBean> jiujiService;
    private String packageDescription;
    private List<com.ch999.jiujibase.data.ProductPackageBean> packagesItems;
    private List<String> pictures;
    /**
     * A primitive, so an unset ppid reads as 0 rather than null.
     */
    private int ppid;
    /**
     * Kept as text; nothing in this class parses or checks it, so any arithmetic on it needs a
     * parse by the caller.
     */
    private String price;
    private List<RelationBean> relation;
    private String selectedSpec;
    private List<String> showKeys;
    /**
     * At this level SkuBean resolves to CartProductSpecData.SkuBean, a titled group of ListBean
     * options.
     */
    private List<SkuBean> sku;
    /**
     * Starts at 0 until set; the class gives no meaning to particular values.
     */
    private int sourceType;

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object; every
     * list getter in this file behaves the same way.
     */
    public List<JiujiServiceBean> getJiujiService() {
        return jiujiService;
    }

    public void setJiujiService(List<JiujiServiceBean> jiujiService) {
        this.jiujiService = jiujiService;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }

    public List<com.ch999.jiujibase.data.ProductPackageBean> getPackagesItems() {
        return packagesItems;
    }

    public void setPackagesItems(List<com.ch999.jiujibase.data.ProductPackageBean> packagesItems) {
        this.packagesItems = packagesItems;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public int getPpid() {
        return ppid;
    }

    public void setPpid(int ppid) {
        this.ppid = ppid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<RelationBean> getRelation() {
        return relation;
    }

    public void setRelation(List<RelationBean> relation) {
        this.relation = relation;
    }

    public String getSelectedSpec() {
        return selectedSpec;
    }

    public void setSelectedSpec(String selectedSpec) {
        this.selectedSpec = selectedSpec;
    }

    public List<String> getShowKeys() {
        return showKeys;
    }

    public void setShowKeys(List<String> showKeys) {
        this.showKeys = showKeys;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * One service offer with a name, an icon, a title, a link string and the options it can be
     * bought with.
     */
    public static class JiujiServiceBean {
        private String name;
        private String icon;
        private String serviceTitle;
        private String serviceLink;
        /**
         * Inside this class the simple name SkuBean means the nested JiujiServiceBean.SkuBean
         * below, which shadows the outer CartProductSpecData.SkuBean; moving this field out of
         * JiujiServiceBean would silently change its element type.
         */
        private List<SkuBean> sku;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getServiceTitle() {
            return serviceTitle;
        }

        public void setServiceTitle(String serviceTitle) {
            this.serviceTitle = serviceTitle;
        }

        public String getServiceLink() {
            return serviceLink;
        }

        public void setServiceLink(String serviceLink) {
            this.serviceLink = serviceLink;
        }

        public List<SkuBean> getSku() {
            return sku;
        }

        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }

        /**
         * One service option, identified by ppid, with its price kept as text and a flag for
         * whether it is already bought.
         */
        public static class SkuBean {
            private int ppid;
            private String name;
            private String price;
            private String config;
            private String remark;
            /**
             * Under JavaBeans naming the accessors isIsBought and setIsBought describe a property
             * named isBought, matching this field; renaming either side breaks that match for
             * tools that go by accessor names.
             */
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

            public String getConfig() {
                return config;
            }

            public void setConfig(String config) {
                this.config = config;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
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
     * One option entry: a ppid, its value and two flags; enable and selected are independent
     * booleans, both false until set.
     */
    public static class RelationBean {
        private int ppid;
        private String value;
        private boolean enable;
        private boolean selected;

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * A spec group: a title and the options under it.
     */
    public static class SkuBean {
        private String title;
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One option within a group, with the same ppid, value, enable and selected fields as
         * RelationBean plus a diy string; the two classes are unrelated types, so one cannot be
         * assigned to the other and code handling both must copy field by field.
         */
        public static class ListBean {
            private String diy;
            private int ppid;
            private String value;
            private boolean enable;
            private boolean selected;

            public String getDiy() {
                return diy;
            }

            public void setDiy(String diy) {
                this.diy = diy;
            }

            public int getPpid() {
                return ppid;
            }

            public void setPpid(int ppid) {
                this.ppid = ppid;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
