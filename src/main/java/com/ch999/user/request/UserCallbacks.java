/*
 * Declares the view interfaces that report user-info, phone-binding and verification results.
 */
package com.ch999.user.request;

import android.os.Bundle;

import com.ch999.baseres.BaseView;
import com.ch999.user.model.CheckBindPhoneResult;
import com.ch999.util.UserData;

public class UserCallbacks {

    /**
     * Every method declared here is abstract except onLoadStart and onComplete, which default to
     * doing nothing, so implementers may ignore the loading state.
     */
    public interface UserInfoCallback extends BaseView {
        void onUserInfo(UserData userData);
        void onError(String message);
        void onWarning(String message);
        void onSuccessWithExtras(Object data, Bundle extras);
        void onStatus(String message, int code);
        void onFinish3();
        /** The presenter asks for the image captcha. */
        void showCodeDialog();
        /** A login request starts / has its answer. */
        default void onLoadStart() {
        }
        default void onComplete() {
        }
    }

    /**
     * Callbacks for binding phone flows.
     */
    public interface BindPhoneCallback {
        void onCodeError(String message);
        void onPhoneError(String message);
        void onMessage(String message);
        /**
         * canUnbind comes as a separate flag alongside the full CheckBindPhoneResult.
         */
        void onBindPhoneChecked(boolean canUnbind, CheckBindPhoneResult result);
        void onResult(Object data);
        void onFinish2();
    }

    /**
     * Keeps verification and bind outcomes apart, and both are delivered as Object.
     */
    public interface VerifyResultView extends BaseView {
        void onVerifyResult(Object data);
        void onBindResult(Object data);
    }
}
