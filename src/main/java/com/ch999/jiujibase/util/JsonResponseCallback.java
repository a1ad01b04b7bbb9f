/*
 * Turns a raw response body into either a success result or an error message for the base
 * ResponseCallback. validateReponse parses the body as JSON, stores the whole object as extra
 * data, then picks a branch by which key is present: "code", "state" or "stats". A body with none
 * of these keys counts as success. On success it stores a payload through setValidateData and
 * returns error_msg_validate_onSuccess; otherwise it returns a message, and some codes first open
 * a routed screen or a dialog using the stored context.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.RouterPaths;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.baselib.http.callback.ResponseCallback;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;

public abstract class JsonResponseCallback<T> extends ResponseCallback<T> {
    /**
     * May be null; only the login route and the dialog check it before use.
     */
    private Context context;

    public JsonResponseCallback(Context context, CallbackHandler callbackHandler) {
        super(callbackHandler);
        this.context = context;
    }

    @Override
    public String validateReponse(String response, int id) throws Exception {
        JSONObject rootObj = null;
        try {
            rootObj = JSON.parseObject(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here covers both a thrown parse error and a null parse result.
        if (rootObj == null) {
            Logger.log("Response is not json data->" + response);
            return "数据解析出错，请稍后再试";
        }

        setExtraData(rootObj.toJSONString());
        if (rootObj.containsKey("code")) {
            int requestCode = rootObj.getIntValue("code");
            setRequestCode(requestCode);
            String requestData = rootObj.getString("data");
            String errorMsg = rootObj.getString("userMsg");
            // userMsg is preferred, and msg is used only when userMsg is missing or empty.
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = rootObj.getString("msg");
            }

            if (requestCode == 1000) {//鉴权失败
                if (context != null) {
                    new Router.Builder()
                            .to(RouterPaths.loginPath)
                            .from(context)
                            .launch();
                }
                return "鉴权失败，需要重新登录";
            } else if (requestCode == 1003) {//安全验证
                new Router.Builder()
                        .to("safeVerify")
                        .from(context)
                        .launch();
                return "需要账号验证";
            } else if (requestCode == 1004) {//onTruncated
                if (context != null && rootObj.containsKey("dialog")) {
                    UiHelper.showDialogFromJson(context, rootObj.getString("dialog"));
                }
                // Unlike codes 1000 and 1003, this branch does not return at once; it falls
                // through and returns this string instead of the server message.
                errorMsg = "error_msg_validate_onTruncated";
            } else if (requestCode == 0
                    || requestCode == 2001
                    || requestCode == 2000
                    || requestCode == 5000) {
                // Stores the whole response, not just the data field.
                setValidateData(response);
                return "error_msg_validate_onSuccess";
            }
            return errorMsg;
        } else if (rootObj.containsKey("state")) {
            int state = rootObj.getIntValue("state");
            setRequestCode(state);
            String data = rootObj.getString("data");
            String msg = rootObj.getString("msg");
            if (state == 1) {
                // With state 1 but empty data, msg itself becomes the payload, e.g.
                // {"state":1,"msg":"ok"} stores ok.
                if (TextUtils.isEmpty(data)) {
                    setValidateData(msg);
                } else {
                    setValidateData(response);
                }
                return "error_msg_validate_onSuccess";
            }
            return msg;
        }
        else if (rootObj.containsKey("stats")) {
            int state = rootObj.getIntValue("stats");
            setRequestCode(state);
            String data = rootObj.getString("data");
            String msg = rootObj.getString("msg");
            // Stricter than the state branch: stats 1 with empty data returns msg as an error.
            if (state == 1&&!TextUtils.isEmpty(data)) {
                setValidateData(response);
                return "error_msg_validate_onSuccess";
            }
            return msg;
        } else {
            // With no known status key, the body is accepted as it is.
            setValidateData(response);
            return "error_msg_validate_onSuccess";
        }
    }
}
