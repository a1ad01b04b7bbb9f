/*
 * Loads credit privileges from a CreditPrivilegeRequest it creates itself and hands a
 * CreditPrivilegesData to the generic BaseView through onSucc.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.ch999.baseres.BaseView;
import com.ch999.finance.data.CreditPrivilegesData;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import app.baitiao.CreditPrivilegeRequest;
import okhttp3.Call;

public class CreditPrivilegePresenter {
    private Context context;
    private BaseView view;
    private CreditPrivilegeRequest model;


    public CreditPrivilegePresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
        model = new CreditPrivilegeRequest();
    }

    public void loadCreditPrivileges() {
        // The callback is typed to String, so no object parsing happens here; GsonUtils.fromJson
        // in onSucc builds the CreditPrivilegesData. onError is empty, so a failure leaves the
        // view without any call.
        model.loadCreditPrivilege(context, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                CreditPrivilegesData privilegesData = GsonUtils.fromJson(code, CreditPrivilegesData.class);
                view.onSucc(privilegesData);
            }
        });
    }
}
