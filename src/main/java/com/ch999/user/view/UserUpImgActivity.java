/*
 * Each of the three ways to change the head ends in onDetail when it succeeds or in onDetailFail
 * when it fails, and both close the sheet. onDetail writes the new address to BaseInfo's
 * "userface" and to the SharedCache entry that onCreate read at start. Album and camera pictures
 * go to the cropper at a 1:1 aspect ratio, and onActivityResult receives the camera shot and then
 * the crop, compresses the crop and uploads the file. The activity is on the bus from onCreate to
 * onDestroy, and wxRequested ties the single WeChat code event to a request sent from this screen.
 */
package com.ch999.user.view;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.im.imui.utils.ImPreferenceKeys;
import com.ch999.jiujibase.config.StatusCodes;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.StaffVipCallbacks;
import com.ch999.util.ImageData;
import com.ch999.util.PickImageUtil;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.List;

import cache.SharedCache;

/**
 * The head image screen (route "upimage"): the member's head image large; 更换 (or the image) offers the
 * profile's ways to change it. A picture from the album or the camera is cropped square, compressed and
 * uploaded (UserCenterPresenter.uploadImage); 使用微信头像 asks WeChat to authorize (wxState tells its
 * answer apart from a WeChat login's) and, with the code WeChat posts on the bus, takes the WeChat head
 * (wxLogin). Opened with a WeChat account's "unionId" and "headUrl", 使用微信头像 sets that head at once
 * (updateAvatar).
 */
public class UserUpImgActivity extends JiujiBaseActivity implements StaffVipCallbacks.DetailCallback {
    /**
     * Sent as the state of the WeChat authorization request.
     */
    public static final String wxState = "user_up_img";
    private UserCenterPresenter presenter;
    private ImageView headImage;
    /**
     * Rebuilt on every showSheet call and null until the first one, which is why onDetail and
     * onDetailFail check it before dismissing.
     */
    private BottomDialog sheet;
    /**
     * Set when a WeChat request is sent and cleared when its code is used, so a code110048 event
     * that arrives with no request pending is ignored.
     */
    private boolean wxRequested;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_up_img);
        presenter = new UserCenterPresenter(this);
        headImage = findViewById(R.id.iv_up_img_head);
        // The head image address is kept under this key, and onDetail writes the same key; with
        // the "" default an empty address is passed to the loader.
        Object head = SharedCache.getInstance().get(ImPreferenceKeys.buildKey("currentUid"), "");
        if (head != null) {
            ImageLoader.load(head.toString(), headImage);
        }
        findViewById(R.id.tv_up_img_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_up_img_change).setOnClickListener(v -> showSheet());
        headImage.setOnClickListener(v -> showSheet());
        // Registration comes last, after the presenter exists, because the bus handler calls the
        // presenter.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    private void showSheet() {
        View view = getLayoutInflater().inflate(R.layout.dialog_user_info_select_head, null);
        view.findViewById(R.id.tv_select_album).setOnClickListener(v -> pickAlbumImage());
        // The camera opens only after the permission result is granted; a refusal shows a toast
        // instead.
        view.findViewById(R.id.tv_select_camera).setOnClickListener(v -> new RxPermissions(this)
                .n(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .I4(granted -> {
                    if (granted) {
                        PickImageUtil.startCamera(this);
                    } else {
                        DensityUtils.showToastRes(context, 16789508);
                    }
                }));
        view.findViewById(R.id.tv_select_wechat).setOnClickListener(v -> useWechatHead());
        view.findViewById(R.id.tv_select_cancel).setOnClickListener(v -> sheet.dismiss());
        // A new dialog replaces the reference on each call, so later dismiss calls reach only the
        // most recent sheet.
        sheet = new BottomDialog(context);
        sheet.setCustomView(view);
        sheet.z(Gravity.BOTTOM);
        sheet.create();
        sheet.show();
    }

    private void pickAlbumImage() {
        // Only the first picked item is sent to the cropper at a 1:1 ratio; a null or empty
        // result, or a cancel, does nothing.
        CommonUtils.checkStoragePermissionAndPick(this, null, 1, new u2.j_2<LocalMedia>() {
            @Override
            public void a(List<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    CropImage.b(result.get(0).v()).h(1, 1).S(UserUpImgActivity.this);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void useWechatHead() {
        String unionId = getIntent().getStringExtra("unionId");
        String headUrl = getIntent().getStringExtra("headUrl");
        // A WeChat head is set directly only when both extras are non-empty; otherwise the code
        // falls through to a WeChat authorization request.
        if (!TextUtils.isEmpty(unionId) && !TextUtils.isEmpty(headUrl)) {
            presenter.updateAvatar(context, unionId, headUrl);
            return;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, ThirdPartyConfig.wxAppId, true);
        wxApi.registerApp(ThirdPartyConfig.wxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = wxState;
        wxApi.sendReq(req);
        // The request is sent and the flag set before the install check below.
        wxRequested = true;
        // A supported API level below 570425345 is treated the same as WeChat not being installed:
        // the sheet closes and a toast is shown.
        if (wxApi.getWXAppSupportAPI() < 570425345 || !wxApi.isWXAppInstalled()) {
            sheet.dismiss();
            DensityUtils.showToast(context, "您还未下载安装微信app！");
        }
    }

    /** WeChat's authorization code for the request sent from here. */
    @Subscribe
    public void onPostEvent(BusEvent event) {
        // The event message is passed to wxLogin as the authorization code. The flag is cleared
        // first, so a repeated event with the same code is ignored.
        if (event.getCode() == StatusCodes.code110048 && wxRequested) {
            wxRequested = false;
            presenter.wxLogin(context, event.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera shot is sent to the cropper, and the crop then returns to this same method
        // under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        if (requestCode == PickImageUtil.REQUEST_CAMERA && resultCode == RESULT_OK) {
            CropImage.b(PickImageUtil.handleResult(requestCode, resultCode, data)).h(1, 1).S(this);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri cropped = CropImage.c(data).i();
            // onSucc uploads the file at imageData.filepath, and that path is read only after
            // compression reports success.
            ImageData imageData = new ImageData(cropped);
            presenter.compressImage(context, imageData, new DataResponse() {
                @Override
                public void onSucc(Object o) {
                    presenter.uploadImage(context, new File(imageData.filepath));
                }

                @Override
                public void onFail(String msg) {
                    // A compression failure is handled the same way as a failed upload: the sheet
                    // closes and the message is shown.
                    onDetailFail(msg);
                }
            });
        }
    }

    /** The new head image's address: shown, and stored as the profile stores it. */
    @Override
    public void onDetail(Object data) {
        // data.toString() is the address; it is written to BaseInfo, to SharedCache under the key
        // onCreate reads, and to the image view, so all three agree.
        BaseInfo.getInstance(context).update("userface", data.toString());
        SharedCache.getInstance().put(ImPreferenceKeys.buildKey("currentUid"), data.toString());
        ImageLoader.load(data.toString(), headImage);
        if (sheet != null) {
            sheet.dismiss();
        }
    }

    @Override
    public void onDetailFail(String message) {
        // The sheet is null if the failure came before any sheet was shown.
        if (sheet != null) {
            sheet.dismiss();
        }
        DensityUtils.showToast(context, message);
    }
}
