package com.ch999.order.model.bean;

import java.io.Serializable;

/** submitInvoiceApply/v5: the new application's id; InvoicePresenter adds the answer's message (myMsgInfo). */
public class InvoiceApplyResultBean implements Serializable {
    private int id;
    private String myMsgInfo;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getMyMsgInfo() { return myMsgInfo; }
    public void setMyMsgInfo(String myMsgInfo) { this.myMsgInfo = myMsgInfo; }
}
