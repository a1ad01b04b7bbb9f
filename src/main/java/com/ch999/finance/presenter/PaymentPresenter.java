/*
 * Queries an application status and requests a refund through the model. Each request calls
 * showLoading before it starts and hideLoading at the start of either callback. A status success
 * passes the response data to showSuccess, while a refund success passes the message to
 * showFailure; any failure shows the exception's localized text. The presenter registers itself
 * with the view in its constructor.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import finance.contract.ApplyStatusContract;
import okhttp3.Call;

public class PaymentPresenter implements ApplyStatusContract.Presenter {
    private ApplyStatusContract.View2 view;
    private ApplyStatusContract.Model model;
    private AppApi api;

    public PaymentPresenter(ApplyStatusContract.View2 view, ApplyStatusContract.Model model) {
        this.view = view;
        this.model = model;
        this.api = new AppApi();
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void queryStatus(Context context) {
        // showLoading comes before the request, and each callback calls hideLoading first.
        view.showLoading();
        model.fetchStatus(context, new JsonCallback<String>(context, new CallbackHandler()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.hideLoading();
                // data is passed as the Object the callback delivers, not as the message string,
                // so the view receives the parsed response itself.
                view.showSuccess(data);
            }
        });
    }

    @Override
    public void requestRefund(Context context, String merchantNo, String phone, String extra) {
        view.showLoading();
        // merchantNo, phone and extra reach the model unchanged, in parameter order.
        model.fetchRefund(context, merchantNo, phone, extra, new JsonCallback<String>(context, new CallbackHandler()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.hideLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.hideLoading();
                view.showFailure(message);
            }
        });
    }
}
