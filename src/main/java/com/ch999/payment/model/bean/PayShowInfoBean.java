package com.ch999.payment.model.bean;

import java.io.Serializable;

/** Answer of PaymentApi.getHelpPayInfo (order/helpPay/v1). No screen asks for it yet, so no field is read. */
public class PayShowInfoBean implements Serializable {
}
