/*
 * Submits a loan request and queries loan details through the model. requestLoan wraps the request
 * in the view's loading calls and sends a failure's localized text to showMessage.
 * requestLoanDetail only writes its outcome to the log and never calls the view.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;

import finance.contract.LoanContract;
import okhttp3.Call;

public class BillPayPresenter implements LoanContract.Presenter {
    private LoanContract.View2 view;
    private LoanContract.Model model;

    public BillPayPresenter(LoanContract.View2 view, LoanContract.Model model) {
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
    public void requestLoan(Context context, String loanType, String name, String idCard, String idValue, String bankCardCode,String tranAmt) {
        view.hideLoading();
        // The five identity and card values and tranAmt are forwarded in parameter order, with the
        // amount kept as a string and not parsed here.
        model.fetchLoan(context, loanType, name, idCard, idValue, bankCardCode,tranAmt,new JsonCallback<String>(context, new CallbackHandler()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showLoading();
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showLoading();
                // On success, the response message goes to showError.
                view.showError(message);
            }
        });
    }

    @Override
    public void requestLoanDetail(Context context, String loanType) {
        model.fetchLoanDetail(context, loanType, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.log("======onFailure===" + e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                // Only the response code is logged on success; the parsed data and the message go
                // nowhere.
                Logger.log("====onSuccess=====" + code);
            }
        });
    }
}
