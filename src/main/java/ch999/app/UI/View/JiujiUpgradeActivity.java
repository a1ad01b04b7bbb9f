package ch999.app.UI.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ch999.app.UI.R;

import com.blankj.utilcode.util.GsonUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.request.BaseApi;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ApkInstaller;
import com.gardevex.mylib.utils.FileDownloader;
import com.gardevex.mylib.utils.ImageLoader;

import java.io.File;

import router.ActivityRoute;

/**
 * Upgrade选择 dialog
 */

@ActivityRoute("JiujiUpgrade")
public class JiujiUpgradeActivity extends Activity {

    private UpdateBean updateBean;
    private ImageView bannerImage;
    private TextView featureText;
    private TextView confirmButton;
    private TextView cancelButton;
    private TextView versionText;

    private void onCancel(View vw) {
        if (updateBean.isBelowLowestVersion()) {
            System.exit(1);
        } else {
            finish();
        }
    }

    private void startDownload(View v) {
        // 禁止重复点击
        confirmButton.setEnabled(false);
        // 开始下载
        final BaseApi appApi = new BaseApi();
        File directory = getExternalFilesDir("apk");
        if (directory == null) {
            confirmButton.setEnabled(true);
            return;
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        String destPath = directory.getPath() + "/" + "app_update" + ".apk";
        final File apkFile = new File(destPath);
        if (apkFile.exists()) {
            apkFile.delete();
        }

        confirmButton.setText("下载中...");
        appApi.downloadFile(updateBean.getLink(), new FileDownloader.Callback() {
            long total;

            @Override
            public void start(long max) {
                total = max;
            }

            @Override
            public void loading(long current) {
                String perc = String.format("%.2f", (float) current / total * 100F);
                confirmButton.setText(perc + "%");
            }

            @Override
            public void complete(String fp) {
                confirmButton.setText("点击安装");
                confirmButton.setEnabled(true);
                confirmButton.setOnClickListener(vr -> onInstallClick(apkFile, vr));

                if (isDestroyed() || isFinishing()) {
                    return;
                }


                ApkInstaller.install(apkFile, JiujiUpgradeActivity.this);
            }

            private void onInstallClick(File apkFile, View vw) {
                ApkInstaller.install(apkFile, JiujiUpgradeActivity.this);
            }

            @Override
            public void fail(String msg) {
                ToastUtils2.showToast(JiujiUpgradeActivity.this, msg);
                confirmButton.setText("重新下载");
                confirmButton.setEnabled(true);
            }
        }, apkFile);

    }

    @SuppressLint("SetTextI18n")
    private void bindUpdate() {
        String updateJson = getIntent().getStringExtra("updateBean");
        updateBean = GsonUtils.fromJson(updateJson, UpdateBean.class);

        if (updateBean == null) {
            finish();
            return;
        }

        featureText.setText(updateBean.getContent());
        String imgUrl = updateBean.getImg();
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.displayImage(imgUrl, bannerImage);
        }

        confirmButton.setText(updateBean.getOkbtn());
        cancelButton.setText(updateBean.getCancel());
        versionText.setText(updateBean.getVersionName() + "\n发现新版本");

        cancelButton.setOnClickListener(this::onCancel);
        confirmButton.setOnClickListener(this::startDownload);

        confirmButton.requestFocus();
    }

    /**
     * 通过 activity 展示更新提示
     *
     * @param context    context
     * @param updateBean 更新数据
     */
    public static void launchIfNewer(Context context, UpdateBean updateBean) {
        // 谷歌渠道屏蔽升级
        Resources res = context.getResources();
        if (res.getString(R.string.bugly_app_chanel).equals("jiujigoogle")) {
            return;
        }

        if (updateBean.getVersionCode() <= StringUtils.getVersionCode(context)) {
            return;
        }

        if (TextUtils.isEmpty(updateBean.getLink())) {
            return;
        }

        Intent intent = new Intent(context, JiujiUpgradeActivity.class);
        intent.putExtra("updateBean", GsonUtils.toJson(updateBean));
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.out_top2bottom, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 500;
        wl.alpha = 1.0f;
        window.setAttributes(wl);
        setTheme(R.style.activity_DialogTransparent);
        setContentView(R.layout.activity_upgrade);

        featureText = (TextView) findViewById(R.id.beta_upgrade_feature);
        bannerImage = (ImageView) findViewById(R.id.beta_upgrade_banner);
        confirmButton = (TextView) findViewById(R.id.beta_confirm_button);
        cancelButton = (TextView) findViewById(R.id.beta_btn_cancel);
        versionText = (TextView) findViewById(R.id.version_name);

        bindUpdate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
