package com.ch999.finance.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.View.LoadingDialog;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.finance.R;
import com.ch999.finance.presenter.PhoneVerifyPresenter;

import app.baitiao.PhoneCodeRequest;
import finance.contract.TransferContract;

/**
 * Verifies the member's phone before the pay password is recovered: a code is sent to the number
 * entered, and once the code entered checks out the fragment leaves the back stack, back to the form.
 */
public class PhoneVerfiyFragment extends Fragment implements TransferContract.View2 {
    /** The use the code is sent for. */
    private static final String CODE_TYPE = "payPassword";
    private TransferContract.Presenter presenter;
    private LoadingDialog loading;
    private EditText mobile;
    private EditText code;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_finance_phone_verify, container, false);
        mobile = root.findViewById(R.id.finance_phone_verify_mobile);
        code = root.findViewById(R.id.finance_phone_verify_code);
        loading = new LoadingDialog(requireContext());
        new PhoneVerifyPresenter(this, new PhoneCodeRequest());
        root.findViewById(R.id.finance_phone_verify_get_code).setOnClickListener(
                v -> presenter.requestCode(requireContext(), mobile.getText().toString(), CODE_TYPE));
        root.findViewById(R.id.finance_phone_verify_submit).setOnClickListener(
                v -> presenter.requestVerify(requireContext(), code.getText().toString()));
        return root;
    }

    @Override
    public void setPresenter(TransferContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.showMessage(requireContext(), msg);
    }

    /** The code was sent. */
    @Override
    public void showResult(String result) {
        ToastUtils2.showMessage(requireContext(), getString(R.string.finance_phone_verify_code_sent));
    }

    /** The code checked out: its message is shown and the form comes back. */
    @Override
    public void showError(String msg) {
        ToastUtils2.showMessage(requireContext(), msg);
        getParentFragmentManager().popBackStack();
    }
}
