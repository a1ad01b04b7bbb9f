package com.ch999.upload.library

/**
 * Result of an upload by QR code (app credentials instead of a fetched token).
 */
class UploadResultBean
