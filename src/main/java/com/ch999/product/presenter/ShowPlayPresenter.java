/*
 * Wraps ProductInfoApi calls for a product display screen: it loads goods info, verifies display
 * permission, reports clicks and views, and submits display time. Each call creates a fresh
 * JsonCallback bound to the constructor's context. Goods info, verification results and their
 * errors go to ShowPlayView, while the two reports swallow errors and only log success. A
 * successful submitShowPlay also stores the current wall-clock time under
 * ShowPlayAlertor.submitTimeKey, which ShowPlayAlertor reads to restore its timer.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.utils.ShowPlayAlertor;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;

import product.api.ProductInfoApi;
import config.PreferenceUtils;
import contract.ShowPlayView;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShowPlayPresenter {

    private static final String TAG = "ShowPlayPresenter";
    private   ProductInfoApi api;
    private Context context;
    private ShowPlayView view;


    public ShowPlayPresenter(Context context, ShowPlayView view){
        this.context = context;
        this.view = view;
        // Each presenter owns its own ProductInfoApi, built from the same context that its
        // callbacks use.
        this.api = new ProductInfoApi(context);

    }

    /**
     * A success result is cast to GoodsInfoApp and handed to the view; any failure goes to
     * view.showError.
     */
    public void loadGoodsInfo(String userId, String code, String shopId){
        api.getGoodsInfo(userId, code, shopId, new JsonCallback<GoodsInfoApp>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e);
            }

            @Override
            public void onSucc(Object obj, String msg, String ok, int id) {
                GoodsInfoApp info = ((GoodsInfoApp)obj);
                view.showGoodsInfo(info);
            }
        });
    }

    /**
     * 验证秒拍权限
     */
    public void verifyShowPlay(String userId, String code, String shopId,
                               String sig, String signType,
                               String mDeviceId, String requestTime){
        // The signature, sign type, device id and request time are forwarded unchanged, since this
        // class computes none of them.
        api.verifyMockup(userId, code, shopId, sig, signType, mDeviceId, requestTime, new JsonCallback<ShowPlayVerifyBean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.showError(e);
            }

            @Override
            public void onSucc(@NotNull Object obj, @Nullable String msg, @Nullable String ok, int id) {
                view.showVerifyResult((ShowPlayVerifyBean) obj);
            }
        });
    }

    /**
     * Reports a click with the shop id through saveProductClick; failures are silent and success
     * is only logged.
     */
    public  void reportShowPlay(String userId, String code, String shopId){
        api.saveProductClick(userId, code, shopId, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object obj, String msg, String ok, int id) {
                Logger.debug(TAG, "上报成功");
            }

            @Override
            public void onError(Call call, Exception e, int id) { }
        });
    }

    /**
     * Reports a view keyed only by user and product code through viewProduct, with the same silent
     * error handling.
     */
    public  void reportShowPlayByCode(String userId, String code){
        api.viewProduct(userId,code,
                new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object obj, String msg, String ok, int id) {
                Logger.debug(TAG, "上报成功");
            }

            @Override
            public void onError(Call call, Exception e, int id) { }
        });
    }

    /**
     * 提交在线时间
     */
    public void submitShowPlay(String userId, String code, String shopId, int type){
        // The type comes from ShowPlayAlertor's message arg1: 1 for the submit on start, 0 for the
        // periodic ones.
        api.submitMockupDisplay(userId, code, shopId, type, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                e.printStackTrace();
            }

            @Override
            public void onSucc(@NotNull Object obj, @Nullable String msg, @Nullable String ok, int i) {
                Logger.debug(TAG, "上报成功");
                // Only a successful submit updates the stored time, so after a failure the next
                // ShowPlayAlertor measures elapsed time from the older value.
                PreferenceUtils.put(ShowPlayAlertor.submitTimeKey, System.currentTimeMillis());
            }
        });

    }
}
