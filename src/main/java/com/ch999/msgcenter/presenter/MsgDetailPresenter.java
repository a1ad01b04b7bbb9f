/*
 * Both entry points get the same callback from rowsCallback, so a kind's list and a search result
 * reach MsgDetailView the same way. A non-empty list goes to showMsgDetails, and anything else
 * goes to showEmpty. The Context both tags the request and hosts the failure toast.
 */
package com.ch999.msgcenter.presenter;

import android.content.Context;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.msgcenter.model.MsgCenterApi;
import com.ch999.msgcenter.model.bean.MsgDetailData;
import com.ch999.msgcenter.view.MsgDetailView;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.List;

import okhttp3.Call;

/**
 * Loads message rows for a screen: the messages of one kind, or those a keyword finds. No rows, or a failed
 * request (its message shown), leave the screen's empty state.
 */
public class MsgDetailPresenter {
    private final Context context;
    private final MsgDetailView view;
    private final MsgCenterApi api = new MsgCenterApi();

    public MsgDetailPresenter(Context context, MsgDetailView view) {
        this.context = context;
        this.view = view;
    }

    public void loadMsgDetails(int itemType) {
        api.getMsgList(context, itemType, rowsCallback());
    }

    public void search(String keyword) {
        api.searchMsg(context, keyword, rowsCallback());
    }

    /**
     * A new callback is built for each request, so no state carries over between a list load and a
     * search.
     */
    private JsonCallback<List<MsgDetailData>> rowsCallback() {
        return new JsonCallback<List<MsgDetailData>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // On screen, a failure looks like an empty result; the toast adds its cause first.
                ToastUtils2.showMessage(context, e.getLocalizedMessage());
                view.showEmpty();
            }

            @Override
            public void onSucc(Object data, String wholeJson, String msg, int code) {
                List<MsgDetailData> rows = (List<MsgDetailData>) data;
                // A null data and an empty list both end in showEmpty. The shown screens clear
                // their adapter there, so rows from an earlier load do not stay on screen.
                if (rows == null || rows.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showMsgDetails(rows);
                }
            }
        };
    }
}
