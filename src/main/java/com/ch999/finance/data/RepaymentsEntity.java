package com.ch999.finance.data;

/** The member's repayments (CreditInfoRequest.loadRepayments); its members come with the repayment screen. */
public class RepaymentsEntity {
}
