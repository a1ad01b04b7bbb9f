/*
 * Requests a consumption payment for a platform and storage id and passes the parsed
 * ConsumePaymentEntity to the view. The constructor registers the presenter with the view; start
 * and onDestroy are empty.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import finance.contract.ConsumePaymentContract;
import okhttp3.Call;

public class ConsumePaymentPresenter implements ConsumePaymentContract.Presenter {
    private final ConsumePaymentContract.View2 view;
    private final ConsumePaymentContract.Model model;

    private Context context;

    public ConsumePaymentPresenter(Context context, ConsumePaymentContract.View2 view, ConsumePaymentContract.Model model) {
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
    public void payConsumption(String platform, String storageId) {
        // The context given to the constructor is used only to build this callback; onError is
        // empty, so a failed payment request reaches the view with no call at all.
        model.requestConsumePayment(platform, storageId, new JsonCallback<ConsumePaymentEntity>(context,new CallbackHandler()){

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showConsumePayment((ConsumePaymentEntity) data);
            }
        });
    }
}
