package com.ch999.jiujibase.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.BaseCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

/**
 * The app's usual callback. It reads the JSON envelope: the payload is "data" (or "result",
 * "Data"; the whole object when that is empty or absent), parsed into T; onSucc also gets the
 * whole response JSON and the message ("userMsg", else "msg"). Success is "code" 0, or
 * "stats"/"status"/"state"/"Status" 1, or a body with none of these keys; code 1004 ends the
 * request without a callback; anything else reaches onError with the message.
 */
public abstract class JsonCallback<T> extends BaseCallback<T> {
    private final Context mContext;

    public JsonCallback(Context context, CallbackHandler callbackHandler) {
        super(callbackHandler);
        this.mContext = context;
    }

    @Override
    public String validateReponse(String response, int id) throws Exception {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return "请求数据的页面已关闭";
        }
        JSONObject json = null;
        try {
            json = JSON.parseObject(response);
        } catch (Exception e) {
            HttpManager.log("Response is not json data->" + response);
        }
        if (json == null) {
            return HttpManager.getParseErrorMessage();
        }
        setExtraData(json.toJSONString());
        String data = null;
        for (String key : new String[]{"data", "result", "Data"}) {
            if (json.containsKey(key)) {
                data = json.getString(key);
                break;
            }
        }
        if (TextUtils.isEmpty(data)) {
            data = json.toJSONString();
        }
        String msg = json.getString("userMsg");
        if (TextUtils.isEmpty(msg)) {
            msg = json.containsKey("ErrorMsg") ? json.getString("ErrorMsg") : json.getString("msg");
        }
        setExtraMsg(msg == null ? "" : msg);
        int code;
        boolean ok;
        if (json.containsKey("code")) {
            code = json.getIntValue("code");
            ok = code == 0;
            if (code == 1004) {
                setRequestCode(code);
                return VALIDATE_TRUNCATED;
            }
        } else {
            String statusKey = null;
            for (String key : new String[]{"stats", "status", "state", "Status"}) {
                if (json.containsKey(key)) {
                    statusKey = key;
                    break;
                }
            }
            code = statusKey == null ? 0 : json.getIntValue(statusKey);
            ok = statusKey == null || code == 1;
        }
        setRequestCode(code);
        if (!ok) {
            return TextUtils.isEmpty(msg) ? HttpManager.getServerErrorMessage() : msg;
        }
        setValidateData(data);
        return VALIDATE_SUCCESS;
    }
}
