/*
 * Handles the welcome/config response for SplashPresenter. It logs each outcome, then sends the
 * error text to the view's onLoad or the string payload to onNotice. It reads the package-private
 * view field, so it must stay in SplashPresenter's package.
 */
package ch999.app.UI.Presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class OldWelcomeCallback extends JsonCallback<String> {
    final SplashPresenter presenter;

    OldWelcomeCallback(SplashPresenter presenter, Context context, CallbackHandler handler) {
        super(context, handler);
        this.presenter = presenter;
    }

    @Override
    public void onError(@NotNull Call call, @NotNull Exception e, int i) {
        Logger.d("jchat->getWelcomeInfoOldFail:" + e.getLocalizedMessage());
        presenter.view.onLoad(e.getLocalizedMessage());
    }

    @Override
    public void onSucc(@NotNull Object o, @Nullable String s, @Nullable String error, int i) {
        Logger.d("jchat->getWelcomeInfoOldSucc:" + s);
        presenter.view.onNotice((String) o);
    }
}
