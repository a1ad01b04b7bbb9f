/*
 * Assembles a POST request: form fields collect in the inherited params map, and File, Uri and
 * ByteArray upload parts collect in three separate lists. build() then hands all of it, with the
 * inherited url, tag, headers and media type, to RequestFactory. The typed put methods all go
 * through putString, and putObject and putJson flatten top-level JSON keys into string fields. A
 * Context is kept only when a Uri part is added.
 */
package com.gardevex.baselib.http.builder

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.gardevex.baselib.http.request.HttpRequest
import com.gardevex.baselib.http.request.RequestFactory
import com.gardevex.baselib.http.utils.ByteArrayParam
import com.gardevex.baselib.http.utils.FileParam
import com.gardevex.baselib.http.utils.GsonUtils
import com.gardevex.baselib.http.utils.UriParam
import org.json.JSONObject
import java.io.File

/**
 * @title 新建POST请求构建类
 * @describe 新建POST请求构建类
 */
class PostBuilder  : BaseBuilder<PostBuilder>(), ParamsBuilder {

    private val fileParts = ArrayList<FileParam>()
    private val uriParts = ArrayList<UriParam>()
    private val byteArrayParts = ArrayList<ByteArrayParam>()

    /**
     * Stays null unless addUri or addUris is called; each such call overwrites it.
     */
    private var context: Context? = null

    /**
     * 添加JSONObject容器
     * @param data [JSONObject]
     */
    private fun addJsonParams(data: JSONObject) {
        // Only top-level keys are copied. A nested value is stored as its JSON text, so
        // {"a":{"b":1}} stores a as {"b":1}.
        val iterator = data.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = data.get(key).toString()
            putString(key, value)
        }
    }

    /**
     * 存入POST参数
     * @param key 参数键值
     * @param value 参数内容
     * @return
     */
    override fun putInt(key: String, value: Int): PostBuilder {
        putString(key, value.toString())
        return this
    }

    /**
     * 存入POST参数
     * @param key 参数键值
     * @param value 参数内容
     * @return
     */
    override fun putString(key: String, value: String?): PostBuilder {
        // An empty map is swapped for a new LinkedHashMap, so an empty map handed in through
        // putParams is never written into.
        if (params.isEmpty()) params = LinkedHashMap()
        // Null and empty values both keep the key, with an empty string as its value.
        if (null == value || value.isEmpty()) {
            params[key] = ""
        } else {
            params[key] = value
        }
        return this
    }

    /**
     * 存入POST参数
     * @param key 参数键值
     * @param value 参数内容
     * @return
     */
    override fun putBoolean(key: String, value: Boolean): PostBuilder {
        putString(key, value.toString())
        return this
    }

    /**
     * 存入POST参数
     * @param data 参数对象（包含Key与Value）
     * @return
     */
    fun putObject(data: Any): PostBuilder {
        // Round-trips through Gson, so only fields that Gson writes out become parameters; by
        // default Gson leaves out null fields.
        val jsonStr: String = GsonUtils.gson().toJson(data)
        addJsonParams(JSONObject(jsonStr))
        return this
    }

    /**
     * 存入POST参数
     * @param json Json字符串
     * @return
     */
    fun putJson(json: String): PostBuilder {
        // An empty string is skipped, but malformed JSON makes the JSONObject constructor throw
        // JSONException.
        if (!TextUtils.isEmpty(json)) {
            addJsonParams(JSONObject(json))
        }
        return this
    }

    /**
     * 合并POST参数
     * @param params 参数集合
     * @return
     */
    override fun putParams(params: MutableMap<String, String>): PostBuilder {
        // Replaces the map reference rather than merging into it, so entries added before this
        // call are dropped.
        this.params = params
        return this
    }

    /**
     * 创建该网络请求
     * @return [HttpRequest]
     */
    override fun build(): HttpRequest {
        // All three part lists are passed even when empty, and context may still be null if no Uri
        // part was added.
        return RequestFactory(context,
            url(),
            tag(),
            params,
            headers(),
            fileParts,
            byteArrayParts,
            uriParts,
            mediaType()
        ).build()
    }

    /**
     * 添加上传文件类型File类型参数
     * @param name 参数键值
     * @param fileName 文件名
     * @param file 文件
     * @return
     */
    fun addFile(name: String, fileName: String, file: File): PostBuilder {
        fileParts.add(FileParam(name, fileName, file))
        return this
    }

    /**
     * 添加上传文件类型Byte[]类型参数
     * @param name 参数键值
     * @param fileName 文件名
     * @param byteArray File文件对应的Byte[]
     * @return
     */
    fun addByteArray(name: String, fileName: String, byteArray: ByteArray): PostBuilder {
        byteArrayParts.add(ByteArrayParam(name, fileName, byteArray))
        return this
    }

    /**
     * 添加上传文件类型Uri类型参数
     * @param context 使用Uri属性时必传[Context]
     * @param name 参数键值
     * @param fileName 文件名
     * @param uri 文件路径Uri
     * @return
     */
    fun addUri(context: Context, name: String, fileName: String, uri: Uri): PostBuilder {
        this.context = context
        uriParts.add(UriParam(name, fileName, uri))
        return this
    }

    fun addUris(context: Context, key: String, uris: Map<String, Uri?>): PostBuilder {
        this.context = context
        // Each map key becomes the part's file name, and every part shares the field name key. A
        // null Uri is passed on as is.
        for (key2 in uris.keys) {
            val uri = uris[key2]
            uriParts.add(UriParam(key, key2, uri))
        }
        return this
    }

    fun addByteArrays(name: String, files: HashMap<String, ByteArray>): PostBuilder {
        // The map keys become file names under the one field name.
        for (key2 in files.keys) {
            val bytes = files[key2]
            byteArrayParts.add(ByteArrayParam(name, key2, bytes))
        }
        return this
    }

    fun addFiles(key: String, files: Map<String, File>): PostBuilder {
        // Same pattern as addUris: key names the field, and each map key names the file.
        for (key2 in files.keys) {
            val file = files[key2]
            fileParts.add(FileParam(key, key2, file))
        }
        return this
    }
}
