// Stand-in for the Tencent location search SDK's HttpResponseListener (not served): a search's answer or failure.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
  void onSuccess(int code, T response);

  void onFailure(int code, String message, Throwable throwable);
}
