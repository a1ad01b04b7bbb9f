package com.gardevex.mylib.utils;

import java.io.File;

/** File download; see FileDownloader. */
public class Downloader {
    public interface DownloadListener extends FileDownloader.Callback {
    }

    public static void download(String url, DownloadListener listener, File file, long startOffset) {
        FileDownloader.download(url, listener, file, startOffset);
    }
}
