package com.ch999.jiujibase.request;

import android.content.Context;

import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

/**
 * Version check of the app (the endpoint AppApi.checkUpdate uses too).
 */
public class UpdateApi extends BaseApi {

    /**
     * @param canSilent 是否静默更新
     */
    public void checkUpdate(Context context, boolean canSilent, JsonCallback<UpdateBean> resultCallback) {
        new HttpManager().get().url("https://m.shop.example/web/api/android/checkUpdate/v2")
                .addParam("canSilent", canSilent)
                .tag(context)
                .build()
                .execute(resultCallback);
    }
}
