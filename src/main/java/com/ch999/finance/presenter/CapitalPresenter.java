/*
 * Loads a list of authorize orders or the detail of one order from a CapitalRequest it creates
 * itself. Each constructor fills only one of the two view fields. A presenter built for the list
 * view therefore may only call loadCapitalList, and one built for the detail view only
 * loadCapitalDetail, because the other method would dereference a null view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.CapitalData;
import com.ch999.finance.data.CapitalDetailData;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.List;

import app.baitiao.CapitalRequest;
import finance.contract.CapitalDetailView;
import finance.contract.CapitalListView;
import okhttp3.Call;

public class CapitalPresenter {
    private Context context;
    private CapitalListView view;
    private CapitalDetailView detailView;
    private CapitalRequest model;

    public CapitalPresenter(Context context, CapitalListView view) {
        this.context = context;
        this.view = view;
        model = new CapitalRequest();
    }

    public CapitalPresenter(Context context, CapitalDetailView view) {
        this.context = context;
        this.detailView = view;
        model = new CapitalRequest();
    }

    public void loadCapitalList() {
        model.loadAuthorizeOrderList(context, new JsonCallback<List<CapitalData>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showCapitalList((List<CapitalData>) data);
            }
        });
    }

    /**
     * onError is empty here, so the detail view receives no call when the request fails; the list
     * path instead reports errors through showError.
     */
    public void loadCapitalDetail(String no) {
        model.loadAuthorizeOrderDetail(context, no, new JsonCallback<CapitalDetailData>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                // The response is parsed into CapitalDetailData through the callback's type
                // parameter before this cast.
                detailView.showCapitalDetail((CapitalDetailData) data);
            }
        });
    }
}
