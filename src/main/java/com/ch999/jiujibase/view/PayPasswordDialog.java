/*
 * Collects a six-digit payment password in a bottom sheet and reports it through
 * OnPasswordListener. show builds the sheet through create on first use and reuses it after that.
 * A text watcher on the single field fires once the length reaches LENGTH. Every way of closing
 * (close, forget, completed input) goes through dismiss, which also empties the field so the next
 * show starts blank.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.ch999.commonUI.BottomDialog;
import com.ch999.jiujibase.R;

/**
 * Bottom dialog asking for the 6-digit payment password: the sixth digit closes it and hands the
 * password on; "forget password" closes it and says so. The field is cleared each time.
 */
public class PayPasswordDialog {
    private static final int LENGTH = 6;
    private final Context context;
    private BottomDialog dialog;
    private EditText passwordEdit;
    private OnPasswordListener listener;

    public interface OnPasswordListener {
        void onForgetPassword();

        void onPasswordInput(String payPwd);
    }

    public PayPasswordDialog(Context context) {
        this.context = context;
    }

    public void setOnPasswordListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    public void create() {
        View view = View.inflate(context, R.layout.dialog_pay_password, null);
        passwordEdit = view.findViewById(R.id.et_pay_pwd);
        dialog = new BottomDialog(context);
        dialog.setCustomView(view);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.create();
        view.findViewById(R.id.tv_pay_pwd_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_pay_pwd_forget).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onForgetPassword();
        });
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Equality means the check fires when the sixth character arrives, and clearing
                // the field in dismiss brings the length to zero without firing it again.
                if (s.length() == LENGTH) {
                    // The password is taken as a String before dismiss empties the field.
                    String pwd = s.toString();
                    dismiss();
                    if (listener != null) listener.onPasswordInput(pwd);
                }
            }
        });
    }

    public void show() {
        // create runs once; later shows reuse the same dialog and field.
        if (dialog == null) create();
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
        // The field is only reset when it holds text, so an already empty field is left alone.
        if (passwordEdit.length() > 0) passwordEdit.setText("");
    }
}
