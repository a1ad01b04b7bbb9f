/*
 * Runs three phone-verification requests through a PhoneVerifyRequest it creates itself and
 * reports each outcome to a PaymentCallback. Every method passes its payType through unchanged, so
 * the caller can tell which request finished; success delivers the response message, failure the
 * exception's localized text. The presenter keeps no per-call state, so nothing stops several
 * requests from running at once and finishing in any order.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import app.baitiao.PhoneVerifyRequest;
import okhttp3.Call;

public class BillPaymentPresenter {
    /**
     * Both methods receive the type given to the call that produced them; the string is the
     * response message on success and the error text on failure.
     */
    public interface PaymentCallback {
        void onPaySuccess(int type, String no);

        void onPayFail(int type, String error);
    }

    private Context context;
    private PaymentCallback callback;
    private PhoneVerifyRequest model;

    public BillPaymentPresenter(Context context, PaymentCallback callback) {
        this.context = context;
        this.callback = callback;
        model = new PhoneVerifyRequest();
    }

    public void payByBalance(int payType, String phone, String payKey) {
        model.checkValiCode(context, phone, payKey, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onPayFail(payType, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                callback.onPaySuccess(payType, message);
            }
        });
    }

    public void payByCode(int payType, String phone) {
        model.sendValiCode(context, phone, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onPayFail(payType, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                callback.onPaySuccess(payType, message);
            }
        });
    }

    public void payByCard(int payType, String phone, String code,String cardNo) {
        // Here code is the verification code argument and cardNo the card; inside onSucc the name
        // code refers to the response code instead.
        model.updatePhone(context, phone, code,cardNo,new JsonCallback<String>(context, new CallbackHandler()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onPayFail(payType, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                callback.onPaySuccess(payType, message);
            }
        });
    }
}
