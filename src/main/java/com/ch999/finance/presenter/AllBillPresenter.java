/*
 * Fetches the full bill list through the model and hands it to the view. The constructor registers
 * the presenter with the view, so the view holds its presenter once construction finishes; start
 * and onDestroy do nothing.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.AllBillEntity;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.ArrayList;

import finance.contract.AllBillContract;
import okhttp3.Call;

public class AllBillPresenter implements AllBillContract.Presenter {
    private Context context;
    private AllBillContract.View2 view;
    private AllBillContract.Model model;

    public AllBillPresenter(Context context, AllBillContract.View2 view, AllBillContract.Model model) {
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
    public void requestBills() {
        // The callback is typed to ArrayList<AllBillEntity>, and onSucc casts data back to that
        // type before showBills; onError is empty, so the view receives no call when the request
        // fails.
        model.fetchBills(new JsonCallback<ArrayList<AllBillEntity>>(context,new CallbackHandler()){

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showBills((ArrayList<AllBillEntity>) data);
            }
        });
    }
}
