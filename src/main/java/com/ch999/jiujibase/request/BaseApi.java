package com.ch999.jiujibase.request;

import com.gardevex.mylib.utils.FileDownloader;

import java.io.File;

/**
 * Requests shared by the app's screens that need no site-specific parameters.
 */
public class BaseApi {

    /**
     * Downloads url into targetFile; the callback runs on the main thread.
     */
    public void downloadFile(String url, FileDownloader.Callback callback, File targetFile) {
        FileDownloader.download(url, callback, targetFile);
    }
}
