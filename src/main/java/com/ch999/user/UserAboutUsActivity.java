package com.ch999.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.f0_2;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.statistics.Statistics;
import com.ch999.user.presenter.UpdatePresenter;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.Calendar;

public class UserAboutUsActivity extends JiujiBaseActivity implements MDToolbar.OnMenuClickListener, View.OnClickListener, UpdatePresenter.UpdateListener {
    private TextView tvVersion, tvCopyright, tvUpgradeTips;
    private MDToolbar toolbar;
    /**
     * This field is non-null only while the last check found a newer version with a non-empty
     * link. onClick relies on this to decide whether an upgrade is offered.
     */
    private UpdateBean updateBean;

    UpdatePresenter updatePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById();
        setUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking on every resume keeps the upgrade hint current when the user returns to this
        // screen.
        checkUpdate();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Statistics sessions are opened in onStart and closed in onStop, so each visible period
        // is counted once.
        Statistics.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_device_message) {

            new Router.RouterBuilder()
                    .setUrl("deviceMessage")
                    .setActivity(this)
                    .go();
        } else if (id == R.id.ll_check_upgrade) {
            if(updateBean != null) {
                Bundle b = new Bundle();
                // The bean is passed as the string produced by f0_2.v, under the key "updateBean".
                b.putString("updateBean", f0_2.v(updateBean));
                new Router.RouterBuilder()
                        .setUrl("JiujiUpgrade")
                        .setBundle(b)
                        .setContext(context)
                        .go();
            }else {
                ToastUtils2.showInfo(context,"暂无版本更新");
            }

        } else if (id == R.id.btn_user_manual) {
            new Router.RouterBuilder()
                    .setUrl("https://m.shop.example/doc/help")
                    .setActivity(this)
                    .go();
        }
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        tvVersion = findViewById(R.id.tv_version);
        tvCopyright = findViewById(R.id.tv_copyright);
        LinearLayout llCheckUpgrade = findViewById(R.id.ll_check_upgrade);
        tvUpgradeTips = findViewById(R.id.tv_upgrade_tips);

        llCheckUpgrade.setOnClickListener(this);
        findViewById(R.id.btn_user_manual).setOnClickListener(this);

        findViewById(R.id.btn_device_message).setOnClickListener(this);

    }

    @Override
    public void setUp() {
        Calendar calendar = Calendar.getInstance();
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("关于我们");
        toolbar.setMainTitleSize(16);
        toolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        // Shows the version name from StringUtils.getVersionName, for example "Android 5.2.0".
        tvVersion.setText(String.format("Android %s", StringUtils.getVersionName(this)));
        // The current calendar year fills the placeholder in txt_copy_right, so the year follows
        // the device clock.
        tvCopyright.setText(getString(R.string.txt_copy_right, calendar.get(Calendar.YEAR)));
        updatePresenter = new UpdatePresenter(this,this);
    }

    private void checkUpdate() {
        updatePresenter.checkUpdate();
    }

    @Override
    public void onUpdateResult(boolean isLast, UpdateBean data, String msg) {
        // Results that arrive after the activity has gone are ignored.
        if (!isAlive()) {
            return;
        }
        if (isLast) {
            // Example: a server versionCode of 120 against an installed 118, with a link, shows
            // the hint and keeps the bean. An equal code or an empty link hides the hint and
            // clears the bean.
            if (data.getVersionCode() > StringUtils.getVersionCode(context) && !TextUtils.isEmpty(data.getLink())) {
                tvUpgradeTips.setVisibility(View.VISIBLE);
                updateBean = data;
            }else {
                tvUpgradeTips.setVisibility(View.GONE);
                updateBean = null;
            }
        }else{
            tvUpgradeTips.setVisibility(View.GONE);
            updateBean = null;
        }
    }

}
