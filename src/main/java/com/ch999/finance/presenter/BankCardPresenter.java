/*
 * Lists, deletes and adds bank cards for a MyBankCardFragment view backed by a BankCardListRequest
 * model. Deleting and adding wrap the request in the view's loading calls and report the response
 * code or the message. Listing makes no loading calls and passes the parsed card list straight to
 * showBankCards.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.BankCardEntity;
import com.ch999.finance.view.MyBankCardFragment;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.List;

import app.baitiao.BankCardListRequest;
import finance.contract.BankCardListContract;
import okhttp3.Call;

public class BankCardPresenter implements BankCardListContract.Presenter {
    private final BankCardListContract.View2 view;
    private final BankCardListContract.Model model;

    /**
     * The constructor takes concrete types but keeps them only through the contract interfaces,
     * then registers itself with the view before it returns.
     */
    public BankCardPresenter(MyBankCardFragment view, BankCardListRequest model) {
        this.model = model;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void requestBankCards(Context context) {
        model.fetchBankCards(context, new JsonCallback<List<BankCardEntity>>(context, new CallbackHandler()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                // The cast relies on the callback's List<BankCardEntity> type parameter having
                // shaped the parsed response.
                view.showBankCards((List<BankCardEntity>) data);
            }
        });
    }

    @Override
    public void requestDeleteCard(Context context, String cardId) {
        view.hideLoading();
        model.fetchDeleteCard(context, cardId, new JsonCallback<String>(context, new CallbackHandler()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showLoading();
                // Delete reports the response code while add, below, reports the message, so the
                // view has to read the two results differently.
                view.showDeleteResult(code);
            }
        });
    }

    @Override
    public void requestAddCard(Context context, String cardInfo) {
        view.hideLoading();
        // cardInfo is passed to the model unchanged, as one string.
        model.fetchAddCard(context, cardInfo, new JsonCallback<String>(context, new CallbackHandler()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                view.showLoading();
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showLoading();
                view.showAddResult(message);
            }
        });
    }
}
