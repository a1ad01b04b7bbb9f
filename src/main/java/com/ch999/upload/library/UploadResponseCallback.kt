/*
 * Checks a raw upload response string before the typed callback runs. It parses the string as JSON
 * and records the whole body, the code and the message on inherited fields. It then returns either
 * an error message or a fixed marker string.
 */
package com.ch999.upload.library

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.gardevex.baselib.http.callback.Callback
import com.gardevex.baselib.http.callback.CallbackHandler

abstract class UploadResponseCallback<T>(private val context: Context?, callbackHandler: CallbackHandler?) : Callback<T>(callbackHandler!!) {

    /**
     * Returns a user-facing message on a parse failure or a rejected code, and otherwise returns
     * the fixed marker at the end. validateData is set only when code is 0 or 2004 and data
     * exists.
     */
    override fun validateReponse(response: String, id: Int): String? {
        //Callback回调方法之前，用来做response数据校验的
        var jsonObject: JSONObject? = null
        try {
            jsonObject = JSON.parseObject(response)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The parse failure above is swallowed, so a null object here covers any body that is not
        // JSON.
        if (jsonObject == null) {
            "Response is not json data->" + response
            return "数据解析出错，请稍后再试"
        }

        val alljson = jsonObject!!.toJSONString()
        extraData = alljson

        var data: String? = null
        if (jsonObject!!.containsKey("data")) {
            data = jsonObject!!.getString("data")
            // An empty data value falls back to the whole body, so {"code":0,"data":""} yields the
            // full JSON string as data.
            if (TextUtils.isEmpty(data)) {
                data = jsonObject!!.toJSONString()
            }
        }

        if (jsonObject!!.containsKey("code")) {
            val code = jsonObject!!.getIntValue("code")
            requestCode = code
            var msg = jsonObject!!.getString("userMsg")
            // userMsg is preferred, and msg is read only when userMsg is empty or missing.
            if (TextUtils.isEmpty(msg)) {
                msg = jsonObject!!.getString("msg")
            }

            extraMsg = msg
            if ((code == 0 || code == 2004) && data != null) {
                validateData = data
            } else {
                return msg
            }
        }
        // Reached on an accepted code, and also when the body has no code key, in which case
        // validateData and requestCode are left untouched.
        return "error_msg_validate_onSuccess"
    }

}
