package com.ch999.upload.library

/**
 * Upload credentials from the token endpoint; appId is sent only when present.
 */
class UploadTokenBean {
    var appId: String? = null
    var token: String? = null
}
