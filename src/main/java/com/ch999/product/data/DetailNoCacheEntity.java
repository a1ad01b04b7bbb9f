package com.ch999.product.data;

/** Product detail data that is never cached (the parts the search list shows). */
public class DetailNoCacheEntity {

    /** The member-discount badge: its text, text colour and background gradient. */
    public static class MemberDiscountTagBean {
        private String text;
        private String textColor;
        private String startColor;
        private String endColor;
        private boolean display;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getTextColor() { return textColor; }
        public void setTextColor(String textColor) { this.textColor = textColor; }
        public String getStartColor() { return startColor; }
        public void setStartColor(String startColor) { this.startColor = startColor; }
        public String getEndColor() { return endColor; }
        public void setEndColor(String endColor) { this.endColor = endColor; }
        public boolean isDisplay() { return display; }
        public void setDisplay(boolean display) { this.display = display; }
    }

    private LimitbuyBean limitbuy;

    public LimitbuyBean getLimitbuy() { return limitbuy; }
    public void setLimitbuy(LimitbuyBean limitbuy) { this.limitbuy = limitbuy; }

    /** Limited sale: whether a limit is set, whether it needs a reservation, seconds to start; statusCode is derived (1 reserve before start, 2 otherwise). */
    public static class LimitbuyBean {
        private boolean setLimit;
        private boolean needReserve;
        private String toStartTime;
        private int statusCode;

        public boolean isSetLimit() { return setLimit; }
        public void setSetLimit(boolean setLimit) { this.setLimit = setLimit; }
        public boolean isNeedReserve() { return needReserve; }
        public void setNeedReserve(boolean needReserve) { this.needReserve = needReserve; }
        public String getToStartTime() { return toStartTime; }
        public void setToStartTime(String toStartTime) { this.toStartTime = toStartTime; }
        public int getStatusCode() { return statusCode; }
        public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
    }
}
