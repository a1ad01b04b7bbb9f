package com.ch999.jiujibase.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.ch999.jiujibase.request.AppApi;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.torvinor.bauhinia.entity.IMSignature;
import com.torvinor.bauhinia.helper.IMHelper;

import okhttp3.Call;

/**
 * The signed-in user's IM session: initIM fetches the IM signature and starts the IM service with
 * it (retrying with back-off when the request fails); exitIM stops the service.
 */
public class ImHelper extends IMHelper {
    private static ImHelper instance;
    private final Context context;

    private ImHelper(Context context) {
        super(context, CommonUtils.getOrCreateDeviceId());
        this.context = context;
    }

    public static synchronized ImHelper getInstance() {
        if (instance == null) {
            instance = new ImHelper(Utils.getApp());
        }
        return instance;
    }

    @Override
    public void initIM() {
        new AppApi().getSignature(context, new JsonCallback<IMSignature>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                tryGetUserInfo();
            }

            @Override
            public void onSucc(Object data, String extra, String extraMsg, int id) {
                startImService((IMSignature) data);
            }
        });
    }

    @Override
    public void exitIM() {
        super.exitIM();
    }
}
