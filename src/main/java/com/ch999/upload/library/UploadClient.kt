/*
 * Sends files and content Uris to one upload service as multipart POST requests, and fetches the
 * upload token with a GET. fetchUploadToken delivers an UploadTokenBean, the type the single-file
 * and batch methods take. Each upload method adds the token, the collection and the file parts,
 * applies the same timeouts, and executes the request. Its anonymous UploadResponseCallback then
 * casts the parsed response for an UploadUtils callback, or passes on an error message. The only
 * shared state is the context, used as the request tag and to resolve Uri names.
 */
package com.ch999.upload.library

import android.content.Context
import android.net.Uri
import com.gardevex.baselib.http.HttpManager
import com.gardevex.baselib.http.builder.GetBuilder
import com.gardevex.baselib.http.callback.CallbackHandler
import okhttp3.Call
import java.io.File

/**
 * The context tags every request and is used to read file names and contents behind the Uris.
 */
class UploadClient(val context: Context) {

    /**
     * Every endpoint path is appended with no separator, so this prefix must keep its trailing
     * slash.
     */
    val baseUploadUrl = "https://upload.example/"
    /**
     * The value is 60 * 1000 = 60000 milliseconds, used for the connect, read and write timeouts
     * of each upload; fetchUploadToken sets none of them.
     */
    private val connectionTimeOut = 60 * 1000L

    /**
     * 获取上传token
     *
     * @param requestTokenUrl 请求token的url
     * @param authorization 授权信息
     * @param resultCallback 上传响应回调
     */
    fun fetchUploadToken(requestTokenUrl: String, authorization: String?, resultCallback:UploadResponseCallback<UploadTokenBean>) {
        // The casts keep the builder typed as GetBuilder across the chained url and tag calls so
        // its own methods stay reachable.
        var getBuilder = HttpManager().get().url(requestTokenUrl) as GetBuilder
        // With a null authorization the token request is sent without an Authorization header
        // rather than failing.
        authorization?.let {
            getBuilder.addHeader("Authorization", authorization)
        }
        (getBuilder.tag(context) as GetBuilder).build().execute(resultCallback)
    }

    /**
     * 上传单文件
     *
     * @param token 上传token
     * @param collection 上传集合
     * @param file 文件
     */
    fun uploadFile(token:UploadTokenBean, collection:String, file: File, uploadCallback: UploadUtils.UploadCallback) {
        // token.token!! throws before any request is sent if the bean has no token, so callers
        // must pass a fully fetched token.
        HttpManager().post().url(baseUploadUrl + "api/upload/v1")
            .tag(context).addOptionalParams("app_id", token.appId).addParams("token", token.token!!).addParams("collection", collection)
            .addFile("file", file.name,file).build()
            .connTimeOut(connectionTimeOut)
            .readTimeOut(connectionTimeOut)
            .writeTimeOut(connectionTimeOut).execute(object : UploadResponseCallback<FileUploadResult>(context, CallbackHandler()){
                override fun onError(call: Call, e: Exception, id: Int){
                    // An exception without a message is reported by its class name, as in
                    // VideoUploadTask.
                    uploadCallback.onError(e.localizedMessage ?: e.toString())
                }

                // The cast depends on the FileUploadResult type argument given to the callback; a
                // different parsed type would fail here.
                override fun onSucc(response: Any, extra: String?, extraMsg:String?, id:Int) {
                    uploadCallback.onSuccess(response as FileUploadResult)
                }
            })
    }

    /**
     * 批量上传文件
     *
     * @param token 上传token
     * @param collection 上传集合
     * @param files 文件列表
     * @param uploadCallback 上传回调
     */
    fun uploadFiles(token:UploadTokenBean, collection:String, files: List<File>, uploadCallback: UploadUtils.BatchUploadCallback) {
        // Same parameters as uploadFile, but sent to the batch path; an empty list builds a
        // request with no file parts.
        HttpManager().post().url(baseUploadUrl + "api/upload/batch/v1")
            .tag(context).addOptionalParams("app_id", token.appId).addParams("token", token.token!!).addParams("collection", collection)
            .apply {
                // Each file is its own part under its bare name, so two files with the same name in
                // different directories are both uploaded.
                files.forEach { addFile("file", it.name, it) }
            }.build()
            .connTimeOut(connectionTimeOut)
            .readTimeOut(connectionTimeOut)
            .writeTimeOut(connectionTimeOut).execute(object : UploadResponseCallback<List<FileUploadResult>>(context, CallbackHandler()){
                override fun onError(call: Call, e: Exception, id: Int){
                    uploadCallback.onError(e.localizedMessage ?: e.toString())
                }

                override fun onSucc(response: Any, extra: String?, extraMsg:String?, id:Int) {
                    // The cast to List cannot check the element type at runtime, so a list of
                    // another type would fail only when its items are read.
                    uploadCallback.onSuccess(response as List<FileUploadResult>)
                }
            })
    }

    /**
     * 上传单文件
     *
     * @param token 上传token
     * @param collection 上传集合
     * @param fileUri 文件Uri
     */
    fun uploadUri(token:UploadTokenBean, collection:String, fileUri: Uri, uploadCallback: UploadUtils.UploadCallback) {
        // The part name is the current time in milliseconds followed by the resolved name. With
        // time 123 and name a.jpg it is 123a.jpg, so repeated uploads of one Uri get different
        // names.
        HttpManager().post().url(baseUploadUrl + "api/upload/v1")
            .tag(context).addOptionalParams("app_id", token.appId).addParams("token", token.token!!).addParams("collection", collection)
            .addUri(context, "file",
                System.currentTimeMillis().toString() + FileNameResolver.getFileName(context, fileUri),fileUri).build()
            .connTimeOut(connectionTimeOut)
            .readTimeOut(connectionTimeOut)
            .writeTimeOut(connectionTimeOut).execute(object : UploadResponseCallback<FileUploadResult>(context, CallbackHandler()){
                override fun onError(call: Call, e: Exception, id: Int){
                    uploadCallback.onError(e.localizedMessage ?: e.toString())
                }

                override fun onSucc(response: Any, extra: String?, extraMsg:String?, id:Int) {
                    uploadCallback.onSuccess(response as FileUploadResult)
                }
            })
    }


    /**
     * 上传多个Uri
     *
     * @param token 上传token
     * @param collection 上传集合
     * @param fileUriMaps 包含文件的映射
     * @param uploadCallback 上传回调
     */
    fun uploadUriMap(
        token: UploadTokenBean,
        collection: String,
        fileUriMaps: LinkedHashMap<String,Uri?>,
        uploadCallback: UploadUtils.BatchUploadCallback
    ) {
        // The map keys are passed to addUris unchanged, and LinkedHashMap keeps the caller's
        // insertion order.
        HttpManager().post().url(baseUploadUrl + "api/upload/batch/v1")
            .tag(context).addOptionalParams("app_id", token.appId).addParams("token", token.token!!).addParams("collection", collection)
            .addUris(context, "file",
                fileUriMaps
            ).build()
            .connTimeOut(connectionTimeOut)
            .readTimeOut(connectionTimeOut)
            .writeTimeOut(connectionTimeOut).execute(object : UploadResponseCallback<List<FileUploadResult>>(context, CallbackHandler()){
                override fun onError(call: Call, e: Exception, id: Int){
                    uploadCallback.onError(e.localizedMessage ?: e.toString())
                }

                override fun onSucc(response: Any, extra: String?, extraMsg:String?, id:Int) {
                    uploadCallback.onSuccess(response as List<FileUploadResult>)
                }
            })
    }

    /**
     * 上传Uri列表
     *
     * @param token 上传token
     * @param collection 上传集合
     * @param fileUris Uri列表
     * @param uploadCallback 上传回调
     */
    fun uploadUriList(token:UploadTokenBean, collection:String, fileUris: List<Uri>, uploadCallback: UploadUtils.BatchUploadCallback) {
        // Each key is "file", the index, the time in milliseconds and the resolved name. Index 0,
        // time 123 and a.jpg give file0123a.jpg. The index keeps keys apart when two Uris share a
        // name within the same millisecond, so no map entry overwrites another.
        HttpManager().post().url(baseUploadUrl + "api/upload/batch/v1")
            .tag(context).addOptionalParams("app_id", token.appId).addParams("token", token.token!!).addParams("collection", collection)
            .addUris(context, "file", mutableMapOf<String, Uri?>().apply {
                // For an empty list the range is 0..-1, which is empty, so no parts are added.
                for (index in 0..fileUris.size - 1) {
                    put(
                        "file" + index + System.currentTimeMillis()
                            .toString() + FileNameResolver.getFileName(context, fileUris[index]),
                        fileUris[index]
                    )
                }
            }).build()
            .connTimeOut(connectionTimeOut)
            .readTimeOut(connectionTimeOut)
            .writeTimeOut(connectionTimeOut).execute(object : UploadResponseCallback<List<FileUploadResult>>(context, CallbackHandler()){
                override fun onError(call: Call, e: Exception, id: Int){
                    uploadCallback.onError(e.localizedMessage ?: e.toString())
                }

                override fun onSucc(response: Any, extra: String?, extraMsg:String?, id:Int) {
                    uploadCallback.onSuccess(response as List<FileUploadResult>)
                }
            })
    }

    /**
     * 扫码上传，同时提交Uri列表和文件列表
     */
    fun uploadByQrCode(appId:String, token:String, collection:String, clientId:String, fileUris: List<Uri>, files: List<File>, uploadCallback: UploadUtils.SingleUploadCallback) {
        // Unlike the token-bean methods, app_id is always sent here and client_id is added. The
        // Uri parts are added first, then the File parts.
        HttpManager().post().url(baseUploadUrl + "api/upload/byQrCode/v1")
            .tag(context).addParams("app_id", appId).addParams("token", token).addParams("collection", collection).addParams("client_id", clientId)
            .addUris(context, "file", mutableMapOf<String, Uri?>().apply {
                // Keys follow the same index-prefixed scheme as uploadUriList, so Uris with equal
                // names do not collapse into one entry.
                for (index in 0..fileUris.size - 1) {
                    put(
                        "file" + index + System.currentTimeMillis()
                            .toString() + FileNameResolver.getFileName(context, fileUris[index]),
                        fileUris[index]
                    )
                }
            }).apply {
                // One part per file under its bare name, as in uploadFiles, so same-named files are all kept.
                files.forEach { addFile("file", it.name, it) }
            }.build()
            .connTimeOut(connectionTimeOut)
            .readTimeOut(connectionTimeOut)
            .writeTimeOut(connectionTimeOut).execute(object : UploadResponseCallback<UploadResultBean>(context, CallbackHandler()){
                override fun onError(call: Call, e: Exception, id: Int){
                    uploadCallback.onError(e.localizedMessage ?: e.toString())
                }

                override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                    // This path returns one UploadResultBean for the whole request rather than a
                    // list of per-file results.
                    uploadCallback.onSuccess(response as UploadResultBean)
                }
            })
    }
}
