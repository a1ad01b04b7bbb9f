/*
 * Shows the signed-in member's profile, sends each edit to the server, and runs the avatar and
 * WeChat flows. onCreate binds the views and calls setUp, which builds the presenter and shows the
 * loading dialog. Every onResume schedules a reload, and the presenter's answers come back through
 * onListLoaded, onDetailLoaded and the two error callbacks. updateInfo mirrors the loaded profile,
 * and each edit sets an update code on it and sends the whole object as JSON. The avatar path goes
 * from a permission check to the bottom sheet, then album or camera, CropImage, EXIF rotation,
 * compression and upload. The WeChat flows keep their progress in wxLoginStep, while the static
 * wxAuthCode and wxAuthRequested fields carry the authorization result back into onResume.
 */
package com.ch999.user.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ch999.View.LoadingDialog;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.im.imui.utils.ImPreferenceKeys;
import com.ch999.inventory.easy.ResultDispatcher;
import com.ch999.jiujibase.config.StatusCodes;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.SoftKeyBoardListener;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.model.UpdateInfoData;
import com.ch999.user.model.UserMyInfoData;
import com.ch999.user.presenter.UserInfoPresenter;
import com.ch999.user.request.StaffVipCallbacks;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.ImageData;
import com.ch999.util.PickImageUtil;
import com.ch999.util.WXData;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.entity.LocalMedia;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;
import com.squareup.otto.Subscribe;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.theartofdev.edmodo.cropper.CropImage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import cache.SharedCache;

import router.ActivityRoute;

/**
 * Registered through ActivityRoute under three URLs, so the router opens this screen for any of
 * them.
 */
@ActivityRoute(value = {
        "https://m.shop.example/user/myinfo.aspx",
        "https://m.shop.example/user/myinfo",
        "https://m.shop.example/member/myinfo"
})
public class UserInfoActivity extends JiujiBaseActivity implements View.OnClickListener, MDToolbar.OnMenuClickListener, StaffVipCallbacks.StaffCallback {

    // Built in setUp with this activity passed in. Every load and update request in this screen
    // goes through it.
    private UserInfoPresenter userInfoPresenter;

    // Set again on each showBottomDialog call, so every later dismiss acts on the most recently
    // shown sheet (head or sex chooser).
    private BottomDialog bottomDialog;

    private LoadingDialog loadingDialog;
    // This activity itself. It is also the tag that onDestroy hands to cancelRequests, so requests
    // started with it are cancelled when the screen closes.
    private Context activityContext;

    private MDToolbar toolbar;
    private RelativeLayout faceLayout;//头像
    private CircleImageView faceImage;
    private RelativeLayout nicknameLayout;//昵称
    private TextView nicknameText;
    private ImageView nicknameArrow;
    private RelativeLayout userNameLayout;//用户名
    private TextView userNameText;
    private RelativeLayout emailLayout;//邮箱
    private TextView emailText;
    private RelativeLayout phoneLayout;//手机
    private TextView phoneText;
    private RelativeLayout realNameLayout;//真实姓名
    private TextView realNameText;
    private ImageView realNameArrow;
    private RelativeLayout sexLayout;//性别
    private TextView sexText;
    private RelativeLayout birthdayLayout;//生日
    private TextView birthdayText;
    private ImageView birthdayArrow;
    private RelativeLayout studentLayout;//学生认证
    private TextView studentStatusText;
    private ImageView studentStatusImage;
    private RelativeLayout addCodeLayout;//加单验证开关
    private SwitchButton addCodeSwitch;

    private BottomButtonHandler bottomHandler;
    private RelativeLayout bottomButtonLayout;
    private TextView cancelButton;
    private TextView finishButton;
    private InputMethodManager inputMethodManager;

    // Starts as an empty object and is replaced only by non-null profile data in onListLoaded.
    private UserMyInfoData userInfo = new UserMyInfoData();
    // Sent whole with every update, and the update code chooses the field. The codes are 1
    // nickname, 2 user name, 3 email, 4 phone, 5 real name, 6 sex, 7 birthday and 9 add-order
    // verification.
    private UpdateInfoData updateInfo = new UpdateInfoData();//修改个人信息集合

    // Holds the picked or captured image first, then the cropped output that uploadCroppedImage
    // reads.
    private Uri imageUri;

    private WXData wxData;
    private Bitmap bitmap;

    public static IWXAPI wxApi;

    //编辑框的索引
    private int editType = 0;

    // 0 means idle, 1 means an avatar request was sent, 2 means a bind request was sent, and 3
    // means onListLoaded should treat the next REQ_WX_BIND answer as WeChat info and start the
    // binding.
    private int wxLoginStep = 0;

    // Written by onPostEvent when the authorization event arrives and read by onResume. Being
    // static, it is shared by every instance of this screen.
    public static String wxAuthCode = "";//微信授权登录code
    public static boolean wxAuthRequested = false;//微信授权登录

    // Wraps the image that is being compressed; after compression succeeds, its filepath is what
    // gets uploaded.
    private ImageData imageData;



    // The RxPermissions result for the avatar row: the head chooser opens only when the
    // permissions are granted, otherwise a resource toast is shown.
    private void onHeadPermissionResult(Boolean granted) {
        if (granted) {
            showBottomDialog(createHeadDialogView());
        } else {
            DensityUtils.showToastRes(context, 16789508);
        }
    }

    // Button listener for the nickname-length alert; it only closes the alert.
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }



    // The order matters here. Views must be bound before setUp, which uses toolbar and
    // bottomButtonLayout, and before the editor listeners, which need nicknameText. loadingDialog
    // must exist before setUp shows it. Registering with the bus lets onPostEvent receive the
    // WeChat code.
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_info);
        //适配沉浸式
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), true);

        activityContext = UserInfoActivity.this;
        loadingDialog = new LoadingDialog(UserInfoActivity.this);


        BusProvider.getInstance().register(this);
        findViewById();
        setUp();
        //编辑框完成键监听
        setEditorActionListeners();

    }

    // Pairs with onCreate by cancelling requests tagged with activityContext and unregistering
    // from the bus, so no answer or event reaches a destroyed screen.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        new HttpManager().cancelRequests(activityContext);

        BusProvider.getInstance().unregister(this);

    }



    // Posted from onResume. The presenter reloads the profile, and the onListLoaded branch that
    // casts to UserMyInfoData repaints the rows.
    private void refreshUserInfo() {
        userInfoPresenter.loadUserInfo(activityContext);
    }


    // Empties the field; the view argument comes from the click listener and is not read.
    private static void clearText(EditText nicknameText, View v) {

        nicknameText.setText("");

    }


    // The icon is disabled first, so it acts as a clear button only for a focused, non-empty
    // field. On focus, editType records callback so the keyboard's finish button knows which field
    // to save. Empty or unfocused fields get the write icon.
    private void onEditFocusChanged(ImageView icon, int callback, EditText nicknameText, View v, boolean hasFocus) {
        icon.setEnabled(false);
        if (hasFocus) {
            //记录当前获得焦点的编辑框
            editType = callback;

            if (!StringUtils.isEmpty(nicknameText.getText().toString())) {
                icon.setEnabled(true);
                icon.setImageResource(R.mipmap.ic_search_cancle);
            } else {
                icon.setImageResource(R.mipmap.ic_write_content);
            }

        } else {
            icon.setImageResource(R.mipmap.ic_write_content);
        }
    }

    // Turns icon into a clear button for nicknameText and ties its enabled state and image to
    // focus changes; callback becomes editType when the field gains focus.
    private void bindClearButton(EditText nicknameText, ImageView icon, int callback) {
        icon.setEnabled(false);
        icon.setOnClickListener(v -> {

            clearText(nicknameText, v);

        });

        nicknameText.setOnFocusChangeListener((v, hasFocus) -> {
            onEditFocusChanged(icon, callback, nicknameText, v, hasFocus);
        });

    }

    // Does nothing when imageUri is null. Otherwise it re-saves the image upright, compresses it,
    // and uploads only after compression reports success. The sheet closes on success; on failure
    // only a toast appears.
    private void uploadCroppedImage() {
        if (imageUri != null) {
            // This path is what rotateImageToUri reads the EXIF orientation from, while the URI
            // supplies the pixels.
            String path = imageUri.getPath();
            
            // 按拍摄方向旋转后再压缩上传
            imageData = new ImageData(rotateImageToUri(path, imageUri));

            userInfoPresenter.compressImage(context, imageData, new DataResponse() {
                        @Override
                        public void onFail(String msg) {
                            ToastUtils2.showErrorToast(context, msg);

                        }

                        @Override
                        public void onSucc(Object o) {
                            // imageData.filepath is read only at this point, after compressImage
                            // has finished with imageData.
                            userInfoPresenter.uploadFile(context, new File(imageData.filepath));

                            if (bottomDialog != null) {
                                bottomDialog.dismiss();
                            }
                        }
                    });
        }
    }

    // isChecked is the switch state after the tap has already toggled it, so the text and confirm
    // label describe the requested change.
    private void showAddCodeConfirm(boolean isChecked) {
        String content = isChecked ? "开启加单验证后，工作人员必须得到您授权的验证码才能添加订单，确认开启吗？" :
                "关闭加单短信验证后，工作人员为您添加订单时无需您的验证就可添加订单，确认关闭吗？";

        DensityUtils.showConfirmDialog(context, "温馨提示", content,
                isChecked ? "立即开启" : "继续关闭",
                "我再想想", false,
                (dialog, which) -> onAddCodeConfirm(isChecked, dialog, which),
                (dialog, which) -> onAddCodeCancel(dialog, which));
    }

    // 底部弹窗
    private void showBottomDialog(View view) {
        // A fresh dialog is built on each call with the given content view, the product-detail
        // animation style, the screen width in pixels and bottom gravity.
        bottomDialog = new BottomDialog(context);
        bottomDialog.v(0);
        bottomDialog.setCustomView(view);
        bottomDialog.B(R.style.ProductDetailDialogAnimation);
        bottomDialog.x(-2);
        bottomDialog.y(getResources().getDisplayMetrics().widthPixels);
        bottomDialog.z(Gravity.BOTTOM);
        bottomDialog.create();
        bottomDialog.show();
    }



    // Builds the avatar chooser with album, camera, WeChat and cancel options. The first three
    // call show on the current sheet again. It is closed later, on upload, on cancel or on a
    // failed result.
    public View createHeadDialogView(){
        LinearLayout layoutTwo = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_user_info_select_head, null);
        TextView tv_select_album = layoutTwo.findViewById(R.id.tv_select_album);
        TextView tv_select_camera = layoutTwo.findViewById(R.id.tv_select_camera);
        TextView tv_select_wechat = layoutTwo.findViewById(R.id.tv_select_wechat);
        TextView tv_select_cancel = layoutTwo.findViewById(R.id.tv_select_cancel);
        tv_select_album.setOnClickListener((v)->{
            pickAlbumImage(v);
        });
        tv_select_camera.setOnClickListener((v)->{
            requestCameraPermission(v);
        });
        tv_select_wechat.setOnClickListener(v->{
            loginWechatForAvatar(v);
        });
        tv_select_cancel.setOnClickListener((v)->{
            onCancelHeadDialog(v);
        });
        return layoutTwo;
    }

    // Builds the sex chooser; both choices close the sheet before sending.
    private View createSexDialogView(){
        View layoutOne = LayoutInflater.from(activityContext).inflate(R.layout.dialog_info_choose_sex, null);
        TextView select_man = layoutOne.findViewById(R.id.tv_select_man);
        TextView select_woman = layoutOne.findViewById(R.id.tv_select_woman);
        TextView tv_select_cancel = layoutOne.findViewById(R.id.tv_select_cancel);

        tv_select_cancel.setOnClickListener(v->{
            onCancelSexDialog(v);
        });
        select_man.setOnClickListener((v)->{
            selectMale(v);
        });
        select_woman.setOnClickListener((v)->{
            selectFemale(v);
        });
        return layoutOne;
    }

    // Pressing the keyboard action key in either field saves it at once, without going through the
    // finish button.
    private void setEditorActionListeners() {
        nicknameText.setOnEditorActionListener((v, actionId, event) -> onNicknameEditorAction(v, actionId, event));

        realNameText.setOnEditorActionListener((v, actionId, event) -> onRealNameEditorAction(v, actionId, event));
    }

    // Shows the cancel/finish bar only while the keyboard is up. Its bottom margin equals the
    // keyboard height, so with an 800-pixel keyboard the bar sits 800 pixels above the bottom
    // edge, just on top of the keys.
    private void setupKeyboardListener() {
        // 监听键盘状态的变化
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                bottomButtonLayout.setVisibility(View.GONE);
                bottomButtonLayout.requestLayout();
            }

            @Override
            public void keyBoardShow(int height) {
                bottomButtonLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomButtonLayout.getLayoutParams();
                layoutParams.bottomMargin = height;
                bottomButtonLayout.setLayoutParams(layoutParams);
                bottomButtonLayout.requestLayout();
            }
        });

    }

    // The date is formatted as year/month/day, so 1 March 1995 becomes "1995/03/01", and sent with
    // code 7.
    private void onBirthdaySelected(Date date, View v) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        updateInfo.setUpdateCode(7);
        updateInfo.setBirthday(sdf.format(date));
        userInfoPresenter.updateAccountField(activityContext, JSON.toJSONString(updateInfo));
    }

    // Stores the requested switch state and sends it with code 9. The switch already shows this
    // state, and a reload follows on success.
    private void onAddCodeConfirm(boolean isChecked, DialogInterface dialog, int which) {
        if (isChecked) {
            updateInfo.setAddCode(true);
        } else {
            updateInfo.setAddCode(false);
        }
        updateInfo.setUpdateCode(9);
        userInfoPresenter.updateAccountField(activityContext, JSON.toJSONString(updateInfo));
    }

    // Cancelling flips the switch back, because the tap had already toggled it before the dialog
    // opened.
    private void onAddCodeCancel(DialogInterface dialog, int which) {
        addCodeSwitch.setChecked(!addCodeSwitch.isChecked());
    }

    // The storage check and picker are asked for one item. Only the first result is used: its URI
    // is kept in imageUri, given to CropImage, and wrapped in imageData.
    private void pickAlbumImage(View view) {
        bottomDialog.show();
        CommonUtils.checkStoragePermissionAndPick(this, null, 1, new u2.j_2<LocalMedia>() {
            @Override
            public void a(List<LocalMedia> result) {
                if (result != null && result.size() > 0) {
                    imageUri = (result.get(0).v());
                    CropImage.b(imageUri).h(1, 1).S(UserInfoActivity.this);
                    imageData = new ImageData(imageUri);
                }
            }

            @Override
            public void onCancel() {
                Logger.log("PictureSelector Cancel");
            }
        });
    }

    // Starts the camera only when permission was granted. The request 100 branch of
    // onActivityResult reads the photo through PickImageUtil.handleResult.
    private void startCameraOrWarn(Boolean granted) {
        if (granted) {
            PickImageUtil.startCamera(this);
        } else {
            DensityUtils.showToastRes(context, 16789508);
        }
    }

    // Asks for camera and both storage permissions together, and startCameraOrWarn receives the
    // combined Boolean.
    private void requestCameraPermission(View view) {
        bottomDialog.show();
        new RxPermissions(this).n(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .I4(this::startCameraOrWarn);
    }

    // Sets step 1 so that the next onResume fetches the token for the avatar. The request carries
    // the state value shared with UserUpImgActivity. If WeChat is missing or reports an API level
    // under the threshold, the sheet closes and a toast is shown.
    private void loginWechatForAvatar(View view) {
        bottomDialog.show();
        wxLoginStep = 1;
        wxApi = WXAPIFactory.createWXAPI(context, ThirdPartyConfig.wxAppId, true);
        wxApi.registerApp(ThirdPartyConfig.wxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = UserUpImgActivity.wxState;
        wxApi.sendReq(req);
        // Marks that a request went out in this round. onResume clears it on every resume, so a
        // code counts only on the first resume after the request.
        wxAuthRequested = true;
        if (wxApi.getWXAppSupportAPI() < 570425345 || !wxApi.isWXAppInstalled()) {
            bottomDialog.dismiss();
            DensityUtils.showToast(context, "您还未下载安装微信app！");
        }
    }

    // 微信绑定: WeChat is asked as for the head image (step 2); onResume has its code exchanged for the
    // WeChat account (loadWxInfo), whose answer binds it to the member for this app (bindWxAccount).
    private void bindWechat() {
        wxLoginStep = 2;
        wxApi = WXAPIFactory.createWXAPI(context, ThirdPartyConfig.wxAppId, true);
        wxApi.registerApp(ThirdPartyConfig.wxAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A state value separate from the avatar request's.
        req.state = "user_info_bind";
        wxApi.sendReq(req);
        wxAuthRequested = true;
        // Only a toast here: this flow shows no sheet, so there is nothing to dismiss.
        if (wxApi.getWXAppSupportAPI() < 570425345 || !wxApi.isWXAppInstalled()) {
            DensityUtils.showToast(context, "您还未下载安装微信app！");
        }
    }

    private void onCancelHeadDialog(View view) {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    private void onCancelSexDialog(View view) {
        if(bottomDialog != null){
            bottomDialog.dismiss();
        }
    }

    // Male is sent as 1 with code 6, the same mapping that onListLoaded uses when it copies the
    // loaded sex into updateInfo.
    private void selectMale(View v) {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        updateInfo.setUpdateCode(6);
        updateInfo.setSex(1);
        userInfoPresenter.updateAccountField(activityContext, JSON.toJSONString(updateInfo));

    }

    // Female is sent as 2 with code 6.
    private void selectFemale(View v) {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        updateInfo.setUpdateCode(6);
        updateInfo.setSex(2);
        userInfoPresenter.updateAccountField(activityContext, JSON.toJSONString(updateInfo));

    }

    // Hides the keyboard if it is active, saves the nickname with code 1, and returns true so the
    // action is consumed.
    private boolean onNicknameEditorAction(TextView v, int actionId, KeyEvent event) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }

        updateInfo.setUpdateCode(1);
        updateInfo.setNickName(nicknameText.getText().toString());
        userInfoPresenter.updateAccountField(activityContext, JSON.toJSONString(updateInfo));

        return true;
    }

    // Same as the nickname action, but saves the real name with code 5.
    private boolean onRealNameEditorAction(TextView v, int actionId, KeyEvent event) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }

        updateInfo.setUpdateCode(5);
        updateInfo.setRealName(realNameText.getText().toString());
        userInfoPresenter.updateAccountField(activityContext, JSON.toJSONString(updateInfo));

        return true;
    }

    // Loads the image and reads its EXIF orientation. 90, 180 and 270 are applied as clockwise
    // rotations, and every other value leaves the angle at 0. For example, a 4000×3000 photo
    // tagged ROTATE_90 becomes 3000×4000. The rotated bitmap is then inserted into MediaStore as a
    // new image.
    public Uri rotateImageToUri(String picturePath, Uri imageUri) {
        // 从 URI 加载图片为 Bitmap
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int angle = 0;
//判断照片旋转的角度
        try {
            ExifInterface exif = new ExifInterface(picturePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    angle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    angle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    angle = 270;
                    break;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);//设置转动角度
        System.out.println("angle2=" + angle);
// 重新绘制Bitmap
        Bitmap adjustedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // insertImage returns the new entry's URI as a string, and that URI is what ImageData
        // wraps for compression.
        return Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), adjustedBitmap, null, null));
    }

    // Every answer closes the loading dialog first. Type 1056769 fills the screen, and type
    // 1056770 shows the server message and reloads. A REQ_WX_BIND answer while wxLoginStep is 3
    // resets the step and starts bindWxAccount for the current user. Any other REQ_WX_BIND answer
    // marks the WeChat row as bound.
    @Override
    public void onListLoaded(int type, Object data) {

        SafeDialogUtil.INSTANCE.dismiss(loadingDialog);

        if (type == 1056769 && data != null) {
            userInfo = (UserMyInfoData) data;
            ImageLoader.load(userInfo.getAvatar(), faceImage);
            nicknameText.setText(userInfo.getNickName());
            userNameText.setText(userInfo.getUserName());
            emailText.setText(userInfo.getEmail());
            phoneText.setText(userInfo.getMobile());
            realNameText.setText(userInfo.getRealName());
            // An empty sex shows "未设置" (not set).
            if (StringUtils.isEmpty(userInfo.getSex())) {
                sexText.setText("未设置");
            } else {
                sexText.setText(userInfo.getSex());
            }
            // The arrow shows only while the birthday is unset, matching onClick, which opens the
            // picker only in that case; once set, the birthday cannot be changed here.
            if (StringUtils.isEmpty(userInfo.getBirthday())) {
                birthdayArrow.setVisibility(View.VISIBLE);
                birthdayText.setText("未设置");
            } else {
                birthdayArrow.setVisibility(View.GONE);
                birthdayText.setText(userInfo.getBirthday());
            }
            if (userInfo.isAddCode()) {
                addCodeSwitch.setChecked(true);
            } else {
                addCodeSwitch.setChecked(false);
            }
            if (!StringUtils.isEmpty(userInfo.getStudentLink())) {
                studentLayout.setVisibility(View.VISIBLE);
                if (!userInfo.getStudentConfirm()) {
                    studentStatusImage.setVisibility(View.GONE);
                    studentStatusText.setVisibility(View.VISIBLE);
                    studentStatusText.setText("未认证");
                } else {
                    studentStatusImage.setVisibility(View.VISIBLE);
                    studentStatusText.setVisibility(View.GONE);
                    ImageLoader.load(userInfo.getConfirmPicture(), studentStatusImage);
                }
            } else {
                studentLayout.setVisibility(View.GONE);
            }
            // Copies the loaded values into updateInfo, so every later update resends current
            // values for the fields it does not touch. The verify code and password fields are
            // blanked.
            updateInfo.setNickName(userInfo.getNickName());
            updateInfo.setUserName(userInfo.getUserName());
            updateInfo.setEmail(userInfo.getEmail());
            updateInfo.setVerifyCode("");
            updateInfo.setMobile(userInfo.getMobile());
            updateInfo.setRealName(userInfo.getRealName());

            // "男" maps to 1; any other value, including an empty one, maps to 2.
            updateInfo.setSex(userInfo.getSex().equals("男") ? 1 : 2);
            updateInfo.setBirthday(userInfo.getBirthday());
            updateInfo.setOldPassword("");
            updateInfo.setNewPassword("");
            updateInfo.setConfirmPassword("");

            updateInfo.setAddCode(userInfo.isAddCode());
        } else if (type == 1056770) {
            ToastUtils2.showInfoToast(activityContext, String.valueOf(data));
            // Reloads after a successful update, so the rows show the saved value.
            userInfoPresenter.loadUserInfo(activityContext);
        } else if (type == UserInfoPresenter.REQ_WX_BIND && wxLoginStep == 3) {
            wxLoginStep = 0;
            userInfoPresenter.bindWxAccount(activityContext, BaseInfo.getInstance(context).getInfo().getUserId(), ThirdPartyConfig.wxAppId);
        } else if (type == UserInfoPresenter.REQ_WX_BIND) {
            ((TextView) findViewById(R.id.tv_wechat)).setText("已绑定");
            ToastUtils2.showInfoToast(activityContext, StringUtils.isEmpty(String.valueOf(data)) ? "微信绑定成功" : String.valueOf(data));
        }
    }

    // The picker's chosen date goes to onBirthdaySelected. Its first child gets the rounded
    // bottom-sheet background before the picker is shown.
    public void showBirthdayPicker() {
        TimePickerView pvTime = new r.b_2(this, (date, v) -> onBirthdaySelected(date, v))
                .H(new boolean[]{true, true, true, false, false, false})
                .d(false)
                .t(true)
                .r(2.5f)
                .G("")
                .F(15)
                .w(15)
                .D(ContextCompat.getColor(context, R.color.transparent))
                .j(15)
                .h(ContextCompat.getColor(context, R.color.dark))
                .x(ContextCompat.getColor(context, R.color.dark))
                .b();

        pvTime.k().getChildAt(0).setBackgroundResource(R.drawable.bg_bottom_dialog_corner);

        pvTime.x();
    }


    // A no-argument override, separate from the framework's findViewById(int), which it calls. It
    // binds every row and sends all their clicks to onClick.
    @Override
    public void findViewById() {

        toolbar = (MDToolbar) findViewById(R.id.toolbar);
        faceLayout = (RelativeLayout) findViewById(R.id.rl_face_layout);
        faceImage = (CircleImageView) findViewById(R.id.civ_face);
        nicknameLayout = (RelativeLayout) findViewById(R.id.rl_nickname_layout);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        nicknameArrow = (ImageView) findViewById(R.id.iv_nickname_go);
        userNameLayout = (RelativeLayout) findViewById(R.id.rl_userName_layout);
        userNameText = (TextView) findViewById(R.id.tv_userName);
        emailLayout = (RelativeLayout) findViewById(R.id.rl_email_layout);
        emailText = (TextView) findViewById(R.id.tv_email);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone_layout);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        realNameLayout = (RelativeLayout) findViewById(R.id.rl_realName_layout);
        realNameText = (TextView) findViewById(R.id.tv_realName);
        realNameArrow = (ImageView) findViewById(R.id.iv_real_go);
        sexLayout = (RelativeLayout) findViewById(R.id.rl_sex_layout);
        sexText = (TextView) findViewById(R.id.tv_sex);
        birthdayLayout = (RelativeLayout) findViewById(R.id.rl_birthday_layout);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        birthdayArrow = (ImageView) findViewById(R.id.iv_birthday_go);
        studentLayout = (RelativeLayout) findViewById(R.id.rl_student_layout);
        studentStatusText = (TextView) findViewById(R.id.tv_student_status);
        studentStatusImage = (ImageView) findViewById(R.id.iv_student_status);
        addCodeLayout = (RelativeLayout) findViewById(R.id.ll_switch_addCode);
        addCodeSwitch = (SwitchButton) findViewById(R.id.switch_addCode);
        bottomButtonLayout = (RelativeLayout) findViewById(R.id.bottom_button);
        cancelButton = (TextView) findViewById(R.id.tv_cancel_btn);
        finishButton = (TextView) findViewById(R.id.tv_finish_btn);

        bottomButtonLayout.requestLayout();

        faceLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        userNameLayout.setOnClickListener(this);
        realNameLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        findViewById(R.id.rl_wechat_layout).setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        addCodeLayout.setOnClickListener(this);
        addCodeSwitch.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        studentLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

    }

    @Override
    public void onRightClick() {

    }

    // Dispatches by view id. Nickname, user name, email and real name open UserInfoUpdateActivity
    // with a label and updateInfo already carrying the matching code. The phone row opens
    // UserMobileUpdateActivity instead. Changes made there appear through the reload in onResume.
    @Override
    public void onClick(View v) {

        if (userInfo == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_face_layout) {// 修改头像
            if (userInfo != null) {
                new RxPermissions(this).n(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .I4(granted -> onHeadPermissionResult(granted));
            }
        } else if (id == R.id.rl_nickname_layout) {//修改昵称
            updateInfo.setUpdateCode(1);
            Intent changeNickNameIntent = new Intent(activityContext, UserInfoUpdateActivity.class);
            changeNickNameIntent.putExtra("project", "昵称");
            changeNickNameIntent.putExtra("update", updateInfo);
            startActivity(changeNickNameIntent);
        } else if (id == R.id.rl_userName_layout) {//修改用户名
            updateInfo.setUpdateCode(2);
            Intent changeUserNameIntent = new Intent(activityContext, UserInfoUpdateActivity.class);
            changeUserNameIntent.putExtra("project", "用户名");
            changeUserNameIntent.putExtra("update", updateInfo);
            startActivity(changeUserNameIntent);
        } else if (id == R.id.rl_email_layout) {//修改邮箱
            updateInfo.setUpdateCode(3);
            Intent changeEmailIntent = new Intent(activityContext, UserInfoUpdateActivity.class);
            changeEmailIntent.putExtra("project", "邮箱");
            changeEmailIntent.putExtra("update", updateInfo);
            startActivity(changeEmailIntent);
        } else if (id == R.id.rl_phone_layout) {//修改手机号
            updateInfo.setUpdateCode(4);
            Intent changePhoneIntent = new Intent(activityContext, UserMobileUpdateActivity.class);
            changePhoneIntent.putExtra("project", "手机号码");
            changePhoneIntent.putExtra("update", updateInfo);
            startActivity(changePhoneIntent);
        } else if (id == R.id.rl_realName_layout) {//修改真实姓名
            updateInfo.setUpdateCode(5);
            Intent changeRealNameIntent = new Intent(activityContext, UserInfoUpdateActivity.class);
            changeRealNameIntent.putExtra("project", "姓名");
            changeRealNameIntent.putExtra("update", updateInfo);
            startActivity(changeRealNameIntent);
        } else if (id == R.id.rl_sex_layout) {//修改性别

            if (userInfo != null) {
                showBottomDialog(createSexDialogView());
            }

        } else if (id == R.id.switch_addCode) {//switch加单验证
            // The switch has already toggled, so its current state is the one being requested.
            showAddCodeConfirm(addCodeSwitch.isChecked());
        } else if (id == R.id.rl_birthday_layout) {//设置生日

            // Opens the picker only while no birthday is stored.
            if (userInfo != null && StringUtils.isEmpty(userInfo.getBirthday())) {
                showBirthdayPicker();
            }
        } else if (id == R.id.tv_cancel_btn) {// 取消按钮（键盘）

            hideKeyboard();
        } else if (id == R.id.tv_finish_btn) {//完成按钮（键盘）
            hideKeyboard();
            // editType comes from the focus listener: 1 is the nickname and 5 the real name, and
            // any other value saves nothing.
            switch (editType) {
                case 1:
                    //昵称
                    if (CommonUtils.getCharWidthCount(nicknameText.getText().toString()) > 20L) {
                        // A width count of 21 shows this alert and sends nothing; 20 is accepted.
                        DensityUtils.showAlertDialog(context, "温馨提示", "昵称不得大于20个字符，请重新输入", "我知道了", false, (dialog, which) -> dismissDialog(dialog, which));
                    } else {
                        updateInfo.setUpdateCode(1);
                        updateInfo.setNickName(nicknameText.getText().toString());
                        userInfoPresenter.updateAccountField(activityContext, JSON.toJSONString(updateInfo));
                    }
                    break;
                case 5:
                    //真实姓名
                    updateInfo.setUpdateCode(5);
                    updateInfo.setRealName(realNameText.getText().toString());
                    userInfoPresenter.updateAccountField(activityContext, JSON.toJSONString(updateInfo));
                    break;
            }
        } else if (id == R.id.rl_wechat_layout) {
            bindWechat();
        } else if (id == R.id.rl_student_layout) {
            // Opens the student verification link through the router, and only when one is
            // present.
            if (!StringUtils.isEmpty(userInfo.getStudentLink())) {
                new Router.RouterBuilder()
                        .setUrl(userInfo.getStudentLink())
                        .setContext(context)
                        .start();
            }
        }
    }



    // ResultDispatcher sees every result first. Request 100 with RESULT_OK passes the photo to
    // CropImage, and request 203 with RESULT_OK takes the cropped URI and uploads it. Any other
    // request code or result, including a cancel, closes the sheet.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照返回的处理
        ResultDispatcher.dispatch(this,requestCode,resultCode,data);

        if (requestCode == 100 && resultCode == RESULT_OK) {

            imageUri = PickImageUtil.handleResult(requestCode, resultCode, data);
            CropImage.b(imageUri).h(1, 1).S(this);

        } else if (requestCode == 203 && resultCode == RESULT_OK) {
            imageUri = CropImage.c(data).i();
            uploadCroppedImage();
        } else {
            bottomDialog.dismiss();
        }
    }


    // Needs a focused view for its window token; with nothing focused, nothing is hidden.
    public void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != 2) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
    }

    // Every failed request, whatever its type, closes the loading dialog and shows the server's
    // error.
    @Override
    public void onListError(int type, String error) {

        SafeDialogUtil.INSTANCE.dismiss(loadingDialog);

        ToastUtils2.showErrorToast(activityContext, error);
    }

    // Called through the Otto bus registered in onCreate. The code110048 event carries the WeChat
    // authorization code for onResume; 10081 only shows its message.
    @Subscribe
    public void onPostEvent(BusEvent event) {
        if (event.getCode() == StatusCodes.code110048) {
            wxAuthCode = event.getMessage();
        } else if (event.getCode() == 10081) {
            ToastUtils2.showMessageToast(context, event.getMessage());
        }
    }

    // Runs after returning from WeChat or an edit screen.
    @Override
    protected void onResume() {
        super.onResume();
        // The reload is posted one second after every resume.
        toolbar.postDelayed(this::refreshUserInfo, 1000);
        // The avatar flow either fetches the token with the code or warns and closes the sheet.
        // Either way it returns to step 0.
        if (wxLoginStep == 1) {
            if (!StringUtils.isEmpty(wxAuthCode) && wxAuthRequested) {
                userInfoPresenter.fetchWxToken(context, wxAuthCode);
            } else {
                ToastUtils2.showWarningToast(context, "获取微信头像失败");
                bottomDialog.dismiss();
            }
            wxLoginStep = 0;
        } else if (wxLoginStep == 2 && !StringUtils.isEmpty(wxAuthCode) && wxAuthRequested) {
            // Step 3 is set before loadWxInfo, so onListLoaded sends its answer to the binding
            // branch.
            wxLoginStep = 3;
            userInfoPresenter.loadWxInfo(context, wxAuthCode);
        }
        wxAuthRequested = false;
    }

    // detail is taken as the new avatar URL. It is stored in BaseInfo under "userface", shown in
    // the avatar view, and cached under the IM key built from "currentUid". The sheet then closes.
    @Override
    public void onDetailLoaded(Object detail) {
        BaseInfo.getInstance(context).update("userface", detail.toString());
        ImageLoader.load(detail.toString(), faceImage);//更改用户头像
        SharedCache.getInstance().put(ImPreferenceKeys.buildKey("currentUid"), detail.toString());
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    // A failed avatar step closes the sheet and shows the message.
    @Override
    public void onDetailError(String msg) {
        bottomDialog.dismiss();
        DensityUtils.showToast(context, msg);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    // Configures the toolbar, installs the keyboard listener, and gets the input method service
    // that hideKeyboard needs. It then builds the presenter and shows the loading dialog, which
    // the first onListLoaded or onListError closes.
    @Override
    public void setUp() {

        toolbar.setBackTitle(" ");
        toolbar.setBackTitleColor(getResources().getColor(R.color.dark));
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("个人资料");
        toolbar.setMainTitleColor(getResources().getColor(R.color.dark));
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        toolbar.setToolbarBackgroud(getResources().getColor(R.color.es_w));

        bottomHandler = new BottomButtonHandler();

        setupKeyboardListener();

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        userInfoPresenter = new UserInfoPresenter(this);
        SafeDialogUtil.INSTANCE.show(loadingDialog);

    }


    @Override
    public void refreshView() {

    }

    // Message 1 hides the keyboard button bar and 2 shows it; other values are ignored.
    public class BottomButtonHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    bottomButtonLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    bottomButtonLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


}
