/*
 * Shows the view's loading state, then posts the choice through MsgCenterApi.setNoDisturb. It
 * reports the backend's msg through showMessage on success, or the exception's localized message
 * through showError on failure.
 */
package com.ch999.msgcenter.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.msgcenter.model.MsgCenterApi;
import com.gardevex.baselib.http.callback.CallbackHandler;

import okhttp3.Call;

/** Sends the member's no-disturb choice for a kind of message to the backend. */
public class NoDisturbPresenter {
    private final Context context;
    private final MsgSettingView view;
    private final MsgCenterApi api = new MsgCenterApi();

    public NoDisturbPresenter(Context context, MsgSettingView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The parameters come in the order (noDisturb, itemType), the reverse of
     * MsgCenterApi.setNoDisturb. No hide call follows showLoading, so showMessage and showError
     * are where the view has to end its loading state.
     */
    public void setNoDisturb(boolean noDisturb, int itemType) {
        view.showLoading();
        api.setNoDisturb(context, itemType, noDisturb, new JsonCallback<Object>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String wholeJson, String msg, int code) {
                view.showMessage(msg);
            }
        });
    }
}
