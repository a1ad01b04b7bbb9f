/*
 * A dialog with no title whose only content is a ProgressBar.
 */
package com.ch999.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/** A small transparent dialog with a spinning progress bar, shown while a request runs. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        Window window = getWindow();
        if (window != null) {
            // The window background is transparent and the dim is zero, so only the spinner
            // appears over the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        // A touch outside does not close it. Dialog's default cancel behaviour, such as the back
        // key, is left unchanged.
        setCanceledOnTouchOutside(false);
    }
}
