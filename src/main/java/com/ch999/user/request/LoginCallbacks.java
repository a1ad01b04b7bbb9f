/*
 * Groups three listener interfaces for the bind, send-code and register steps of login. Each pairs
 * an error method taking a message with a success method, and only the bind and send-code
 * listeners have a start method.
 */
package com.ch999.user.request;

import com.ch999.util.NewUserData;

public class LoginCallbacks {
    public interface BindCallback {
        void onBindStart();
        void onBindError(String message);
        void onBound(Object ynext);
        void onBindMessage(String message);
    }

    public interface SendCodeCallback {
        void onSendStart();
        void onSendError(String message);
        void onSent();
    }

    public interface RegisterCallback {
        void onRegisterError(String err);
        void onRegisterData(NewUserData userData);
        void onRegisterMessage(String msg);
    }
}
