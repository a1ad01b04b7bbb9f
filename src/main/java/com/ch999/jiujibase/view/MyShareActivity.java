/*
 * Runs a dialog-style share panel that reads a ShareData from the "data" extra and sends its link,
 * image, file or poster to WeChat, QQ or Qzone, Weibo, SMS, the clipboard or the gallery. onCreate
 * picks the layout by dialog type, binds views, chooses which options show, creates the SDK
 * clients and then loads shareBitmap, which later becomes the WeChat thumbnail and the Weibo
 * image. Each click goes through onClick, which calls a per-target method and then closes at once,
 * closes after a 2 s delay when a lottery id is set, or leaves closing to an SDK callback. For
 * posters, makeSharePoster lays out an off-screen view and captureViewToBitmap renders it into
 * posterBitmap and shareBitmap, saves it as a JPG and shows it through postPosterPreview.
 * shareData is changed in place (image URL, dialog type, local flag), and the static
 * compressedSizeKb carries each compressBitmap result back to the loop in shareToWechat.
 */
package com.ch999.jiujibase.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.c0_2;
import com.blankj.utilcode.util.f1_2;
import com.blankj.utilcode.util.k0_2;
import com.blankj.utilcode.util.q0_2;
import com.ch999.View.LoadingDialog;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.config.ThirdPartyConfig;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.data.ShareLabelBean;
import com.ch999.jiujibase.preseter.ActivityPresenter;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.util.UserUtils;
import com.ch999.statistics.Statistics;
import com.ch999.util.ImageUtil;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.ScreenUtils;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.Downloader;
import com.gardevex.mylib.utils.FileHelper;
import com.gardevex.mylib.utils.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions.RxPermissions;
import imagecompressutil.example.com.lubancompresslib.CompressListener;
import imagecompressutil.example.com.lubancompresslib.ImageCompressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Weibo share results arrive through the WbShareCallback methods, and only after onActivityResult
 * hands the result intent to weiboApi.doResultIntent.
 */
public class MyShareActivity extends Activity implements WbShareCallback,DataResponse, View.OnClickListener {
    /**
     * Read from the "wxminipro_share_data" extra. When it is non-null, its image URL replaces
     * shareData's for loading shareBitmap, and when it also has a path, a WeChat session share
     * becomes a mini-program card.
     */
    private ShareData miniProgramData;
    RCImageView bigImage;
    private IWBAPI weiboApi;
    
    public static final int requestCodeShare = 10023;
    /**
     * Passed with the SMS intent to startActivityForResult; onActivityResult does not branch on
     * the request code.
     */
    public static final int requestCodeSms = 1002;
    private ImageView ivShareWechat;
    private ImageView ivShareQq;
    private ImageView ivShareMsg;
    private ImageView ivShareMail;
    private ImageView ivShareCopy;
    LinearLayout dismissLayout;
    LinearLayout wxLayout, wxQuanLayout, qqLayout, xinlangLayout, msgLayout, qzoneLayout, wxFavLayout,
            copyLayout, saveImageLayout, posterLayout, mailLayout;
    ShareData shareData;
    View cancelView;
    Activity activity;
    /**
     * Image used for the WeChat thumbnail and the Weibo image. It is set by loadImage2ShareBitmap,
     * by the downloadShareImage callbacks, by poster capture and by the base64 poster path, and it
     * stays null while a remote download is pending.
     */
    Bitmap shareBitmap;
    BusEvent shareEvent;
    /**
     * Copied from shareData.getSort() in initShareSdk; onClick reads shareData.getSort() directly.
     */
    int shareSort;
    private LoadingDialog loadingDialog;
    ViewGroup contentLayout;
    ViewGroup posterContentLayout;
    private TextView titleView;
    /**
     * Static, so its value outlives a single activity instance. For dialog type 2 it replaces the
     * image URL at init, a poster click with dialog type 3 decodes it as a base64 data URL, and
     * saveImageToGallery downloads it when there is no poster.
     */
    public static String posterUrl = "";
    /**
     * Filled from the lottery response in requestLottery and sent as the content of a bus event.
     */
    private String lotteryPrompt;
    /**
     * Path of the logo PNG written by saveLogoToFile; shareToQq uses it as the fallback image when
     * the file exists.
     */
    private String logoPath;
    /**
     * Built with a null argument and used here only for loadLottery.
     */
    private ActivityPresenter presenter = new ActivityPresenter(null);
    /**
     * Replaced on every shareToQq call; onActivityResult passes the current instance to
     * Tencent.onActivityResultData.
     */
    IUiListener qqListener; // qq分享回调
    private Tencent tencent;
    /**
     * Used as the mini-program userName; the mini-program branch of shareToWechat runs only when
     * this is non-empty.
     */
    private final String wxAppId = "YOUR_MINI_PROGRAM_ID";//小程序原始id
    /**
     * Read from the "is_wxminipro_test" extra; when true, buildMiniProgramObject sets
     * miniprogramType to 1.
     */
    private boolean miniProgramTest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Moves the window 500 px down from its default position and keeps it fully opaque, before
        // any content is set.
        Window window = getWindow(); // 得到窗口
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 500;
        wl.alpha = 1.0f; // 设置透明度
        window.setAttributes(wl);
        // The theme is applied before setContentView so the chosen layout inflates with the
        // transparent dialog style.
        setTheme(R.style.activity_DialogTransparent);
        // A missing "data" extra leaves shareData null, and the next line then throws
        // NullPointerException.
        shareData = (ShareData) getIntent().getSerializableExtra("data");
        // Dialog type 1 uses the compact layout; bindViews also narrows it and fills its title and
        // description.
        if (shareData.getDialogType() == 1) {
            setContentView(R.layout.activity_my_share_dialog);
        } else {
            setContentView(R.layout.activity_my_share);
        }

        activity = this;
        loadingDialog = new LoadingDialog(activity);
        BusProvider.getInstance().j(this);
        // Order matters here: bindViews must run before setShareOptions, which uses titleView and
        // the layout fields, and initShareSdk must set miniProgramData before
        // loadImage2ShareBitmap reads it.
        bindViews();
        setShareOptions();
        initShareSdk();
        loadImage2ShareBitmap();
    }



    /**
     * Inflates the poster layout without a parent, fills in the product text, prices, tag and a QR
     * code of the share URL, then measures and lays it out at screen width so it can be rendered
     * to a bitmap without being attached to the window.
     */
    private void makeSharePoster() {
        TextView iv = null;
        TextView tv = null;
        final View posterView = LayoutInflater.from(activity).inflate(R.layout.layout_draw_share_image, null);
        final ImageView productImg =(ImageView) posterView.findViewById(R.id.iv_product_img);
        TextView productPrice = posterView.findViewById(R.id.tv_product_price);
        TextView productOriginalPrice =(TextView) posterView.findViewById(R.id.tv_product_original_price);
        TextView productDesc =(TextView) posterView.findViewById(R.id.tv_product_desc);
        TextView productName = (TextView) posterView.findViewById(R.id.tv_product_name);
        ImageView ivQrcode = (ImageView) posterView.findViewById(R.id.iv_qrcode);
        final ImageView tag = posterView.findViewById(R.id.iv_vip_black_img);
        ImageLoader.load(shareData.getImagerUrl(), productImg);
        // Builds a 300 px black QR code for the share URL, with the app logo rounded at radius 30
        // placed over it.
        Bitmap qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(shareData.getUrl(), 300, Color.BLACK,
                ImageUtil.toRoundCorner(BitmapFactory.decodeResource(getResources(), R.mipmap.logo_jiuji),
                        30));
        ivQrcode.setImageBitmap(qrCodeBitmap);

        productName.setText(shareData.getProductInfo().getName());
        productDesc.setText(shareData.getProductInfo().getDesc());

        // The price is set only when non-empty; otherwise the layout's own text stays.
        if (!StringUtils.isEmpty( shareData.getProductInfo().getPrice())) {
            productPrice.setText(UiHelper.sizeYenPrefix(shareData.getProductInfo().getPrice(), 13));
        }
        // The original price gets a yen prefix and a strike-through paint flag.
        if (!StringUtils.isEmpty( shareData.getProductInfo().getOriginalPrice())) {
            productOriginalPrice.setText("¥" + shareData.getProductInfo().getOriginalPrice());
            productOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The tag is split on commas. For example, "new,hot" shows "new" in the prefix view and
        // "hot" in the content view and hides the image tag; any parts after the second are
        // ignored.
        if (!StringUtils.isEmpty(shareData.getProductInfo().getProductTag()) && shareData.getProductInfo().getProductTag().contains(",")){
            String[] split = shareData.getProductInfo().getProductTag().split(",");
            tag.setVisibility(View.GONE);
            posterView.findViewById(R.id.ll_product_tag).setVisibility(View.VISIBLE);
            iv = posterView.findViewById(R.id.tv_tag_prefix);
            tv = posterView.findViewById(R.id.tv_tag_content);
            iv.setText(split[0]);
            tv.setText(split[1]);
        }
        // With a 1080x2340 screen, the product image becomes 1080x1080 and the poster is measured
        // at exactly 1080 wide and at most 2340 tall.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // The image's params are changed before measure so that the measured poster already
        // includes a square product image.
        ViewGroup.LayoutParams layoutParams = productImg.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = w;
        int specW = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        int specH = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST);
        // Measure and layout are done by hand because the view is never attached; without them
        // getWidth and getHeight in captureViewToBitmap would be zero.
        posterView.measure(specW, specH);
        posterView.layout(0, 0, posterView.getMeasuredWidth(), posterView.getMeasuredHeight());
        // Without a tag image the poster is captured straight away; otherwise the tag image is
        // loaded first and the capture runs in its callback, so the tag is in the bitmap.
        if (StringUtils.isEmpty(shareData.getProductInfo().getTagImgPath())) {
            //视图转bitmap
            captureViewToBitmap(posterView, productImg);
        } else {
            tag.setVisibility(View.VISIBLE);
            ImageLoader.load(shareData.getProductInfo().getTagImgPath(), productImg, new ImageLoader.ImageTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    tag.setImageDrawable(resource);
                    //视图转bitmap
                    captureViewToBitmap(posterView, productImg);
                }
            });
        }

    }

    @Override
    public void finish() {
        // The loading dialog is dismissed before super.finish so it is not left showing on a
        // finishing activity.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.finish();
        // Replaces the default exit animation with a top-to-bottom slide.
        overridePendingTransition(0, R.anim.out_top2bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both the QQ and the Weibo handler, whatever the request code.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        weiboApi.doResultIntent(data, this);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete() {
        // A finished Weibo share sends shareEvent with action 10014 and closes the panel.
        shareEvent.setAction(10014);
        BusProvider.getInstance().i(shareEvent);
        finish();
    }

    @Override
    public void onError(com.sina.weibo.sdk.common.UiError error) {
        // A failed Weibo share sends action 10015 but leaves the panel open.
        shareEvent.setAction(10015);
        BusProvider.getInstance().i(shareEvent);
    }
    /**
     * Shares the file at shareData's URL as a file; type 1 means WeChat and type 2 means QQ. A
     * file already cached under the same name is reused, otherwise it is downloaded first with the
     * loading dialog shown.
     */
    public void downloadAndShareFile(int type){
        String fileName = shareData.getFileName();//获取分享文件的文件名
        //若文件名为空，自定义文件名
        if (TextUtils.isEmpty(fileName)){
            Date now = new Date();
            SimpleDateFormat dateFormatter = new SimpleDateFormat(
                    "yyyyMMddHHmmss");
            String dateString=dateFormatter.format(now);
            fileName="文件_"+dateString+ CommonUtils.getFileExtension(new File(shareData.getUrl()));
        }
        String filePath = FileHelper.getFilePath(activity, fileName);
        if (CommonUtils.fileExists(filePath)) {//如果文件已存在直接分享
            shareFileByType(filePath,type);
        } else {//文件不存在需要下载
            File file=new File(filePath);
            loadingDialog.show();
            // Downloads into the target file from offset 0; complete shares the downloaded path
            // with the same type.
            Downloader.download(shareData.getUrl(), new Downloader.DownloadListener() {
                @Override
                public void loading(long len) {
                }
                @Override
                public void complete(String path) {
                    loadingDialog.dismiss();
                    shareFileByType(path, type);
                }
                @Override
                public void start(long maxLength) {

                }
                @Override
                public void fail(String messsage) {
                   //下载失败则降级为链接分享
                    loadingDialog.dismiss();
                    if (type == 1) {
                        if(shareToWechat(0)) finish();
                    }else {
                        if(shareToQq(false)) finish();
                    }
                }
            },file,0L);
        }
    }

    /**
     * Files over 10,000,000 bytes fall back to a link share. For example, a 12 MB PDF is sent as a
     * web page, and a 3 MB one goes to the file-share method for its type. A type other than 1 or
     * 2 does nothing in the file branch.
     */
    private void shareFileByType(String path, int type) {
        File file = new File(path);
        long maxSize = 10000000L;
        if (file.length() > maxSize){
            //文件过大时降级为图片文字链接分享
            boolean result;
            if (type == 1) {
                result = shareToWechat  (0);
            }else {
                result = shareToQq (false);
            }
            if (result) finish();
        }else {
            if (type == 1) shareFileToWechat(path);
            else if (type==2) shareFileToQq(path);
        }
    }

    /**
     * Sends the file to QQ with an explicit SEND intent aimed at QQ's JumpActivity, using a
     * FileProvider URI under the "<package>.fileProvider" authority. Nothing happens when the file
     * does not exist, and the panel is not closed here.
     */
    private void shareFileToQq(String path) {
        File file = new File(path);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri fileUri = FileProvider.getUriForFile(activity, getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(fileUri, CommonUtils.getMimeType(path));
            intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            startActivity(intent);
        }
    }

    /**
     * Reads the whole file into memory as the WeChat file payload, uses the logo PNG as the
     * thumbnail, sends it to a chat session and closes at once without waiting for a result. wxApi
     * must already be created by initShareSdk.
     */
    public void shareFileToWechat(String path){
        File file=new File(path);
        WXFileObject imgObj = new WXFileObject();
        //设置文件数据
        imgObj.setFileData(CommonUtils.readFileBytes(file));
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        msg.title = file.getName();
        //设置缩略图
        msg.thumbData = CommonUtils.getLogoPngBytes(activity);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());//transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // 调用api接口，发送数据到微信
        wxApi.sendReq(req);
        finish();
    }
    @Override
    public void onClick(View v) {
        // Defaults to closing after the action; branches whose close happens elsewhere, or that
        // must keep the panel open, set this to false.
        boolean isFinish = true;
        int id = v.getId();
        // The file share is tried only for sort 4 on Android 7.0 or newer, with a WeChat that
        // passes isWxSupportFileShare and a URL whose file type is known; any other case shares a
        // link.
        if (id == R.id.item_share_wx) {//分享给微信
            if (shareData.getSort() == 4&&isWxSupportFileShare()&&isNougatOrAbove()
                    && CommonUtils.isKnownFileType(new File(shareData.getUrl()))) {//若分享出的文件为已知格式
                downloadAndShareFile(1);
            }else {
                isFinish=shareToWechat(0);
            }
        } else if (id == R.id.item_share_wxquan) {//分享给朋友圈
            isFinish=shareToWechat(1);
        } else if (id == R.id.item_share_qq) {//分享给QQ
            // The QQ file path needs the same sort, API level and file-type checks as WeChat, plus
            // QQ being installed.
            if (shareData.getSort() == 4&&isNougatOrAbove()
                    && CommonUtils.isKnownFileType(new File(shareData.getUrl()))&&CommonUtils.isQqInstalled(activity)) {//若分享出的文件为已知格式
                downloadAndShareFile(2);
            } else {
                isFinish = shareToQq(false);
            }

            //若是分享给QQ好友，则不需要立马关闭分享界面，等IUiListener的回调响应
        } else if (id == R.id.item_share_qzone) {//分享给QQ空间
            isFinish = shareToQq(true);

        } else if (id == R.id.item_share_msg) {//分享给短信
            shareToSms();

            //短信分享内部会关闭页面
            isFinish = false;
        }
        else if (id == R.id.item_share_xinlang) {//分享给新浪微博
            // Without the Weibo app only a message dialog is shown; with it, the result comes back
            // through the WbShareCallback methods.
            if (weiboApi.isWBAppInstalled()) {
                shareToWeibo();
            } else {
                DensityUtils.showMessageDialog(activity, "温馨提示", "您还未安装微博客户端，无法进行分享！",
                        "确定", false, null);
            }
            isFinish = false;
        } else if (id == R.id.item_share_wxfav) {//分享给微信的收藏
            isFinish = shareToWechat(2);
        } else if (id == R.id.item_share_copy) {//复制
            copyToClipboard();
            isFinish = false;
        } else if (id == R.id.layout_content) {
            isFinish = false;
        } else if (id == R.id.item_save_image) {
            saveImageToGallery();
            isFinish = false;
        } else if (id == R.id.item_share_mail) {
            recordShareCount();
            setResult(RESULT_OK);
        } else if (id == R.id.item_share_poster) {
            int dialogType = shareData.getDialogType();
            //设置海报样式
            shareData.setDialogType(2);
            //隐藏其他样式,显示海报切换样式
            setShareOptions();
            //生成海报并保存到本地
            if (dialogType == 3) {
                // The decoded poster goes into both bitmaps and is saved as a JPG; its absolute
                // path becomes the image URL, which shareToQq then passes as a local URL because
                // the dialog type is now 2.
                shareBitmap = posterBitmap = decodeBase64Bitmap(posterUrl);
                File file = new File(FileHelper.getFilePath(activity, System.currentTimeMillis() + ".jpg"));
                ImageUtil.saveBitmapToJPGFile(shareBitmap, file);
                shareData.setImagerUrl(file.getAbsolutePath());
                //展示海报
                postPosterPreview(shareBitmap);
            } else {
                //绘制图片
                makeSharePoster();
            }
            isFinish = false;
        }



        // Every click except the two dismiss views starts a lottery request when a lottery id is
        // set.
        if (!isDismissAction(id)) {
            if (!TextUtils.isEmpty(shareData.getLotteryId())) {
                requestLottery();
            }
        }

        // Dismiss views, or any closing action with no lottery id, close at once. With a lottery
        // id, a closing share action instead closes 2000 ms later through delayedFinish. For
        // example, with lottery id "x", a successful WeChat session share requests the lottery and
        // then schedules the delayed close.
        if (isFinish) {
            if (isDismissAction(id) || TextUtils.isEmpty(shareData.getLotteryId())) {
                finish();
            }
            if (!TextUtils.isEmpty(shareData.getLotteryId())) {
                if (!isDismissAction(id)) {
                    delayedFinish();
                }

            }
        }
    }

    /**
     * Loads lottery info for the current id and sends its prompt as a bus event with action 10093.
     * The lambda returns null to satisfy the callback's return type.
     */
    private void requestLottery() {
        if (TextUtils.isEmpty(shareData.getLotteryId())) {
            return;
        }
        presenter.loadLottery(shareData.getLotteryId(), lotteryInfoEntity -> {
            lotteryPrompt = lotteryInfoEntity.getPrompt();
            BusEvent busEvent = new BusEvent();
            busEvent.setAction(10093);
            busEvent.setContent(lotteryPrompt);
            BusProvider.getInstance().i(busEvent);
            return null;
        });
    }

    /**
     * 判断是否点击了隐藏弹窗的按钮
     *
     * @param id
     * @return
     */
    private boolean isDismissAction(int id) {
        return id == R.id.ll_share_otherdismiss || id == R.id.item_share_cancel;
    }


    /**
     * Does nothing when the user is not logged in: no copy, no message, and the panel stays open.
     * Text is chosen in this order: setup params' copy text, then copyURl, then the share URL. The
     * panel closes when the tip dialog is dismissed, or at once when no dialog was returned.
     */
    private void copyToClipboard() {
        if (UserUtils.isLoggedIn()) {//判断是否登录
            recordShareCount();

            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (shareData.getSetupParams() != null && shareData.getSetupParams().getCopy() != null && !StringUtils
                    .isEmpty(shareData.getSetupParams().getCopy().getText())) {
                cm.setText(shareData.getSetupParams().getCopy().getText());
            } else {
                if (TextUtils.isEmpty(shareData.getCopyURl())) {
                    cm.setText(shareData.getUrl());//在没有其他复制内容的情况下，才用地址
                } else {
                    cm.setText(shareData.getCopyURl());
                }
            }
            BottomDialog bottomDialog = ToastUtils2.showTip(activity, "复制成功");
            if (bottomDialog != null && bottomDialog.getDialog() != null) {
                bottomDialog.getDialog().setOnDismissListener((dialog) -> {
                    finish();

                });
            } else {
                finish();
            }

        }
    }



    /**
     * 分享短信，单独处理
     */
    private void shareToSms() {
        // The share is recorded at once; the SMS intent is built in a runnable posted to
        // msgLayout, so it runs on a later pass of the UI loop.
        recordShareCount();
        msgLayout.post(() -> {
            // Text is chosen in this order: setup params' SMS text, then smscontent, then
            // description plus two spaces plus URL. For example, description "Phone X" and URL "u"
            // give "Phone X  u".
            String content = shareData.getDescription() + "  " + shareData.getUrl();
            if (shareData.getSetupParams() != null && shareData.getSetupParams().getSms() != null && !StringUtils
                    .isEmpty(shareData.getSetupParams().getSms().getText())) {
                content = shareData.getSetupParams().getSms().getText();
            } else {
                if (!StringUtils.isEmpty(shareData.getSmscontent()))
                    content = shareData.getSmscontent();
            }

            // "smsto:" with no number opens the SMS app with only the body filled in.
            Uri smsToUri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", content);
            activity.startActivityForResult(intent, requestCodeSms);
            finish();
        });
    }

    /**
     * 分享到新浪微博
     */
    private void shareToWeibo() {
        // Sends shareBitmap as the image and a text object to Weibo. The text is smscontent when
        // set, otherwise description, a space and the URL.
        recordShareCount();
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageData(shareBitmap);
        weiboMessage.mediaObject = imageObject;
        TextObject textObject = new TextObject();
        if (StringUtils.isEmpty(shareData.getSmscontent())) {
            textObject.text = shareData.getDescription() + " " + shareData.getUrl();
        } else {
            textObject.text = shareData.getSmscontent();
        }
        weiboMessage.textObject = textObject;
        weiboApi.shareMessage(weiboMessage, false);
    }


    /**
     * Posted to bigImage so that dismissLayout has been measured before its height is read. The
     * preview is scaled to 61.2 % of the screen width, or to the available height when the image
     * is relatively taller.
     */
    private void postPosterPreview(Bitmap shareBitmap) {
        bigImage.post(() -> {
            int contentHeight = dismissLayout.getMeasuredHeight();
            int imageWidth = (int) ((activity.getResources().getDisplayMetrics().widthPixels) * 0.612);
            float ratio = (float) shareBitmap.getHeight() / shareBitmap.getWidth();
            ViewGroup.LayoutParams layoutParams = bigImage.getLayoutParams();
            //按宽度或可用高度等比缩放预览图
            if (ratio <= (float) contentHeight / (float) imageWidth) {
                layoutParams.width = imageWidth;
                layoutParams.height = (int) (imageWidth * ratio);
            } else {
                layoutParams.height = contentHeight;
                layoutParams.width = (int) (contentHeight / ratio);
            }
            bigImage.setLayoutParams(layoutParams);
            bigImage.setRadius(DensityUtils.dip2px(activity, 10));
            bigImage.setImageBitmap(shareBitmap);
        });
    }

    /**
     * Records a statistics click for the share URL each time a share action starts; the count does
     * not wait for any SDK confirmation.
     */
    private void recordShareCount() {
        Map<String, String> maps = new HashMap<>();
        maps.put("tag", "shareActionOpen");
        maps.put("name", "用户的分享成功次数");
        maps.put("value", "shareActionOpenCount");
        Statistics.getInstance().recordClickView(activity, shareData.getUrl(), maps);
    }

    /**
     * 做一些初始化的sharesdk，如微信等
     */
    private void initShareSdk() {
        // Also reads the mini-program extras and creates shareEvent, which the Weibo and QQ
        // callbacks reuse.
        shareSort=shareData.getSort();
        miniProgramData= (ShareData) getIntent().getSerializableExtra("wxminipro_share_data");
        miniProgramTest = getIntent().getBooleanExtra("is_wxminipro_test", false);
        shareEvent = new BusEvent();
        //qq分享的实例
        if (tencent == null) {
            //传入清单里配置的provider的authority
            tencent = Tencent.createInstance(ThirdPartyConfig.qqAppId, MyShareActivity.this,getPackageName() +".fileprovider");
            Tencent.setIsPermissionGranted(true);
        }
        initWeiboSdk();

        // The WeChat API is created without an app id and registered with the configured one on
        // the next line, before any send.
        wxApi = WXAPIFactory.createWXAPI(activity, null); //通过WXAPIFactory工厂，获取IWXApI的示例
        wxApi.registerApp(ThirdPartyConfig.wxAppId);
        // For dialog type 2, a non-empty static posterUrl becomes the image URL. This runs before
        // loadImage2ShareBitmap, so the poster is the image that gets loaded.
        if (shareData.getDialogType() == 2 && !StringUtils.isEmpty(posterUrl)) {
            shareData.setImagerUrl(posterUrl);
        }
    }

    /**
     * Creates the Weibo API and registers it with AuthInfo built from the app key, redirect URL
     * and requested scopes; isWBAppInstalled and shareMessage in this class rely on this having
     * run.
     */
    private void initWeiboSdk()
    {
        String REDIRECT_URL = "http://www.sina.com";
        String SCOPE = "email,direct_messages_read,direct_messages_write,"
                + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                + "follow_app_official_microblog," + "invitation_write";
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
                REDIRECT_URL, SCOPE);
        weiboApi = WBAPIFactory.createWBAPI(this);
        weiboApi.registerApp(this, authInfo);

    }
    /**
     * Compresses the image at the URI with alpha kept and forwards the result: onSucc gets the
     * output Uri and onFail the error message. onStart is ignored.
     */
    public void compressImage(Uri uri, DataResponse dataResponse) {
        new ImageCompressor(activity).load(uri)
                .setFocusAlpha(true)
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onSuccess(Uri file) {
                        dataResponse.onSucc(file);
                    }

                    @Override
                    public void error(String msg) {
                        dataResponse.onFail(msg);
                    }

                    @Override
                    public void onStart(List<Uri> uriList) {
                    }
                }).launch();


    }

    @SuppressLint("AnnotateVersionCheck")
    public boolean isNougatOrAbove() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N))
        return true;
        else return  false;

    }

    /**
     * Compares WeChat's reported API level with a fixed threshold. When WeChat is missing or wxApi
     * is null it also shows the not-installed dialog as a side effect and returns false.
     */
    public boolean isWxSupportFileShare() {
        if (wxApi != null && wxApi.isWXAppInstalled()) {
            int wxSdkVersion = wxApi.getWXAppSupportAPI();
            if (wxSdkVersion >= 0x27000D00) {
                return true;
            } else {
                return false;
            }
        } else {
            DensityUtils.showMessageDialog(activity, "温馨提示", "您还未安装微信客户端，无法进行分享!",
                    "确定", false, null);
            return false;
        }
    }

    /**
     * 绑定所有view和事件
     */
    public void bindViews() {
        wxLayout = (LinearLayout) findViewById(R.id.item_share_wx);
        wxQuanLayout = (LinearLayout) findViewById(R.id.item_share_wxquan);
        qqLayout = (LinearLayout) findViewById(R.id.item_share_qq);
        xinlangLayout = (LinearLayout) findViewById(R.id.item_share_xinlang);
        msgLayout = (LinearLayout) findViewById(R.id.item_share_msg);
        qzoneLayout = (LinearLayout) findViewById(R.id.item_share_qzone);
        wxFavLayout = (LinearLayout) findViewById(R.id.item_share_wxfav);
        copyLayout = (LinearLayout) findViewById(R.id.item_share_copy);
        saveImageLayout = (LinearLayout) findViewById(R.id.item_save_image);
        posterLayout = (LinearLayout) findViewById(R.id.item_share_poster);
        mailLayout = (LinearLayout) findViewById(R.id.item_share_mail);
        ivShareWechat = (ImageView) findViewById(R.id.iv_share_wechat);
        ivShareQq = (ImageView) findViewById(R.id.iv_share_qq);
        ivShareMsg = (ImageView) findViewById(R.id.iv_share_msg);
        ivShareMail = (ImageView) findViewById(R.id.iv_share_mail);
        ivShareCopy = (ImageView) findViewById(R.id.iv_share_copy);
        dismissLayout = (LinearLayout) findViewById(R.id.ll_share_otherdismiss);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        posterContentLayout = (ViewGroup) findViewById(R.id.layout_content_poster);
        cancelView = findViewById(R.id.item_share_cancel);
        titleView = (TextView) findViewById(R.id.tv_title);
        bigImage = (RCImageView) findViewById(R.id.iv_bigimage);
        if (shareData.getDialogType() == 1) {
            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            layoutParams.width = (int) ((activity.getResources().getDisplayMetrics().widthPixels) * 0.8);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            if (shareData.getLabel() != null && shareData.getLabel().size() > 0) {
                int index = 0;
                // Labels are appended in order, each colored over its own range. For example,
                // "Buy" in #FF0000 then "Now" in #000000 colors 0..3 red and 3..6 black. A color
                // string that Color.parseColor cannot read throws IllegalArgumentException.
                for (ShareLabelBean labelBean : shareData.getLabel()) {
                    ssb.append(labelBean.getContent());
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor(labelBean.getColor())), index,
                            index + labelBean.getContent().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    index = index + labelBean.getContent().length();
                }
            } else {
                ssb.append(shareData.getTitle());
            }

            // The sub-label falls back to the description when it is empty.
            String subLabel = shareData.getSubLabel();
            if (StringUtils.isEmpty(subLabel)) {
                subLabel = shareData.getDescription();
            }
            titleView.setText(ssb);
            TextView desc = (TextView) findViewById(R.id.tv_desc);
            desc.setText(subLabel);
        }

        ClickUtils.e(new View[]{wxLayout, wxQuanLayout, qqLayout, qzoneLayout, msgLayout, xinlangLayout, wxFavLayout,
                        copyLayout, saveImageLayout, posterLayout, mailLayout, cancelView
                        , dismissLayout, contentLayout},
                this);
    }

    /**
     * A null or empty list is a no-op; otherwise every view gets the same visibility.
     */
    private void setViewsVisiable(List<View> views, boolean isShow) {
        if (views != null && !views.isEmpty()) {
            int visibility = isShow ? View.VISIBLE : View.GONE;
            for (View view : views) {
                view.setVisibility(visibility);
            }
        }
    }


    /**
     * 根据类型来设置分享样式
     */
    private void setShareOptions() {
        List<View> showViews = new ArrayList<>();
        List<View> hideViews = new ArrayList<>();
        posterContentLayout.setVisibility(View.GONE);
        if (shareData.getDialogType() == 0 ||
                shareData.getDialogType() == 3) {
            titleView.setText("分享到");
            showViews.add(wxLayout);
            showViews.add(wxQuanLayout);
            showViews.add(qqLayout);
            showViews.add(qzoneLayout);
            showViews.add(msgLayout);
            showViews.add(xinlangLayout);
            showViews.add(wxFavLayout);
            showViews.add(copyLayout);
            hideViews.add(bigImage);
            hideViews.add(saveImageLayout);
            hideViews.add(mailLayout);
            if (shareData.isHasPoster()) {
                // A view can have only one parent, so copyLayout must be removed before it is
                // added to the poster container, or addView throws IllegalStateException.
                ViewGroup parent = (ViewGroup) copyLayout.getParent();
                parent.removeView(copyLayout);
                posterContentLayout.setVisibility(View.VISIBLE);
                posterContentLayout.addView(copyLayout, 0);
            }
        } else if (shareData.getDialogType() == 2) {
            titleView.setText("分享当前图片到");
            showViews.add(wxLayout);
            showViews.add(wxQuanLayout);
            showViews.add(qqLayout);
            showViews.add(saveImageLayout);
            showViews.add(bigImage);
            hideViews.add(qzoneLayout);
            hideViews.add(msgLayout);
            hideViews.add(xinlangLayout);
            hideViews.add(wxFavLayout);
            hideViews.add(copyLayout);
            hideViews.add(mailLayout);
        } else if (shareData.getDialogType() == 4) {
            titleView.setText("分享到");
            // Each item is a quarter of the screen width minus 30 px; a 1080 px screen gives 240
            // px items.
            int itemWidth = ScreenUtils.getScreenWidth(activity) / 4 - 30;
            int imgSize = f1_2.b(64);
            ivShareWechat.setLayoutParams(new LinearLayout.LayoutParams(imgSize, imgSize));
            ivShareQq.setLayoutParams(new LinearLayout.LayoutParams(imgSize, imgSize));
            ivShareMsg.setLayoutParams(new LinearLayout.LayoutParams(imgSize, imgSize));
            ivShareMail.setLayoutParams(new LinearLayout.LayoutParams(imgSize, imgSize));
            ivShareCopy.setLayoutParams(new LinearLayout.LayoutParams(imgSize, imgSize));

            wxLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            qqLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            msgLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            mailLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            copyLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            showViews.add(wxLayout);
            showViews.add(qqLayout);
            showViews.add(msgLayout);
            showViews.add(mailLayout);
            showViews.add(copyLayout);
            hideViews.add(saveImageLayout);
            hideViews.add(bigImage);
            hideViews.add(qzoneLayout);
            hideViews.add(wxQuanLayout);
            hideViews.add(xinlangLayout);
            hideViews.add(wxFavLayout);

            // With a poster, the copy entry moves into the poster container and the poster entry
            // is hidden; without one, the mail entry is detached from its parent entirely.
            if (shareData.isHasPoster()) {
                ViewGroup parent = (ViewGroup) copyLayout.getParent();
                parent.removeView(copyLayout);
                posterContentLayout.setVisibility(View.VISIBLE);
                posterLayout.setVisibility(View.GONE);
                posterContentLayout.addView(copyLayout, 0);
            } else {
                ViewGroup parent = (ViewGroup) mailLayout.getParent();
                parent.removeView(mailLayout);
            }
        }

        setViewsVisiable(showViews, true);
        setViewsVisiable(hideViews, false);

    }

    /**
     * Posts the close on contentLayout 2000 ms later, so it only runs while that view's handler is
     * alive.
     */
    private void delayedFinish() {
        contentLayout.postDelayed(() -> dismissActivity(), 2000);
    }

    private void dismissActivity() {
        finish();
    }



    /**
     * With a poster, it asks for storage permissions, writes posterBitmap to a timestamped JPG,
     * adds it to the gallery and closes 2 s later; if permission is refused, only the tip is shown
     * and the panel stays open. Without a poster, it downloads posterUrl and closes 2 s after
     * either result.
     */
    private void saveImageToGallery() {
        if (shareData.isHasPoster()) {
            new RxPermissions(this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            File file = new File(FileHelper.getFilePath(activity, System.currentTimeMillis() + ".jpg"));
                            boolean b = ImageUtil.saveBitmapToJPGFile(posterBitmap, file);
                            if (b) {
                                ImageUtil.saveImageToGallery(activity, file);
                            }else {
                                ToastUtils2.showToast(activity,"保存失败");
                            }
                            delayedFinish();
                        } else {
                            DensityUtils.showPermissionTip(MyShareActivity.this, 16789509);
                        }
                    });
        } else {
            ImageUtil.downloadAndSaveImg(this, posterUrl, new DataResponse() {
                @Override
                public void onSucc(Object picPath) {
                    delayedFinish();
                }

                @Override
                public void onFail(String err) {
                    delayedFinish();
                }
            });
        }

    }

    /**
     * Writes the logo as a PNG at quality 100 only when the file does not exist yet, so later
     * calls reuse it. A failed write is only printed, and shareToQq checks that the file exists
     * before using it.
     */
    private void saveLogoToFile() {
        //获取存储到本地文件夹的绝对路径
        logoPath = FileHelper.getStorageFilePath(activity, "logo_zlf_for_share.png");
        if (new File(logoPath).exists()) {
            return;
        }
        //转成bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_jiuji);
        try {
            OutputStream outStream = new FileOutputStream(logoPath);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the mini-program image when there is one, else shareData's. The local flag still comes
     * from shareData. Local images decode synchronously; remote ones load on a background thread
     * after storage permission is granted, leaving shareBitmap null until then or when permission
     * is refused. An empty URL falls back to the logo. The logo file is always prepared.
     */
    private void loadImage2ShareBitmap() {
        String imagerUrl = shareData.getImagerUrl();
        if (miniProgramData != null) {
            imagerUrl = miniProgramData.getImagerUrl();
        }


        if (!StringUtils.isEmpty(imagerUrl)) {
            if (shareData.isLocalImg()) {
                shareBitmap = ImageUtil.getBitmapFromFile(activity, imagerUrl);
            } else {
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                                    if (Boolean.TRUE.equals(aBoolean)) {
                                        downloadShareImage();
                                    }
                                },
                                CrashReport::postCatchedException
                        );
            }
        } else {
            shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_jiuji);
        }
        saveLogoToFile();

    }

    //分享图片到qq
    public boolean shareToQq(boolean isQzone) {
        if (!CommonUtils.isQqInstalled(activity)) {//检查qq是否安装
            DensityUtils.showMessageDialog(activity, "温馨提示", "您还未安装QQ客户端，无法进行分享！",
                    "确定", false, null);
            return false;
        }
        //通过appid和activity来得到Tencent实例
        tencent = Tencent.createInstance(ThirdPartyConfig.qqAppId, activity);
        //初始化qq的回调监听器
        if (tencent != null && !tencent.isSessionValid()) {
            qqListener = new IUiListener() {

                @Override
                public void onCancel() {
                    c0_2.p(shareData.getImagerUrl());
                    finish();
                }

                @Override
                public void onComplete(Object response) {
                    shareEvent.setAction(10014);
                    BusProvider.getInstance().i(shareEvent);
                    finish();
                    c0_2.p(shareData.getImagerUrl());

                }

                @Override
                public void onError(UiError e) {
                    shareEvent.setAction(10015);
                    BusProvider.getInstance().i(shareEvent);
                    c0_2.p(shareData.getImagerUrl());
                    finish();
                }

                @Override
                public void onWarning(int stWarning) {
                    if (stWarning == -19) {
                        k0_2.o("onWarning: 请授权手Q访问分享的文件的读取权限!");
                    }
                }


            };

            final Bundle bundle = new Bundle();

            // With no title set, both the title and the summary fall back to the app name.
            if (!StringUtils.isEmpty(shareData.getTitle()))//如果设置了title 和 summary就设置，否则使用默认
            {
                bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareData.getTitle());
                bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareData.getDescription());//分享的文本内容
            } else {
                bundle.putString(QQShare.SHARE_TO_QQ_TITLE, getString(R.string.app_name));
                bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, getString(R.string.app_name));
            }
            bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareData.getUrl());

            String imagerPath = shareData.getImagerUrl();
            //设置了图片为默认图标，或者图片为空就使用安装包中logo存到磁盘上的路径
            if (shareData.isDefaultImgUrl() || StringUtils.isEmpty(imagerPath)) {//使用文件的图片文件地址
                if (new File(logoPath).exists()) {
                    imagerPath = logoPath;
                    bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagerPath);
                }
            } else {
                //图片地址为本地或为图片样式时，通过local url来传递
                if (shareData.isLocalImg() || shareData.getDialogType() == 2) {
                    bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imagerPath);
                } else {
                    if (imagerPath.contains("http")) {
                        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imagerPath);
                    }
                }
            }


            bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));
            recordShareCount();
            // Qzone gets a one-element image list with the chosen path, even when no image key was
            // put above, and uses the image-text type.
            if (isQzone) {//分享到QQ空间
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(imagerPath);
                bundle.putStringArrayList(QzoneShare.SHARE_TO_QZONE_KEY_IMAGE_URL, imageUrls);
                bundle.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
                tencent.shareToQzone(MyShareActivity.this, bundle, qqListener);
            } else {
                // Dialog type 2 sends a pure image share; other types use the default link share.
                int sType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
                if (shareData.getDialogType() == 2)
                    sType = QQShare.SHARE_TO_QQ_TYPE_IMAGE;
                bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, sType);
                tencent.shareToQQ(MyShareActivity.this, bundle, qqListener);
            }
        }
        return false;

    }

    /**
     * 分享到微信好友、朋友圈或收藏
     */
    private boolean shareToWechat(int shareType) {//分享到微信，
        if (wxApi == null || !wxApi.isWXAppInstalled()) {//检查微信的安装
            DensityUtils.showMessageDialog(activity, "温馨提示", "您还未安装微信客户端，无法进行分享!",
                    "确定", false, null);
            return false;
        }

        recordShareCount();
        String webUrl = shareData.getUrl();
        WXMediaMessage msg;
        // Message choice: dialog type 2 sends posterBitmap as an image; a session share with
        // mini-program data, a non-empty wxAppId and a path sends a mini-program card; everything
        // else sends a web page with shareData's title and description.
        if (shareData.getDialogType() == 2) {
            WXImageObject imgObj = new WXImageObject(posterBitmap);
            msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
        } else if (shareType == 0 && miniProgramData != null && !StringUtils.isEmpty(wxAppId) && !TextUtils.isEmpty(miniProgramData.getPath())) {
                WXMiniProgramObject wxMiniProgramObject = buildMiniProgramObject(shareData.getUrl(), miniProgramData);
                msg = new WXMediaMessage(wxMiniProgramObject);
                msg.title = miniProgramData.getTitle();
                msg.description = miniProgramData.getDescription();
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webUrl;
            msg = new WXMediaMessage(webpage);
            msg.title = shareData.getTitle();
            msg.description = shareData.getDescription();
        }


        // The thumbnail is tried at quality 80, then 50, 30 and 10 while compressedSizeKb stays at
        // 32 or more, and the loop stops once quality drops to -10. For example, 45 KB at 80 and
        // then 28 KB at 50 stops with the second result. The loop only works because every
        // compressBitmap call updates the static size.
        if (shareBitmap != null) {
            msg.thumbData = compressBitmap(shareBitmap, 80, false);
            int quality = 50;
            //循环降低质量直到缩略图小于32KB
            while (compressedSizeKb >= 32) {
                //压缩比率
                msg.thumbData = compressBitmap(shareBitmap, quality, false);
                quality -= 20;
                if (quality <= 0) {//压缩到极限就跳出循环
                    break;

                }
            }
            Logger.debug("gg===========mid==" + compressedSizeKb);
            //压缩后仍然过大，只能使用默认图标
            if (compressedSizeKb >= 32) {
                Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_jiuji);//默认的logo图片
                // The logo is freshly decoded, so letting compressBitmap recycle it leaves
                // shareBitmap untouched.
                msg.thumbData = compressBitmap(logoBitmap, 50, true);
            }

        }

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        if (shareData.getDialogType() == 2) {
            // The transaction gets an "img" or "webpage" prefix followed by the current time in
            // milliseconds.
            req.transaction = buildTransaction("img");
        } else {
            req.transaction = buildTransaction("webpage");//transaction字段用于唯一标识一个请求
        }
        req.message = msg;
        if (shareType == 0) {//分享到好友会话
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (shareType == 1) {//分享到朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (shareType == 2) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        // 调用api接口，发送数据到微信
        wxApi.sendReq(req);

        return true;
    }


    /**
     * Created in initShareSdk and null before it; isWxSupportFileShare and shareToWechat both
     * check for null.
     */
    IWXAPI wxApi;
    /**
     * Set by poster capture, by the base64 poster path and by ImageLoadTask for dialog type 2; it
     * is the image for WeChat image shares and for saving to the gallery.
     */
    Bitmap posterBitmap;

    /**
     * The route is set as webpageUrl for clients that cannot open mini-programs. In test mode the
     * type is 1; otherwise it keeps the object's default.
     */
    private WXMiniProgramObject buildMiniProgramObject(String route, ShareData data) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        if (miniProgramTest) {
            //测试版
            miniProgramObj.miniprogramType = 1;
        }
        //兼容低版本的网页链接
        miniProgramObj.webpageUrl = route;
        // 小程序原始id
        miniProgramObj.userName = wxAppId;
        //小程序页面路径
        miniProgramObj.path = data.getPath();
        return miniProgramObj;
    }






    /**
     * Hands an ImageLoadTask for the mini-program image, or else shareData's image, to the
     * executor from ThreadUtils. Success stores the returned bitmap and failure falls back to the
     * logo.
     */
    private void downloadShareImage() {
        //下载图片后再分享到微信
        ThreadUtils.p0().execute(new ImageLoadTask(miniProgramData != null ? miniProgramData.getImagerUrl() : shareData.getImagerUrl(), new DataResponse() {
            @Override
            public void onSucc(Object bmp) {
                shareBitmap = (Bitmap) bmp;
            }

            @Override
            public void onFail(String err) {
                shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_jiuji);
            }
        }));
    }


    /**
     * Static, so it is shared by all instances and threads; each compressBitmap call overwrites
     * it, and shareToWechat reads it right after each call.
     */
    static double compressedSizeKb;

    /**
     * 按指定质量压缩图片，并记录压缩后的大小(KB)
     *
     * @param quality
     * @return
     */
    public static byte[] compressBitmap(Bitmap bmp, int quality, final boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (!bmp.isRecycled()) {
            if (bmp.getWidth() >= 1080 || bmp.getHeight() >= 1080) {
                bmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2, false);
            }

            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Size in KB is bytes divided by 1024, so 40,960 bytes gives 40.0.
        compressedSizeKb = baos.toByteArray().length / 1024f;
        Logger.debug("gg=======file==123456==" + compressedSizeKb);


        if (needRecycle) {
            bmp.recycle();
        }


        byte[] thumb = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumb;
    }

    /**
     * 构造一个唯一的事务ID
     *
     * @param type 标识前缀，如"img"、"webpage"
     * @return 唯一的标识，用于表示微信分享请求
     */
    private String buildTransaction(final String type) {
        // For example, "webpage" gives "webpage" followed by the millisecond timestamp; a null
        // type gives just the timestamp.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Forwards lifecycle events to the statistics tracker.
        Statistics.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Statistics.getInstance().onStop(this);
    }

    /**
     * Runs off the main thread: it decodes a base64 data URL or fetches the image with Glide at
     * original size, previews it as the poster for dialog type 2, saves it as a timestamped JPG,
     * compresses that file and passes the reloaded bitmap to the callback.
     */
    class ImageLoadTask implements Runnable {

        private String imageUrl;//将要下载的图片的url地址
        private DataResponse callback;


        public ImageLoadTask(String url, DataResponse dr) {
            imageUrl = url;
            callback = dr;
        }

        /**
         * On compression success the callback gets the bitmap decoded from the compressed URI,
         * which can be null if decoding fails. For dialog type 2 with a remote image, shareData
         * switches to the compressed file's local path, so shareToQq later passes it as a local
         * URL.
         */
        private void saveAndCompress(Bitmap bitmap, File file) {
            //保存图片
            ImageUtil.saveBitmapToJPGFile(bitmap, file);
            //压缩图片
            compressImage(Uri.fromFile(file), new DataResponse() {
                @Override
                public void onSucc(Object path) {
                    Uri uri = (Uri) path;
                    Logger.debug("gg=======file==" + uri + ", " + file.getAbsolutePath());
                    Bitmap bitmap = loadBitmapFromUri(uri);
                    callback.onSucc(bitmap);
                    if (shareData.getDialogType() == 2 && !shareData.isLocalImg()) {
                        shareData.setLocalImg(true);
                        shareData.setImagerUrl(FileHelper.getFileFromUri(activity, uri).getAbsolutePath());
                    }
                }

                @Override
                public void onFail(String err) {
                    callback.onFail(err);

                }
            });
        }

        private void saveBitmap(File file, Bitmap bitmap) {
            //保存并压缩
            saveAndCompress(bitmap, file);
        }

        @Override
        public void run() {
            try {
                Bitmap bitmap;
                // Anything not starting with "http" is treated as a data URL and decoded by
                // decodeBase64Bitmap.
                if (!imageUrl.startsWith("http")) {//开头不是http就是base64数据
                    bitmap = decodeBase64Bitmap(imageUrl);
                } else {
                    // Glide's blocking get() must not run on the main thread, which is why this
                    // task goes to an executor.
                    bitmap = Glide
                            .with(activity)
                            .asBitmap()
                            .load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.b)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                }
                // Sets posterBitmap and posts the preview before the file is saved, so the preview
                // does not wait for compression.
                if (bigImage != null && shareData.getDialogType() == 2) {
                    posterBitmap = bitmap;
                    postPosterPreview(bitmap);
                }
                //文件名加时间戳，防止重复
                String filePath = String.format("%s/%d.jpg", q0_2.w(), System.currentTimeMillis());
                File file = new File(filePath);
                saveBitmap(file, bitmap);


            } catch (Exception e) {
                e.printStackTrace();
                callback.onFail(e.toString());
            }


        }
    }

    /**
     * Decodes the part after the first comma of a data URL, so "data:image/png;base64,AAAA"
     * decodes "AAAA". A string with no comma throws ArrayIndexOutOfBoundsException, and bytes that
     * are not an image make decodeByteArray return null.
     */
    private Bitmap decodeBase64Bitmap(String imageUrl) {

        byte[] hh = Base64.decode(imageUrl.split(",")[1], Base64.DEFAULT);
        for (int i = 0; i < hh.length; ++i) {
            if (hh[i] < 0) {// 调整异常数据
                hh[i] += 256;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(hh, 0, hh.length);
        return bitmap;

    }

    /**
     * Decodes the image at the URI as ARGB_8888 through a read-only file descriptor that
     * try-with-resources closes; any exception is printed and gives null.
     */
    private Bitmap loadBitmapFromUri(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        try (ParcelFileDescriptor parcelFileDescriptor = activity.getContentResolver().openFileDescriptor(uri, "r")) {
            return BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onSucc(Object object) {

    }

    /**
     * Reloads the product image into productImg, and once it is ready renders the laid-out poster
     * onto a white RGB_565 bitmap. It stores that bitmap as both posterBitmap and shareBitmap,
     * saves it as a JPG whose path becomes the image URL, and shows the preview.
     */
    private void captureViewToBitmap(View posterView, ImageView productImg) {
        //图片加载完成后将view绘制成bitmap

        ImageLoader.load(shareData.getImagerUrl(), productImg, new ImageLoader.ImageTarget<Drawable>() {


            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                posterView.setDrawingCacheEnabled(true);
                posterView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                posterView.setDrawingCacheBackgroundColor(Color.WHITE);
                // RGB_565 has no alpha, so the canvas is filled white first to give any
                // transparent areas of the layout a white background.
                posterBitmap = Bitmap.createBitmap(posterView.getWidth(), posterView.getHeight(),
                        Bitmap.Config.RGB_565);
                shareBitmap = posterBitmap;
                Canvas bitmapCanvas = new Canvas(posterBitmap);
                bitmapCanvas.drawColor(Color.WHITE);
                // Lays the view out again at its current size before drawing, so the newly loaded
                // image is placed within the measured bounds.
                posterView.layout(0, 0, posterView.getWidth(), posterView.getHeight());
                posterView.draw(bitmapCanvas);      //绘制到bitmap

                File file = new File(FileHelper.getFilePath(activity, System.currentTimeMillis() + ".jpg"));
                ImageUtil.saveBitmapToJPGFile(shareBitmap, file);
                shareData.setImagerUrl(file.getAbsolutePath());
                postPosterPreview(posterBitmap);
                posterView.destroyDrawingCache();
            }
        });
    }


}
