/*
 * Carries the content of a server-described dialog as a plain mutable bean. It holds text fields,
 * the two button labels with their links, a flag for the cancel button, and an optional list of
 * message items that each pair a text with a link. Nothing here decides between message and
 * messageItems or checks the links; callers read the fields and choose.
 */
package com.ch999.jiujibase.model;

import java.util.List;

/**
 * A dialog the server asks the app to show: title, message (or message items with links) and the two buttons.
 */
public class DialogBean {
    private String title;
    private String message;
    /**
     * Stays null until set; each entry pairs a text piece with its own link.
     */
    private List<MessageItemsBean> messageItems;
    private String confirmBtnText;
    private String confirmLink;
    private String cancelBtnText;
    private String cancelLink;
    /**
     * Defaults to false when the data leaves it out, as any Java boolean field does.
     */
    private boolean showCancelBtn;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<MessageItemsBean> getMessageItems() {
        return messageItems;
    }

    public void setMessageItems(List<MessageItemsBean> messageItems) {
        this.messageItems = messageItems;
    }

    public String getConfirmBtnText() {
        return confirmBtnText;
    }

    public void setConfirmBtnText(String confirmBtnText) {
        this.confirmBtnText = confirmBtnText;
    }

    public String getConfirmLink() {
        return confirmLink;
    }

    public void setConfirmLink(String confirmLink) {
        this.confirmLink = confirmLink;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public String getCancelLink() {
        return cancelLink;
    }

    public void setCancelLink(String cancelLink) {
        this.cancelLink = cancelLink;
    }

    public boolean isShowCancelBtn() {
        return showCancelBtn;
    }

    public void setShowCancelBtn(boolean showCancelBtn) {
        this.showCancelBtn = showCancelBtn;
    }

    /**
     * One message piece with the link it points to; both fields start null.
     */
    public static class MessageItemsBean {
        private String message;
        private String link;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
