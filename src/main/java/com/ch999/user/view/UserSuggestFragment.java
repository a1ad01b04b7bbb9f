/*
 * Shows the feedback form and sends it through `UserCenterPresenter`. `initView` builds the
 * toolbar, finds the two inputs, creates the presenter and wires the submit button. `submit`
 * requires a non-blank opinion, while the contact may be empty. A success toasts and closes the
 * host activity. A failure only toasts, so the typed text stays for another try.
 */
package com.ch999.user.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.user.R;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.StaffVipCallbacks;

/**
 * 建议反馈: the member writes an opinion and, optionally, a contact; 提交 sends both to
 * clientComments/giveOpinion (UserCenterPresenter.bindAccount hands them to UserApi2.submitOpinion).
 */
public class UserSuggestFragment extends BaseFragment implements StaffVipCallbacks.StaffDataView, MDToolbar.OnMenuClickListener {
    private EditText contentEdit;
    private EditText contactEdit;
    /**
     * Created in `initView`, so it is only set once the view has been created.
     */
    private UserCenterPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_suggest, container, false);
        initView();
        return rootView;
    }

    @Override
    protected void initView() {
        MDToolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("建议反馈");
        toolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        // The blank right title and empty `onRightClick` leave back as the only toolbar action.
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        contentEdit = rootView.findViewById(R.id.et_suggest_content);
        contactEdit = rootView.findViewById(R.id.et_suggest_contact);
        presenter = new UserCenterPresenter(this);
        rootView.findViewById(R.id.tv_suggest_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        // Blank opinions are stopped before any request is made.
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.showWarningToast(getContext(), "请输入您的意见或建议");
            return;
        }
        // Both texts are trimmed, and the hosting activity serves as the request context. The
        // outcome arrives in `onSucc` or `onFail`.
        presenter.bindAccount(requireActivity(), content, contactEdit.getText().toString().trim());
    }

    @Override
    public void onDataLoaded(Object data) {
    }

    @Override
    public void onFail(String message) {
        ToastUtils2.showErrorToast(getContext(), message);
    }

    @Override
    public void onSucc(Object data) {
        ToastUtils2.showSuccess(getContext(), "提交成功，感谢您的反馈");
        // Closes the whole host activity, not only this fragment.
        requireActivity().finish();
    }

    @Override
    public void onBackClick() {
        requireActivity().finish();
    }

    @Override
    public void onRightClick() {
    }
}
