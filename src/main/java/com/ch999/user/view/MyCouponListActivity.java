/*
 * Hosts the member's coupon screen: a three-page ViewPager under a sliding tab strip, with one
 * page each for coupons, exchange coupons and service coupons, plus a dialog for adding a coupon
 * by code. The starting page comes from the 1-based "tab" intent extra. Adding a coupon runs from
 * showInputDialog through viewModel.addCoupon to onAddCouponResult. That may open a result dialog
 * whose button either switches to a page and asks that fragment to locate the new code, or routes
 * to another screen. A tab change or a press on the add button first closes the coupon page's
 * filter panel.
 */
package com.ch999.user.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.BottomDialog;
import com.ch999.jiujibase.aacBase.BaseAACActivity;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.user.R;
import com.ch999.user.adapter.MyCoupnFragmentPagerAdapter;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.ch999.user.viewmodel.MyCouponViewModel;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;

import callback.MyCouponView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import route.ActivityRoute;
import rx.android.schedulers.AndroidSchedulers;

@ActivityRoute(value = "https://m.shop.example/member/coupon", intParams = {"tab"})
public class MyCouponListActivity extends BaseAACActivity<MyCouponViewModel> implements View.OnClickListener, MyCouponView {
    // Same object as this; used to inflate and size the dialogs.
    private Context mContext;
    private LoadingLayout loadingLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    // Built on the first press of the add button, then reused for later presses.
    private BottomDialog inputDialog;
    // Kept apart from the list so hideFilterDialog can reach the coupon page's filter panel.
    private MyCouponListFragment couponListFragment;
    // Index order matches the tab titles; showAddResultDialog indexes this list by tab.
    private List<MyCouponListBaseFragment> fragments = new ArrayList<>();
    // Zero-based page index.
    private int currentTab = 0;

    @Override
    public Class<MyCouponViewModel> getViewModelClass() {
        return MyCouponViewModel.class;
    }


    @Override
    public void findViewById() {
        loadingLayout = findViewById(R.id.loading_layout);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_add_coupon).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.btn_add_coupon) {
            // Closes the coupon page's filter panel so it does not stay open under the input
            // dialog.
            hideFilterDialog();
            showInputDialog();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon_list);
        mContext = this;
        // Must run before setUp, which uses the views found here.
        findViewById();
        setUp();
    }

    @Override
    public void setUp() {
        loadingLayout.prepare();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The filter panel belongs to the coupon page, so it is closed whenever the page
                // changes.
                hideFilterDialog();
                currentTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        String[] titles = new String[]{"优惠券", "礼品兑换码", "服务码"};
        // The extra is 1-based and defaults to 1. For example, tab=3 becomes index 2 and a missing
        // extra becomes 0, while 0 stays 0.
        currentTab = getIntent().getIntExtra("tab", 1);
        currentTab = currentTab > 0 ? currentTab - 1 : currentTab;
        // Fragments are added in title order so that tab position and list index agree.
        couponListFragment = new MyCouponListFragment();
        fragments.add(couponListFragment);
        fragments.add(new MyExchangeCouponFragment());
        fragments.add(new MyServiceCouponFragment());
        viewPager.setAdapter(new MyCoupnFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Keeps the other pages alive, so switching tabs does not recreate them and drop their
        // loaded data.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager, titles);
        // Set after setViewPager so that the strip and the pager both move to the starting page.
        tabLayout.setCurrentTab(currentTab);
        loadingLayout.setDisplayViewLayer(4);
    }

    // The activity reacts only to add results; the list callbacks are handled by the page
    // fragments.
    @Override
    public void onMyCouponList(BaseObserverData<MyCouponListBean> data) {

    }

    @Override
    public void onRecommendCoupon(BaseObserverData<RecommendCouponBean> data) {

    }

    @Override
    public void onServiceCoupon(BaseObserverData<ServiceCouponBean> data) {

    }

    @Override
    public void onExchangeCouponList(BaseObserverData<ExchangeCouponListBean> data) {

    }

    private void hideFilterDialog() {
        // Delegates to the coupon fragment, which owns the panel view.
        couponListFragment.setFilterDialogVisible(false);
    }

    private void showInputDialog() {
        // Reuse path: an existing hidden dialog is shown again and its old input cleared. That
        // text change then disables the confirm button once the 300 ms debounce passes.
        if (inputDialog != null && !inputDialog.isShowing()) {
            inputDialog.show();
            EditText etContent = inputDialog.getContentView().findViewById(R.id.et_content);
            etContent.setText("");
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.input_coupon_dialog_view, null, false);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        EditText etContent = view.findViewById(R.id.et_content);
        // skip(1) drops the emission of the current text made on subscribe, so the button keeps
        // its layout state until the user types. debounce(300 ms) updates it only after typing
        // pauses. debounce emits off the main thread, hence observeOn(mainThread) before touching
        // the view.
        RxTextView.textChanges(etContent)
                .skip(1)
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(input -> {
                    tvSure.setEnabled(input.length() > 0);
                }, MyCouponListActivity::ignoreError);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> {
            SafeDialogUtil.INSTANCE.dismissDialog(inputDialog.getDialog());
        });
        // Shows the inherited progress dialog, then submits the trimmed code; the reply arrives in
        // onAddCouponResult.
        tvSure.setOnClickListener(v -> {
            SafeDialogUtil.INSTANCE.showDialog(dialog);
            viewModel.addCoupon(context, etContent.getText().toString().trim());
        });
        inputDialog = new BottomDialog(mContext);
        inputDialog.setBackgroundColor(0);
        inputDialog.setCustomView(view);
        inputDialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 78.7% of the screen width, truncated; for example, 1080 px gives 849 px.
        inputDialog.setWidth((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.787));
        inputDialog.setGravity(Gravity.CENTER);
        // The dialog is created before show so the size, gravity and view set above apply.
        inputDialog.create();
        inputDialog.show();
    }

    @Override
    public void onAddCouponResult(BaseObserverData<AddCouponResultBean> data) {
        // The progress dialog closes on both outcomes. The input dialog closes only on success, so
        // after a failure the user can correct the code.
        SafeDialogUtil.INSTANCE.dismissDialog(dialog);
        if (data.isSucc()) {
            SafeDialogUtil.INSTANCE.dismissDialog(inputDialog.getDialog());
            showAddResultDialog(data.getData());
        } else data.toastErrorMsg(context);
    }

    @Override
    public void onCodeCopied(BaseObserverData<String> data) {

    }

    @Override
    public void refreshView() {

    }

    private void showAddResultDialog(AddCouponResultBean data) {
        // Without a message no result dialog is shown at all.
        if (StringUtils.isEmpty(data.getMsg())) return;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_coupon_result, null, false);
        TextView btnAction = view.findViewById(R.id.btn_action);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(data.getMsg());
        btnAction.setText(data.getButtonText());
        // A new dialog is built for each result and is not stored, so it is closed only through
        // its own buttons.
        BottomDialog dia = new BottomDialog(mContext);
        dia.setBackgroundColor(0);
        dia.setCustomView(view);
        dia.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dia.setWidth((int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.787));
        dia.setGravity(Gravity.CENTER);
        dia.create();
        dia.show();
        view.findViewById(R.id.tv_close).setOnClickListener(v -> {
            SafeDialogUtil.INSTANCE.dismissDialog(dia.getDialog());
        });
        btnAction.setOnClickListener(v -> {
            // Links that point back to this coupon screen are handled in place instead of opening
            // a new screen.
            if (data.getButtonLink().startsWith("https://m.shop.example/member/coupon")) {
                Uri uri = Uri.parse(data.getButtonLink());
                int tab = CommonUtils.parseIntSafely(uri.getQueryParameter("tab"));
                // The query parameter is 1-based like the intent extra; for example, tab=2 gives
                // index 1, the exchange coupon page.
                tab = tab > 0 ? tab - 1 : tab;
                tabLayout.setCurrentTab(tab);
                // applyCouponCode stores the code and reloads that page, which then positions its
                // list at the code.
                fragments.get(tab).applyCouponCode(data.getMyCode());
            } else {
                new Router.Builder().setUrl(data.getButtonLink()).setContext(context).go();
            }
            // Runs after either branch, so the result dialog always closes once its button is
            // used.
            SafeDialogUtil.INSTANCE.dismissDialog(dia.getDialog());
        });
    }

    // Error handler for the text-change stream. Without one, an RxJava 1 subscribe throws
    // OnErrorNotImplementedException, so errors are swallowed here instead.
    private static void ignoreError(Throwable throwable) {

    }

}
