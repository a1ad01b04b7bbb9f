/*
 * Loads the detail of one repayment, identified by a repayment number and a shop id, and hands the
 * resulting RepaymentDetailEntity to the view. The presenter registers itself with the view in its
 * constructor and keeps the given context for the callback it builds on each request.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.RepaymentDetailEntity;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import finance.contract.RepaymentDetailContract;
import okhttp3.Call;

public class RepaymentDetailPresenter implements RepaymentDetailContract.Presenter {
    private final RepaymentDetailContract.View2 view;
    private Context context;
    private final RepaymentDetailContract.Model model;

    public RepaymentDetailPresenter(Context context1, final RepaymentDetailContract.View2 view, final RepaymentDetailContract.Model model) {
        this.context = context1;
        this.view = view;
        this.model = model;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void requestRepayment(String repayNo, String shopId) {
        model.fetchRepaymentDetail(repayNo, shopId, new JsonCallback<RepaymentDetailEntity>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onSucc(Object repaymentDetailEntity, String s, String s1, int i) {
                // The Object payload is cast to RepaymentDetailEntity, the type the callback was
                // declared with, before the view shows it.
                view.showRepaymentDetail((RepaymentDetailEntity) repaymentDetailEntity);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
