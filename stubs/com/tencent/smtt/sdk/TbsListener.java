// Stand-in for the Tencent X5 browser SDK (not served; its browser core cannot load on the JVM): progress of fetching and installing the browser core.
package com.tencent.smtt.sdk;

public interface TbsListener {
  void onDownloadFinish(int code);

  void onInstallFinish(int code);

  void onDownloadProgress(int percent);
}
