/*
 * Holds the data for one order confirmation as a mutable bean tree: an address list, coupon and
 * store objects from the com.ch999.jiujibase packages, freight as text, two flags, and one
 * instance or list of each nested section type. Every method is a plain getter or setter, so
 * nothing is validated, copied or derived. References start null, numbers 0 and booleans false
 * until a setter runs. Each nested static class can be built on its own, without an outer
 * instance. The nested MemberInterestBean.MemberDiscountTagBean is also the superclass of the
 * product-level tag type in CartListData.
 */
package com.ch999.cart.model;

import java.util.List;

public class CartConfirmOrderEntity {
    /**
     * Stored exactly as passed in, so null, an empty list and duplicate entries all pass through.
     * The element type comes from com.ch999.jiujibase.data and is written fully qualified instead
     * of imported.
     */
    private List<com.ch999.jiujibase.data.AddressBean> address;
    private AppointPersonBean appointPerson;
    private BalanceBean balance;
    /**
     * A single object rather than a list, from com.ch999.jiujibase.model; it stays null until
     * setCoupon is called, so readers need a null check.
     */
    private com.ch999.jiujibase.model.CouponBean coupon;
    private List<DistributionBean> distribution;
    /**
     * Kept as a String, not a number, so adding it to any amount needs parsing first; nothing in
     * this class checks its format.
     */
    private String freight;
    private IntegralBean integral;
    private JiujiCornBean jiujiCorn;
    private MemberInterestBean memberInterest;
    private List<PayBean> pay;
    /**
     * OrderProductBean has no import and is not a nested type here, so Java resolves it from this
     * class's own package, com.ch999.cart.model; moving either type to another package breaks this
     * declaration.
     */
    private List<OrderProductBean> product;
    private com.ch999.jiujibase.data.StoreBean store;
    private TradeInBean tradeIn;
    private boolean selectRecover;
    /**
     * Both flags default to false, and nothing links either one to any other field.
     */
    private boolean showGuide;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds, removes or sorts entries
     * changes this entity. The same holds for every list getter in the class.
     */
    public List<com.ch999.jiujibase.data.AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<com.ch999.jiujibase.data.AddressBean> address) {
        this.address = address;
    }

    public AppointPersonBean getAppointPerson() {
        return appointPerson;
    }

    public void setAppointPerson(AppointPersonBean appointPerson) {
        this.appointPerson = appointPerson;
    }

    public BalanceBean getBalance() {
        return balance;
    }

    public void setBalance(BalanceBean balance) {
        this.balance = balance;
    }

    public com.ch999.jiujibase.model.CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(com.ch999.jiujibase.model.CouponBean coupon) {
        this.coupon = coupon;
    }

    public List<DistributionBean> getDistribution() {
        return distribution;
    }

    public void setDistribution(List<DistributionBean> distribution) {
        this.distribution = distribution;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public IntegralBean getIntegral() {
        return integral;
    }

    public void setIntegral(IntegralBean integral) {
        this.integral = integral;
    }

    public JiujiCornBean getJiujiCorn() {
        return jiujiCorn;
    }

    public void setJiujiCorn(JiujiCornBean jiujiCorn) {
        this.jiujiCorn = jiujiCorn;
    }

    public MemberInterestBean getMemberInterest() {
        return memberInterest;
    }

    public void setMemberInterest(MemberInterestBean memberInterest) {
        this.memberInterest = memberInterest;
    }

    public List<PayBean> getPay() {
        return pay;
    }

    public void setPay(List<PayBean> pay) {
        this.pay = pay;
    }

    public List<OrderProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<OrderProductBean> product) {
        this.product = product;
    }

    public com.ch999.jiujibase.data.StoreBean getStore() {
        return store;
    }

    public void setStore(com.ch999.jiujibase.data.StoreBean store) {
        this.store = store;
    }

    public TradeInBean getTradeIn() {
        return tradeIn;
    }

    public void setTradeIn(TradeInBean tradeIn) {
        this.tradeIn = tradeIn;
    }

    public boolean isSelectRecover() {
        return selectRecover;
    }

    public void setSelectRecover(boolean selectRecover) {
        this.selectRecover = selectRecover;
    }

    public boolean isShowGuide() {
        return showGuide;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    /**
     * Two free-text Strings with no format or length check; either may be null.
     */
    public static class AppointPersonBean {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * One primitive double named enable. It reads 0.0 when never set, so an unset amount cannot be
     * told apart from a real zero.
     */
    public static class BalanceBean {
        private double enable;

        public double getEnable() {
            return enable;
        }

        public void setEnable(double enable) {
            this.enable = enable;
        }
    }

    /**
     * One entry of the distribution list: two ints, payId and id, text fields name and descrip,
     * and flags enable and selected. The flags are set independently, so selected can be true
     * while enable is false, and several entries in one list can be selected at once; any such
     * rule must be enforced by the code that fills them.
     */
    public static class DistributionBean {
        private int payId;
        private int id;
        private String name;
        private String descrip;
        private boolean enable;
        private boolean selected;

        public int getPayId() {
            return payId;
        }

        public void setPayId(int payId) {
            this.payId = payId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescrip() {
            return descrip;
        }

        public void setDescrip(String descrip) {
            this.descrip = descrip;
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
     * Four doubles (total, enable, use, enableDeduction), the text deduction, a list of Integer
     * enableItems and two flags. No method relates them, so use is not capped by enable or total,
     * and the String deduction is not kept in step with the double enableDeduction.
     */
    public static class IntegralBean {
        private double total;
        private double enable;
        private double use;
        /**
         * Double arithmetic rounds in binary, e.g. 0.1 + 0.2 gives 0.30000000000000004, so sums of
         * these amounts need rounding before they are compared or shown.
         */
        private double enableDeduction;
        private String deduction;
        /**
         * Holds boxed Integer values, so an entry may be null, and unboxing a null entry to int
         * throws NullPointerException; contains(3) still matches because the literal boxes to
         * Integer.
         */
        private List<Integer> enableItems;
        private boolean autoUse;
        private boolean display;

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public double getEnable() {
            return enable;
        }

        public void setEnable(double enable) {
            this.enable = enable;
        }

        public double getUse() {
            return use;
        }

        public void setUse(double use) {
            this.use = use;
        }

        public double getEnableDeduction() {
            return enableDeduction;
        }

        public void setEnableDeduction(double enableDeduction) {
            this.enableDeduction = enableDeduction;
        }

        public String getDeduction() {
            return deduction;
        }

        public void setDeduction(String deduction) {
            this.deduction = deduction;
        }

        public List<Integer> getEnableItems() {
            return enableItems;
        }

        public void setEnableItems(List<Integer> enableItems) {
            this.enableItems = enableItems;
        }

        public boolean isAutoUse() {
            return autoUse;
        }

        public void setAutoUse(boolean autoUse) {
            this.autoUse = autoUse;
        }

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }
    }

    /**
     * Same shape as BalanceBean, one double named enable, but a separate type, so an instance of
     * one cannot be stored in the other's field.
     */
    public static class JiujiCornBean {
        private double enable;

        public double getEnable() {
            return enable;
        }

        public void setEnable(double enable) {
            this.enable = enable;
        }
    }

    /**
     * Holds a title, a display flag, a list of ItemBean and one MemberDiscountTagBean. display is
     * stored independently, so it can be false while items is non-empty, or true while items is
     * null.
     */
    public static class MemberInterestBean {
        private String title;
        private boolean display;
        private List<ItemBean> items;
        private MemberDiscountTagBean memberDiscountTag;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isDisplay() {
            return display;
        }

        public void setDisplay(boolean display) {
            this.display = display;
        }

        public List<ItemBean> getItems() {
            return items;
        }

        public void setItems(List<ItemBean> items) {
            this.items = items;
        }

        public MemberDiscountTagBean getMemberDiscountTag() {
            return memberDiscountTag;
        }

        public void setMemberDiscountTag(MemberDiscountTagBean memberDiscountTag) {
            this.memberDiscountTag = memberDiscountTag;
        }

        /**
         * savedMoney and savedMoneyText are two Strings that are set separately. selected belongs
         * to each item, and nothing limits how many items in the list are selected.
         */
        public static class ItemBean {
            private String title;
            private String savedMoney;
            private String savedMoneyText;
            private boolean selected;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSavedMoney() {
                return savedMoney;
            }

            public void setSavedMoney(String savedMoney) {
                this.savedMoney = savedMoney;
            }

            public String getSavedMoneyText() {
                return savedMoneyText;
            }

            public void setSavedMoneyText(String savedMoneyText) {
                this.savedMoneyText = savedMoneyText;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /**
         * Text, three colour Strings and a display flag, none of them parsed here. CartListData's
         * product-level MemberDiscountTagBean extends this class with an empty body, so adding,
         * renaming or removing members here changes that subtype as well.
         */
        public static class MemberDiscountTagBean {
            private String text;
            private String textColor;
            private String startColor;
            private String endColor;
            private boolean display;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getTextColor() {
                return textColor;
            }

            public void setTextColor(String textColor) {
                this.textColor = textColor;
            }

            public String getStartColor() {
                return startColor;
            }

            public void setStartColor(String startColor) {
                this.startColor = startColor;
            }

            public String getEndColor() {
                return endColor;
            }

            public void setEndColor(String endColor) {
                this.endColor = endColor;
            }

            public boolean isDisplay() {
                return display;
            }

            public void setDisplay(boolean display) {
                this.display = display;
            }
        }
    }

    /**
     * Three independent flags: enable, selected and enableSelect. Nothing here makes selected
     * imply enable or enableSelect, and one pay list can hold several selected entries.
     */
    public static class PayBean {
        private int id;
        private String name;
        private String help;
        private boolean enable;
        private boolean selected;
        private boolean enableSelect;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHelp() {
            return help;
        }

        public void setHelp(String help) {
            this.help = help;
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

        public boolean isEnableSelect() {
            return enableSelect;
        }

        public void setEnableSelect(boolean enableSelect) {
            this.enableSelect = enableSelect;
        }
    }

    /**
     * title and content are free text; subsidyMoney is a primitive double that reads 0.0 when
     * unset, with no rounding or sign check.
     */
    public static class TradeInBean {
        private String title;
        private String content;
        private double subsidyMoney;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getSubsidyMoney() {
            return subsidyMoney;
        }

        public void setSubsidyMoney(double subsidyMoney) {
            this.subsidyMoney = subsidyMoney;
        }
    }
}
