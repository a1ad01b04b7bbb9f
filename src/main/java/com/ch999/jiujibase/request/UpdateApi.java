package com.ch999.jiujibase.request;

import android.content.Context;

import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.util.JsonCallback;

/**
 * Version check of the app, against the same endpoint AppApi.checkUpdate uses.
 */
public class UpdateApi extends BaseApi {

    /**
     * @param canSilent 是否静默更新
     */
    public void checkUpdate(Context context, boolean canSilent, JsonCallback<UpdateBean> resultCallback) {
        new AppApi().checkUpdate(context, canSilent, resultCallback);
    }
}
