package com.ch999.product.data;

/** A search-history entry as shown, with whether its delete icon is visible. */
public class SearchHistoryShowBean {
    private String text;
    private boolean showDelete;

    public SearchHistoryShowBean(String text, boolean showDelete) {
        this.text = text;
        this.showDelete = showDelete;
    }

    public String getText() {
        return text;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
