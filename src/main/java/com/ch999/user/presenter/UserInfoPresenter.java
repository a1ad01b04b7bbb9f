/*
 * Loads and edits the member profile, binds a WeChat account and replaces the avatar, passing
 * every result to one StaffCallback view. List-style results go to onListLoaded or onListError,
 * tagged with a REQ_ code, while the avatar chain reports through onDetailLoaded and
 * onDetailError. The WeChat avatar chain starts in fetchWxToken, which gets a token and then the
 * user's profile. It then downloads the head image on a background thread into the external cache
 * and hands that file to uploadFile, which uploads it and then tells the server the new avatar
 * path. headFile, headBitmap and wxData are fields shared by that chain, so overlapping calls
 * overwrite one another's values.
 */
package com.ch999.user.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.user.model.UserMyInfoData;
import com.ch999.user.request.StaffVipCallbacks;
import com.ch999.user.request.UserApi2;
import com.ch999.util.ImageData;
import com.ch999.util.WXData;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.utils.FileUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;

public class UserInfoPresenter {
    UserApi2 request ;
    /**
     * The three distinct codes tell the view which request a shared onListLoaded or onListError
     * call belongs to. REQ_WX_BIND is used by both loadWxInfo and bindWxAccount.
     */
    public final static int REQ_USER_INFO = 0x102001;
    public final static int REQ_UPDATE = 0x102002;
    public final static int REQ_WX_BIND=0x102003;
    StaffVipCallbacks.StaffCallback view;

    /**
     * Reset at the start of each avatar download and set to null on every failure path, so a
     * non-null headFile means the image was written.
     */
    File headFile;
    Bitmap headBitmap;
    WXData wxData;

    public UserInfoPresenter(StaffVipCallbacks.StaffCallback callback){
        this.view=callback;
        request=new UserApi2();
    }

    /**
     * When imageData is null nothing happens and the callback is never called. Otherwise the image
     * is compressed toward 480 by 800 under a millisecond-timestamp name. The callback then gets
     * one string: the FileUtils image path for that name and the path returned by compress, joined
     * by a comma.
     */
    public void compressImage(Context context, ImageData imageData, DataResponse callback){
        if(imageData!=null) {
            String name = new Date().getTime()+".jpg";
            String path = imageData.compress(context,480,800,name);
            callback.onSucc(FileUtils.getImagePath(context,name)+","+path);
        }
    }


    public void loadWxInfo(Context context,String code){
        request.getWxInfo(context, code, new JsonCallback<String>(context,new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onListError(REQ_WX_BIND,e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object beanData, @Nullable String message, @Nullable String dataResult, int id) {
                // The view gets the raw response text here, whereas loadUserInfo passes the parsed
                // UserMyInfoData bean under REQ_USER_INFO.
                view.onListLoaded(REQ_WX_BIND,dataResult);
            }
        });
    }
    public void loadUserInfo(Context context){
        request.getMyInfo(context, new JsonCallback<UserMyInfoData>(context,new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onListError(REQ_USER_INFO,e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object beanData, @Nullable String message, @Nullable String dataResult, int id) {
                view.onListLoaded(REQ_USER_INFO,beanData);
            }
        });
    }

    public void fetchWxToken(Context context,String appId){
        String wAppId = ThirdPartyConfig.wxAppId;
        String appSecret = "YOUR_WX_APP_SECRET";
        request.getWeixinAccessToken(context, wAppId, appSecret,appId, new JsonResponseCallback<String>(context,new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                // Token failures go through onDetailError with a fixed prefix, the same channel
                // the later avatar steps use.
                view.onDetailError("微信授权失败 \n"+e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object beanData, @Nullable String message, @Nullable String dataResult, int id) {
                JSONObject tokenResult = JSON.parseObject(beanData.toString());
                // A reply without access_token ends the chain with no callback to the view.
                // Otherwise the token and the openid from the same reply are used to fetch the
                // WeChat profile.
                if(tokenResult.containsKey("access_token"))
                    request.getWeixinUserInfo(context, tokenResult.getString("access_token"), tokenResult.getString("openid"), new JsonResponseCallback<WXData>(context,new CallbackHandler()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            view.onDetailError("微信授权失败 \n"+e.getMessage());
                        }

                        @Override
                        public void onSucc(Object beanData, String message, String dataResult, int id) {
                            wxData = (WXData) beanData;
                            //下载微信头像到缓存目录后上传
                            new AsyncTask<Void,Void, Boolean>() {
                                @Override
                                protected Boolean doInBackground(Void... voids) {
                                    headBitmap = null;
                                    headFile = null;

                                    try {
                                        headBitmap = Glide.with(context).asBitmap()
                                                .load(wxData.getHeadimgurl())
                                                .submit(480, 800).get();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        // Both failure kinds leave headBitmap null, and the check
                                        // below turns that into a false result. The interrupt flag
                                        // is restored so the interruption is not lost.
                                        Thread.currentThread().interrupt();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                        Thread.currentThread().interrupt();
                                    }
                                    if(headBitmap==null){
                                        return false;
                                    }
                                    // getExternalCacheDir returns null when external storage is
                                    // unavailable, and then the downloaded bitmap is discarded.
                                    File pathFile = context.getExternalCacheDir();
                                    if(pathFile==null)
                                        return false;
                                    if(!pathFile.exists())
                                        pathFile.mkdirs();
                                    // The file name is the current time in milliseconds, so
                                    // repeated runs create new files instead of overwriting old
                                    // ones.
                                    headFile = new File(pathFile,   new Date().getTime() + ".jpg");
                                    // try-with-resources closes the stream even when writing
                                    // fails. Write errors are logged, headFile is cleared and
                                    // false is returned.
                                    try ( FileOutputStream out = new FileOutputStream(headFile)) {
                                        if (!headBitmap.isRecycled()) {
                                            // PNG is lossless, so the quality argument 85 is
                                            // ignored. A false return from compress is turned into
                                            // an IOException so that it takes the same cleanup
                                            // path as a write error.
                                            if (!headBitmap.compress(Bitmap.CompressFormat.PNG, 85, out))
                                                throw new IOException("compress failed");
                                        }
                                        out.flush();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                        headFile = null;
                                        return false;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        headFile = null;
                                        return false;
                                    }
                                    return true;
                                }

                                @Override
                                protected void onPostExecute(Boolean aBoolean) {
                                    super.onPostExecute(aBoolean);
                                    // headFile is non-null only when doInBackground returned true,
                                    // because every false path leaves it null, so this check takes
                                    // the place of the Boolean result.
                                    if(headFile!=null&&!StringUtils.isEmpty(headFile.getPath())){
                                        uploadFile(context,headFile);
                                    }
                                    else{
                                        view.onDetailError("获取微信头像失败");
                                    }

                                }
                            }.execute();

                        }
                    });
            }
        });
    }

    /**
     * Results share REQ_WX_BIND with loadWxInfo, and success passes the raw response text on.
     */
    public void bindWxAccount(Context context,String memberId,String appId){
        request.bindWxAccount(context, memberId, appId, new JsonCallback<String>(context,new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onListError(REQ_WX_BIND,e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object beanData, @Nullable String message, @Nullable String dataResult, int id) {
                view.onListLoaded(REQ_WX_BIND,dataResult);
            }
        });
    }

    /**
     * Uploads to the "javaweb" collection, then sends the returned relative path to updateAvatar.
     * An empty relative path stops the chain with no callback. On avatar success the view gets the
     * full file path from the upload result, not from the avatar response, and gets nothing if
     * that path is empty.
     */
    public void uploadFile(Context context, File file){
        AppApi api = new AppApi();
        api.uploadFileWithCollection(context, file, "javaweb", new JsonCallback<FileResultBean>(context,new CallbackHandler()){
                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                        view.onDetailError(e.getMessage());
                    }

                    @Override
                    public void onSucc(@NotNull Object beanData, @Nullable String message, @Nullable String dataResult, int id) {
                        FileResultBean result = (FileResultBean) beanData;
                        if(!StringUtils.isEmpty(result.getFileRelativePath()))
                            request.updateAvatar(context, result.getFileRelativePath(), new JsonResponseCallback<String>(context,new CallbackHandler()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            view.onDetailError(e.getMessage());
                        }

                        @Override
                        public void onSucc(Object beanData, String message, String dataResult, int id) {
                            if(!StringUtils.isEmpty(result.getFilePath()))
                                view.onDetailLoaded(result.getFilePath());
                        }
                    });

            }
            });
    }

    /**
     * Both update methods report under REQ_UPDATE. This one passes the fixed success text, while
     * updateAccountField passes an empty string.
     */
    public void updateUserInfo(Context context,String field, String value,String target){
        request.updateUserInfo(context, field, value,target, new JsonCallback<String>(context,new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onListError(REQ_UPDATE, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object beanData, @Nullable String message, @Nullable String dataResult, int id) {
                view.onListLoaded(REQ_UPDATE,"更新成功");
            }
        });
    }

    /**
     * Sends the whole info string in one updateMyInfo call, unlike updateUserInfo, which names a
     * single field, value and target.
     */
    public void updateAccountField(Context context,String info){
        request.updateMyInfo(context, info, new JsonCallback<String>(context,new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onListError(REQ_UPDATE, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object beanData, @Nullable String message, @Nullable String dataResult, int id) {
                view.onListLoaded(REQ_UPDATE,"");
            }
        });
    }

}
