/*
 * Builds its whole layout in code in the constructor. The layout is an optional centred title, one
 * radio button per item, a remark field, then a row with cancel and confirm. The window is pinned
 * to the bottom of the screen at full width. All three callbacks go through the single listener
 * field, which is read when each event fires. The listener can therefore be set after
 * construction, and with none set, events are dropped.
 */
package com.ch999.commonUI;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A bottom dialog to pick one of several options, with a remark box and cancel / confirm. Picking
 * an option reports its position; confirm reports the remark text and leaves dismissing to the
 * listener; cancel (button, back or outside) reports onCancel.
 */
public class SingleChoiceDialog extends Dialog {
    /**
     * Read at event time rather than captured in the lambdas, so null turns off every callback.
     */
    private OnChoiceListener listener;

    public SingleChoiceDialog(Activity activity, String title, List<String> items) {
        super(activity);
        int pad = DensityUtils.dp2px(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        // A null or empty title adds no title view, so the radio group becomes the first row.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        RadioGroup group = new RadioGroup(activity);
        for (int i = 0; i < items.size(); i++) {
            RadioButton button = new RadioButton(activity);
            // The RadioGroup needs unique ids to keep its buttons exclusive, so checking one
            // unchecks the previous one.
            button.setId(View.generateViewId());
            button.setText(items.get(i));
            int position = i;
            // Fires on every click, including on the item that is already checked, so the listener
            // can get the same position twice.
            button.setOnClickListener(v -> {
                if (listener != null) listener.onItemSelected(position);
            });
            group.addView(button);
        }
        root.addView(group);
        EditText remark = new EditText(activity);
        remark.setHint("备注");
        root.addView(remark, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(activity);
        TextView cancel = button(activity, "取消", Color.parseColor("#666666"));
        TextView confirm = button(activity, "确定", Color.parseColor("#F21C1C"));
        // A zero width with weight 1 on each button splits the row in half; each button is 44dp
        // tall.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, DensityUtils.dp2px(activity, 44), 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, DensityUtils.dp2px(activity, 44), 1));
        root.addView(buttons);
        // Calls cancel() rather than dismiss() so the cancel listener below runs, reporting
        // onCancel just as back or an outside tap does.
        cancel.setOnClickListener(v -> cancel());
        confirm.setOnClickListener(v -> {
            // Passes only the remark text, which may be empty. The chosen position is not
            // included, so listeners keep track of it from onItemSelected.
            if (listener != null) listener.onConfirm(remark.getText().toString());
        });
        setOnCancelListener(d -> {
            if (listener != null) listener.onCancel();
        });
        // The content view is set first, then the window is laid out at full width and
        // wrap-content height.
        setContentView(root);
        if (getWindow() != null) {
            // Bottom gravity places the dialog at the screen's bottom edge instead of the centre.
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Activity activity, String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setOnChoiceListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    public interface OnChoiceListener {
        void onItemSelected(int position);

        void onConfirm(String remark);

        void onCancel();
    }
}
