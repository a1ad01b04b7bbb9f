/*
 * Connects the user-center screens to UserApi2: each public method starts one request and routes
 * its success or failure to one of five view callbacks, so the presenter must be built with the
 * constructor that sets the callback a method uses. For example, loadUserCenter needs the
 * VipStaffView and uploadImage the DetailCallback. The WeChat login chain starts in wxLogin,
 * passes through WeChatLoginCallback, WeChatUserInfoCallback and HeadImageSaveTask, and comes back
 * to uploadImage. Those classes share the package-private request, fileView, wxData, headBitmap
 * and headImageFile fields.
 */
package com.ch999.user.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.user.model.IphoneVipBean;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.request.StaffVipCallbacks;
import com.ch999.user.request.UserApi2;
import com.ch999.util.ImageData;
import com.ch999.util.WXData;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.utils.FileUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**    
 * 文件名：UserCenterPresenter 
 *
 */
public class UserCenterPresenter{

    /**
     * Created anew by every constructor and also used directly by WeChatLoginCallback for the
     * user-info request.
     */
    UserApi2 request ;
    private StaffVipCallbacks.VipStaffView view;
    private StaffVipCallbacks.StaffDataView userCenterView;
    private StaffVipCallbacks.ItemCallback pageView;
    /**
     * Package-private because both WeChat callbacks report failures to it; it is set only by the
     * DetailCallback constructor.
     */
    StaffVipCallbacks.DetailCallback fileView;
    private StaffVipCallbacks.PageCallback avatarView;
    /**
     * wxData is filled by WeChatUserInfoCallback, and the bitmap and file below by
     * HeadImageSaveTask, which reads the file back when it starts the upload.
     */
    WXData wxData;
    Bitmap headBitmap;
    File headImageFile;

    public UserCenterPresenter(StaffVipCallbacks.VipStaffView view) {
        this.view = view;
        request = new UserApi2();
    }

    /**
     * The only constructor that sets both userCenterView and pageView, so one instance can serve
     * loadUserInfoData, loadExtra and bindAccount as well as checkPasswordIsNull and
     * updateUserInfo.
     */
    public UserCenterPresenter(StaffVipCallbacks.StaffDataView userCenterView, StaffVipCallbacks.ItemCallback pageView) {
        this.userCenterView = userCenterView;
        this.pageView = pageView;
        request = new UserApi2();
    }

    public UserCenterPresenter(StaffVipCallbacks.StaffDataView userCenterView) {
        this.userCenterView = userCenterView;
        request = new UserApi2();
    }

    public UserCenterPresenter(StaffVipCallbacks.DetailCallback fileView) {
        this.fileView = fileView;
        request = new UserApi2();
    }

    public UserCenterPresenter(StaffVipCallbacks.ItemCallback pageView) {
        this.pageView = pageView;
        request = new UserApi2();
    }

    public UserCenterPresenter(StaffVipCallbacks.PageCallback avatarView) {
        this.avatarView = avatarView;
        request = new UserApi2();
    }

    /**
     * 用户中心
     * @param context
     */
    public void loadUserCenter(Context context) {
        request.getUserCenterIndex(context, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                // The DataResponse result is cast straight to NewUserCenterData, so the request
                // must deliver that type.
                NewUserCenterData userCenterData = (NewUserCenterData)o;
                view.onVipData(userCenterData);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });

    }
    /**
     * 用户个人信息管理中心
     * @param context
     */
    public void loadUserInfoData(Context context) {
        request.getSettingIndex(context, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                NewUserCenterData userCenterData = (NewUserCenterData)o;
                userCenterView.onSucc(userCenterData);
            }

            @Override
            public void onFail(String msg) {
                userCenterView.onFail(msg);
            }
        });
    }

    public void loadUserInfo(Context context) {
        request.getCreditAuditDetail(context, new JsonResponseCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                // The credit audit detail reaches the view unconverted; on error only the
                // exception message is passed on.
                view.onSucc(o);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }
        });
    }

    public void loadSignStatus(Context context) {
        request.checkHavePayPwd(context, new JsonCallback<Boolean>(context, new CallbackHandler()) {
            @Override
            public void onSucc(@NonNull Object o, @Nullable String msg, @Nullable String code, int id) {
                // The payload is cast to Boolean, so the pay-password check must deserialize to
                // one.
                view.onVipFlag((Boolean) o);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onFail(e.getMessage());
            }
        });
    }

    public void compressImage(Context context, ImageData data, DataResponse response) {
        // With null data the response is never called, so a caller waiting on it gets neither
        // success nor failure.
        if (data != null) {
            String fd = new Date().getTime() + ".jpg";
            String url = data.compress(context, 480, 800, fd);
            // Reports the local file path and the value returned by compress, comma-joined in that
            // order, e.g. "<files path>/12345.jpg,<url>".
            response.onSucc(FileUtils.getFilePath(context, fd) + "," + url);
        }
    }

    public void loadHeadImage(Context context) {
        request.getUserTokenCode(context,new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(@NonNull Object o, @Nullable String msg, @Nullable String code, int id) {
                // The success payload's string form is sent to onVipError and failures go to
                // onStaffError.
                view.onVipError(o.toString());
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.onStaffError(e.getLocalizedMessage());
            }
        });
    }

    public void loadPageData(int type, Context context) {
        request.sendRegisterVerifyCode(context, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(@NonNull Object o, @Nullable String msg, @Nullable String code, int id) {
                // type is echoed back unchanged so one avatarView can tell which request answered.
                avatarView.onPageLoaded(type, o);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                avatarView.onPageError(type, e.getMessage());
            }
        });
    }

    public void scanQrCode(Context context, boolean focus, String source) {
        // The request is made only while focus is true and source is non-empty; otherwise the
        // method does nothing.
        if (focus && !(TextUtils.isEmpty(source))) {
            request.getQrCode(context, source, new ResponseValidatingCallback<String>(context) {

                @Override
                public void onSucc(String response, @Nullable String msg, @Nullable String code, int id) {

                }

                @Override
                public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                    // Success is ignored; only failures are reported, to Bugly through
                    // CrashReport, with the exception message appended.
                    CrashReport.postCatchedException(new Throwable("扫描加单二维码调用 open/qrCode 接口失败\n" + e.getMessage()));
                }
            });
        }
    }

    public void checkPasswordIsNull(int type, Context context) {
        request.checkPasswordIsNull(context, new JsonResponseCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(@NonNull Object o, @Nullable String msg, @Nullable String code, int id) {
                // type is passed back unchanged, as with updateUserInfo, which reports to the same
                // pageView.
                pageView.onItemLoaded(type, o);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                pageView.onItemError(type, e.getMessage());
            }
        });
    }

    public void loadExtra(Context context) {
        request.getSettingCopyWriting(context, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                userCenterView.onDataLoaded(o);
            }

            // Failure is dropped: the view gets no callback at all.
            @Override
            public void onFail(String msg) {

            }
        });
    }

    public void loadVipInfo(Context context) {
        request.getIphoneVipIndex(context, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                view.onVipChecked(true, (IphoneVipBean) o);
            }

            @Override
            public void onFail(String msg) {
                // A failure reports false with a null bean, so onVipChecked must accept null when
                // the flag is false.
                view.onVipChecked(false,null);
            }
        });
    }



    /**
     * 上传头像
     * @param context
     * @param file
     */
    public void uploadImage(Context context, File file) {
        // Two steps: the file is uploaded under the "javaweb" collection, then its relative path
        // is saved as the avatar, and the full path goes to fileView.onDetail. An empty relative
        // path ends the chain with no callback; an error in either step goes to onDetailFail.
        new AppApi().uploadFileWithCollection(context, file, "javaweb", new JsonCallback<FileResultBean>(context, new CallbackHandler()) {
            @Override
            public void onSucc(@org.jetbrains.annotations.NotNull Object o, @Nullable String msg, @Nullable String code, int id) {
                FileResultBean result = (FileResultBean) o;
                if (!StringUtils.isEmpty(result.getFileRelativePath())) {
                    // 上传
                    request.updateAvatar(context, result.getFileRelativePath(), new JsonResponseCallback<String>(context, new CallbackHandler()) {
                        @Override
                        public void onSucc(Object o, String msg, String code, int id) {
                            // The avatar is already updated here; only the display callback is
                            // skipped when the full path is empty.
                            if (!StringUtils.isEmpty(result.getFilePath())) {
                                fileView.onDetail(result.getFilePath());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            fileView.onDetailFail(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onError(@org.jetbrains.annotations.NotNull Call call, @org.jetbrains.annotations.NotNull Exception e, int id) {
                fileView.onDetailFail(e.getMessage());
            }
        });
    }

    /**
     * @param activity
     * @param phone
     * @param verifyCode
     */
    public void bindAccount(Activity activity, String phone, String verifyCode) {
        request.submitOpinion(activity, phone, verifyCode, new JsonCallback<String>(activity, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                userCenterView.onSucc(o);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                userCenterView.onFail(e.getMessage());
            }
        });
    }

    public void refresh(Context context) {
        request.refresh(context);
    }

    /**
     * The member upgrade notice is closed: the server is told it was seen, so it is not shown again.
     */
    public void cancel(Context context) {
        request.sendMemberUpgradeNotify(context);
    }

    public void loadMenuList(Context context) {
        request.getCallUsStaffList(context, new DataResponse() {
            @Override
            public void onSucc(Object o) {
                // Cast to a raw List; a failure reports false with a null list.
                view.onStaffList(true,(List) o);
            }

            @Override
            public void onFail(String msg) {
                view.onStaffList(false,null);
            }
        });
    }

    /**
     * 更换头像
     * @param url
     */
    public void updateAvatar(Context context, String url, String userId) {
        // Sends the image url and userId; the reply is parsed as JSON and its "data" string goes
        // to onDetail before the toast is shown.
        request.updateHeadByWx(context, url, userId, new JsonResponseCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object o, String msg, String code, int id) {
                JSONObject data = JSON.parseObject(o.toString());
                fileView.onDetail(data.getString("data"));
                ToastUtils2.showToast(context,"头像已更换");

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                fileView.onDetailFail(e.getMessage());
            }
        });
    }

    /**
     * 修改信息
     * @param context
     * @param password
     * @param newPassword
     * @param confirmPassword
     */
    public void updateUserInfo(int type, Context context, String password, String newPassword, String confirmPassword) {
        request.updatePassword(context, password, newPassword, confirmPassword, new JsonResponseCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(@NonNull Object o, @Nullable String msg, @Nullable String code, int id) {
                pageView.onItemLoaded(type, o);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                pageView.onItemError(type, e.getMessage());
            }
        });
    }

    /**
     * 不带原密码修改密码
     * @param context
     * @param newPassword
     * @param confirmPassword
     */
    public void setPassword(int type, Context context, String newPassword, String confirmPassword) {
        // Calls the same updatePassword request with an empty old password, and reports to
        // avatarView rather than to the pageView that updateUserInfo uses.
        request.updatePassword(context, "", newPassword, confirmPassword, new JsonResponseCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(@NonNull Object o, @Nullable String msg, @Nullable String code, int id) {
                avatarView.onPageLoaded(type, o);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                avatarView.onPageError(type, e.getMessage());
            }
        });
    }

    /**
     * 用微信授权码获取 access_token
     * @param context
     * @param code
     */
    public void wxLogin(Context context, String code) {
        // The same context serves as the callback's context and as loginContext, which the chain
        // later uses for the user-info request, the image fetch and the upload.
        request.getWeixinAccessToken(context, ThirdPartyConfig.WX_APP_ID, "YOUR_WX_APP_SECRET", code, new WeChatLoginCallback(this, context, new CallbackHandler(), context));
    }

}
