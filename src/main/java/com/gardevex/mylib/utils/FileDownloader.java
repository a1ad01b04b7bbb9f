package com.gardevex.mylib.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL into a file with OkHttp. The callback runs on the main thread: start with the
 * total length, loading with the bytes written so far, then complete with the file's path or fail
 * with a message. A start offset above 0 resumes: it asks for the rest with a Range header and
 * appends to the file.
 */
public class FileDownloader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback {
        void start(long max);

        void loading(long current);

        void complete(String path);

        void fail(String msg);
    }

    public static void download(String url, Callback callback, File file) {
        download(url, callback, file, 0L);
    }

    public static void download(String url, Callback callback, File file, long startOffset) {
        Request.Builder builder = new Request.Builder().url(url);
        if (startOffset > 0) builder.header("Range", "bytes=" + startOffset + "-");
        CLIENT.newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.fail(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        String msg = "下载失败(" + response.code() + ")";
                        MAIN.post(() -> callback.fail(msg));
                        return;
                    }
                    boolean append = startOffset > 0 && response.code() == 206;
                    long offset = append ? startOffset : 0;
                    long max = offset + body.contentLength();
                    MAIN.post(() -> callback.start(max));
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) parent.mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buf = new byte[8192];
                        long done = offset;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            long current = done;
                            MAIN.post(() -> callback.loading(current));
                        }
                    }
                    MAIN.post(() -> callback.complete(file.getAbsolutePath()));
                } catch (IOException e) {
                    MAIN.post(() -> callback.fail(e.getMessage()));
                }
            }
        });
    }
}
