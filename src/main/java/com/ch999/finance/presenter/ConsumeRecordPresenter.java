/*
 * Connects a record screen to its data source: each load method asks the model for one kind of
 * record and passes the view either the typed list or the error's localized message. The
 * constructor registers the presenter with the view through setPresenter, so the view can call the
 * load methods once it is built. The context stored at construction is reused for every callback,
 * and start and onDestroy hold no logic.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.ArrayList;

import finance.contract.PaymentRecordContract;
import okhttp3.Call;

public class ConsumeRecordPresenter implements PaymentRecordContract.Presenter {
    private final PaymentRecordContract.View2 view;
    private Context context;
    private final PaymentRecordContract.Model model;

    public ConsumeRecordPresenter(Context context, final PaymentRecordContract.View2 view, final PaymentRecordContract.Model model) {
        this.view = view;
        this.context = context;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadConsumeRecords() {
        // A new JsonCallback and CallbackHandler are built for each request, so repeated calls to
        // this method each get their own callback.
        model.fetchConsumeRecords(new JsonCallback<ArrayList<ConsumeRecordEntity>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object consumeRecordEntities, String s, String s1, int i) {
                // The payload arrives typed as Object and is cast to the list type the callback
                // was declared with; payment records below follow the same pattern.
                view.showConsumeRecords((ArrayList<ConsumeRecordEntity>) consumeRecordEntities);
            }
        });
    }

    @Override
    public void loadPaymentRecords() {
        model.fetchPaymentRecords(new JsonCallback<ArrayList<PaymentRecordEntity>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object paymentRecordEntities, String s, String s1, int i) {
                view.showPaymentRecords((ArrayList<PaymentRecordEntity>) paymentRecordEntities);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
