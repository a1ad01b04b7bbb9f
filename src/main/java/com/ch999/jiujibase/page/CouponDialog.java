/*
 * Shows a bottom sheet of coupons split into usable and unusable tabs, lets the user pick coupons
 * or type in a code, and reports the total discount and the selected code to a
 * CouponSelectCallback. show() builds the views and calls setupList, which either fills the lists
 * from coupon data passed in (mode 1) or asks CouponPresenter for an order's coupons (mode 2).
 * Each selection change and each typed code triggers a presenter request, whose answer comes back
 * through showCoupons or showError and rebuilds both lists. The inputSubmitted and inputCode
 * fields carry a typed code across that round trip, and either answer resets them.
 */
package com.ch999.jiujibase.page;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.LoadingDialog;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.adapter.NewCouponsListAdapter;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.model.CustomTabBean;
import com.ch999.jiujibase.preseter.CouponContract;
import com.ch999.jiujibase.preseter.CouponPresenter;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.UiHelper;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayout2;
import com.flyco.tablayout.CommonTabLayout;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import v1.CustomTabEntity;
import v1.OnTabSelectListener;

public class CouponDialog implements View.OnClickListener , CouponContract.CouponView, LoadingLayout2.LoadingListener {

    /**
     * Receives the summed discount of the selected coupons and the usable adapter's selected code
     * when the user confirms.
     */
    public interface CouponSelectCallback {
        void onCouponSelected(double totalDiscount, String selectedCouponCode);
    }
    private BottomDialog couponDialog;
    private String bizId;
    private String couponType;
    private Context context;
    private CouponSelectCallback callback;
    private CommonTabLayout tabLayout;
    private TextView selectHintView;
    private RecyclerView couponList;
    private TextView confirmButton;
    NewCouponsListAdapter usableAdapter;
    NewCouponsListAdapter unusableAdapter;
    private String cardCode;
    private String deliveryType;
    private String areaCode;
    private String addressId;
    /**
     * Coupons supplied by the caller, read only in mode 1, where opening the sheet makes no
     * request.
     */
    private CouponBean couponData;
    private boolean useMemberInterest;
    /**
     * Sum shown in the hint and passed to the callback: set by the local summing in
     * onCouponsSelected, then overwritten from the usable adapter after each server answer.
     */
    private double totalDiscount;
    private CouponPresenter couponPresenter;
    private LoadingDialog progressDialog;
    private LoadingLayout loadingLayout;
    private BottomDialog inputDialog;
    /**
     * Code typed into the input dialog, kept only until the next showCoupons or showError, which
     * both reset it to empty.
     */
    private String inputCode = "";
    /**
     * Both lists are reused: they are cleared and refilled each time data arrives, with enabled
     * coupons in the first and all others in the second.
     */
    private List<CouponBean.ListBean> usableCoupons = new ArrayList<CouponBean.ListBean>();
    private List<CouponBean.ListBean> unusableCoupons = new ArrayList<CouponBean.ListBean>();

    public CouponDialog(Context context, CouponSelectCallback callback) {
        this.context = context;
        this.callback = callback;
        couponPresenter = new CouponPresenter(context, this);
        progressDialog = new LoadingDialog(context);
    }

    /**
     * Needs show() to have run first, since couponDialog is only created there.
     */
    public void showDialog() {
        couponDialog.reshow();
    }
    public void findViewById(View view){
        tabLayout = view.findViewById(R.id.tab_layout);
        selectHintView = view.findViewById(R.id.tv_coupon_select_hint);
        confirmButton = view.findViewById(R.id.tv_sure);
        couponList = view.findViewById(R.id.rlv_can_use);
        loadingLayout = view.findViewById(R.id.loading_layout);
        confirmButton.setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.tv_input).setOnClickListener(this);
    }

    @Override
    public void showError(String error) {
        progressDialog.dismiss();
        // If the failed request did not come from a typed code, the list area switches to the
        // no-coupons message; a failed typed code leaves the current list in place. Either way the
        // error is toasted and the input state is cleared.
        if (!inputSubmitted) {
            loadingLayout.showMessage(1, "暂无相关优惠券", "", Gravity.CENTER);
        }
        ToastUtils2.showToast(context, error);
        inputSubmitted = false;
        inputCode = "";
    }

    public void dismissDialog() {
        couponDialog.dismiss();
    }

    @Override
    public void onRetry() {

    }
    private int mode = 1;           //1 普通模式  2 订单模式（传入orderId时）
    private String orderId;
    /**
     * Set when a typed code is submitted, so the next answer can tell a code submission from a
     * selection refresh.
     */
    private boolean inputSubmitted = false;
    /**
     * Stores the request parameters before setupList runs, because setupList reads orderId and
     * couponData. The sheet spans the full screen width and 77% of its height, so a
     * 2000-pixel-tall display gives 1540.
     */
    public CouponDialog show(String bizId, String couponType, String cardCode,String deliveryType, String areaCode,String addressId,CouponBean couponData, String orderId, boolean useMemberInterest) {
        this.bizId = bizId;
        this.couponType = couponType;
        this.cardCode = cardCode;
        this.deliveryType =  deliveryType;
        this.areaCode = areaCode;
        this.addressId = addressId;
        this.couponData = couponData;
        this.orderId = orderId;
        this.useMemberInterest = useMemberInterest;
        couponDialog = new BottomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_coupons_new, couponDialog.getContainer(), false);
        findViewById(view);
        setupList();
        couponDialog.setPadding(0);
        couponDialog.setPadding(0);
        couponDialog.setCustomView(view);
        couponDialog.setAnimation(R.style.ProductDetailDialogAnimation);
        couponDialog.setHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.77f));
        couponDialog.setWidth(context.getResources().getDisplayMetrics().widthPixels);
        couponDialog.setGravity(Gravity.BOTTOM);
        couponDialog.show();
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_input) {
            // The input dialog's size comes from the screen width: 0.787 times a 1080-pixel width
            // gives 849 after the int cast. A new input dialog is built on each tap.
            showInputDialog(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (0.787 * (context.getResources().getDisplayMetrics().widthPixels)));
            inputDialog.reshow();
        } else if (id == R.id.btn_close) {
            couponDialog.dismiss();
        } else if (id == R.id.tv_sure) {
            // In order mode, a non-empty selected code first needs the user to accept a warning
            // that the code cannot be undone, and accepting runs onConfirmUse; in every other case
            // the selection is confirmed at once.
            if (mode == 2 && !StringUtils.isEmpty(usableAdapter.getSelectedCode())) {

                DensityUtils.showConfirmDialog(context, "温馨提示", "订单优惠码使用将不可撤销，确定继续使用该优惠码么？", "继续使用", "取消", false, this::onConfirmUse, null);

            } else {

                confirmSelection();
            }
        }
    }

    /**
     * 展示优惠券列表
     */
    @Override
    public void showCoupons(CouponBean couponBean) {
        // A success toast appears only when this answer follows a typed code.
        if (inputSubmitted && !StringUtils.isEmpty(inputCode)) {
            ToastUtils2.showToast(context, "添加成功");
        }
        inputSubmitted = false;
        inputCode = "";
        progressDialog.dismiss();
        // A null answer still clears the input state and the loading dialog, but leaves the lists
        // untouched.
        if(couponBean == null){
            return;
        }
        usableCoupons.clear();
        unusableCoupons.clear();
        for (CouponBean.ListBean listBean : couponBean.getList()) {

            if (listBean.isEnable()) {
                usableCoupons.add(listBean);
            } else {
                unusableCoupons.add(listBean);
            }
        }
        usableAdapter.setData(usableCoupons);
        unusableAdapter.setData(unusableCoupons);

        // The empty check reads whichever adapter the current tab shows, so on the unusable tab an
        // empty unusable list shows the message even when usable coupons exist.
        if (couponList.getAdapter().getItemCount() > 0) {
            loadingLayout.setDisplayViewLayer(4);
        } else {
            loadingLayout.showMessage(1, "暂无相关优惠券", "", Gravity.CENTER);
        }
        // getTotalDiscount(true) on the usable adapter replaces any locally summed value with the
        // adapter's figure for the new data.
        totalDiscount = usableAdapter.getTotalDiscount(true);
        // The confirm button needs at least one enabled coupon in the answer; without one, the
        // hint is hidden as well.
        if (hasEnabledCoupon(couponBean.getList())) {
            confirmButton.setEnabled(true);
            updateSelectedHint();
        } else {
            selectHintView.setVisibility(View.GONE);
            confirmButton.setEnabled(false);
        }
    }

    @Override
    public void onRefresh() {

    }
    /**
     * Runs once per show(), after findViewById, and sets mode from orderId before anything reads
     * it.
     */
    public void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        couponList.setLayoutManager(layoutManager);
        couponList.setVisibility(View.VISIBLE);
        mode = StringUtils.isEmpty(orderId) ? 1 : 2;
        loadingLayout.showLoading();
        loadingLayout.setOnLoadingRepeatListener(this);
        loadingLayout.setLoadingStyle(1, DensityUtils.dp2px(context, 44), DensityUtils.dp2px(context, 44), "#9c9c9c", 14, 0);
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new CustomTabBean("可用优惠券"));
        tabList.add(new CustomTabBean("不可用优惠券"));
        tabLayout.setTabData(tabList);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void g(int i) {
                // Tab 0 shows the usable list and the confirm bar, plus the hint only when the
                // discount is non-zero; any other index shows the unusable list and hides both.
                if (i == 0){
                    selectHintView.setVisibility(totalDiscount != 0d ? View.VISIBLE : View.GONE);
                    ((View)confirmButton.getParent()).setVisibility(View.VISIBLE);
                    couponList.setAdapter(usableAdapter);
                }else {
                    selectHintView.setVisibility(View.GONE);
                    ((View)confirmButton.getParent()).setVisibility(View.GONE);
                    couponList.setAdapter(unusableAdapter);
                }
            }

            @Override
            public void a(int i) {

            }
        });
        usableCoupons.clear();
        unusableCoupons.clear();
        // The adapters are created after the lists are cleared and are given these same list
        // objects; only the usable one reports selections.
        unusableAdapter = new NewCouponsListAdapter(context, unusableCoupons, false);
        usableAdapter = new NewCouponsListAdapter(context, usableCoupons, true);
        usableAdapter.setOnCouponsSelectedListener(this::onCouponsSelected);
        // The adapter matches whichever tab is current at this point.
        couponList.setAdapter(tabLayout.getCurrentTab() == 0 ? usableAdapter : unusableAdapter);
        // Order mode starts with the server's coupons for the order, requested with no code and
        // the add flag off; the answer arrives in showCoupons.
        if (mode == 2) {
            loadingLayout.setDisplayViewLayer(0);
            couponPresenter.addCoupon(orderId, "", "", false);
        } else {
            // Plain mode makes no request: it splits the supplied coupons itself and enables
            // confirm only when one is enabled. With no data it shows the empty message and
            // disables confirm.
            if (couponData != null && couponData.getList() != null && couponData.getList().size() > 0) {
                loadingLayout.setDisplayViewLayer(4);
                for (CouponBean.ListBean listBean : couponData.getList()) {
                    if (listBean.isEnable()) {
                        usableCoupons.add(listBean);
                    } else {
                        unusableCoupons.add(listBean);
                    }
                }
                totalDiscount = usableAdapter.getTotalDiscount(true);
                unusableAdapter.setData(unusableCoupons);
                if (hasEnabledCoupon(couponData.getList())) {
                    updateSelectedHint();
                    confirmButton.setEnabled(true);
                } else {
                    selectHintView.setVisibility(View.GONE);
                    confirmButton.setEnabled(false);
                }
            } else {
                loadingLayout.showMessage(1, "暂无相关优惠券", "", Gravity.CENTER);
                confirmButton.setEnabled(false);
            }
        }
    }

    private void showInputDialog(int width, int height) {
        View inputDialogView = LayoutInflater.from(context).inflate(R.layout.input_coupon_dialog_view, null, false);
        TextView sureButton = inputDialogView.findViewById(R.id.tv_sure);
        EditText contentInputET = inputDialogView.findViewById(R.id.et_content);
        inputDialogView.findViewById(R.id.tv_close).setOnClickListener(this::dismissInputDialog);
        // Each text change, after the chained operators with 300 milliseconds and the main-thread
        // scheduler, enables the sure button only while the field is non-empty; stream errors go
        // to onInputError, which does nothing.
        RxTextView.textChanges(contentInputET).j4(1).I0(300, TimeUnit.MILLISECONDS).X2(AndroidSchedulers.mainThread()).J4(charSequence -> {
            updateConfirmEnabled(sureButton, charSequence);

        }, CouponDialog::onInputError);
        sureButton.setOnClickListener(view -> {
            submitInputCode(contentInputET, view);
        });
        // A new BottomDialog is assigned to inputDialog on each call, so dismissInputDialog and
        // submitInputCode act on the latest one.
        inputDialog = new BottomDialog(context);
        inputDialog.setPadding(0);

        inputDialog.setCustomView(inputDialogView);
        inputDialog.setHeight(width);
        inputDialog.setWidth(height);
        inputDialog.setGravity(Gravity.CENTER);
        inputDialog.show();
        inputDialog.getDialog().setOnDismissListener(CouponDialog::onInputDismiss);
    }

    /**
     * Returns true as soon as one enabled coupon is found; a null or empty list gives false.
     */
    private boolean hasEnabledCoupon(List<CouponBean.ListBean> sourceList) {
        if (sourceList == null || sourceList.isEmpty()) {
            return false;
        }
        for (CouponBean.ListBean item : sourceList) {
            if (item.isEnable()) {
                return true;
            }
        }
        return false;
    }

    private void dismissInputDialog(View view) {
        SafeDialogUtil.INSTANCE.dismiss(inputDialog.getDialog());
    }

    private static void updateConfirmEnabled(TextView sureButton, CharSequence charSequence) {
        sureButton.setEnabled(charSequence.length() > 0);
    }

    private static void onInputError(Throwable throwable) {

    }

    private void submitInputCode(EditText contentInputET, View view) {
        // The code is read before the field is cleared, and inputSubmitted is set before the
        // request so the answer handlers can see it.
        inputCode = contentInputET.getText().toString();
        contentInputET.setText("");
        inputSubmitted = true;
        SafeDialogUtil.INSTANCE.show(progressDialog);
        SafeDialogUtil.INSTANCE.dismiss(inputDialog.getDialog());
        // Plain mode re-queries the list with the current selection as the card code and the typed
        // code as the temporary code. Order mode adds the code to the order, with the add flag
        // true when the code is non-empty.
        if (mode == 1) {
            couponPresenter.loadCoupons(couponType, bizId, usableAdapter.getSelectedCode(), inputCode, deliveryType, areaCode, addressId, useMemberInterest);
        } else {
            couponPresenter.addCoupon(orderId, inputCode, usableAdapter.getSelectedCode(), !StringUtils.isEmpty(inputCode));
        }
    }

    private static void onInputDismiss(DialogInterface dialogInterface) {
    }

    /**
     * 确认使用优惠券
     */
    private void onConfirmUse(DialogInterface dialog, int which) {
        confirmSelection();
    }

    /**
     * 优惠券选择回调
     */
    private void onCouponsSelected(HashMap<String, CouponBean.ListBean> usedCoupons) {
        // The discount is recomputed from scratch over every selected coupon, so selections priced
        // "10" and "5.5" give 15.5. Confirm is enabled at once, even when the selection is empty.
        totalDiscount = 0d;
        for (Map.Entry<String, CouponBean.ListBean> entry : usedCoupons.entrySet()) {
            CouponBean.ListBean bean = entry.getValue();
            totalDiscount += CommonUtils.parsePriceAsDouble(bean.getPrice());
        }
        updateSelectedHint();
        confirmButton.setEnabled(true);
        // The server is then asked again with the new selection so both lists reflect it;
        // inputCode is normally empty here, since every answer resets it.
        progressDialog.show();
        if (mode == 1) {
            couponPresenter.loadCoupons(couponType, bizId, usableAdapter.getSelectedCode() , inputCode, deliveryType, areaCode, addressId, useMemberInterest);
        } else {
            couponPresenter.addCoupon(orderId, inputCode, usableAdapter.getSelectedCode(), !StringUtils.isEmpty(inputCode));
        }

    }

    private void confirmSelection() {
        // The sheet is dismissed before the callback runs with the current total and the usable
        // adapter's selected code.
        couponDialog.dismiss();
        callback.onCouponSelected(totalDiscount, usableAdapter.getSelectedCode());
    }

    private void updateSelectedHint() {
        selectHintView.setVisibility(totalDiscount != 0d ? View.VISIBLE : View.GONE);
        String discount = CommonUtils.formatPrice(totalDiscount + "");
        String hintString = "已选中" + usableAdapter.getSelectedCount() + "张优惠券，共抵扣¥" + discount;
        // Only the trailing yen sign and amount are red: with discount "15.50" the hint ends in
        // "¥15.50", and the span covers its last 6 characters.
        selectHintView.setText(UiHelper.colorSpan(hintString, ContextCompat.getColor(context, R.color.es_red1), hintString.length() - (discount.length() + 1), hintString.length()));

    }
}
