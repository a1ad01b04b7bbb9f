package com.ch999.jiujibase.request;

import com.gardevex.mylib.utils.DownloadUtil;
import com.gardevex.mylib.utils.FileDownloader;

import java.io.File;

/**
 * The site's requests (AppApi) under the name the upgrade screen and UpdateApi use.
 */
public class BaseApi extends AppApi {

    /**
     * Downloads url into targetFile through AppApi.downloadFile; the callback runs on the main thread.
     */
    public void downloadFile(String url, FileDownloader.Callback callback, File targetFile) {
        downloadFile(url, new DownloadUtil.DownloadListener() {
            @Override
            public void start(long max) {
                callback.start(max);
            }

            @Override
            public void loading(long current) {
                callback.loading(current);
            }

            @Override
            public void complete(String path) {
                callback.complete(path);
            }

            @Override
            public void fail(String msg) {
                callback.fail(msg);
            }
        }, targetFile);
    }
}
