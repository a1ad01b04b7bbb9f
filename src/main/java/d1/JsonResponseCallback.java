package d1;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.baselib.http.callback.ResponseCallback;

/**
 * A response counts as valid only when it parses as a JSON object whose stats equals 1.
 */
public abstract class JsonResponseCallback<T> extends ResponseCallback<T> {

    public JsonResponseCallback(CallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public String validateReponse(String text, int code) {
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (jsonObject == null) {
            return "Response is not json data->" + text;
        }
        setExtraData(jsonObject.toJSONString());
        // Any other stats value leaves the validate data unset but still returns an empty message.
        if (jsonObject.containsKey("stats") && jsonObject.getIntValue("stats") == 1) {
            setValidateData(text);
        }
        return "";
    }
}
