package com.torvinor.bauhinia.db.message;

/** Extras of a text message asking the user to rate the service. */
public class EBEvaluate extends Text.MsgBodyBean.ExtrasBean {
    public EBEvaluate() {
        this.type = "evaluate";
    }
}
