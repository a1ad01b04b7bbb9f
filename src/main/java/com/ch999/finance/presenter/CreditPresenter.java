/*
 * Loads credit data for one credit number from a CertificationRequest it creates itself. It passes
 * the parsed CreditData to the view, or the error's localized text to onFail.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.CreditData;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import app.baitiao.CertificationRequest;
import finance.contract.CreditView;
import okhttp3.Call;

public class CreditPresenter {
    private Context context;
    private CreditView view;
    private CertificationRequest model;
    /**
     * setCreditNo has to run before loadCredit for the request to carry a number, because the
     * field is read when loadCredit is called and not when the callback fires.
     */
    private String creditNo = "";

    public CreditPresenter(Context context, CreditView view) {
        this.context = context;
        this.view = view;
        model = new CertificationRequest();
    }

    public void setCreditNo(String creditNo) {
        this.creditNo = creditNo;
    }

    public void loadCredit() {
        model.loadCertification(context, creditNo, new JsonCallback<CreditData>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String code, String message, int requestCode) {
                view.showCredit((CreditData) data);
            }
        });
    }
}
