/*
 * Holds one invoice title as read-write fields. The company fields (creditCode, address, phone,
 * bank) sit beside kind without any check, so a personal title can still carry them, and only kind
 * tells the two sorts apart.
 */
package com.ch999.order.model.bean;

import java.io.Serializable;

/** An invoice title (抬头) as invoiceManage/getTitleList, findTitleById and saveTitle name its fields; kind 0 personal, 1 company. */
public class InvoiceRiseData implements Serializable {
    private int id;
    /**
     * Defaults to 0, the personal value, so a title whose kind was never set counts as personal.
     */
    private int kind;
    private String name;
    private String creditCode;
    private String companyAddress;
    private String companyPhone;
    private String companyBank;
    private String companyBankName;
    /**
     * customType is a plain int with no values fixed in this class; it defaults to 0.
     */
    private int customType;
    private String receiveEmail;
    private String phone;
    /**
     * The field is named isDefault while its accessors are isDefault() and setDefault(), so by
     * JavaBeans rules the property is called default. Code that maps fields by name sees
     * isDefault, and code that maps by accessors sees default.
     */
    private boolean isDefault;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getKind() { return kind; }
    public void setKind(int kind) { this.kind = kind; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCreditCode() { return creditCode; }
    public void setCreditCode(String creditCode) { this.creditCode = creditCode; }
    public String getCompanyAddress() { return companyAddress; }
    public void setCompanyAddress(String companyAddress) { this.companyAddress = companyAddress; }
    public String getCompanyPhone() { return companyPhone; }
    public void setCompanyPhone(String companyPhone) { this.companyPhone = companyPhone; }
    public String getCompanyBank() { return companyBank; }
    public void setCompanyBank(String companyBank) { this.companyBank = companyBank; }
    public String getCompanyBankName() { return companyBankName; }
    public void setCompanyBankName(String companyBankName) { this.companyBankName = companyBankName; }
    public int getCustomType() { return customType; }
    public void setCustomType(int customType) { this.customType = customType; }
    public String getReceiveEmail() { return receiveEmail; }
    public void setReceiveEmail(String receiveEmail) { this.receiveEmail = receiveEmail; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public boolean isDefault() { return isDefault; }
    public void setDefault(boolean isDefault) { this.isDefault = isDefault; }
}
