package com.gardevex.baselib.http.builder

import com.gardevex.baselib.http.request.HttpRequest
import com.gardevex.baselib.http.request.RequestFactory

/** GET request builder: the parameters go into the query, after any query the url has. */
class GetBuilder : BaseBuilder<GetBuilder>(), ParamsBuilder {

    /** A null or empty value is sent as "" so the key is still sent. */
    override fun putString(key: String, value: String?): GetBuilder {
        if (params.isEmpty()) params = LinkedHashMap()
        params[key] = value ?: ""
        return this
    }

    override fun putInt(key: String, value: Int): GetBuilder = putString(key, value.toString())

    override fun putBoolean(key: String, value: Boolean): GetBuilder = putString(key, value.toString())

    override fun putParams(params: MutableMap<String, String>): GetBuilder {
        this.params = params
        return this
    }

    override fun build(): HttpRequest = RequestFactory.get(url(), tag(), params, headers())
}
