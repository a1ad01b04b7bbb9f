/*
 * Handles a welcome-info response in the older format. On success it parses the body with Gson
 * into IMWelcomeInfoBeanOld, shows it through the presenter's ChatView, then saves the raw JSON
 * with NoDisturbPrefs. On failure it logs the error and reports its text.
 */
package com.ch999.imjiuji.presenter;

import android.content.Context;

import com.ch999.imjiuji.model.IMWelcomeInfoBeanOld;
import com.ch999.jiujibase.util.NoDisturbPrefs;
import com.ch999.jiujibase.util.JsonCallback;
import com.google.gson.Gson;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class WelcomeInfoCallback extends JsonCallback<String> {
    /**
     * The presenter's view field is read at callback time, so it must hold a ChatView.
     */
    final IMChatPresenter presenter;

    WelcomeInfoCallback(IMChatPresenter presenter, Context context, CallbackHandler callbackHandler) {
        super(context, callbackHandler);
        this.presenter = presenter;
    }

    @Override
    public void onError(@NotNull  Call call, @NotNull  Exception e, int code) {
        Logger.log("jchat->getWelcomeInfoFail:" + e.getLocalizedMessage());
        presenter.view.onWelcomeFail(e.getLocalizedMessage());
    }

    @Override
    public void onSucc(@NotNull  Object object, @Nullable  String data, @Nullable  String extra, int code) {
        Logger.log("jchat->getWelcomeInfoSucc:" + data);
        Gson gson = new Gson();
        String json = (String) object;
        IMWelcomeInfoBeanOld welcomeInfo = gson.fromJson(json, IMWelcomeInfoBeanOld.class);
        presenter.view.showWelcomeInfoOld(welcomeInfo);
        // Stored through the same saveWelcomeInfo call that showWelcomeInfo uses after a fresh
        // fetch.
        NoDisturbPrefs.saveWelcomeInfo(json);
    }
}
