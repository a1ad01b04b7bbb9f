/*
 * Requests payment details for a platform through the model. It shows either the parsed
 * PaymentDetailEntity or the error's localized text on the view. The constructor registers the
 * presenter with the view; start and onDestroy are empty.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import finance.contract.PaymentDetailContract;
import okhttp3.Call;

public class PaymentDetailPresenter implements PaymentDetailContract.Presenter {
    private Context context;

    private final PaymentDetailContract.View2 view;
    private final PaymentDetailContract.Model model;

    public PaymentDetailPresenter(Context context, PaymentDetailContract.View2 view, PaymentDetailContract.Model model) {
        this.context = context;
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void requestPaymentDetail(String platform) {
        // The platform string is passed unchanged, and the presenter adds nothing else to the
        // request; the stored context serves only to build the callback.
        model.fetchPaymentDetail(platform,new JsonCallback<PaymentDetailEntity>(context,new CallbackHandler()){

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showPaymentDetail((PaymentDetailEntity) data);
            }
        });
    }
}
