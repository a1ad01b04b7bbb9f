/*
 * Builds an AppCompat AlertDialog with a title, a message and two buttons, and shows it in the
 * same step.
 */
package com.ch999.commonUI;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** Common dialogs. */
public class DialogUtils {

    /** A two-button message dialog; returns it shown. */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String positive,
                                                String negative, boolean cancelable,
                                                DialogInterface.OnClickListener onPositive,
                                                DialogInterface.OnClickListener onNegative) {
        // Builder.show() creates and displays the dialog, so the returned dialog is already on
        // screen. Each button dismisses it after calling its listener, even when that listener is
        // null.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .setCancelable(cancelable)
                .show();
    }
}
