/*
 * Carries one bank card as five string fields with plain getters and setters. There are no checks,
 * and each field stays null until its setter is called.
 */
package com.ch999.finance.data;

/** One of the member's bank cards (https://credit.mall.example/api/bankCard/list). */
public class BankCardEntity {
    private String id;
    private String bankName;
    private String bankCode;
    /**
     * The card number is stored exactly as given; no masking or formatting happens in this class.
     */
    private String cardNo;
    private String cardType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
