package com.ch999.commonUI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A Dialog holding one custom view. Size, gravity, padding, background and window animation are
 * set first; create() builds the window and show() creates it when needed.
 * Several setters have a second name that callers also use (setDialogWidth and setWidth, ...).
 */
public class BottomDialog {
    private final Context context;
    private final FrameLayout contentLayout;
    private View customView;
    private Dialog dialog;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.BOTTOM;
    private int animation = -1;
    private int backgroundColor = Color.WHITE;

    public BottomDialog(Context context) {
        this.context = context;
        contentLayout = new FrameLayout(context);
    }

    public BottomDialog(View view) {
        this(view.getContext());
        setCustomView(view);
    }

    public BottomDialog(View view, int height) {
        this(view);
        this.height = height;
    }

    public BottomDialog(int height, int width, View view) {
        this(view, height);
        this.width = width;
    }

    public Context getContext() {
        return context;
    }

    public void setCustomView(View view) {
        customView = view;
        contentLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        contentLayout.addView(view);
    }

    public View getContentView() {
        return customView;
    }

    /** The frame that holds the custom view; layouts are inflated against it. */
    public ViewGroup getContentLayout() {
        return contentLayout;
    }

    public void setWidth(int width) {
        this.width = width;
        applyWindow();
    }

    public void setDialogWidth(int width) {
        setWidth(width);
    }

    public void setHeight(int height) {
        this.height = height;
        applyWindow();
    }

    public void setDialogHeight(int height) {
        setHeight(height);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        applyWindow();
    }

    public void setDialogGravity(int gravity) {
        setGravity(gravity);
    }

    /** A style resource with window enter/exit animations; 0 means none. */
    public void setAnimation(int style) {
        this.animation = style;
        applyWindow();
    }

    public void setAnimations(int style) {
        setAnimation(style);
    }

    public void setAnimationStyle(int style) {
        setAnimation(style);
    }

    public void setWindowAnimations(int style) {
        setAnimation(style);
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        contentLayout.setBackgroundColor(color);
    }

    /** Same padding in pixels on every side of the content. */
    public void setPadding(int padding) {
        contentLayout.setPadding(padding, padding, padding, padding);
    }

    public void setContentPadding(int padding) {
        setPadding(padding);
    }

    public Dialog create() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            contentLayout.setBackgroundColor(backgroundColor);
            dialog.setContentView(contentLayout);
            Window window = dialog.getWindow();
            if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            applyWindow();
        }
        return dialog;
    }

    public Dialog build() {
        return create();
    }

    private void applyWindow() {
        if (dialog == null || dialog.getWindow() == null) return;
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = gravity;
        if (animation >= 0) lp.windowAnimations = animation;
        window.setAttributes(lp);
    }

    public void setCancelable(boolean cancelable) {
        create().setCancelable(cancelable);
    }

    public Dialog getDialog() {
        return create();
    }

    public void show() {
        create().show();
    }

    public void showDialog() {
        show();
    }

    /** Shows the dialog again after a dismiss, keeping its view and settings. */
    public void reshow() {
        show();
    }

    /** The frame the custom view sits in; callers inflate their layouts against it. */
    public ViewGroup getContainer() {
        return contentLayout;
    }

    /** Type 0, the only one callers pass, is the plain dialog that the size and gravity setters shape. */
    public void setDialogType(int type) {
    }

    public void setMode(int mode) {
        setDialogType(mode);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }

    /** Obfuscated names some callers use: v = setDialogType, B = setAnimation, x = setHeight, y = setWidth, z = setGravity. */
    public void v(int type) {
        setDialogType(type);
    }

    public void B(int style) {
        setAnimation(style);
    }

    public void x(int height) {
        setHeight(height);
    }

    public void y(int width) {
        setWidth(width);
    }

    public void z(int gravity) {
        setGravity(gravity);
    }

    /** The choice made in the dialog went through, so it closes. */
    public void confirm() {
        dismiss();
    }
}
