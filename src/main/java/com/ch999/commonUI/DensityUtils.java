/*
 * Static helpers that keep no state. They convert dp and sp to pixels from the display metrics,
 * read dimension and drawable resources, and wrap ToastUtils2 for toasts and message dialogs. Many
 * methods are alternative names that forward to one implementation, so changes in behaviour belong
 * in dip2px, sp2px, getFontSize, getBitmap, the two showDialog overloads and the settings dialogs.
 * The settings dialogs build an Intent and start it from the given context.
 */
package com.ch999.commonUI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;

import com.gardevex.mylib.Tools.StringUtils;
import com.ch999.baseres.R;
import com.ch999.util.CookieTools;

/**
 * Unit conversion (dp/sp to px), bitmaps from resources, and the app's message dialogs and toasts.
 * Dialog buttons dismiss the dialog and then call their listener; a dialog is returned so callers
 * can show or dismiss it again.
 */
public class DensityUtils {

    /**
     * Multiplies by the density factor and adds 0.5 before the int cast, which rounds positive
     * values to the nearest pixel. For example, 48dp at density 3.0 gives 144.5, which becomes
     * 144. The cast truncates toward zero, so negative values are not rounded the same way.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Alias of dip2px; CustomViewTabIndicator, EmptyFlagView and SingleChoiceDialog call this
     * name.
     */
    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // Uses scaledDensity, which includes the user's font-size setting. For example, 14sp at
        // scaledDensity 3.3 gives 46.7, which becomes 46.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }

    public static int getDimenPx(Context context, int dimenRes) {
        // getDimensionPixelSize rounds to whole pixels and turns any non-zero size smaller than
        // one pixel into 1.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /** A dimension resource as sp, for TextView.setTextSize(float). */
    public static float getFontSize(Context context, int dimenRes) {
        // Divides the pixel size by scaledDensity to turn it back into sp. For example, a 42px
        // dimension at scaledDensity 3.0 returns 14, ready for TextView.setTextSize.
        return context.getResources().getDimension(dimenRes) / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static float getFontSizeSp(Context context, int dimenRes) {
        return getFontSize(context, dimenRes);
    }

    /** The resource decoded; a drawable that is no bitmap file (shape, vector) is drawn at its size. */
    public static Bitmap getBitmap(Context context, int drawableRes) {
        // decodeResource returns null for drawables that are not bitmap files, which sends shapes
        // and vectors to the drawing fallback below.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
        if (bitmap != null) return bitmap;
        android.graphics.drawable.Drawable d = androidx.core.content.ContextCompat.getDrawable(context, drawableRes);
        // The method can return null, so callers must handle a missing bitmap.
        if (d == null) return null;
        // Drawables without an intrinsic size report -1. max(1, …) keeps the bitmap at least 1×1,
        // since createBitmap rejects zero or negative sizes.
        bitmap = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        // Bounds must be set before draw, otherwise the drawable paints into an empty rectangle.
        d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        d.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap loadBitmap(Context context, int drawableRes) {
        return getBitmap(context, drawableRes);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        return StringUtils.hasPermissions(context, permissions);
    }

    public static void setCookieDomain(String domain) {
        CookieTools.setCookieUrl(domain);
    }

    // ---- toasts

    public static void showToast(Context context, String msg) {
        ToastUtils2.showToast(context, msg);
    }

    public static void showToast(Context context, int msgRes) {
        // Resolves the string resource here, so ToastUtils2 always receives text.
        ToastUtils2.showToast(context, context.getString(msgRes));
    }

    public static void showToastRes(Context context, int msgRes) {
        showToast(context, msgRes);
    }

    public static void show(Context context, int msgRes) {
        showToast(context, msgRes);
    }

    public static void showMessage(Context context, String msg) {
        ToastUtils2.showMessage(context, msg);
    }

    public static void showMessage(Context context, int msgRes) {
        showToast(context, msgRes);
    }

    public static void showTip(Context context, String msg) {
        ToastUtils2.showTip(context, msg);
    }

    public static void showTip(Context context, int msgRes) {
        showToast(context, msgRes);
    }

    public static void showLocationFailTip(Context context) {
        ToastUtils2.showToast(context, context.getString(R.string.util_location_fail));
    }

    public static void dismissLoading(Context context) {
        ToastUtils2.dismissLoading(context);
    }

    // ---- dialogs

    public static Dialog showDialog(Context context, String title, CharSequence msg, String okText,
                                    boolean cancelable, DialogInterface.OnClickListener okListener) {
        // The message is always centred. The method returns the Dialog held by the object
        // ToastUtils2 gives back, so callers can dismiss it later.
        return ToastUtils2.showSingleButtonDialog(context, title, msg, okText, Gravity.CENTER, cancelable, okListener).getDialog();
    }

    public static Dialog showDialog(Context context, String title, CharSequence msg, String okText, String cancelText,
                                    boolean cancelable, DialogInterface.OnClickListener okListener,
                                    DialogInterface.OnClickListener cancelListener) {
        // cancelable is passed for both of ToastUtils2's boolean flags, so the two always take the
        // same value here.
        return ToastUtils2.showCustomDialog(context, title, msg, okText, cancelText, Gravity.CENTER, cancelable,
                cancelable, okListener, cancelListener).getDialog();
    }

    /**
     * This overload and the alert, confirm, tip, message and single-button variants below forward
     * unchanged to the matching showDialog overload.
     */
    public static Dialog showAlertDialog(Context context, String title, CharSequence msg, String okText,
                                         boolean cancelable, DialogInterface.OnClickListener okListener) {
        return showDialog(context, title, msg, okText, cancelable, okListener);
    }

    public static Dialog showAlertDialog(Context context, String title, CharSequence msg, String okText, String cancelText,
                                         boolean cancelable, DialogInterface.OnClickListener okListener,
                                         DialogInterface.OnClickListener cancelListener) {
        return showDialog(context, title, msg, okText, cancelText, cancelable, okListener, cancelListener);
    }

    public static Dialog showConfirm(Context context, String title, CharSequence msg, String okText,
                                     boolean cancelable, DialogInterface.OnClickListener okListener) {
        return showDialog(context, title, msg, okText, cancelable, okListener);
    }

    public static Dialog showTipDialog(Context context, String title, CharSequence msg, String okText,
                                       boolean cancelable, DialogInterface.OnClickListener okListener) {
        return showDialog(context, title, msg, okText, cancelable, okListener);
    }

    public static Dialog showMessageDialog(Context context, String title, CharSequence msg, String okText,
                                           boolean cancelable, DialogInterface.OnClickListener okListener) {
        return showDialog(context, title, msg, okText, cancelable, okListener);
    }

    public static Dialog showSingleButtonDialog(Context context, String title, CharSequence msg, String okText,
                                                boolean cancelable, DialogInterface.OnClickListener okListener) {
        return showDialog(context, title, msg, okText, cancelable, okListener);
    }

    public static Dialog showConfirmDialog(Context context, String title, CharSequence msg, String okText, String cancelText,
                                           boolean cancelable, DialogInterface.OnClickListener okListener,
                                           DialogInterface.OnClickListener cancelListener) {
        return showDialog(context, title, msg, okText, cancelText, cancelable, okListener, cancelListener);
    }

    /** Both buttons only close the dialog. */
    public static Dialog showConfirmDialog(Context context, String title, CharSequence msg, String okText, String cancelText) {
        return showDialog(context, title, msg, okText, cancelText, true, null, null);
    }

    /** Two buttons with the message aligned by gravity (e.g. Gravity.LEFT). */
    public static Dialog showTwoButtonDialog(Context context, String title, CharSequence msg, String okText, String cancelText,
                                             int gravity, boolean cancelable, DialogInterface.OnClickListener okListener,
                                             DialogInterface.OnClickListener cancelListener) {
        // The same call as the two-button showDialog, except that the caller chooses the message
        // gravity instead of CENTER.
        return ToastUtils2.showCustomDialog(context, title, msg, okText, cancelText, gravity, cancelable, cancelable,
                okListener, cancelListener).getDialog();
    }

    // ---- permissions

    /** Explains a missing permission (msgRes) and offers to open this app's settings page. */
    public static Dialog showPermissionSettingDialog(Context context, int msgRes) {
        // Not cancelable, so the user must press a button. The settings button opens this app's
        // details page, and cancel has no listener.
        return showDialog(context, context.getString(R.string.util_tip_title), context.getString(msgRes),
                context.getString(R.string.util_go_settings), context.getString(R.string.util_cancel), false,
                (dialog, which) -> openAppSettings(context), null);
    }

    /**
     * These permission aliases all forward to showPermissionSettingDialog; the Activity parameter
     * changes nothing about behaviour.
     */
    public static Dialog showPermissionDenied(Activity activity, int msgRes) {
        return showPermissionSettingDialog(activity, msgRes);
    }

    public static Dialog showPermissionDeniedTip(Context context, int msgRes) {
        return showPermissionSettingDialog(context, msgRes);
    }

    public static Dialog showPermissionTips(Context context, int msgRes) {
        return showPermissionSettingDialog(context, msgRes);
    }

    public static Dialog showPermissionTip(Context context, int msgRes) {
        return showPermissionSettingDialog(context, msgRes);
    }

    /** Asks the user to allow notifications, opening this app's notification settings. */
    public static Dialog requestNotificationPermission(Context context, int msgRes) {
        return showDialog(context, context.getString(R.string.util_tip_title), context.getString(msgRes),
                context.getString(R.string.util_go_settings), context.getString(R.string.util_cancel), false,
                (dialog, which) -> {
                    // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE opens the
                    // notification page for this package; that action exists from API 26.
                    Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    // Starting an activity from a context that is not an Activity, such as the
                    // application context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }, null);
    }

    private static void openAppSettings(Context context) {
        // The package: URI picks this app's page in the system's application details settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
