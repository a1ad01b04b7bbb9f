/*
 * Models a coupon listing made of status tabs and coupon rows, each a plain mutable bean with
 * getters and setters and no validation. ListBean describes one coupon, with its dates, amounts,
 * flags, usage scope and two style objects, while TypeBean and YouHuiMaColorBean nest inside it.
 * ExchangeCouponListBean also uses YouHuiMaColorBean, so changing its fields affects both lists.
 * Object fields start null and primitive ones start at 0 or false until a setter runs.
 */
package com.ch999.user.model;

import java.util.List;

public class MyCouponListBean {
    /**
     * "tabVal": text对应的状态
     * "tabText": 文本
     **/
    private List<TabsBean> tabs;
    /**
     * Coupon rows, kept separate from tabs; nothing here links a row to a tab value, and the list
     * is null until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTabs(List<TabsBean> tabs) {
        this.tabs = tabs;
    }

    /**
     * One status tab: the label shown and the int value that label stands for.
     */
    public static class TabsBean {
        private String tabText;
        /**
         * Starts at 0 when never set, not at TAB_VALUE_DEFAULT, since that constant is never
         * assigned here.
         */
        private int tabVal;

        /**
         * Shared static value rather than per-tab state; a tab counts as the default one only when
         * its tabVal equals 1, which callers must check themselves.
         */
        public static final int TAB_VALUE_DEFAULT = 1; //默认选中的tab值

        public String getTabText() {
            return tabText;
        }

        /**
         * Returns 0 for a tab whose value was never set.
         */
        public int getTabVal() {
            return tabVal;
        }

        public void setTabText(String tabText) {
            this.tabText = tabText;
        }

        public void setTabVal(int tabVal) {
            this.tabVal = tabVal;
        }
    }

    /**
     * One coupon. The key list below documents field meanings; enable has no entry there, and
     * categoryType and categoryName carry their own notes.
     */
    public static class ListBean {
        /**
         * "createTime": 优惠券获取时间
         * "startTime": 优惠券开始时间
         * "endTime": 优惠券结束时间
         * "validTime": 时间规则
         * "limit": 时间展示列表，多行
         * "type": 优惠券类型
         * "price": 面值
         * "limitPrice": 限额
         * "isExpire": 是否过期
         * "used": 是否使用
         * "isUserReceive": 用户是否领取，用于优惠券中心
         * "code": 优惠券编号
         * "label": 标签文本
         * "labelBackColor": 标签背景颜色
         * "youHuiMaColor": 卡片样式
         * "receivedYouHuiMaColor": 待领取卡片的样式
         * "imageUrl": 卡片左侧的图标
         * "couponDetailUrl": 该优惠卡券的详情链接
         * "limitType": 使用范围类型
         * "limitUrl": 适用范围链接
         * "limitIds": 适应范围id列表
         * "categoryName": 分类名称
         * "categoryTypes": 适用范围类别
         * "categoryType": 优惠券的适用分类
         * "ruleCode": 规则描述，后台使用
         */

        /**
         * 优惠券总类（分类）
         */
        private int categoryType;

        /**
         * 优惠券类型名称
         */
        private String categoryName;
        private String code;

        private String createTime;
        private String startTime;
        private String endTime;
        private String validTime;
        /**
         * A nested object rather than a code, so a coupon's type brings its name, int id and icon
         * together.
         */
        private TypeBean type;
        /**
         * Face value and threshold are Strings, so any arithmetic needs parsing by the caller and
         * may fail on non-numeric text.
         */
        private String price;
        private String limitPrice;
        private boolean enable;

        /**
         * Named with an is prefix, so its accessors are isExpire() and setExpire(boolean), unlike
         * used, whose accessors are isUsed() and setUsed(boolean).
         */
        private boolean isExpire;
        private boolean used;
        /**
         * Same naming as isExpire: read with isUserReceive() and written with
         * setUserReceive(boolean).
         */
        private boolean isUserReceive;

        private String label;
        private String labelBackColor;
        private String imageUrl;
        /**
         * Two styles are kept: youHuiMaColor for the normal card and receivedYouHuiMaColor for the
         * card waiting to be claimed; either may be null on its own.
         */
        private YouHuiMaColorBean youHuiMaColor;
        private YouHuiMaColorBean receivedYouHuiMaColor;
        /**
         * Each String is one display line, so a coupon with three limit lines holds a list of size
         * 3, in order.
         */
        private List<String> limit;
        private String ruleCode;
        /**
         * Scope type as an int, defaulting to 0 when unset, so 0 cannot be told apart from an
         * absent value.
         */
        private int limitType;
        /**
         * Described as a list of ids but held as a single String; any splitting is left to
         * callers.
         */
        private String limitIds;
        private String limitUrl;
        /**
         * Boxed Integers, so entries can be null, and unboxing a null entry into an int would
         * throw NullPointerException.
         */
        private List<Integer> categoryTypes;
        private String couponDetailUrl;

        public int getCategoryType() {
            return categoryType;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCode() {
            return code;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getValidTime() {
            return validTime;
        }

        public TypeBean getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getLimitPrice() {
            return limitPrice;
        }

        public boolean isEnable() {
            return enable;
        }

        /**
         * Returns the isExpire field; false both when the coupon is not expired and when the flag
         * was never set.
         */
        public boolean isExpire() {
            return isExpire;
        }

        public boolean isUsed() {
            return used;
        }

        public boolean isUserReceive() {
            return isUserReceive;
        }

        public String getLabel() {
            return label;
        }

        public String getLabelBackColor() {
            return labelBackColor;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public YouHuiMaColorBean getYouHuiMaColor() {
            return youHuiMaColor;
        }

        public YouHuiMaColorBean getReceivedYouHuiMaColor() {
            return receivedYouHuiMaColor;
        }

        /**
         * Returns the stored list itself, so changes made through it show in this bean.
         */
        public List<String> getLimit() {
            return limit;
        }

        public String getRuleCode() {
            return ruleCode;
        }

        public int getLimitType() {
            return limitType;
        }

        public String getLimitIds() {
            return limitIds;
        }

        public String getLimitUrl() {
            return limitUrl;
        }

        public List<Integer> getCategoryTypes() {
            return categoryTypes;
        }

        public String getCouponDetailUrl() {
            return couponDetailUrl;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public void setType(TypeBean type) {
            this.type = type;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setLimitPrice(String limitPrice) {
            this.limitPrice = limitPrice;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * Writes isExpire; the parameter drops the is prefix so the pair reads as a property named
         * expire.
         */
        public void setExpire(boolean expire) {
            isExpire = expire;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }

        public void setUserReceive(boolean userReceive) {
            isUserReceive = userReceive;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLabelBackColor(String labelBackColor) {
            this.labelBackColor = labelBackColor;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setYouHuiMaColor(YouHuiMaColorBean youHuiMaColor) {
            this.youHuiMaColor = youHuiMaColor;
        }

        public void setReceivedYouHuiMaColor(YouHuiMaColorBean receivedYouHuiMaColor) {
            this.receivedYouHuiMaColor = receivedYouHuiMaColor;
        }

        public void setLimit(List<String> limit) {
            this.limit = limit;
        }

        public void setRuleCode(String ruleCode) {
            this.ruleCode = ruleCode;
        }

        public void setLimitType(int limitType) {
            this.limitType = limitType;
        }

        public void setLimitIds(String limitIds) {
            this.limitIds = limitIds;
        }

        public void setLimitUrl(String limitUrl) {
            this.limitUrl = limitUrl;
        }

        public void setCategoryTypes(List<Integer> categoryTypes) {
            this.categoryTypes = categoryTypes;
        }

        public void setCouponDetailUrl(String couponDetailUrl) {
            this.couponDetailUrl = couponDetailUrl;
        }

        /**
         * Coupon type details; id is an int and so is 0 when absent, while name and icon stay
         * null.
         */
        public static class TypeBean {
            /**
             * "name": 优惠券类型名称
             * "id": 优惠券类型id
             * "icon": 优惠券图标
             */
            private String name;
            private int id;
            private String icon;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }

        /**
         * Color values for a coupon card, its label and its button, kept as raw Strings; nothing
         * here parses or checks their format.
         */
        public static class YouHuiMaColorBean {
            private String labelColor;
            private String cardUpColor;
            private String cardDownColor;
            private String buttonBackColor;
            private String buttonTextColor;

            public String getButtonBackColor() {
                return buttonBackColor;
            }

            public String getButtonTextColor() {
                return buttonTextColor;
            }

            public String getCardDownColor() {
                return cardDownColor;
            }

            public String getCardUpColor() {
                return cardUpColor;
            }

            public String getLabelColor() {
                return labelColor;
            }

            public void setButtonBackColor(String buttonBackColor) {
                this.buttonBackColor = buttonBackColor;
            }

            public void setButtonTextColor(String buttonTextColor) {
                this.buttonTextColor = buttonTextColor;
            }

            public void setCardDownColor(String cardDownColor) {
                this.cardDownColor = cardDownColor;
            }

            public void setCardUpColor(String cardUpColor) {
                this.cardUpColor = cardUpColor;
            }

            public void setLabelColor(String labelColor) {
                this.labelColor = labelColor;
            }
        }

    }
}
