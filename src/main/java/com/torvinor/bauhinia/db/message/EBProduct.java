/*
 * Holds a product reference as message extras: the constructor sets the inherited type tag to
 * "product", stores the numeric id as a decimal string and keeps the product type.
 */
package com.torvinor.bauhinia.db.message;

public class EBProduct extends Text.MsgBodyBean.ExtrasBean {

    private String ppid;
    private String productType;

    public EBProduct(long id,String type) {
        this.type="product";
        // Concatenation turns id 42 into "42", so ppid is never null after construction.
        this.ppid = id+"";
        this.productType=type;
    }

    public String getPpid() {
        return ppid;
    }

    public String getProductType() {
        return productType;
    }

    public void setPpid(String ppid) {
        this.ppid = ppid;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
