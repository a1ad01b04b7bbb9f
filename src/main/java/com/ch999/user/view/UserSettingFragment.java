/*
 * Builds the settings page in two steps. `initView` wires the back, profile and log-out controls
 * and shows the head from the launching intent's extra. `initData` asks the presenter for the
 * settings copywriting, which arrives in `onDataLoaded` as the list's items. For a logged-in
 * member it also asks for the user info, which arrives in `onSucc` and redraws the head. Taps on
 * list items come back through `onItemClick`, which opens built-in screens for two titles and
 * routes any other item to its content link.
 */
package com.ch999.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.CopyWriteListData;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.user.R;
import com.ch999.user.UserAboutUsActivity;
import com.ch999.user.UserSuggestActivity;
import com.ch999.user.adapter.UserSettingAdapter;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.StaffVipCallbacks;
import com.ch999.user.util.FragmentTags;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

/**
 * User settings: the user's head (from the "userData" extra, then from the settings index for a
 * logged-in member; tapping opens the profile), the
 * setting groups from the page copywriting and, when logged in, the log-out button.
 */
public class UserSettingFragment extends BaseFragment implements StaffVipCallbacks.StaffDataView, UserSettingAdapter.OnSettingItemClickListener {
    /**
     * Fixed profile page address that the head row opens through the router.
     */
    private static final String MY_INFO_URL = "https://m.shop.example/member/myinfo";

    private RecyclerView settingList;
    private UserCenterPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_setting, container, false);
        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        settingList = rootView.findViewById(R.id.rv_user_setting);
        settingList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Back closes the host activity, not just this fragment.
        rootView.findViewById(R.id.iv_user_setting_back).setOnClickListener(v -> requireActivity().finish());
        rootView.findViewById(R.id.ll_user_setting_info).setOnClickListener(v ->
                new Router.RouterBuilder().url(MY_INFO_URL).context(getContext()).go());
        TextView logout = rootView.findViewById(R.id.tv_user_setting_logout);
        // Login state is read once, when the view is built.
        logout.setVisibility(CommonUtils.isUserLoggedIn(requireContext()) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> {
            // Logs out and then closes the host activity, which leaves the settings page.
            CommonUtils.logout(requireContext());
            requireActivity().finish();
        });
        // The extra may be absent; `showUser` ignores null, and the head then waits for `onSucc`.
        showUser((NewUserCenterData.UserBean) requireActivity().getIntent().getSerializableExtra("userData"));
    }

    private void showUser(NewUserCenterData.UserBean user) {
        if (user != null) {
            ImageLoader.load(user.getAvatar(), (ImageView) rootView.findViewById(R.id.iv_user_setting_avatar));
            ((TextView) rootView.findViewById(R.id.tv_user_setting_name))
                    .setText(TextUtils.isEmpty(user.getNickName()) ? user.getUsername() : user.getNickName());
        }
    }

    @Override
    public void initData() {
        presenter = new UserCenterPresenter(this);
        // Requested whether or not the member is logged in, so the setting groups always load.
        presenter.loadExtra(getContext());
        if (CommonUtils.isUserLoggedIn(requireContext())) {
            presenter.loadUserInfoData(getContext());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDataLoaded(Object data) {
        // Each load installs a fresh adapter with this fragment as the click listener; the data is
        // assumed to be the copywriting item list.
        settingList.setAdapter(new UserSettingAdapter((List<CopyWriteListData.ItemsBeanX.ItemsBean>) data, this));
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, int position, String title, String content) {
        // The app's own screens for these titles; other items open their links.
        if ("关于我们".equals(title)) {
            startActivity(new Intent(getContext(), UserAboutUsActivity.class));
        } else if ("意见反馈".equals(title)) {
            UserSuggestActivity.startSuggest(getContext(), FragmentTags.userSuggestFragmentTag);
        } else if (!TextUtils.isEmpty(content)) {
            new Router.RouterBuilder().url(content).context(getContext()).go();
        }
    }

    @Override
    public void onFail(String message) {
        ToastUtils2.showMessage(getContext(), message);
    }

    @Override
    public void onSucc(Object data) {
        // Only the user part of the center data is used here.
        showUser(((NewUserCenterData) data).getUser());
    }
}
