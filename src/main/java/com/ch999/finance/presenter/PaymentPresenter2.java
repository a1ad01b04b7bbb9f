/*
 * Asks the server for the result of a payment or a recharge by trade number and reports it to a
 * PaymentView. Both methods share the one PaySuccessRequest created in the constructor. They send
 * results through the same two view methods, tagged with the caller's taskId so the view can tell
 * which request answered. Success data is passed on as Object.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.PaySuccessEntity;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import okhttp3.Call;

import app.baitiao.PaySuccessRequest;

public class PaymentPresenter2 {
    private PaySuccessRequest api;

    private Context context;
    private PaymentView view;

    public PaymentPresenter2(Context context, PaymentView view) {
        this.context = context;
        this.view = view;
        this.api = new PaySuccessRequest();
    }

    /**
     * taskId is used inside the anonymous callback without being declared final, which compiles
     * because the parameter is never reassigned and so is effectively final.
     */
    public void requestPayResult(int taskId, String tradeNo) {
        api.pay(context, tradeNo, new JsonCallback<PaySuccessEntity>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onLoadFail(taskId, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object paySuccessEntity, String s, String s1, int i) {
                view.onLoadSuccess(taskId, paySuccessEntity);
            }
        });
    }

    public void requestRechargeResult(int taskId, String tradeNo) {
        // Same flow as requestPayResult; the only difference is that recharge is called on the
        // shared request object.
        api.recharge(context, tradeNo, new JsonCallback<PaySuccessEntity>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onLoadFail(taskId, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object paySuccessEntity, String s, String s1, int i) {
                view.onLoadSuccess(taskId, paySuccessEntity);
            }
        });
    }

    public interface PaymentView {
        void onLoadSuccess(int taskId, Object data);

        void onLoadFail(int taskId, String errMsg);
    }
}
