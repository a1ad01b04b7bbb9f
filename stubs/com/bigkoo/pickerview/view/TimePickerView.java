// Stand-in for the Android-PickerView library (not served; own code): a date picker in a bottom dialog, with a
// 取消 / title / 确定 bar over year, month and day wheels (NumberPickers, those the type asks for; today at first);
// 确定 hands the chosen date to the listener. Built by r.b_2.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final FrameLayout container;
    private final NumberPicker year, month, day;

    /** type: which of year, month, day, hour, minute, second are picked (this picker shows the date ones). */
    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String title, int titleSize,
                          int contentSize, int titleBgColor, int buttonSize, int cancelColor, int submitColor) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, "取消", buttonSize, cancelColor);
        TextView titleView = button(context, title, titleSize, Color.DKGRAY);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = button(context, "确定", buttonSize, submitColor);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        Calendar today = Calendar.getInstance();
        // The year wheel runs from 100 years ago up to this year. This differs from the library,
        // whose default range is 1900 to 2100.
        year = wheel(context, today.get(Calendar.YEAR) - 100, today.get(Calendar.YEAR), today.get(Calendar.YEAR));
        month = wheel(context, 1, 12, today.get(Calendar.MONTH) + 1);
        day = wheel(context, 1, 31, today.get(Calendar.DAY_OF_MONTH));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        NumberPicker[] all = {year, month, day};
        for (int i = 0; i < all.length; i++) {
            all[i].setTextSize(contentSize * context.getResources().getDisplayMetrics().scaledDensity);
            if (type.length > i && type[i]) wheels.addView(all[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(bar);
        panel.addView(wheels);
        container.addView(panel);
        dialog.setContentView(container);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(Calendar.YEAR, year.getValue());
            chosen.set(Calendar.MONTH, month.getValue() - 1);
            // The day wheel always offers 1 to 31, unlike the library, which resizes it to the
            // chosen month. So the day is clamped here instead: 31 with February 2023 gives the
            // 28th.
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
            dialog.dismiss();
            listener.onTimeSelect(chosen.getTime(), v);
        });
    }

    private static NumberPicker wheel(Context context, int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(false);
        // the wheel draws its centre row itself, not through its text field
        for (int i = 0; i < wheel.getChildCount(); i++) wheel.getChildAt(i).setVisibility(View.INVISIBLE);
        return wheel;
    }

    private static TextView button(Context context, String text, int size, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(color);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** The dialog's container; its first child is the picker panel. */
    public ViewGroup k() {
        return container;
    }

    /** Shows the picker. */
    public void x() {
        dialog.show();
    }
}
