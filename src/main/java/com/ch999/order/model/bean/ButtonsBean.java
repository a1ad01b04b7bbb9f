package com.ch999.order.model.bean;

import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.data.ShareLabelBean;
import com.ch999.jiujibase.model.DialogBean;

import java.io.Serializable;
import java.util.List;

/**
 * One action button of an order (list row or detail): its text and colour, the action it runs
 * (pay, confirm, cancel, delete, ...; empty opens url), the action's parameters, and whether it
 * applies for an invoice.
 */
public class ButtonsBean implements Serializable {
    private String text;
    private String fontColor;
    private String action;
    private String url;
    private boolean invoiceApply;
    private ActionParamsBean actionParams;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isInvoiceApply() {
        return invoiceApply;
    }

    public void setInvoiceApply(boolean invoiceApply) {
        this.invoiceApply = invoiceApply;
    }

    public ActionParamsBean getActionParams() {
        return actionParams;
    }

    public void setActionParams(ActionParamsBean actionParams) {
        this.actionParams = actionParams;
    }

    /**
     * Parameters of a button's action: the pay type and the dialog shown before paying, the
     * comment type and code, the repair type of a repair delete, the basket of a late delivery,
     * the order and IMEI of an after-sale check (whose answer is this bean with a link), and the
     * share fields.
     */
    public static class ActionParamsBean implements Serializable {
        private String type;
        private boolean dialogFlag;
        private DialogBean dialog;
        private String commentType;
        private String code;
        private String repairType;
        private String basketId;
        private String orderId;
        private String imei;
        private String link;
        private String title;
        private String desc;
        private String path;
        private String imgUrl;
        private String subLabel;
        private List<ShareLabelBean> label;
        private ShareData.SetupParamsBean setupParams;

        public String getType() {
            return type;
        }

        public boolean isDialogFlag() {
            return dialogFlag;
        }

        public DialogBean getDialog() {
            return dialog;
        }

        public String getCommentType() {
            return commentType;
        }

        public String getCode() {
            return code;
        }

        public String getRepairType() {
            return repairType;
        }

        public String getBasketId() {
            return basketId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getImei() {
            return imei;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getPath() {
            return path;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSubLabel() {
            return subLabel;
        }

        public List<ShareLabelBean> getLabel() {
            return label;
        }

        public ShareData.SetupParamsBean getSetupParams() {
            return setupParams;
        }
    }

    /** A reason offered when an order is cancelled: the label shown and the value sent. */
    public static class OrderCancerReasonsBean implements Serializable {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    /** What an action needs to know of its order besides the button. */
    public static class OrderExtraData implements Serializable {
        private final String orderId;
        private final String tradeDate;
        private final String business;
        private final int deliveryType;
        private List<OrderCancerReasonsBean> orderCancerReasons;

        public OrderExtraData(String orderId, String tradeDate, String business, int deliveryType) {
            this.orderId = orderId;
            this.tradeDate = tradeDate;
            this.business = business;
            this.deliveryType = deliveryType;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public String getBusiness() {
            return business;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public List<OrderCancerReasonsBean> getOrderCancerReasons() {
            return orderCancerReasons;
        }

        public void setOrderCancerReasons(List<OrderCancerReasonsBean> orderCancerReasons) {
            this.orderCancerReasons = orderCancerReasons;
        }
    }
}
