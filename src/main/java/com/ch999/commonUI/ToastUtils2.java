/*
 * Builds three kinds of pop-up on BottomDialog: self-closing toasts, one loading spinner per
 * context, and title-message-button dialogs. Every toast wrapper ends in toast(), which builds a
 * rounded dark text box, shows it and posts its dismissal to the main looper. showLoadingDialog
 * records each spinner in a static weak map keyed by context, and dismissLoading closes it through
 * that map. fillCustomDialog fills a given dialog and calls create() before touching getDialog().
 * showCustomDialog and its wrappers build a new dialog, fill it and show it, while createDialog
 * only creates one for the caller to show.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ch999.baseres.R;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Toast-like messages and the app's message dialogs, all built on {@link BottomDialog}.
 * A toast is a dark rounded box in the middle of the screen that closes itself after 2 s.
 */
public class ToastUtils2 {
    /**
     * Delay in milliseconds between showing a toast and the posted dismiss; a touch outside can
     * close it sooner.
     */
    private static final long TOAST_MS = 2000;
    /**
     * At most one loading dialog per context, because showLoadingDialog replaces the previous one.
     * The keys are weak, so this static map alone does not keep a finished activity reachable.
     */
    private static final Map<Context, BottomDialog> LOADING = new WeakHashMap<>();

    /**
     * iconRes 0 means text only. The dialog is already showing when this returns.
     */
    private static BottomDialog toast(Context context, CharSequence msg, int iconRes) {
        int pad = DensityUtils.dp2px(context, 14);
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        // Horizontal padding is twice the vertical: 28 dp at the sides and 14 dp above and below.
        text.setPadding(pad * 2, pad, pad * 2, pad);
        // Any nonzero resource id is drawn above the text, with pad / 2 (7 dp) between icon and
        // text.
        if (iconRes != 0) {
            text.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            text.setCompoundDrawablePadding(pad / 2);
        }
        GradientDrawable bg = new GradientDrawable();
        // ARGB: alpha 0xCC is 204 of 255, so the box is black at about 80% opacity.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtils.dp2px(context, 6));
        text.setBackground(bg);
        BottomDialog dialog = new BottomDialog(context);
        dialog.setCustomView(text);
        // A transparent window background leaves only the rounded box visible; WRAP_CONTENT below
        // sizes the dialog to the text.
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setPadding(0);
        // create() must run before its result's settings apply. A touch outside the box closes the
        // toast early.
        dialog.create().setCanceledOnTouchOutside(true);
        dialog.show();
        // Dismissal runs on the main thread TOAST_MS after showing. The dialog is returned so a
        // caller can also close it or change it, as the cancelable overload does.
        new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, TOAST_MS);
        return dialog;
    }

    public static BottomDialog show(Context context, String msg) {
        return toast(context, msg, 0);
    }

    /** cancelable: whether the back key may close the message before its time. */
    public static BottomDialog show(Context context, String msg, boolean cancelable) {
        // The toast is already on screen when cancelable is applied; it still closes itself after
        // TOAST_MS either way.
        BottomDialog dialog = toast(context, msg, 0);
        dialog.getDialog().setCancelable(cancelable);
        return dialog;
    }

    public static BottomDialog showToast(Context context, String msg) {
        return toast(context, msg, 0);
    }

    public static BottomDialog showShortToast(Context context, String msg) {
        return toast(context, msg, 0);
    }

    public static BottomDialog showMessage(Context context, String msg) {
        return toast(context, msg, 0);
    }

    public static BottomDialog showMessageToast(Context context, String msg) {
        return toast(context, msg, 0);
    }

    public static BottomDialog showTip(Context context, String msg) {
        return toast(context, msg, 0);
    }

    public static BottomDialog showTipToast(Context context, String msg) {
        return toast(context, msg, 0);
    }

    public static BottomDialog showInfo(Context context, String msg) {
        return toast(context, msg, 0);
    }

    public static BottomDialog showInfoToast(Context context, String msg) {
        return toast(context, msg, 0);
    }

    /**
     * Like every one-argument wrapper here, this passes icon 0, so success, error and warning
     * messages look the same as a plain one.
     */
    public static BottomDialog showSuccess(Context context, String msg) {
        return toast(context, msg, 0);
    }

    public static BottomDialog showError(Context context, String msg) {
        return toast(context, msg, 0);
    }

    public static BottomDialog showErrorToast(Context context, String msg) {
        return toast(context, msg, 0);
    }

    public static BottomDialog showWarning(Context context, String msg) {
        return toast(context, msg, 0);
    }

    /** The icon is drawn above the text. */
    public static BottomDialog showWarning(Context context, String msg, int iconRes) {
        return toast(context, msg, iconRes);
    }

    public static BottomDialog showWarnToast(Context context, String msg) {
        return toast(context, msg, 0);
    }

    public static BottomDialog showWarningToast(Context context, String msg) {
        return toast(context, msg, 0);
    }

    /** A spinner with a message that stays until dismissed (see {@link #dismissLoading}). */
    public static BottomDialog showLoadingDialog(Context context, String msg) {
        // The same dark rounded box as a toast, with 16 dp on every side; the vertical layout puts
        // the spinner above the text.
        int pad = DensityUtils.dp2px(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(DensityUtils.dp2px(context, 6));
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        box.addView(text);
        BottomDialog dialog = new BottomDialog(context);
        dialog.setCustomView(box);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The back key cannot close it and there is no timer, so it stays until dismissLoading or
        // a direct dismiss.
        dialog.create().setCancelable(false);
        dialog.show();
        // The previous spinner for this context is closed before the new one is stored; storing
        // first would make dismissLoading close the new dialog. Two calls in a row leave only the
        // second on screen and in the map.
        dismissLoading(context);
        LOADING.put(context, dialog);
        return dialog;
    }

    /** Closes the loading dialog last shown for this context, if any. */
    public static void dismissLoading(Context context) {
        // remove() clears the entry before dismissing, so a second call, or a context with no
        // spinner, finds null and does nothing.
        BottomDialog dialog = LOADING.remove(context);
        if (dialog != null) dialog.dismiss();
    }

    /** A dialog around the caller's view, centred, with the given window animation and size. */
    public static BottomDialog createDialog(Context context, View view, int animation, int width, int height) {
        // The caller's view fills the window with no padding. The dialog is created but not shown;
        // the caller calls show().
        BottomDialog dialog = new BottomDialog(context);
        dialog.setCustomView(view);
        dialog.setBackgroundColor(Color.TRANSPARENT);
        dialog.setPadding(0);
        dialog.setAnimation(animation);
        dialog.setGravity(Gravity.CENTER);
        dialog.setWidth(width);
        dialog.setHeight(height);
        dialog.create();
        return dialog;
    }

    /**
     * Same as createDialog, with the same arguments.
     */
    public static BottomDialog createCustomDialog(Context context, View view, int animation, int width, int height) {
        return createDialog(context, view, animation, width, height);
    }

    /**
     * Puts a title, message and one or two buttons into the dialog. A null or empty cancel text
     * hides the cancel button. A button calls its listener, which dismisses the dialog when it is
     * done with it (a reused dialog stays up to be refilled); a button without a listener dismisses.
     */
    public static BottomDialog fillCustomDialog(BottomDialog dialog, String title, CharSequence message,
                                                String okText, String cancelText, int gravity,
                                                boolean canceledOnTouchOutside, boolean cancelable,
                                                DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) {
        Context context = dialog.getContext();
        // Inflated against the content layout without attaching, so the root gets that parent's
        // layout params; setCustomView below adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.util_dialog_message, dialog.getContentLayout(), false);
        TextView titleView = view.findViewById(R.id.util_dialog_title);
        titleView.setText(title);
        // A null or empty title is GONE, so no blank row is left above the message.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        TextView messageView = view.findViewById(R.id.util_dialog_message);
        messageView.setText(message);
        messageView.setGravity(gravity);
        TextView ok = view.findViewById(R.id.util_dialog_confirm);
        TextView cancel = view.findViewById(R.id.util_dialog_cancel);
        ok.setText(okText);
        // Cancel is shown only when its text has at least one character; the confirm button is
        // always visible.
        boolean twoButtons = cancelText != null && cancelText.length() > 0;
        cancel.setText(cancelText);
        cancel.setVisibility(twoButtons ? View.VISIBLE : View.GONE);
        dialog.setCustomView(view);
        dialog.setGravity(Gravity.CENTER);
        // The dialog is 4/5 of the screen width, multiplied first: 1080 * 4 / 5 = 864 px, whereas
        // 4 / 5 alone is 0 in int arithmetic.
        dialog.setWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        dialog.setPadding(0);
        // create() comes before getDialog(), so the two flags below act on the built dialog.
        dialog.create();
        dialog.getDialog().setCancelable(cancelable);
        dialog.getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
        ok.setOnClickListener(v -> click(dialog, okListener, DialogInterface.BUTTON_POSITIVE));
        cancel.setOnClickListener(v -> click(dialog, cancelListener, DialogInterface.BUTTON_NEGATIVE));
        return dialog;
    }

    /**
     * With a listener, it receives the underlying Dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE,
     * and the dialog stays up; without one, the dialog is dismissed.
     */
    private static void click(BottomDialog dialog, DialogInterface.OnClickListener listener, int which) {
        if (listener != null) listener.onClick(dialog.getDialog(), which);
        else dialog.dismiss();
    }

    public static BottomDialog fillSingleButtonDialog(BottomDialog dialog, String title, CharSequence message,
                                                      String okText, int gravity, boolean canceledOnTouchOutside,
                                                      boolean cancelable, DialogInterface.OnClickListener okListener) {
        // A null cancel text hides the cancel button, so its null listener is never reached.
        return fillCustomDialog(dialog, title, message, okText, null, gravity, canceledOnTouchOutside, cancelable, okListener, null);
    }

    public static BottomDialog showCustomDialog(Context context, String title, CharSequence message,
                                                String okText, String cancelText, int gravity,
                                                boolean canceledOnTouchOutside, boolean cancelable,
                                                DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) {
        // A fresh dialog, filled and then shown; each call makes a new one.
        BottomDialog dialog = fillCustomDialog(new BottomDialog(context), title, message, okText, cancelText,
                gravity, canceledOnTouchOutside, cancelable, okListener, cancelListener);
        dialog.show();
        return dialog;
    }

    public static BottomDialog showMessageDialog(Context context, String title, CharSequence message,
                                                 String okText, String cancelText, int gravity,
                                                 boolean canceledOnTouchOutside, boolean cancelable,
                                                 DialogInterface.OnClickListener okListener,
                                                 DialogInterface.OnClickListener cancelListener) {
        return showCustomDialog(context, title, message, okText, cancelText, gravity, canceledOnTouchOutside,
                cancelable, okListener, cancelListener);
    }

    public static BottomDialog showSingleButtonDialog(Context context, String title, CharSequence message,
                                                      String okText, int gravity, boolean cancelable,
                                                      DialogInterface.OnClickListener okListener) {
        // The one cancelable flag sets both the back key and a touch outside.
        return showCustomDialog(context, title, message, okText, null, gravity, cancelable, cancelable, okListener, null);
    }
}
