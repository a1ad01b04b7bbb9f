package com.ch999.order.view;

import com.ch999.baseres.BaseView;

/** What OrderEvaluatePresenter reports to the order evaluation screen. */
public interface EvaluateViewContract extends BaseView {
    /** The evaluation was accepted; the argument is the server's message. */
    void onSubmitSuccess(Object o);

    /** A picture or video was uploaded; requestCode is OrderEvaluatePresenter.IMAGE_TYPE or VIDEO_TYPE. */
    void onFileOperationResult(Object file, int requestCode);

    /** A video upload failed. */
    void onEvaluateError(String msg);

    void bindEvaluateData();

    void onNetworkUnavailable();

    void onEmptyResult();

    void onEmptyData();
}
