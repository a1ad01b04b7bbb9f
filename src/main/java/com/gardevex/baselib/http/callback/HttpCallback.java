package com.gardevex.baselib.http.callback;

import com.gardevex.baselib.http.utils.GsonUtils;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Root of all request callbacks. For each response the request calls
 * {@link #validateReponse}: it returns {@link #VALIDATE_SUCCESS} (or an empty text after setting
 * the validate data) for success, {@link #VALIDATE_TRUNCATED} to end without a callback, or the
 * error message. The validate data (the raw body when none was set) then goes through
 * {@link #parseNetworkResponse} into T.
 */
public abstract class HttpCallback<T> {
    public static final String VALIDATE_SUCCESS = "error_msg_validate_onSuccess";
    public static final String VALIDATE_TRUNCATED = "error_msg_validate_onTruncated";

    private final CallbackHandler callbackHandler;
    private String extraData;
    private String extraMsg;
    private int requestCode;
    private String validateData;

    public HttpCallback(CallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler == null ? new CallbackHandler() : callbackHandler;
    }

    public CallbackHandler getCallbackHandler() {
        return callbackHandler;
    }

    /** By default the whole body is the data. */
    public String validateReponse(String response, int id) throws Exception {
        setValidateData(response);
        return VALIDATE_SUCCESS;
    }

    /** Strings (and T = Object) are passed as they are; other types are read from JSON with Gson. */
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(String data, Response response, int id) throws Exception {
        Type type = GsonUtils.typeArgument(getClass(), HttpCallback.class);
        if (type == String.class || type == Object.class) {
            return (T) data;
        }
        return GsonUtils.gson().fromJson(data, type);
    }

    public abstract void onError(Call call, Exception e, int id);

    /** Hands parsed data to the subclass's onSucc, with the extra data and message. */
    public abstract void deliverSuccess(T data, int id);

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getValidateData() {
        return validateData;
    }

    public void setValidateData(String validateData) {
        this.validateData = validateData;
    }
}
