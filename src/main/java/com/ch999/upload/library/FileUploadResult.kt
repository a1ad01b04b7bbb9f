package com.ch999.upload.library

/**
 * One uploaded file as the upload server returns it.
 */
class FileUploadResult {
    var fid: String? = null
    var fileUrl: String? = null
    var fileRelativePath: String? = null
    var fileName: String? = null
    var size: Long = 0
}
