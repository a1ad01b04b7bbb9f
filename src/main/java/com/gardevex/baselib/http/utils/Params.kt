package com.gardevex.baselib.http.utils

import android.net.Uri
import java.io.File

/** A multipart file part: form field [name], file name [fileName] and its content. */
class FileParam(val name: String, val fileName: String, val file: File?)

class ByteArrayParam(val name: String, val fileName: String, val byteArray: ByteArray?)

/** Read through the ContentResolver of the builder's context when the request is built. */
class UriParam(val name: String, val fileName: String, val uri: Uri?)
