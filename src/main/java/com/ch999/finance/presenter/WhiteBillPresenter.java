/*
 * Requests WhiteBillEntity records from the model through fetchWhiteBills and gives the list to
 * the view. The request takes no arguments: the context stored at construction is used for the
 * callback, and the presenter registers itself with the view as soon as it is built.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.WhiteBillEntity;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.ArrayList;

import finance.contract.WhiteBillContract;
import okhttp3.Call;

public class WhiteBillPresenter implements WhiteBillContract.Presenter {
    private final WhiteBillContract.View2 view;
    private Context context;
    private final WhiteBillContract.Model model;

    public WhiteBillPresenter(Context context, final WhiteBillContract.View2 view, final WhiteBillContract.Model model) {
        this.context = context;
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }


    @Override
    public void requestWhiteBills() {
        model.fetchWhiteBills(new JsonCallback<ArrayList<WhiteBillEntity>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onSucc(Object whiteBillEntities, String s, String s1, int i) {
                // The Object payload is cast to the ArrayList of WhiteBillEntity that the callback
                // was declared for.
                view.showWhiteBills((ArrayList<WhiteBillEntity>) whiteBillEntities);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
