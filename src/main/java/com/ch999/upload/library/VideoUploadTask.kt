package com.ch999.upload.library

import android.content.Context
import com.gardevex.baselib.http.HttpManager
import com.gardevex.baselib.http.callback.CallbackHandler
import okhttp3.Call
import java.io.File

/**
 * Uploads one video file with an already fetched token to baseUrl's single-file endpoint, in the
 * "video" collection; the result or the error message reaches callback.
 */
class VideoUploadTask(
    private val context: Context,
    private val baseUrl: String?,
    private val videoPath: String,
    private val token: UploadTokenBean,
    private val callback: VideoUploadCallback
) {

    interface VideoUploadCallback {
        fun onError(errorMsg: String)

        fun onSuccess(uploadResult: FileUploadResult)
    }

    fun start() {
        // UploadUtils passes null when it has no UploadClient: there is nowhere to send to.
        if (baseUrl == null) {
            callback.onError("未获取到上传地址")
            return
        }
        val file = File(videoPath)
        HttpManager().post().url(baseUrl + "api/upload/v1")
            .tag(context).addOptionalParams("app_id", token.appId).addParams("token", token.token!!).addParams("collection", "video")
            .addFile("file", file.name, file).build()
            .connTimeOut(TIME_OUT)
            .readTimeOut(TIME_OUT)
            .writeTimeOut(TIME_OUT).execute(object : UploadResponseCallback<FileUploadResult>(context, CallbackHandler()) {
                override fun onError(call: Call, e: Exception, id: Int) {
                    callback.onError(e.localizedMessage ?: e.toString())
                }

                override fun onSucc(response: Any, extra: String?, extraMsg: String?, id: Int) {
                    callback.onSuccess(response as FileUploadResult)
                }
            })
    }

    private companion object {
        const val TIME_OUT = 60 * 1000L
    }
}
