/*
 * Fetches RepaymentSubsidiaryEntity records for a repayment number and a shop id and passes the
 * list to the view. The constructor stores the context, view and model and registers the presenter
 * with the view; start and onDestroy hold no logic.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.RepaymentSubsidiaryEntity;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.ArrayList;

import finance.contract.RepaymentSubsidiaryContract;
import okhttp3.Call;

public class RepaymentSubsidiaryPresenter implements RepaymentSubsidiaryContract.Presenter {
    private RepaymentSubsidiaryContract.View2 view;
    private RepaymentSubsidiaryContract.Model model;
    private Context context;

    public RepaymentSubsidiaryPresenter(Context context, RepaymentSubsidiaryContract.View2 view, RepaymentSubsidiaryContract.Model model) {
        this.context = context;
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void requestSubsidiaries(String repayNo, String shopId) {
        // repayNo and shopId go to the model unchanged. The callback is typed for a list of
        // RepaymentSubsidiaryEntity, and onSucc casts its Object payload back to that list.
        model.fetchSubsidiaries(repayNo, shopId, new JsonCallback<ArrayList<RepaymentSubsidiaryEntity>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onSucc(Object repaymentSubsidiaryEntities, String s, String s1, int i) {
                view.showSubsidiaries((ArrayList<RepaymentSubsidiaryEntity>) repaymentSubsidiaryEntities);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
