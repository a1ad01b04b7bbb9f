// Stand-in for the Tencent X5 web SDK, which no registry serves: the system android.webkit.WebView is used.
package com.tencent.smtt.sdk;

/** Progress of an X5 core download and install; nothing is downloaded here. */
public interface TbsListener {
    void onDownloadFinish(int code);

    void onInstallFinish(int code);

    void onDownloadProgress(int percent);
}
