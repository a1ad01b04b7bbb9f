package com.ch999.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.facedetect.activity.FaceDetectorActivity;
import com.ch999.facedetect.request.FaceRequestConfig;
import com.ch999.facedetect.util.FaceUtilConfig;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * Route "share_facedetect": the face check the user centre runs, as a screen of its own. With the
 * camera allowed it sets the detector's server and mode as the user centre does and starts the
 * face detector; the detector's answer is shown (a cancelled check can be started again).
 */
public class FaceShareActivity extends JiujiBaseActivity {
    private static final int REQUEST_FACE = 1;

    private TextView resultView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_share);
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle(getString(R.string.account_face_title));
        toolbar.setRightVisibility(View.GONE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        resultView = findViewById(R.id.tv_face_result);
        findViewById(R.id.btn_face_start).setOnClickListener(v -> new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .I4(this::onCameraPermissionResult));
    }

    private void onCameraPermissionResult(Boolean granted) {
        if (granted) {
            FaceRequestConfig.baseUrl = "https://m.shop.example";
            FaceUtilConfig.detectMode = 1;
            startActivityForResult(new Intent(this, FaceDetectorActivity.class), REQUEST_FACE);
        } else {
            ToastUtils2.showToast(context, getString(R.string.bind_outlet_tips));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FACE) {
            resultView.setText(resultCode == RESULT_OK ? "刷脸认证成功" : "刷脸认证未完成，请重试");
        }
    }
}
