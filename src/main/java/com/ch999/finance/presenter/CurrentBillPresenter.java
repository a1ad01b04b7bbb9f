/*
 * Fetches the current bill for a given type and uploads bill images through the model, reporting
 * results to the view. Both requests send failures to showError. On success the view gets the
 * parsed CurrentBillEntity or, for an upload, the response message as an image URL. The
 * constructor registers the presenter with the view, and start and onDestroy do nothing.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import finance.contract.CurrentBillContract;
import okhttp3.Call;

public class CurrentBillPresenter implements CurrentBillContract.Presenter {
    private Context context;
    private CurrentBillContract.View2 view;
    private CurrentBillContract.Model model;

    public CurrentBillPresenter(Context context, CurrentBillContract.View2 view, CurrentBillContract.Model model) {
        this.context = context;
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void selectBill(int type) {
        model.requestCurrentBill(type, new JsonCallback<CurrentBillEntity>(context, new CallbackHandler()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the error text is passed to the view.
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                // The cast relies on the callback's CurrentBillEntity type parameter having shaped
                // the parsed response.
                view.showCurrentBill((CurrentBillEntity) data);
            }
        });
    }

    @Override
    public void submitImages(String[] pictures) {
        // The picture array goes to the model as given; the presenter does not check it for null
        // or for an empty array.
        model.uploadImages(pictures, new JsonCallback<String>(context, new CallbackHandler()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showImageUrl(message);
            }
        });
    }
}
