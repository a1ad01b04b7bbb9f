/*
 * Adds, updates and lists the user's bank cards by passing form fields to the model and routing
 * each response back to the view. All three requests follow one pattern: hideLoading on the view
 * before the model call, then showLoading first in either callback, followed by the result or the
 * error's localized message. The presenter registers itself with the view in its constructor and
 * keeps no state besides the view and the model.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.UserBankData;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import finance.contract.BankCardContract;
import okhttp3.Call;

public class BankCardBindPresenter implements BankCardContract.Presenter {
    private BankCardContract.View2 view;
    private BankCardContract.Model model;

    public BankCardBindPresenter(BankCardContract.View2 view, BankCardContract.Model model) {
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
    public void addBankCard(Context context,String userName,String idNo,String bankCardNo,String phone,String bankCode) {
        view.hideLoading();
        // All five form fields go to the model in the same order as the parameters; the context is
        // used only to build the callback.
        model.requestAddCard(userName,idNo,bankCardNo,phone,bankCode,new JsonCallback<String>(context,new CallbackHandler()){

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showLoading();
                // The view shows the response message.
                view.showToast(message);
            }
        });
    }

    @Override
    public void updateBankCard(Context context,String cardId, String bankCardNo, String phone, String bankCode) {
        view.hideLoading();
        // The card is identified by cardId; no holder name or ID number is sent, only the new card
        // number, phone and bank code.
        model.requestUpdateCard(cardId,bankCardNo,phone,bankCode,new JsonCallback<String>(context,new CallbackHandler()){
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showLoading();
                // Unlike addBankCard, the response code, not the message, is what reaches
                // showSuccess.
                view.showSuccess(code);
            }
        });
    }

    @Override
    public void queryBankCards(Context context) {
        view.hideLoading();
        model.requestBankCards(new JsonCallback<UserBankData>(context,new CallbackHandler()){

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showLoading();
                // The UserBankData parsed for the callback's type parameter is cast and passed
                // whole to showBankCard.
                view.showBankCard((UserBankData) data);
            }
        });
    }
}
