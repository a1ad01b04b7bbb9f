/*
 * Holder for one category of bills and the bills in it; each bill is a nested bean with a code,
 * title, date and amount, and both classes only get and set.
 */
package com.ch999.finance.data;

import java.util.List;

/** A category of the white bills (未出账单, 已出账单, ...) with its bills. */
public class WhiteBillEntity {
    private String category;
    /**
     * Null until set, so a category whose list was never set yields null from getBills, not an
     * empty list.
     */
    private List<BillBean> bills;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<BillBean> getBills() {
        return bills;
    }

    public void setBills(List<BillBean> bills) {
        this.bills = bills;
    }

    /** One bill of a category. */
    public static class BillBean {
        /**
         * date and amount stay strings, as received, next to the code.
         */
        private String code;
        private String title;
        private String date;
        private String amount;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
