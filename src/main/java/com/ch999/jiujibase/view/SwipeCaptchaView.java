package com.ch999.jiujibase.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ch999.commonModel.CaptchaImgData;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.preseter.ActivityPresenter;
import com.gardevex.mylib.utils.ImageLoader;

/**
 * 滑块验证: the captcha picture comes from the backend (ActivityPresenter.loadCaptcha); the user drags the
 * slider to its end and the drag (its end point on the 300 px picture, its time and its moves) is checked by
 * the backend (reportEvent). Its host is the presenter's view and hands each result on: refused, the backend's
 * message shows, the slider goes back and a new picture loads. A slider let go before the end goes back to the
 * start. Its host is SwipeCaptchaDialog (the login's steps).
 */
public class SwipeCaptchaView extends LinearLayout {
    private final ActivityPresenter presenter;
    private final ImageView picture;
    private final TextView hint;
    private final SeekBar slider;
    private long dragStart = System.currentTimeMillis();
    private final StringBuilder moves = new StringBuilder();
    private boolean reported;

    public SwipeCaptchaView(Context context, ActivityPresenter presenter) {
        super(context);
        this.presenter = presenter;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("安全验证");
        title.setTextSize(18);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        hint = new TextView(context);
        hint.setText("请向右拖动滑块完成验证");
        hint.setTextColor(Color.parseColor("#999999"));
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(0, pad / 2, 0, pad / 2);
        slider = new SeekBar(context);
        slider.setId(R.id.swipe_captcha_slider);
        slider.setMax(100);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                moves.append(moves.length() == 0 ? "" : ",").append(progress).append(':').append(System.currentTimeMillis() - dragStart);
                if (progress == seekBar.getMax() && !reported) {
                    reported = true;
                    presenter.reportEvent(getContext(), 300, System.currentTimeMillis() - dragStart, moves.toString());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragStart = System.currentTimeMillis();
                moves.setLength(0);
                reported = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < seekBar.getMax()) {
                    seekBar.setProgress(0);
                }
            }
        });
        addView(title);
        addView(picture, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad * 8));
        addView(hint);
        addView(slider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        presenter.loadCaptcha(context);
    }

    public void onCaptchaLoaded(Object data) {
        ImageLoader.load(((CaptchaImgData) data).getImg(), picture);
    }

    public void onCaptchaError(Object data) {
        hint.setText(String.valueOf(data));
    }

    public void onReportSuccess() {
        hint.setText("验证通过");
    }

    public void onReportError(Object data) {
        hint.setText(String.valueOf(data));
        slider.setProgress(0);
        moves.setLength(0);
        reported = false;
        presenter.loadCaptcha(getContext());
    }
}
