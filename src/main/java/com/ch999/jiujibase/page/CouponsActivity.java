/*
 * Lists coupons split into usable and unusable groups, lets the user pick coupons or type a coupon
 * code, and hands the chosen code and total price back to the starting screen. onCreate creates
 * the presenter, binds views, then setUp reads the intent extras; an "orderId" extra switches to
 * mode 2, where coupons come from presenter.addCoupon, otherwise the parcelable "data" extra is
 * shown directly. Selection changes and typed codes both go back through the presenter, whose
 * answers arrive at showCoupons or showError. The addingCoupon flag marks a pending typed-code
 * request so those two callbacks can treat it differently from a plain reload. couponGroups is
 * handed to the adapter once and refilled in place afterwards rather than replaced.
 */
package com.ch999.jiujibase.page;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.adapter.CouponsListAdapter;
import com.ch999.jiujibase.adapter.CouponsTypeAdapter;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.preseter.CouponContract;
import com.ch999.jiujibase.preseter.CouponPresenter;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.example.ricky.loadinglayout.LoadingLayout2;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponsActivity extends JiujiBaseActivity implements View.OnClickListener, CouponContract.CouponView, MDToolbar.OnMenuClickListener, LoadingLayout2.LoadingListener {
    /**
     * Set to this activity in onCreate before any view work, and used for inflating, resources and
     * dialogs.
     */
    private Context hostContext;
    private MDToolbar toolbar;
    //输入优惠码
    private TextView inputView;
    //确认优惠
    private TextView sureView;
    private RecyclerView canUseList;
    private LoadingLayout loadingLayout;
    /**
     * couponId and couponType come from the "id" and "type" extras and are only forwarded to
     * loadCoupons in mode 1.
     */
    private String couponId;
    private String couponType;
    //选中的优惠码
    private String code;
    //优惠码
    private String inputText = "";
    //配送方式
    private String deliveryType;
    //市id
    private String area;
    //地址id
    private String addressId;
    //总金额
    private double totalPrice;
    private BottomDialog inputDialog;
    private CouponsTypeAdapter typeAdapter;
    /**
     * Always rebuilt as two lists: index 0 holds enabled coupons, index 1 holds disabled ones.
     */
    private List<List<CouponBean.ListBean>> couponGroups = new ArrayList<>();
    private CouponPresenter presenter;
    /**
     * 1 means the coupons were passed in and reloads use loadCoupons; 2 is chosen in setUp when
     * "orderId" is non-empty, and requests then go through addCoupon.
     */
    private int mode = 1;
    private String orderId;
    /**
     * True from submitInputCode until the presenter answers, so showCoupons can toast success and
     * showError can keep the current list on screen.
     */
    private boolean addingCoupon = false;

    @Override
    public void onLoadingRepeat() {

    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void findViewById() {
        toolbar = (MDToolbar) this.findViewById(R.id.toolbar);
        inputView = (TextView) this.findViewById(R.id.tv_input);
        sureView = (TextView) this.findViewById(R.id.tv_sure);
        canUseList = (RecyclerView) findViewById(R.id.rlv_can_use);
        loadingLayout = findViewById(R.id.loading_layout);
        inputView.setOnClickListener(this);
        sureView.setOnClickListener(this);

    }

    @Override
    public void showError(String error) {
        // A failed typed code only toasts; the empty state replaces the list only when the failure
        // came from a normal load.
        dialog.dismiss();
        if (!addingCoupon) {
            loadingLayout.showEmpty(1, "暂无优惠券", "", Gravity.CENTER);
        }
        ToastUtils2.showToast(context, error);
        addingCoupon = false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_input) {
            //显示输入优惠码dialog
            int dialogHeight = hostContext.getResources().getDisplayMetrics().heightPixels * 1 / 2;
            int dialogWidth = hostContext.getResources().getDisplayMetrics().widthPixels;
            showInputDialog(dialogHeight, dialogWidth);
            // showInputDialog builds a fresh BottomDialog on every tap, so text typed earlier does
            // not carry over.
            inputDialog.show();
        } else if (id == R.id.tv_sure) {
            // In mode 2 a selected code needs confirmation first because the message warns that
            // its use cannot be undone; with no selection, or in mode 1, the result returns at
            // once.
            if (mode == 2 && !StringUtils.isEmpty(typeAdapter.getSelectedCode())) {
                DensityUtils.showConfirmDialog(context, "温馨提示", "订单优惠码使用将不可撤销，确定继续使用该优惠码么？",
                        "继续使用", "取消", false,
                        (dialog, i) -> {
                            onConfirmUse(dialog, i);
                        }, null);
            } else {
                returnResult();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons);
        hostContext = this;
        presenter = new CouponPresenter(this, this);
        findViewById();
        setUp();
    }


    //显示输入dialog
    private void showInputDialog(int dialogHeight, int dialogWidth) {
        View contentView = LayoutInflater.from(hostContext).inflate(R.layout.input_dialog_view, null, false);
        TextView close = (TextView) contentView.findViewById(R.id.tv_close);
        TextView ok = (TextView) contentView.findViewById(R.id.tv_sure);
        // This local EditText shadows the inputText field; the field only receives the text when
        // submitInputCode runs.
        EditText inputText = contentView.findViewById(R.id.et_content);
        close.setOnClickListener(this::dismissInputDialog);
        ok.setOnClickListener(v -> submitInputCode(inputText, v));

        inputDialog = new BottomDialog(hostContext);
        inputDialog.setDialogType(0);
        inputDialog.setCustomView(contentView);
        inputDialog.setDialogHeight(dialogHeight);
        inputDialog.setDialogWidth(dialogWidth);
        inputDialog.setGravity(Gravity.BOTTOM);
        inputDialog.create();

        inputDialog.getDialog().setOnDismissListener(dialog -> {

        });
    }

    private void dismissInputDialog(View v) {
        SafeDialogUtil.INSTANCE.dismiss(inputDialog.getDialog());
    }

    private void submitInputCode(EditText inputText, View v) {
        // The text is copied into the field before the box is cleared, and the field stays set, so
        // later selection reloads keep sending this code.
        this.inputText = inputText.getText().toString();
        inputText.setText("");
        addingCoupon = true;
        SafeDialogUtil.INSTANCE.show(dialog);
        SafeDialogUtil.INSTANCE.dismiss(inputDialog.getDialog());
        if (mode == 1) {
            presenter.loadCoupons(couponType, couponId, typeAdapter.getSelectedCode(), this.inputText, deliveryType, area, addressId, false);
        } else
            presenter.addCoupon(orderId, this.inputText, typeAdapter.getSelectedCode(), !StringUtils.isEmpty(this.inputText));
    }

    @Override
    public void showCoupons(CouponBean couponBean) {
        // The success toast appears only when this response answers a non-empty typed code.
        if (addingCoupon && !StringUtils.isEmpty(inputText)) {
            ToastUtils2.showToast(context, "添加成功");
        }
        addingCoupon = false;
        dialog.dismiss();
        // A null response still clears the flag and progress dialog but leaves the previous list
        // and button untouched.
        if (couponBean == null) return;
        couponGroups.clear();
        List<CouponBean.ListBean> canUseCoupons = new ArrayList<>();
        List<CouponBean.ListBean> canNotUseCoupons = new ArrayList<>();
        // A null list skips the loop, so both groups stay empty and the empty message is shown
        // below.
        if (couponBean.getList() != null)
        for (CouponBean.ListBean listBean : couponBean.getList()) {
            if (listBean.isEnable()) {
                canUseCoupons.add(listBean);
            } else {
                canNotUseCoupons.add(listBean);
            }
        }
        couponGroups.add(canUseCoupons);
        couponGroups.add(canNotUseCoupons);
        typeAdapter.notifyDataSetChanged();
        if (canUseCoupons.size() + canNotUseCoupons.size() > 0) {
            // Layer 4 is used whenever at least one coupon exists in either group.
            loadingLayout.setDisplayViewLayer(4);
        } else {
            loadingLayout.showEmpty(1, "暂无优惠券", "", Gravity.CENTER);
        }
        totalPrice = typeAdapter.sumPrice(couponGroups);
        //是否有可用的优惠券
        if (hasEnabledCoupon(couponBean.getList())) {
            // The price is a double, so it prints with a decimal point, e.g. 15.0 gives
            // "确认优惠(15.0元)"; a zero total shows the bare label.
            sureView.setText(totalPrice == 0 ? "确认优惠" : "确认优惠(" + totalPrice + "元)");
            sureView.setBackgroundColor(hostContext.getResources().getColor(R.color.es_red1));
            sureView.setEnabled(true);
        } else {
            sureView.setText("确认");
            sureView.setBackgroundColor(hostContext.getResources().getColor(R.color.es_gr1));
            sureView.setEnabled(false);
        }
    }

    /**
     * Stops at the first enabled coupon; a null or empty list counts as none, which greys out the
     * confirm button.
     */
    private boolean hasEnabledCoupon(List<CouponBean.ListBean> coupons) {
        if (coupons == null || coupons.isEmpty()) return false;
        for (CouponBean.ListBean bean : coupons) {
            if (bean.isEnable())
                return true;
        }
        return false;
    }

    @Override
    public void setUp() {
        TextView mainTv = toolbar.findViewById(R.id.title);
        mainTv.setTextSize(16);
        mainTv.getPaint().setFakeBoldText(false);
        toolbar.setBackTitle("");
        toolbar.setMainTitle("优惠券");
        toolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        toolbar.setBackTitle("");
        toolbar.setRightVisibility(View.GONE);
        // The back icon is sized to 22 dp in both directions, converted to pixels for the current
        // screen.
        toolbar.setBackIcon(R.mipmap.icon_back_black, DensityUtils.dp2px(context, 22.0f), DensityUtils.dp2px(context, 22.0f));
        toolbar.setBackVisibility(View.VISIBLE);
        toolbar.setOnMenuClickListener(this);
        LinearLayoutManager canUseLinearLayoutManager = new LinearLayoutManager(hostContext);
        canUseList.setLayoutManager(canUseLinearLayoutManager);
        canUseList.setVisibility(View.VISIBLE);
        couponId = getIntent().getStringExtra("id");
        couponType = getIntent().getStringExtra("type");
        code = getIntent().getStringExtra("code");
        deliveryType = getIntent().getStringExtra("delivery");
        area = getIntent().getStringExtra("area");
        addressId = getIntent().getStringExtra("addressId");
        CouponBean couponBean = getIntent().getParcelableExtra("data");
        orderId = getIntent().getStringExtra("orderId");
        // Any non-empty orderId switches to mode 2, which changes both the first load and every
        // later request.
        if (!StringUtils.isEmpty(orderId)) {
            mode = 2;
        }
        loadingLayout.reset();
        loadingLayout.setOnLoadingRepeatListener(this);
        loadingLayout.setEmptyImage(1, DensityUtils.dp2px(hostContext, 44), DensityUtils.dp2px(hostContext, 44), "#9c9c9c", 14, 0);
        // The adapter keeps couponGroups, which is why showCoupons clears and refills that same
        // list before notifyDataSetChanged.
        typeAdapter = new CouponsTypeAdapter(hostContext, couponGroups, true);
        typeAdapter.setOnSelectListener(new CouponsListAdapter.CouponSelectListener() {
            @Override
            public void onItemClicked(int position) {

            }

            @Override
            public void onPositionSelected(int price) {
                // Shows the integer price exactly as the adapter reports it, without summing other
                // selections.
                sureView.setText("确认优惠(" + price + "元)");
                sureView.setBackgroundColor(hostContext.getResources().getColor(R.color.es_red1));
                sureView.setEnabled(true);
            }

            @Override
            public void onSelectionChanged(HashMap<String, CouponBean.ListBean> selectionMap) {
                // Sums the selected beans' prices from scratch, e.g. "10" and "5.5" give 15.5, so
                // the label updates before the server replies.
                totalPrice = 0;
                for (Map.Entry<String, CouponBean.ListBean> entry : selectionMap.entrySet()) {
                    CouponBean.ListBean bean = entry.getValue();
                    totalPrice += CommonUtils.parsePriceAsDouble(bean.getPrice());
                }
                sureView.setText(totalPrice == 0 ? "确认优惠" : "确认优惠(" + totalPrice + "元)");
                sureView.setBackgroundColor(hostContext.getResources().getColor(R.color.es_red1));
                sureView.setEnabled(true);
                // Each selection change re-requests coupons with the adapter's selected code and
                // the last typed code; showCoupons then rebuilds the groups and relabels the
                // button from the response.
                dialog.show();
                if (mode == 1)
                    presenter.loadCoupons(couponType, couponId, typeAdapter.getSelectedCode(), inputText, deliveryType, area, addressId, false);
                else
                    presenter.addCoupon(orderId, inputText, typeAdapter.getSelectedCode(), !StringUtils.isEmpty(inputText));
            }
        });
        canUseList.setAdapter(typeAdapter);
        //如果是2,调用优惠券
        if (mode == 2) {
            // Mode 2 starts on layer 0 and asks for the order's coupons with an empty code and a
            // false flag; the list is filled only when showCoupons runs.
            loadingLayout.setDisplayViewLayer(0);
            presenter.addCoupon(orderId, "", "", false);
        }
        //1为传入的数据
        else {
            //没有优惠券数据
            if (couponBean == null || couponBean.getList() == null || couponBean.getList().size() <= 0) {
                // Without passed-in coupons the button stays grey and disabled, so no result can
                // be returned from it.
                loadingLayout.showEmpty(1, "暂无优惠券", "", Gravity.CENTER);
                sureView.setText("确认");
                sureView.setBackgroundColor(hostContext.getResources().getColor(R.color.es_gr1));
                sureView.setEnabled(false);
            } else {
                loadingLayout.setDisplayViewLayer(4);
                List<CouponBean.ListBean> couponGroup1 = new ArrayList<>();
                List<CouponBean.ListBean> couponGroup2 = new ArrayList<>();
                // Same enabled/disabled split as showCoupons, applied to the passed-in data.
                for (CouponBean.ListBean bean : couponBean.getList()) {
                    if (bean.isEnable()) {
                        couponGroup1.add(bean);
                    } else {
                        couponGroup2.add(bean);
                    }
                }
                couponGroups.add(couponGroup1);
                couponGroups.add(couponGroup2);
                totalPrice = typeAdapter.sumPrice(couponGroups);
                //是否有可用的优惠券
                if (hasEnabledCoupon(couponBean.getList())) {
                    sureView.setText(totalPrice == 0 ? "确认优惠" : "确认优惠(" + totalPrice + "元)");
                    sureView.setBackgroundColor(hostContext.getResources().getColor(R.color.es_red1));
                    sureView.setEnabled(true);
                } else {
                    sureView.setText("确认");
                    sureView.setBackgroundColor(hostContext.getResources().getColor(R.color.es_gr1));
                    sureView.setEnabled(false);
                }
            }
        }

    }

    @Override
    public void onBackClick() {
        // Finishes without calling setResult, so the caller receives no price or code.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void refreshView() {

    }

    /**
     * The confirm dialog's positive button goes straight to returnResult; the dialog and button
     * index are not used.
     */
    private void onConfirmUse(DialogInterface dialog, int which) {
        returnResult();
    }

    private void returnResult() {
        Intent intent = new Intent();
        // The result is sent with code 4097; the price goes under the "pric" key as a double and
        // the adapter's selected code goes under "code".
        setResult(4097, intent);
        //总价
        intent.putExtra("pric", totalPrice);
        intent.putExtra("code", typeAdapter.getSelectedCode());
        finish();
    }
}
