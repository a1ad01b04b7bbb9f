package com.gardevex.baselib.http.builder

import com.gardevex.baselib.http.request.HttpRequest
import okhttp3.MediaType

/**
 * Common part of the request builders: url, tag (used to cancel requests), headers and the
 * parameter methods, whose other names all go through [putString].
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseBuilder<T : BaseBuilder<T>> {
    protected var params: MutableMap<String, String> = LinkedHashMap()
    private var mUrl = ""
    private var mTag: Any? = null
    private val mHeaders = LinkedHashMap<String, String>()

    fun url(url: String): T {
        mUrl = url
        return this as T
    }

    fun url(): String = mUrl

    fun tag(tag: Any?): T {
        mTag = tag
        return this as T
    }

    fun tag(): Any? = mTag

    /** A null value is sent as "". */
    fun addHeader(name: String, value: String?): T {
        mHeaders[name] = value ?: ""
        return this as T
    }

    fun headers(): Map<String, String> = mHeaders

    /** Media type of file parts; null lets it follow the file name. */
    open fun mediaType(): MediaType? = null

    abstract fun build(): HttpRequest

    abstract fun putString(key: String, value: String?): T
    abstract fun putInt(key: String, value: Int): T
    abstract fun putBoolean(key: String, value: Boolean): T
    abstract fun putParams(params: MutableMap<String, String>): T

    /** Any value is sent as its text; null as "". */
    fun addParam(key: String, value: Any?): T = putString(key, value?.toString())
    fun addParams(key: String, value: Any?): T = addParam(key, value)
    fun param(key: String, value: Any?): T = addParam(key, value)
    fun put(key: String, value: Any?): T = addParam(key, value)
    fun intParam(key: String, value: Int): T = putInt(key, value)
    fun addIntParam(key: String, value: Int): T = putInt(key, value)
    fun boolParam(key: String, value: Boolean): T = putBoolean(key, value)
    fun addBoolParam(key: String, value: Boolean): T = putBoolean(key, value)

    /** Adds the parameter only when the value is neither null nor empty. */
    fun addOptionalParams(key: String, value: String?): T =
        if (value.isNullOrEmpty()) this as T else putString(key, value)

    /** Replaces the parameters, as [putParams]. */
    fun params(params: MutableMap<String, String>): T = putParams(params)

    /** Adds each entry, keeping the parameters already put. */
    fun putAll(params: Map<String, String?>): T {
        for ((k, v) in params) putString(k, v)
        return this as T
    }
}
