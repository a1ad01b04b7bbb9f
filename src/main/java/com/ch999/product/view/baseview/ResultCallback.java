/*
 * Reports an async outcome: a success with a code and payload, or a failure with a code and
 * message.
 */
package com.ch999.product.view.baseview;

public interface ResultCallback {
    void onSuccess(int code, Object obj);

    void onFailure(int code, String msg);

}
