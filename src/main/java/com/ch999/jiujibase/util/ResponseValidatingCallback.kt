/*
 * Checks a raw server reply before the base callback hands it on. The method first rejects replies
 * for a closed page, then parses the JSON and stores its re-serialized form as extra data. It
 * picks the payload from "data", "result" or "Data", then reads one status key and applies that
 * key's success rule. On success the payload goes to setValidateData, and the method returns the
 * "error_msg_validate_onSuccess" marker; otherwise it returns the error text.
 */
package com.ch999.jiujibase.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.a_2
import com.ch999.jiujibase.config.RouterPaths
import com.gardevex.baselib.http.callback.BaseResponseCallback
import com.gardevex.mylib.Routers.Router
import com.gardevex.mylib.Tools.Logger
import com.gardevex.mylib.Tools.StringUtils

abstract class ResponseValidatingCallback<T : Any> (private val context: Context?):BaseResponseCallback<T>() {
    override fun validateReponse(response: String, id: Int): String? {
        var validateData = response
        // Only Activity contexts go through the a_2.R check; when it fails, the reply is dropped
        // before parsing.
        if (context is Activity && !a_2.R(context)) {
            return "请求数据的页面已关闭"
        }
        var jsonObject: JSONObject? = null
        try {
            // Parse exceptions are swallowed here so that the null check below handles them the
            // same way as a null result.
            jsonObject = JSON.parseObject(validateData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (jsonObject == null) {
            Logger.error("Response is not json data->$validateData")
            return "数据解析出错，请稍后再试"
        }

        // The stored extra data is the object serialized again, not the original text, so key
        // order and spacing may differ.
        val rawResponseToJsonString = jsonObject.toJSONString()
        setExtraData(rawResponseToJsonString)

        // When several payload keys exist, "data" wins over "result", which wins over "Data"; an
        // empty value falls back to the whole object, e.g. {"code":0,"data":""} makes the payload
        // the full JSON string.
        when {
            jsonObject.containsKey(CASE_DATA) -> {
                validateData = jsonObject.getString(CASE_DATA)
                if (TextUtils.isEmpty(validateData)) {
                    validateData = jsonObject.toJSONString()
                }
            }
            jsonObject.containsKey(CASE_RESULT) -> {
                validateData = jsonObject.getString(CASE_RESULT)
                if (TextUtils.isEmpty(validateData)) {
                    validateData = jsonObject.toJSONString()
                }
            }
            jsonObject.containsKey(CASE_DATA_1) -> {
                validateData = jsonObject.getString(CASE_DATA_1)
                if (TextUtils.isEmpty(validateData)) {
                    validateData = jsonObject.toJSONString()
                }
            }
        }
        if (jsonObject.containsKey(CASE_CODE)) {
            val code = jsonObject.getIntValue(CASE_CODE)
            setRequestCode(code)
            // The message prefers "userMsg", then "msg", and is "" when both are empty.
            val msg = if (StringUtils.isEmpty(jsonObject.getString(CASE_USER_MSG))) (if (StringUtils.isEmpty(jsonObject.getString(CASE_MSG))) "" else jsonObject.getString(CASE_MSG)) else jsonObject.getString(CASE_USER_MSG)
            setExtraMsg(msg)
            // In the "code" envelope, success means code 0 with a non-empty payload.
            if (code == 0 && !TextUtils.isEmpty(validateData)) {
                setValidateData(validateData)
            } else if (code == 1004) {
                // The dialog is shown only when a context exists and the reply carries a "dialog"
                // field; the truncated marker is returned either way.
                if (context != null && jsonObject.containsKey(CASE_ERROR_DIALOG)) {
                    UiHelper.showDialogFromJson(context, jsonObject.getString(CASE_ERROR_DIALOG))
                }
                return "error_msg_validate_onTruncated"
            } else if (code == 1003){
                // Code 1003 opens the "safeVerify" route with the same possibly null context.
                Router.RouterBuilder().setPath("safeVerify").setContext(context).go()
                return "需要账号验证"
            } else if (code == 1000){
                Logger.info("logout->接口返回错误码10000，退出登录")
                // Code 1000 clears the login state before opening the login route.
                CommonUtils.logout(context)
                Router.RouterBuilder().setPath(RouterPaths.LOGIN).setContext(context).go()
                return "鉴别失败，需要重新登录"
            } else  {
                // Any other code, or code 0 with an empty payload, returns the message, which may
                // be "".
                return msg
            }
        } else if (jsonObject.containsKey(CASE_STATS)) {
            val code2 = jsonObject.getIntValue(CASE_STATS)
            setRequestCode(code2)

            if (jsonObject.containsKey(CASE_RESULT)) {
                if (code2 == 1) {
                    setValidateData(validateData)
                } else {
                    // With a "result" key and stats other than 1, the result field itself becomes
                    // the error text.
                    return jsonObject.getString(CASE_RESULT)
                }
            } else {
                var msg2 = jsonObject.getString(CASE_MSG)
                if (!TextUtils.isEmpty(msg2)) {
                    setExtraMsg(msg2)
                } else {
                    // With no message, the payload text serves as the error text.
                    msg2 = validateData
                }
                if (code2 == 1 && !TextUtils.isEmpty(validateData)) {
                    setValidateData(validateData)
                } else {
                    return msg2
                }
            }
        } else if (jsonObject.containsKey(CASE_STATUS)) {
            val code3 = jsonObject.getIntValue(CASE_STATUS)
            setRequestCode(code3)
            var msg3 = jsonObject.getString(CASE_MSG)
            if (!TextUtils.isEmpty(msg3)) {
                setExtraMsg(msg3)
            } else {
                msg3 = validateData
            }
            if (code3 == 1 && !TextUtils.isEmpty(validateData)) {
                setValidateData(validateData)
            } else {
                return msg3
            }
        } else if (jsonObject.containsKey(CASE_STATUS_1)) {
            val code4 = jsonObject.getIntValue(CASE_STATUS_1)
            setRequestCode(code4)
            // This envelope reads its message from "ErrorMsg" instead of "msg".
            var msg4 = jsonObject.getString(CASE_ERROR_MSG)
            if (!TextUtils.isEmpty(msg4)) {
                setExtraMsg(msg4)
            } else {
                msg4 = validateData
            }
            if (code4 == 1 && !TextUtils.isEmpty(validateData)) {
                setValidateData(validateData)
            } else {
                return msg4
            }
        } else if (jsonObject.containsKey(CASE_DATA)) {
            // A reply with only "data" and no status key is accepted without setting a request
            // code.
            setValidateData(validateData)
        }
        // This line is also reached when the object has no status key and no "data", in which case
        // no payload is stored.
        return "error_msg_validate_onSuccess"
    }
    /**
     * Key lookups are case-sensitive, so "data"/"Data" and "status"/"Status" are separate cases.
     */
    companion object{
        private const val CASE_DATA = "data"
        private const val CASE_DATA_1 = "Data"
        private const val CASE_RESULT = "result"
        private const val CASE_CODE = "code"
        private const val CASE_STATS = "stats"
        private const val CASE_STATUS = "status"
        private const val CASE_STATUS_1 = "Status"
        private const val CASE_MSG = "msg"
        private const val CASE_USER_MSG = "userMsg"
        private const val CASE_ERROR_MSG = "ErrorMsg"
        private const val CASE_ERROR_DIALOG = "dialog"

    }
}
