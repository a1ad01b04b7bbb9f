package com.ch999.jiujibase.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ch999.jiujibase.R;

/**
 * 滑块验证: the user drags the slider to its end to show a person is asking; the listener then
 * runs (the screen repeats its request) and the dialog closes. A slider let go before the end
 * goes back to the start.
 */
public class SwipeCaptchaDialog extends DialogFragment {
    public interface OnVerifiedListener {
        void onVerified();
    }

    private OnVerifiedListener listener;

    public static SwipeCaptchaDialog newInstance() {
        return new SwipeCaptchaDialog();
    }

    public void setOnVerifiedListener(OnVerifiedListener listener) {
        this.listener = listener;
    }

    public void setOnVerifySuccessListener(OnVerifiedListener listener) {
        setOnVerifiedListener(listener);
    }

    public void setOnSuccessListener(OnVerifiedListener listener) {
        setOnVerifiedListener(listener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText("安全验证");
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        TextView hint = new TextView(getContext());
        hint.setText("请向右拖动滑块完成验证");
        hint.setTextColor(Color.parseColor("#999999"));
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(0, pad / 2, 0, pad / 2);
        SeekBar slider = new SeekBar(getContext());
        slider.setId(R.id.swipe_captcha_slider);
        slider.setMax(100);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == seekBar.getMax()) {
                    hint.setText("验证通过");
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onVerified();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                }
            }
        });
        root.addView(title);
        root.addView(hint);
        root.addView(slider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
