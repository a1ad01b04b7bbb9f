package com.ch999.imjiuji.realm.object;

import io.realm.RealmObject;

/** Product card data of the IM chat, cached by ppid. */
public class IMProductDataBean extends RealmObject {
    private String ppid;
    private String uqId;

    public String getPpid() {
        return ppid;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public String getUqId() {
        return uqId;
    }

    public void setUqId(String uqId) {
        this.uqId = uqId;
    }
}
