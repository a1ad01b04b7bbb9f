package com.gardevex.baselib.http.builder

import com.gardevex.baselib.http.request.HttpRequest
import com.gardevex.baselib.http.request.RequestFactory
import com.gardevex.baselib.http.utils.GsonUtils

/**
 * POST with a raw JSON body (postString() and postJson()). The content methods set the whole
 * body; the object ones write it as JSON with Gson.
 */
class PostStringBuilder : BaseBuilder<PostStringBuilder>() {
    private var content = ""

    fun content(content: String?): PostStringBuilder {
        this.content = content ?: ""
        return this
    }

    fun jsonString(json: String?): PostStringBuilder = content(json)

    /** A JSON object (e.g. fastjson's JSONObject), sent as its text. */
    fun json(json: Any?): PostStringBuilder = content(json?.toString())

    fun jsonBody(body: Any?): PostStringBuilder = content(GsonUtils.gson().toJson(body))

    fun mapContent(map: Map<*, *>?): PostStringBuilder = jsonBody(map)

    fun contentList(list: List<*>?): PostStringBuilder = jsonBody(list)

    /** Parameters go into the url's query. */
    override fun putString(key: String, value: String?): PostStringBuilder {
        params[key] = value ?: ""
        return this
    }

    override fun putInt(key: String, value: Int): PostStringBuilder = putString(key, value.toString())

    override fun putBoolean(key: String, value: Boolean): PostStringBuilder = putString(key, value.toString())

    override fun putParams(params: MutableMap<String, String>): PostStringBuilder {
        this.params = params
        return this
    }

    override fun build(): HttpRequest = RequestFactory.postString(url(), tag(), params, headers(), content)
}
