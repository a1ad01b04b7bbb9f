/*
 * Fetches the message kinds through MsgCenterApi, with the given Context as the request tag, and
 * passes the outcome to a BaseView. The view's onSucc gets whatever data the JsonCallback
 * delivered, and onFail gets the exception's localized message. Both are called later, once the
 * backend answers, so a view that may be gone by then must check itself, as NewMsgCenterFragment
 * does.
 */
package com.ch999.msgcenter.presenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.msgcenter.model.MsgCenterApi;
import com.ch999.msgcenter.model.bean.MsgTypeData;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.List;

import okhttp3.Call;

/** Loads the kinds of service messages for the message tab: onSucc gets the list, onFail the message. */
public class MsgCenterPresenter {
    private final Context context;
    private final BaseView view;
    private final MsgCenterApi api = new MsgCenterApi();

    public MsgCenterPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Each call sends a new request, and earlier ones are not cancelled. If this is called twice
     * before either answers, both answers reach the view, in whichever order they arrive.
     */
    public void loadMsgTypes() {
        api.getMsgTypes(context, new JsonCallback<List<MsgTypeData>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                view.onFail(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String wholeJson, String msg, int code) {
                view.onSucc(data);
            }
        });
    }
}
