/*
 * Lets the user pick a new or second-hand machine, enter its serial number, and submit it with the
 * current location to verify a demo session. The flow runs onCreate, findViewById, then setUp. The
 * OK tap stores the serial in imei and runs checkGpsAndLocate. That leads to the permission
 * result, then locateAndSubmit, then the presenter's verifyShowPlay. The presenter answers through
 * onShowPlayVerified or onShowPlayError. The shared fields imei, machineType, dpId and storesName
 * are filled before the location request, so the async callbacks read their latest values;
 * loadingDialog is shown when locating starts and dismissed on each outcome.
 */
package com.ch999.product.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import contract.ShowPlayView;

import com.blankj.utilcode.util.ThreadUtils;
import com.ch999.View.LoadingDialog;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.RxTools.location.LocationCallback;
import com.ch999.jiujibase.RxTools.location.LocationHelper;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.ShowPlayHelper;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.presenter.ShowPlayPresenter;
import com.ch999.product.view.ShowService;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.LocationData;
import com.tbruyelle.rxpermissions.RxPermissions;

import route.ActivityRoute;

@ActivityRoute("showplaysetting")
public class ShowPlaySettingActivity extends JiujiBaseActivity implements View.OnClickListener, ShowPlayView {

    private MDToolbar toolbar;
    private Button okButton;
    private EditText shopNameEdit;
    private EditText ppidEdit;
    private LinearLayout newMachineLayout;
    private ImageView newCheckImage;
    private LinearLayout secondHandLayout;
    private ImageView secondHandCheckImage;
    private TextView titleText;

    /**
     * Both come from intent extras, and only when both extras are present; otherwise they stay
     * null.
     */
    private String storesName;
    private String dpId;
    /**
     * Set from the serial-number field on each OK tap, then sent to the presenter, saved in
     * ShowPlayHelper and forwarded to the next page.
     */
    private String imei;
    /**
     * The verify call sends "1" when this equals "new" and "2" for any other value; setUp sets it
     * to "new" before any tap.
     */
    private String machineType = "";//new  secondHand
    private ShowPlayPresenter presenter;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showplaysetting);
        findViewById();
        setUp();

    }

    /**
     * 检查定位权限后执行定位
     */
    private void checkGpsAndLocate() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, no location is requested; the dialog's positive button only opens system
        // settings, so the user must tap OK again afterwards.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new RxPermissions(this)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(this::onLocationPermissionResult);
        } else {
            DensityUtils.showAlertDialog(context,"温馨提示",context.getString(R.string.comp_jiuji_nick_name) + "还不能找到您，开启您的定位服务后为您提供精准的位置信息，现在去开启吧",
                    "去开启", "下次吧", false, this::openLocationSettings,null );
        }
    }

    /**
     * 获取定位并提交数据
     */
    private void locateAndSubmit() {
        // Shown before the async request; each failure path and each presenter callback dismisses
        // it.
        loadingDialog.show();
        LocationHelper.getInstance().requestLocation(this).subscribe(new LocationCallback() {
            @Override
            public void onNext(LocationData locationData) {
                // When isAlive() reports false, the result is dropped and no verify request is
                // made.
                if (!isAlive()) {
                    return;
                }
                // A null result or any non-zero error code counts as a failure.
                if (locationData == null || locationData.getErrorCode() != 0) {
                    // Posted to the UI thread because the failure handler dismisses a dialog and
                    // shows a toast.
                    ThreadUtils.runOnUiThread(this::showLocateFailedFromNull);
                } else {
                    // Latitude and longitude become strings by concatenation, for example 22.5
                    // becomes "22.5"; the outcome returns through onShowPlayVerified or
                    // onShowPlayError.
                    presenter.verifyShowPlay(StringUtils.getDeviceId(context), imei, locationData.getLatitude() + "", locationData.getLongitude() + "", CommonUtils.getDeviceModelName(), machineType.equals("new")?"1":"2", dpId);
                }
            }

            @Override
            public void onError(Throwable e) {
                ThreadUtils.runOnUiThread(this::showLocateFailedFromError);
            }

            private void showLocateFailedFromNull() {
                loadingDialog.dismiss();
                ToastUtils2.showWarning(context, "定位失败，请确认定位权限或服务是否已打开");
            }

            private void showLocateFailedFromError() {
                loadingDialog.dismiss();
                ToastUtils2.showWarning(context, "定位失败，请确认定位权限或服务是否已打开");
            }
        });
    }

    /**
     * 定位权限结果回调
     */
    private void onLocationPermissionResult(Boolean granted) {
        if (granted) {
            locateAndSubmit();
        } else {
            // A denial only shows a message; nothing is submitted.
            DensityUtils.showMessage(context, R.string.request_location_premission);
        }
    }

    /**
     * 打开系统的定位设置页面
     */
    private void openLocationSettings(DialogInterface dialog, int which) {
        Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(i);
    }

    /**
     * 切换机型类型的选中状态及 UI
     */
    private void updateMachineType() {
        // The new-machine layout's selected flag decides the choice, and each branch clears the
        // other icon, so exactly one shows as checked.
        if (newMachineLayout.isSelected()) {
            newCheckImage.setImageResource(R.mipmap.icon_check_true_cart);
            secondHandCheckImage.setImageResource(R.mipmap.icon_check_false_cart);
            machineType = "new";
        } else {
            secondHandCheckImage.setImageResource(R.mipmap.icon_check_true_cart);
            newCheckImage.setImageResource(R.mipmap.icon_check_false_cart);
            machineType = "secondHand";
        }
        // Both machine types use the same title and hint.
        titleText.setText("输入串号");
        ppidEdit.setHint("请输入本机的串号");

    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        shopNameEdit = findViewById(R.id.shopname);
        ppidEdit = findViewById(R.id.ppid);
        newMachineLayout = findViewById(R.id.ll_machine_new);
        newCheckImage = findViewById(R.id.iv_new_check);
        secondHandLayout = findViewById(R.id.ll_machine_second);
        secondHandCheckImage = findViewById(R.id.iv_second_check);
        titleText = findViewById(R.id.title2);

        // The two layouts act as a radio pair; onClick sets their selected flags before calling
        // updateMachineType.
        newMachineLayout.setOnClickListener(this);
        secondHandLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            String ppid = ppidEdit.getText().toString();
            // The button stays clickable even when it looks disabled, so an empty serial is
            // rejected here.
            if (TextUtils.isEmpty(ppid)) {
                ToastUtils2.showToast(context, "请输入串号");
                return;
            }

            // Stored before locating because the location callback and onShowPlayVerified read
            // this field.
            this.imei = ppid;
            checkGpsAndLocate();
        } else if (v.getId() == R.id.ll_machine_new) {
            newMachineLayout.setSelected(true);
            secondHandLayout.setSelected(false);
            updateMachineType();
        } else if (v.getId() == R.id.ll_machine_second) {
            newMachineLayout.setSelected(false);
            secondHandLayout.setSelected(true);
            updateMachineType();
        }
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setUp() {
        loadingDialog = new LoadingDialog(context);
        presenter = new ShowPlayPresenter(this, this);
        // Both extras must be present; with either missing, storesName stays null and the shop
        // name field shows empty.
        if (getIntent().hasExtra("storesName") && getIntent().hasExtra("dpId")) {
            storesName = getIntent().getExtras().getString("storesName");
            dpId = getIntent().getExtras().getString("dpId");
        }

        shopNameEdit.setText(storesName);
        TextView title = toolbar.findViewById(R.id.title);
        title.setTextSize(18);
        title.getPaint().setFakeBoldText(true);
        // The right icon is a 22dp square close button whose click finishes the activity.
        toolbar.setRightIcon(R.mipmap.ic_close_tr, DensityUtils.dip2px(context, 22), DensityUtils.dip2px(context, 22));
        toolbar.setRightTitle("");
        toolbar.setBackTitle("");
        toolbar.setBackVisibility(View.GONE);
        toolbar.setMainTitle("机型演示");
        toolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onRightClick() {
                finish();
            }

            @Override
            public void onBackClick() {
            }
        });
        ppidEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the background changes with emptiness; the text colour is the same in both
                // branches.
                if (s.length() > 0) {
                    okButton.setBackgroundResource(R.drawable.bg_btn_coupon_confirm_selector);
                    okButton.setTextColor(getResources().getColor(R.color.es_w));
                } else {
                    okButton.setBackgroundResource(R.drawable.bg_quick_login_btn_mobile_unselected);
                    okButton.setTextColor(getResources().getColor(R.color.es_w));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Preselects the new-machine option so machineType is "new" before any tap.
        newMachineLayout.setSelected(true);
        secondHandLayout.setSelected(false);
        updateMachineType();
    }

    @Override
    public void onShowPlayError(Exception e) {
        loadingDialog.dismiss();
        // The exception's message is shown as is.
        ToastUtils2.showToast(context, e.getMessage());
    }

    @Override
    public void onShowPlayVerified(ShowPlayVerifyBean data) {
        loadingDialog.dismiss();

        ShowPlayHelper.getInstance().setImei(imei);
        // Logs the stored interceptor time, or 0 when none is stored.
        Logger.d("last====" + PreferenceManager.getDefaultSharedPreferences(context).getLong("LAST_INTERCEPTOR_TIME", 0L));
        Bundle bundle = new Bundle();
        // The response's goods number is passed as "ppid", and its ppid is passed as
        // "productPpid".
        bundle.putString("ppid", data.getGoodsNb());
        bundle.putString("productPpid", data.getPpid());
        bundle.putString("shopid", dpId);
        bundle.putString("imei", imei);
        bundle.putString("machineType", machineType);
        try {
            // Drops the first and last characters of the shop name, so "(North)" becomes "North".
            // A null name, or a name shorter than two characters, throws; the catch then leaves
            // "area" out of the bundle.
            String areaStr = storesName.substring(1, storesName.length() - 1);
            bundle.putString("area", areaStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Navigates to the demo page with the bundle, then starts ShowService.
        new Router.RouterBuilder().extras(bundle).url("zlf://showplay").with(context).go();
        startService(new Intent(context, ShowService.class));
    }

    @Override
    public void onGoodsInfoLoaded(GoodsInfoApp data) {

    }
}
