package com.ch999.home.model.bean

import com.alibaba.fastjson.JSON
import org.json.JSONArray
import org.json.JSONObject

/** Turns floor JSON (org.json) into beans through fastjson; null or unparsable input gives an empty list or null. */
internal object HomeJson {
    fun <T> list(array: JSONArray?, type: Class<T>): MutableList<T> =
        if (array == null) ArrayList() else (runCatching { JSON.parseArray(array.toString(), type) }.getOrNull() ?: ArrayList())

    fun <T> list(text: String?, type: Class<T>): MutableList<T> =
        if (text.isNullOrEmpty()) ArrayList() else (runCatching { JSON.parseArray(text, type) }.getOrNull() ?: ArrayList())

    fun <T> bean(text: String?, type: Class<T>): T? =
        if (text.isNullOrEmpty()) null else runCatching { JSON.parseObject(text, type) }.getOrNull()

    fun <T> bean(obj: JSONObject?, type: Class<T>): T? = bean(obj?.toString(), type)
}
