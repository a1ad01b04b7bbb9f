/*
 * Runs three credit-related requests (the province tree, the user's credit info, and submission of
 * credit info) and reports each outcome to one CreditView. Every result goes through onLoadSuccess
 * or onLoadFail, tagged with the taskId the caller passed in, so a view that starts several
 * requests at once can tell them apart by that number. Success data is handed on as Object, and
 * the view must cast it to the kind its taskId stands for.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.commonModel.ProvinceData;
import com.ch999.finance.data.UserCreditInfoEntity;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.List;

import okhttp3.Call;

import app.baitiao.CreditInfoRequest;

public class CreditPresenter2 {
    private Context context;
    private CreditView view;

    public CreditPresenter2(Context context, CreditView view) {
        this.context = context;
        this.view = view;

    }

    public void loadProvinces(final int taskId) {
        AppApi api = new AppApi();
        // The second argument is passed as 0. The callback is typed for a list of ProvinceData,
        // and its Object payload is forwarded to the view without a cast.
        api.getAllAreaTree(context, 0, new JsonCallback<List<ProvinceData>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onLoadFail(taskId, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object t, String s, String s1, int code) {
                view.onLoadSuccess(taskId, t);
            }
        });
    }

    public void loadCreditInfo(final int taskId) {
        CreditInfoRequest.loadUserCreditInfo(context, new JsonCallback<UserCreditInfoEntity>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onLoadFail(taskId, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object creditInfoEntity, String s, String s1, int i) {
                view.onLoadSuccess(taskId, creditInfoEntity);
            }
        });
    }

    public void submitCreditInfo(final int taskId, String businessType, String businessInfo1, String businessInfo2, String businessInfo3, String money) {
        CreditInfoRequest.saveCreditInfo(context,
                businessType, businessInfo1, businessInfo2, businessInfo3, money, new JsonCallback<String>(context, new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        view.onLoadFail(taskId, e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object s, String s1, String s2, int i) {
                        // On success, the view gets the third onSucc argument rather than the
                        // Object payload, unlike the two load methods above.
                        view.onLoadSuccess(taskId, s2);
                    }
                });
    }

    /**
     * Shared by all three requests; taskId comes back exactly as it was passed to the request
     * method.
     */
    public interface CreditView {
        void onLoadSuccess(int taskId, Object data);

        void onLoadFail(int taskId, String errMsg);
    }
}
