package com.ch999.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.utils.FileDownloader;

import java.io.File;

/** Saving videos for the user. */
public class VideoFileUtil {

    /**
     * Downloads the video into the app's Movies folder and has the media scanner add it to the
     * gallery; the response gets the file path, or the failure message.
     */
    public static void downloadAndSaveVideo(Context context, String url, DataResponse response) {
        Context app = context.getApplicationContext();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) dir = new File(app.getFilesDir(), Environment.DIRECTORY_MOVIES);
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.isEmpty() || name.contains("?")) name = System.currentTimeMillis() + ".mp4";
        FileDownloader.download(url, new FileDownloader.Callback() {
            @Override
            public void start(long max) {
            }

            @Override
            public void loading(long current) {
            }

            @Override
            public void complete(String path) {
                MediaScannerConnection.scanFile(app, new String[]{path}, null, null);
                response.onSucc(path);
            }

            @Override
            public void fail(String msg) {
                response.onFail(msg);
            }
        }, new File(dir, name));
    }
}
