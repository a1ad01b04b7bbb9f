/*
 * Sends one StatisticsData batch per call as an asynchronous OkHttp POST and reports the outcome
 * through a callback. The body is the Gson JSON of the batch, and DefaultRepository deletes or
 * keeps its cached rows based on the callback.
 */
package com.ch999.lib.statistics.reporter

import com.google.gson.Gson
import com.ch999.lib.statistics.model.data.StatisticsData
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * 把一批事件以 JSON POST 到上报地址；onDone 收到 null 表示成功（HTTP 2xx），否则是失败原因。
 */
open class HttpReporter(private val client: OkHttpClient = sharedClient) {

    open fun report(url: String, data: StatisticsData, onDone: (Throwable?) -> Unit) {
        val request = Request.Builder().url(url)
            .post(gson.toJson(data).toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            // A network failure passes its IOException on; onDone runs on OkHttp's callback thread
            // here, as it does for responses.
            override fun onFailure(call: Call, e: IOException) = onDone(e)

            override fun onResponse(call: Call, response: Response) {
                // use closes the response; a status of 500 becomes an IOException with the message
                // HTTP 500.
                response.use { onDone(if (it.isSuccessful) null else IOException("HTTP " + it.code)) }
            }
        })
    }

    companion object {
        private val sharedClient by lazy { OkHttpClient() }
        private val gson = Gson()
    }
}
