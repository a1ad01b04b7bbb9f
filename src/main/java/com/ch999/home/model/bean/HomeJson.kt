package com.ch999.home.model.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns floor JSON (org.json) into beans through Gson, which builds a bean through its no-argument
 * constructor even when it has others (CommonProductBean); null or unparsable input gives an empty list or null.
 */
internal object HomeJson {
    private val gson = Gson()

    fun <T> list(array: JSONArray?, type: Class<T>): MutableList<T> = list(array?.toString(), type)

    fun <T> list(text: String?, type: Class<T>): MutableList<T> =
        if (text.isNullOrEmpty()) ArrayList()
        else runCatching { gson.fromJson<MutableList<T>>(text, TypeToken.getParameterized(MutableList::class.java, type).type) }.getOrNull() ?: ArrayList()

    fun <T> bean(text: String?, type: Class<T>): T? =
        if (text.isNullOrEmpty()) null else runCatching { gson.fromJson(text, type) }.getOrNull()

    fun <T> bean(obj: JSONObject?, type: Class<T>): T? = bean(obj?.toString(), type)
}
