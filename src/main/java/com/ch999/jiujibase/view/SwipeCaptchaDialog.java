package com.ch999.jiujibase.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ch999.commonModel.CaptchaImgData;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.preseter.ActivityPresenter;
import com.ch999.jiujibase.request.ApiCallbacks;
import com.gardevex.mylib.utils.ImageLoader;

/**
 * 滑块验证: the captcha picture comes from the backend (ActivityPresenter.loadCaptcha); the user drags the
 * slider to its end and the drag (its end point on the 300 px picture, its time and its moves) is checked by
 * the backend (reportEvent). Passed, the listener runs (the screen repeats its request) and the dialog closes;
 * refused, the backend's message shows, the slider goes back and a new picture loads. A slider let go before
 * the end goes back to the start.
 */
public class SwipeCaptchaDialog extends DialogFragment implements ApiCallbacks.ResultListener {
    public interface OnVerifiedListener {
        void onVerified();
    }

    private OnVerifiedListener listener;
    private final ActivityPresenter presenter = new ActivityPresenter(this);
    private ImageView picture;
    private TextView hint;
    private SeekBar slider;
    private long dragStart;
    private final StringBuilder moves = new StringBuilder();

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
        picture = new ImageView(getContext());
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        hint = new TextView(getContext());
        hint.setText("请向右拖动滑块完成验证");
        hint.setTextColor(Color.parseColor("#999999"));
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(0, pad / 2, 0, pad / 2);
        slider = new SeekBar(getContext());
        slider.setId(R.id.swipe_captcha_slider);
        slider.setMax(100);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                moves.append(moves.length() == 0 ? "" : ",").append(progress).append(':').append(System.currentTimeMillis() - dragStart);
                if (progress == seekBar.getMax()) {
                    presenter.reportEvent(getContext(), 300, System.currentTimeMillis() - dragStart, moves.toString());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragStart = System.currentTimeMillis();
                moves.setLength(0);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                }
            }
        });
        root.addView(title);
        root.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 8));
        root.addView(hint);
        root.addView(slider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dragStart = System.currentTimeMillis();
        presenter.loadCaptcha(getContext());
        return root;
    }

    @Override
    public void onCaptchaLoaded(Object data) {
        ImageLoader.load(((CaptchaImgData) data).getImg(), picture);
    }

    @Override
    public void onCaptchaError(Object data) {
        hint.setText(String.valueOf(data));
    }

    @Override
    public void onReportSuccess(Object data) {
        hint.setText("验证通过");
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onVerified();
        }
    }

    @Override
    public void onReportError(Object data) {
        hint.setText(String.valueOf(data));
        slider.setProgress(0);
        moves.setLength(0);
        presenter.loadCaptcha(getContext());
    }
}
