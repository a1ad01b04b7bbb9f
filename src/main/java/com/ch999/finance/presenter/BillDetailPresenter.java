/*
 * Sends and checks a code through an InstallmentCodeRequest model and shows the outcome on a
 * StringView. loadBillDetail checks the given code and shows the message as a prompt, and
 * loadBillList sends a code and shows the message as a notice. Either failure shows the
 * exception's localized text as a warning. The presenter registers itself with the view in its
 * constructor but implements no contract interface.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import app.baitiao.InstallmentCodeRequest;
import finance.contract.StringView;
import okhttp3.Call;

public class BillDetailPresenter {
    private Context context;
    private StringView view;
    private InstallmentCodeRequest model;

    public BillDetailPresenter(Context context, StringView view, InstallmentCodeRequest model) {
        this.context = context;
        this.view = view;
        this.model = model;
        this.view.setPresenter(this);
    }

    public void loadBillDetail(String code){
        model.checkAllinCode(code,new JsonCallback<String>(context,new CallbackHandler()){

            @Override
            public void onError(Call call, Exception e, int code) {
                view.showWarning(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {

                view.showPrompt(message);

            }
        });
    }

    public void loadBillList(){
        model.sendAllinCode(new JsonCallback<String>(context,new CallbackHandler()){
            @Override
            public void onError(Call call, Exception e, int code) {
                view.showWarning(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showNotice(message);
            }
        });
    }

}
