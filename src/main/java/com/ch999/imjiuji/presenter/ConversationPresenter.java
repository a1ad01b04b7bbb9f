/*
 * Fetches the IM user's conversation list and a user's profile through IMHttpApi and reports each
 * result to the view through ConversationPresenterView callbacks. Every request builds its own
 * JsonCallback, so calls are independent and their results come back asynchronously in whatever
 * order the server answers. The presenter keeps no state besides the context, view and API object
 * set once in the constructor.
 */
package com.ch999.imjiuji.presenter;

import android.content.Context;

import com.ch999.imjiuji.helper.IMHttpApi;
import com.ch999.imjiuji.model.IMMyConversation;
import com.ch999.imjiuji.realm.object.IMUserInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.List;

import cache.SharedCache;
import okhttp3.Call;

/**
 * Loads the IM user's conversation list from the IM history service, and a peer's user info
 * (cached in SharedCache when it arrives), handing them to the view.
 */
public class ConversationPresenter {
    public interface ConversationPresenterView {
        void onConversationsLoaded(List<IMMyConversation> imMyConversations);

        void onConversationsFailed(String message);

        void onUserInfoUpdated(IMUserInfo userInfo);

        void onRequestFailed(String message);
    }

    private final Context context;
    private final ConversationPresenterView view;
    private final IMHttpApi api;

    public ConversationPresenter(Context context, ConversationPresenterView view) {
        this.context = context;
        this.view = view;
        this.api = new IMHttpApi(context);
    }

    /**
     * An error goes to onConversationsFailed with the exception's message, which can be null. On
     * success the parsed data is cast to the conversation list.
     */
    public void requestConversations() {
        api.getConversationList(new JsonCallback<List<IMMyConversation>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onConversationsFailed(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String response, String msg, int id) {
                view.onConversationsLoaded((List<IMMyConversation>) data);
            }
        });
    }

    /** The user info of a user by name (pin) or IM uid. */
    public void requestUserInfo(String pin, String uid) {
        // pin and uid are passed to IMHttpApi as given. A failure here goes to onRequestFailed,
        // which is separate from list failures.
        api.getUserInfo(context, pin, uid, new JsonCallback<IMUserInfo>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onRequestFailed(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String response, String msg, int id) {
                IMUserInfo info = (IMUserInfo) data;
                // The cache write comes before the view callback, so the view is told only after
                // saveUserInfo has returned.
                SharedCache.getInstance().saveUserInfo(info);
                view.onUserInfoUpdated(info);
            }
        });
    }
}
