package com.github.mzule.activityrouter.router;

import com.ch999.finance.activity.AllBillActivity;
import com.ch999.finance.activity.BaitiaoDetailActivity;
import com.ch999.finance.activity.BankCardActivity;
import com.ch999.finance.activity.BankCardBindActivity;
import com.ch999.finance.activity.BankCardManageActivity;
import com.ch999.finance.activity.BillDetailActivity;
import com.ch999.finance.activity.BillPayActivity;
import com.ch999.finance.activity.BillPaymentActivity;
import com.ch999.finance.activity.CapitalActivity;
import com.ch999.finance.activity.CapitalDetailActivity;
import com.ch999.finance.activity.ConsumePaymentActivity;
import com.ch999.finance.activity.ConsumeRecordActivity;
import com.ch999.finance.activity.CreditApplyActivity;
import com.ch999.finance.activity.CreditPrivilegeActivity;
import com.ch999.finance.activity.CurrentBillActivity;
import com.ch999.finance.activity.JiujiStageActivity;
import com.ch999.finance.activity.NearShopActivity;
import com.ch999.finance.activity.PayResultActivity;
import com.ch999.finance.activity.PaymentDetailActivity;
import com.ch999.finance.activity.RepaymentActivity;
import com.ch999.finance.activity.RepaymentDetailActivity;
import com.ch999.finance.activity.RepaymentSubsidiaryActivity;
import com.ch999.finance.activity.WhiteBillActivity;

// Route table for the finance module's screens, in the form of the other module tables: one map per
// route name, with its typed extras.
public final class RouterMapping_finance {
  public static final void map() {
    ExtraTypes options;
    for (String format : new String[] {"https://baitiao.shop.example/m/detail", "https://pay.example/m/detail"}) {
      options = new ExtraTypes();
      options.t(null);
      Routers.map(format, BaitiaoDetailActivity.class, null, options);
    }
    options = new ExtraTypes();
    options.t(null);
    Routers.map("baitiao", CreditApplyActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("creditPrivilege", CreditPrivilegeActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("whiteBill", WhiteBillActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("allBill", AllBillActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("currentBill", CurrentBillActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("billDetail", BillDetailActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("billPay", BillPayActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("billPayment", BillPaymentActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("repayment", RepaymentActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("repaymentDetail", RepaymentDetailActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("repaymentSubsidiary", RepaymentSubsidiaryActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("bankCard", BankCardActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("bankCardBind", BankCardBindActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("bankCardManage", BankCardManageActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("jiujiStage", JiujiStageActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("consumeRecord", ConsumeRecordActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("consumePayment", ConsumePaymentActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("paymentDetail", PaymentDetailActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("capital", CapitalActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("capitalDetail", CapitalDetailActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("nearShop", NearShopActivity.class, null, options);
    options = new ExtraTypes();
    options.t(null);
    Routers.map("payResult", PayResultActivity.class, null, options);
  }
}
