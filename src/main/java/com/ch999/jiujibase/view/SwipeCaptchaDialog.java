/*
 * Hosts SwipeCaptchaView in a DialogFragment and acts as the ResultListener of its
 * ActivityPresenter, so backend results for loading and checking the captcha arrive here and go on
 * to the view. Only a successful check closes the dialog and calls the OnVerifiedListener. Load
 * errors and refused checks stay inside the view.
 */
package com.ch999.jiujibase.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ch999.jiujibase.preseter.ActivityPresenter;
import com.ch999.jiujibase.request.ApiCallbacks;

/**
 * 滑块验证 as a dialog (SwipeCaptchaView): passed, the listener runs (the screen repeats its request) and the
 * dialog closes.
 */
public class SwipeCaptchaDialog extends DialogFragment implements ApiCallbacks.ResultListener {
    public interface OnVerifiedListener {
        void onVerified();
    }

    private OnVerifiedListener listener;
    /**
     * The presenter reports to this fragment, and the view it is given starts the first captcha
     * load from its own constructor.
     */
    private final ActivityPresenter presenter = new ActivityPresenter(this);
    private SwipeCaptchaView captcha;

    public static SwipeCaptchaDialog newInstance() {
        return new SwipeCaptchaDialog();
    }

    public void setOnVerifiedListener(OnVerifiedListener listener) {
        this.listener = listener;
    }

    /**
     * This and the next setter are other names that store the same single listener, so the last
     * one called wins.
     */
    public void setOnVerifySuccessListener(OnVerifiedListener listener) {
        setOnVerifiedListener(listener);
    }

    public void setOnSuccessListener(OnVerifiedListener listener) {
        setOnVerifiedListener(listener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code around the shared presenter, and a new one is made each time
        // the dialog creates its view.
        captcha = new SwipeCaptchaView(getContext(), presenter);
        return captcha;
    }

    @Override
    public void onCaptchaLoaded(Object data) {
        captcha.onCaptchaLoaded(data);
    }

    @Override
    public void onCaptchaError(Object data) {
        captcha.onCaptchaError(data);
    }

    @Override
    public void onReportSuccess(Object data) {
        captcha.onReportSuccess();
        // The state-loss variant lets the dialog close even when the result arrives after the host
        // has saved its state, and the listener runs only after the dialog is dismissed.
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.onVerified();
        }
    }

    @Override
    public void onReportError(Object data) {
        captcha.onReportError(data);
    }
}
