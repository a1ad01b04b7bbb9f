/*
 * Declares one listener interface with report-success, report-error, captcha-loaded and
 * captcha-error callbacks, each taking an untyped payload.
 */
package com.ch999.jiujibase.request;

public class ApiCallbacks {
    public interface ResultListener {
        void onReportSuccess(Object data);

        void onReportError(Object data);

        void onCaptchaLoaded(Object data);

        void onCaptchaError(Object data);
    }
}
