/*
 * Builds and shows a centred result dialog with a title, a message and zero, one or two buttons.
 * Texts pass through the fragment arguments bundle via newInstance, while click callbacks are
 * plain fields set by the Builder after construction, so only the texts survive recreation.
 * onCreateView styles the window, onStart sizes it, and onViewCreated reads the arguments, finds
 * the text views and then picks the button layout. setupButtons must run after findViews because
 * it writes into those views.
 */
package com.ch999.product.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ch999.product.R;
import com.gardevex.mylib.Tools.StringUtils;

public class YuyueResultDialog extends DialogFragment {
    private View rootView;
    private String title;
    private String content;
    private String positiveText;
    private String negativeText;
    private Builder.ClickCallback positiveCallback, negativeCallback;

    private TextView titleView, contentView;
    /**
     * Bundle keys shared by newInstance, which writes them, and readArguments, which reads them
     * back.
     */
    private static final String TITLE_KEY = "title";
    private static final String CONTENT_KEY = "content";
    private static final String POSITIVE_KEY = "positive";
    private static final String NEGATIVE_KEY = "negative";

    private void findViews() {
        titleView = rootView.findViewById(R.id.tv_yuyue_result_title);
        contentView = rootView.findViewById(R.id.tv_yuyue_result_content);
    }

    private void readArguments() {
        // getArguments returns a bundle only when arguments were set, as newInstance does.
        title = getArguments().getString(TITLE_KEY);
        content = getArguments().getString(CONTENT_KEY);
        positiveText = getArguments().getString(POSITIVE_KEY);
        negativeText = getArguments().getString(NEGATIVE_KEY);
    }

    private void setupButtons() {
        titleView.setText(title);
        contentView.setText(content);
        // Four layouts follow from which texts are non-empty. With both, the paired row shows;
        // with one, only its single button shows; with neither, every button is hidden.
        if (!StringUtils.isEmpty(negativeText) && !StringUtils.isEmpty(positiveText)) {
            rootView.findViewById(R.id.ll_both).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btn_single_negative).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_single_positive).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.btn_yuyue_negative)).setText(negativeText);
            ((TextView) rootView.findViewById(R.id.btn_yuyue_positive)).setText(positiveText);
            rootView.findViewById(R.id.btn_yuyue_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each button passes the dialog itself to its callback. Nothing here dismisses
                    // on click, so the callback decides whether the dialog closes.
                    negativeCallback.onAction(YuyueResultDialog.this);
                }
            });
            rootView.findViewById(R.id.btn_yuyue_positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveCallback.onAction(YuyueResultDialog.this);
                }
            });
        } else if (!StringUtils.isEmpty(negativeText) && StringUtils.isEmpty(positiveText)) {
            rootView.findViewById(R.id.ll_both).setVisibility(View.GONE);
            // With only a negative text, the lone negative button is shown and wired to the same
            // negative callback as the paired one.
            rootView.findViewById(R.id.btn_single_negative).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btn_single_positive).setVisibility(View.GONE);
            ((TextView) rootView.findViewById(R.id.btn_single_negative)).setText(negativeText);
            rootView.findViewById(R.id.btn_single_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeCallback.onAction(YuyueResultDialog.this);
                }
            });
        } else if (StringUtils.isEmpty(negativeText) && !StringUtils.isEmpty(positiveText)) {
            rootView.findViewById(R.id.ll_both).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_single_negative).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_single_positive).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.btn_single_positive)).setText(positiveText);
            rootView.findViewById(R.id.btn_single_positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveCallback.onAction(YuyueResultDialog.this);
                }
            });
        } else {
            // With no button text at all, the dialog shows only the title and content and is
            // closed by touching outside it.
            rootView.findViewById(R.id.ll_both).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_single_negative).setVisibility(View.GONE);
            rootView.findViewById(R.id.btn_single_positive).setVisibility(View.GONE);
        }

    }

    /**
     * Texts are stored as given; setupButtons treats an empty text as an absent button.
     */
    public static YuyueResultDialog newInstance(String title, String content, String positive, String negative) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);
        bundle.putString(CONTENT_KEY, content);
        bundle.putString(POSITIVE_KEY, positive);
        bundle.putString(NEGATIVE_KEY, negative);
        YuyueResultDialog result = new YuyueResultDialog();
        result.setArguments(bundle);
        return result;
    }

    public void setNegativeCallback(Builder.ClickCallback negativeCallback) {
        this.negativeCallback = negativeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_yuyue_result, container, false);
        // The window feature is requested before the view is returned. The transparent background
        // lets the inflated layout's own shape show instead of the default dialog frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside cancels the dialog, and no callback runs in that case.
        getDialog().setCanceledOnTouchOutside(true);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width is measured from the hosting activity's display. For example, 1080 px wide
            // gives a window of (int)(1080 * 0.8) = 864 px, with the height following the content.
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // dialog takes 80% of the screen width
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callbacks are not kept across recreation (a rotation, say), so a recreated dialog
        // closes rather than offer buttons without them.
        if (savedInstanceState != null) {
            // dismiss does not return from this method, so the arguments are still read and the
            // views still bound before the dialog goes away.
            dismiss();
        }
        readArguments();
        findViews();
        setupButtons();
    }

    public void setPositiveCallback(Builder.ClickCallback positiveCallback) {
        this.positiveCallback = positiveCallback;
    }

    public static class Builder {
        private String title, content, positiveText;
        private ClickCallback positiveCallback;
        private String negativeText;
        private ClickCallback negativeCallback;

        public YuyueResultDialog build() {
            // Texts go into the arguments bundle. Callbacks are attached afterwards and only when
            // set, so an unset callback leaves the dialog's field null.
            YuyueResultDialog dialog = YuyueResultDialog.newInstance(title, content, positiveText, negativeText);
            if (positiveCallback != null) {
                dialog.setPositiveCallback(positiveCallback);
            }

            if (negativeCallback != null) {
                dialog.setNegativeCallback(negativeCallback);
            }
            return dialog;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Text and callback are set as a pair, so the button shown for this text is wired to this
         * callback.
         */
        public Builder setNegativeButton(@NonNull String text, @NonNull ClickCallback callback) {
            this.negativeText = text;
            this.negativeCallback = callback;
            return this;
        }

        public Builder setPositiveButton(@NonNull String text, @NonNull ClickCallback callback) {
            this.positiveText = text;
            this.positiveCallback = callback;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public interface ClickCallback {
            /**
             * Receives the dialog so the caller can dismiss it or read from it after the click.
             */
            void onAction(DialogFragment dialog);
        }
    }
}
