/*
 * Turns builder state into an HttpRequest. build() makes a POST with a url-encoded form, or a
 * multipart form when any file, byte-array or Uri part is given. The companion's get and
 * postString put the parameters into the url's query instead. All three set the tag through
 * request(), so HttpManager can cancel every request made here by tag.
 */
package com.gardevex.baselib.http.request

import android.content.Context
import com.gardevex.baselib.http.utils.ByteArrayParam
import com.gardevex.baselib.http.utils.FileParam
import com.gardevex.baselib.http.utils.UriParam
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLConnection

/**
 * Makes the OkHttp request of a POST builder: a url-encoded form of the parameters, or, when
 * there are file, byte-array or Uri parts, a multipart form with the parameters as fields.
 */
class RequestFactory(
    private val context: Context?,
    private val url: String,
    private val tag: Any?,
    private val params: Map<String, String?>, // a null from a Java map passed to putParams goes as ""
    private val headers: Map<String, String>,
    private val fileParts: List<FileParam>,
    private val byteArrayParts: List<ByteArrayParam>,
    private val uriParts: List<UriParam>,
    private val mediaType: MediaType?,
) {
    fun build(): HttpRequest {
        val body: RequestBody = if (fileParts.isEmpty() && byteArrayParts.isEmpty() && uriParts.isEmpty()) {
            FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v ?: "") } }.build()
        } else {
            val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
            params.forEach { (k, v) -> multipart.addFormDataPart(k, v ?: "") }
            // A part whose file, bytes or Uri is null is skipped without an error.
            for (p in fileParts) {
                p.file?.let { multipart.addFormDataPart(p.name, p.fileName, it.asRequestBody(typeOf(p.fileName))) }
            }
            for (p in byteArrayParts) {
                p.byteArray?.let { multipart.addFormDataPart(p.name, p.fileName, it.toRequestBody(typeOf(p.fileName))) }
            }
            for (p in uriParts) {
                // A Uri part needs a non-null context. Its content is read fully into memory on
                // the thread that builds the request, and the part is dropped when openInputStream
                // returns null.
                val bytes = p.uri?.let { uri -> context!!.contentResolver.openInputStream(uri)?.use { it.readBytes() } }
                bytes?.let { multipart.addFormDataPart(p.name, p.fileName, it.toRequestBody(typeOf(p.fileName))) }
            }
            multipart.build()
        }
        return HttpRequest(request(url, tag, headers).post(body).build())
    }

    /**
     * A builder-wide media type applies to every part. Otherwise it is guessed from the file name:
     * "photo.jpg" gives image/jpeg, and a name with no known extension gives
     * application/octet-stream.
     */
    private fun typeOf(fileName: String): MediaType =
        mediaType ?: (URLConnection.guessContentTypeFromName(fileName) ?: "application/octet-stream").toMediaType()

    companion object {
        // With this charset, toRequestBody encodes the string as UTF-8.
        private val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()

        private fun request(url: String, tag: Any?, headers: Map<String, String>): Request.Builder =
            Request.Builder().url(url).tag(tag).headers(headers.toHeaders())

        private fun withQuery(url: String, params: Map<String, String>): String {
            if (params.isEmpty()) return url
            val builder = url.toHttpUrl().newBuilder()
            params.forEach { (k, v) -> builder.addQueryParameter(k, v) }
            return builder.build().toString()
        }

        @JvmStatic
        fun get(url: String, tag: Any?, params: Map<String, String>, headers: Map<String, String>): HttpRequest =
            HttpRequest(request(withQuery(url, params), tag, headers).get().build())

        @JvmStatic
        fun postString(url: String, tag: Any?, params: Map<String, String>, headers: Map<String, String>, content: String): HttpRequest =
            HttpRequest(request(withQuery(url, params), tag, headers).post(content.toRequestBody(JSON)).build())
    }
}
