package com.ch999.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.user.view.AccountUnbindActivity;
import com.ch999.user.view.SelectUpdatePwdActivity;
import com.ch999.user.view.UpdatePwdActivity;
import com.github.mzule.activityrouter.router.ExtraTypes;
import com.github.mzule.activityrouter.router.Routers;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Test helper (the lead deletes it once w_2 is built and registered): the account screens' routes mapped
 *  exactly as the user route table w_2 maps them, and small lookups the account tests share. */
public final class AccountRoutes {
    private AccountRoutes() {
    }

    public static void map() {
        ExtraTypes options;
        options = new ExtraTypes();
        options.t(null);
        Routers.map("https://m.shop.example/event/1363.html", AccountManagerActivity.class, null, options);
        Routers.map("https://m.shop.example/user/bindaccount", AccountManagerActivity.class, null, options);
        Routers.map("accountManager", AccountManagerActivity.class, null, options);
        Routers.map("https://m.shop.example/wechat/bind", AccountManagerActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("share_facedetect", FaceShareActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        options.q("action".split(","));
        Routers.map("https://m.shop.example/account/findpwd", LoginFindPwdActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        Routers.map("restPassword", LoginResetPwdActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        options.q("type".split(","));
        Routers.map("accountUnbind", AccountUnbindActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        options.q("select,flag".split(","));
        Routers.map("selectUpdatePwd", SelectUpdatePwdActivity.class, null, options);
        options = new ExtraTypes();
        options.t(null);
        options.q("flag".split(","));
        Routers.map("updatepwd", UpdatePwdActivity.class, null, options);
        Routers.map("https://m.shop.example/member/edit/login-password", UpdatePwdActivity.class, null, options);
    }

    /** The requests the backend recorded to that path, oldest first. */
    public static java.util.List<backend.MallBackend.Recorded> requests(ch999.app.UI.Backend backend, String path) {
        return backend.requests().stream().filter(r -> r.path().equals(path)).collect(java.util.stream.Collectors.toList());
    }

    /** The newest intent the activity started for that screen (null if none). */
    public static Intent started(Activity from, Class<?> screen) {
        Intent found = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found = i;
        }
        return found;
    }

    /** The list row (the child of a RecyclerView) that holds the view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The text of the newest message the app showed (its toasts are bottom dialogs). */
    public static String latestMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : firstText(dialog.getWindow().getDecorView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = firstText(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
