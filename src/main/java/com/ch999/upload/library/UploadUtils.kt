/*
 * Gets an upload token and then uploads through an UploadClient, so callers only supply files and
 * a callback. The Builder sets the token URL and authorization on one instance before it is handed
 * out. Each token-based method checks that a token URL is set. It then calls fetchUploadToken,
 * casts the response to UploadTokenBean, and passes the token, the inputs and the caller's own
 * callback to the matching UploadClient method. Fetch failures go to the caller's onError, while
 * the withToken and credentials methods skip the fetch entirely. Video uploads use the same token
 * step but start a VideoUploadTask against the client's base upload URL.
 */
package com.ch999.upload.library

import android.content.Context
import android.net.Uri
import com.gardevex.baselib.http.callback.f
import okhttp3.Call
import java.io.File

/**
 * 上传文件工具类
 * 
 * 功能特点：
 * - 支持单文件和多文件上传
 * - 支持视频上传
 * - 支持Builder模式配置
 */
class UploadUtils private constructor(private val context: Context) {
    
    companion object {
        const val TAG = "JiujiUploadUtils"
        
        /**
         * 获取构建器实例
         * @param context 上下文
         * @return UploadUtils.Builder 构建器实例
         */
        fun createBuilder(context: Context): Builder {
            // Each call creates a new Builder, and so a new UploadUtils with its own UploadClient,
            // so settings are never shared between builders.
            return Builder(context)
        }
    }
    
    /**
     * 上传工具类构建器
     */
    class Builder(context: Context) {
        /**
         * The instance is created up front and the setters write its private fields directly.
         * Because getUtils returns this same object, a setter called after getUtils still changes
         * the instance the caller already holds.
         */
        private val utils = UploadUtils(context)
        
        /**
         * 设置授权令牌
         * @param authorization 授权令牌
         * @return Builder实例
         */
        fun withAuthorization(authorization: String): Builder {
            // Authorization is optional: it is never checked here and is passed to
            // fetchUploadToken as it stands, null included.
            utils.authorization = authorization
            return this
        }
        
        /**
         * 设置请求令牌URL
         * @param url 请求令牌URL
         * @return Builder实例
         */
        fun withRequestTokenUrl(url: String): Builder {
            // Setting this is required for every method that fetches a token; without it those
            // methods report an error immediately instead of uploading.
            utils.requestTokenUrl = url
            return this
        }
        
        /**
         * 获取UploadUtils实例
         * @return UploadUtils实例
         */
        fun getUtils(): UploadUtils {
            // Repeated calls return the same instance rather than a copy.
            return utils
        }
    }
    
    /**
     * 单文件上传回调
     */
    interface UploadCallback {
        /**
         * 上传失败回调
         * @param errorMsg 错误信息
         */
        fun onError(errorMsg: String)
        
        /**
         * 上传成功回调
         * @param uploadResult 上传结果
         */
        fun onSuccess(uploadResult: FileUploadResult)
    }
    
    /**
     * 批量文件上传回调
     */
    interface BatchUploadCallback {
        /**
         * 上传失败回调
         * @param errorMsg 错误信息
         */
        fun onError(errorMsg: String)
        
        /**
         * 上传成功回调
         * @param uploadResults 上传结果列表
         */
        fun onSuccess(uploadResults: List<FileUploadResult>)
    }
    
    /**
     * 使用应用凭证上传的回调
     */
    interface SingleUploadCallback {
        /**
         * 上传失败回调
         * @param errorMsg 错误信息
         */
        fun onError(errorMsg: String)
        
        /**
         * 上传成功回调
         * @param uploadResultBean 上传结果bean
         */
        fun onSuccess(uploadResultBean: UploadResultBean)
    }
    
    // 请求令牌的URL
    private var requestTokenUrl: String? = null
    // 授权令牌
    private var authorization: String? = null
    /**
     * The field is nullable but is only assigned here, so in practice it is non-null. The null
     * checks and safe calls below guard against it anyway.
     */
    private var dataControl: UploadClient? = UploadClient(context)

    /**
     * 上传单个文件
     * 
     * @param collection 集合名
     * @param file 要上传的文件
     * @param uploadCallback 上传回调
     */
    fun uploadFile(collection: String, file: File, uploadCallback: UploadCallback) {
        // The check runs synchronously before any request, so on this path onError fires inside
        // the uploadFile call itself. The same message is used when dataControl is null.
        if (requestTokenUrl == null || dataControl == null) {
            uploadCallback.onError("未设置requestTokenUrl")
            return
        }

        // Every upload fetches a fresh token, and the file upload only starts once this callback
        // succeeds. On failure, the caller sees localizedMessage, or toString when that is null.
        dataControl!!.fetchUploadToken(requestTokenUrl!!, authorization, object : UploadResponseCallback<UploadTokenBean>(context, f()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                uploadCallback.onError(e.localizedMessage ?: e.toString())
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                // The response arrives as Any and is cast. A response of another type would throw
                // here, inside the callback, instead of reaching onError.
                val t = response as UploadTokenBean
                // The caller's callback is passed on unchanged, so UploadClient alone decides the
                // success or error of the actual upload.
                dataControl?.uploadFile(t, collection, file, uploadCallback)
            }
        })
    }

    /**
     * 上传单个Uri文件
     * 
     * @param collection 集合名
     * @param fileUri 要上传的文件Uri
     * @param uploadCallback 上传回调
     */
    fun uploadUri(collection: String, fileUri: Uri, uploadCallback: UploadCallback) {
        // Same guard and token flow as uploadFile, with the content read through a Uri instead of
        // a File.
        if (requestTokenUrl == null || dataControl == null) {
            uploadCallback.onError("未设置requestTokenUrl")
            return
        }

        dataControl!!.fetchUploadToken(requestTokenUrl!!, authorization, object : UploadResponseCallback<UploadTokenBean>(context, f()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                uploadCallback.onError(e.localizedMessage ?: e.toString())
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                val t = response as UploadTokenBean
                dataControl?.uploadUri(t, collection, fileUri, uploadCallback)
            }
        })
    }
    
    /**
     * 上传多个Uri文件
     * 
     * @param collection 集合名
     * @param fileUriMaps 要上传的文件Uri映射表
     * @param uploadCallback 批量上传回调
     */
    fun uploadUriMap(collection: String, fileUriMaps: LinkedHashMap<String, Uri?>, uploadCallback: BatchUploadCallback) {
        // The LinkedHashMap keeps its insertion order and may hold null Uris. It is passed to
        // UploadClient as is, with no filtering here.
        if (requestTokenUrl == null || dataControl == null) {
            uploadCallback.onError("未设置requestTokenUrl")
            return
        }

        dataControl!!.fetchUploadToken(requestTokenUrl!!, authorization, object : UploadResponseCallback<UploadTokenBean>(context, f()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                uploadCallback.onError(e.localizedMessage ?: e.toString())
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                val t = response as UploadTokenBean
                dataControl?.uploadUriMap(t, collection, fileUriMaps, uploadCallback)
            }
        })
    }

    /**
     * 使用提供的令牌上传单个Uri文件
     * 
     * @param tokenBean 上传令牌
     * @param collection 集合名
     * @param fileUri 要上传的文件Uri
     * @param uploadCallback 上传回调
     */
    fun uploadUriWithToken(tokenBean: UploadTokenBean, collection: String, fileUri: Uri, uploadCallback: UploadCallback) {
        // There is no token URL check and no fetch here. If dataControl were null, the call would
        // do nothing and the callback would never fire.
        dataControl?.uploadUri(tokenBean, collection, fileUri, uploadCallback)
    }
    
    /**
     * 上传多个Uri文件
     * 
     * @param collection 集合名
     * @param fileUris 要上传的文件Uri列表
     * @param uploadCallback 批量上传回调
     */
    fun uploadUriList(collection: String, fileUris: List<Uri>, uploadCallback: BatchUploadCallback) {
        // The whole list shares one token fetched once; the per-file work is done by
        // UploadClient.uploadUriList.
        if (requestTokenUrl == null || dataControl == null) {
            uploadCallback.onError("未设置requestTokenUrl")
            return
        }

        dataControl!!.fetchUploadToken(requestTokenUrl!!, authorization, object : UploadResponseCallback<UploadTokenBean>(context, f()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                uploadCallback.onError(e.localizedMessage ?: e.toString())
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                val t = response as UploadTokenBean
                dataControl?.uploadUriList(t, collection, fileUris, uploadCallback)
            }
        })
    }
    
    /**
     * 使用提供的令牌上传单个文件
     * 
     * @param tokenBean 上传令牌
     * @param collection 集合名
     * @param file 要上传的文件
     * @param uploadCallback 上传回调
     */
    fun uploadFileWithToken(tokenBean: UploadTokenBean, collection: String, file: File, uploadCallback: UploadCallback) {
        // Like uploadUriWithToken, this depends only on the given token and ignores the configured
        // token URL and authorization.
        dataControl?.uploadFile(tokenBean, collection, file, uploadCallback)
    }
    
    /**
     * 上传多个文件
     * 
     * @param collection 集合名
     * @param files 要上传的文件列表
     * @param uploadCallback 批量上传回调
     */
    fun uploadFileList(collection: String, files: List<File>, uploadCallback: BatchUploadCallback) {
        // The whole list is uploaded under a single token, which UploadClient.uploadFiles receives
        // together with the file list.
        if (requestTokenUrl == null || dataControl == null) {
            uploadCallback.onError("未设置requestTokenUrl")
            return
        }

        dataControl!!.fetchUploadToken(requestTokenUrl!!, authorization, object : UploadResponseCallback<UploadTokenBean>(context, f()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                uploadCallback.onError(e.localizedMessage ?: e.toString())
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                val t = response as UploadTokenBean
                dataControl?.uploadFiles(t, collection, files, uploadCallback)
            }
        })
    }

    /**
     * 使用应用凭证上传文件
     * 
     * @param appId 应用ID
     * @param token 应用token
     * @param collection 集合名
     * @param clientId 客户端ID
     * @param fileUris 要上传的文件Uri列表
     * @param files 要上传的文件列表
     * @param uploadCallback 上传回调
     */
    fun uploadWithCredentials(appId: String, token: String, collection: String, clientId: String, 
                              fileUris: List<Uri>, files: List<File>, 
                              uploadCallback: SingleUploadCallback) {
        // This path neither checks requestTokenUrl nor fetches a token. Both the Uri and File
        // lists go to uploadByQrCode in one call, and the result is one UploadResultBean, not a
        // list.
        dataControl?.uploadByQrCode(appId, token, collection, clientId, fileUris, files, uploadCallback)
    }
    
    /**
     * 上传视频
     * 
     * @param videoPath 视频路径
     * @param callback 上传回调
     */
    fun uploadVideo(videoPath: String, callback: VideoUploadTask.VideoUploadCallback) {
        // Video uploads need the token URL too; the error goes to the video task's own callback
        // type.
        if (requestTokenUrl == null || dataControl == null) {
            callback.onError("未设置requestTokenUrl")
            return
        }

        dataControl!!.fetchUploadToken(requestTokenUrl!!, authorization, object : UploadResponseCallback<UploadTokenBean>(context, f()) {
            override fun onError(call: Call, e: Exception, id: Int) {
                callback.onError(e.localizedMessage ?: e.toString())
            }

            override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                val t = response as UploadTokenBean
                
                // The base URL is read only after the token arrives and may be null, because it is
                // read through a safe call.
                val baseUrl = dataControl?.baseUploadUrl
                
                // A new task is built for each upload and started at once. No reference to it is
                // kept here, so this class cannot stop or query it later.
                val uploadTask = VideoUploadTask(context, baseUrl, videoPath, t, callback)
                uploadTask.start()
            }
        })
    }
}
