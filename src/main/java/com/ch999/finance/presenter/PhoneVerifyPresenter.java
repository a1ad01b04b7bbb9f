/*
 * Handles phone verification in two steps: requestCode asks for a code to be sent to a mobile
 * number, and requestVerify submits the code the user entered. The presenter is wired to a
 * concrete PhoneVerfiyFragment as its view and a PhoneCodeRequest as its model, and it registers
 * itself on the fragment when built. Each request shows a loading state first and hides it in both
 * the error and the success callback, so the indicator clears whichever way the call ends.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.view.PhoneVerfiyFragment;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import finance.contract.TransferContract;
import okhttp3.Call;

import app.baitiao.PhoneCodeRequest;

public class PhoneVerifyPresenter implements TransferContract.Presenter {
    private final TransferContract.View2 view;
    private final TransferContract.Model model;

    public PhoneVerifyPresenter(final PhoneVerfiyFragment phoneVerfiyFragment, final PhoneCodeRequest phoneCodeRequest) {
        this.view = phoneVerfiyFragment;
        this.model = phoneCodeRequest;
        phoneVerfiyFragment.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void requestCode(Context context, String mobile, String type) {
        // Loading is shown before the request and hidden only inside the callbacks, so any new
        // callback path must also call hideLoading.
        view.showLoading();
        model.fetchVerify(context, mobile, type, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.hideLoading();
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object verifyIdentifier, String s, String s1, int i) {
                view.hideLoading();
                view.showResult(s);
            }
        });
    }

    @Override
    public void requestVerify(Context context, String code) {
        view.showLoading();
        model.fetchCode(context, code, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.hideLoading();
                view.showMessage(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object token, String s, String s1, int i) {
                view.hideLoading();
                view.showError(s1);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
