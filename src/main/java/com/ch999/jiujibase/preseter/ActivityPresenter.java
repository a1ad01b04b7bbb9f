/*
 * Wraps three CaptchaApi requests and hands their results to an ApiCallbacks.ResultListener or to
 * a function the caller supplies. reportEvent and loadCaptcha pass both the success data and the
 * exception message to the listener, while loadLottery calls back only on a non-empty prompt and
 * just prints its errors.
 */
package com.ch999.jiujibase.preseter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.a_2;
import com.ch999.commonModel.CaptchaImgData;
import com.ch999.jiujibase.data.LotteryInfoEntity;
import com.ch999.jiujibase.request.ApiCallbacks;
import com.ch999.jiujibase.request.CaptchaApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import kotlin.Unit;

import n4.Function1;

import okhttp3.Call;

public class ActivityPresenter {
    ApiCallbacks.ResultListener view;
    CaptchaApi captchaApi;
    public ActivityPresenter(ApiCallbacks.ResultListener view){
        this.view = view;
        captchaApi = new CaptchaApi();
    }

    public void reportEvent(Context context, int point, long timediff, String timeEvent){
        // The point, time difference and event name go to checkImageCode, and the success payload
        // is passed on uncast.
        captchaApi.checkImageCode(context, point, timediff, timeEvent, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onReportError(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String code, String msg, int id) {
                view.onReportSuccess(data);
            }
        });
    }

    public void loadCaptcha(Context context){
        captchaApi.getCaptchaImage( context, new JsonCallback<CaptchaImgData>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onCaptchaError(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String code, String msg, int id) {
                view.onCaptchaLoaded(data);
            }
        });
    }

    public void loadLottery(String id, final Function1<LotteryInfoEntity, Unit> onError) {
        // The supplied function runs only when the returned entity has a non-empty prompt. An
        // empty prompt or any failure produces no callback, so the caller hears nothing in those
        // cases.
        captchaApi.getLotteryShareInfo(id, new ResponseValidatingCallback<LotteryInfoEntity>(a_2.P()) {
            @Override
            public void onSucc(LotteryInfoEntity lotteryInfoEntity, @Nullable String code, @Nullable String msg, int id) {
                if (!TextUtils.isEmpty(lotteryInfoEntity.getPrompt())) {
                    onError.invoke(lotteryInfoEntity);
                }
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                e.printStackTrace();
            }
        });
    }
}
