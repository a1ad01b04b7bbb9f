/*
 * Runs a full-screen product demo page for a display phone. setUp picks the ids from saved
 * preferences and intent extras, keeps the screen on and the keyguard disabled, and creates the
 * presenter. loadData then asks that presenter for the goods info, and onGoodsInfoLoaded saves the
 * ids, saves the city and calls refreshView. refreshView builds the text and promotion rows, loads
 * the pictures on a worker, and starts a handler tick that cycles them in one image view. Tapping
 * the content, pressing back or pressing close reports to the presenter, routes elsewhere and
 * finishes. onPause records how long the page was visible.
 */
package com.ch999.product.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import contract.ShowPlayView;

import com.blankj.utilcode.util.b1_2;
import com.blankj.utilcode.util.f1_2;
import com.blankj.utilcode.util.i1_2;
import com.blankj.utilcode.util.o1_2;
import com.blankj.utilcode.util.p_2;
import com.bumptech.glide.Glide;
import com.ch999.View.LoadingDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.ReportUtils;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;
import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;
import com.ch999.product.presenter.ShowPlayPresenter;
import com.ch999.product.utils.ShowPlayAlertor;
import com.ch999.util.CenterAlignImageSpan;
import com.ch999.util.CookieTools;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;

import config.PreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import route.ActivityRoute;

/**
 * @describe 现场演示机
 */

@ActivityRoute("showplay")
public class ShowPlayActivity extends JiujiBaseActivity implements ShowPlayView {
    private static final String TAG = "ShowPlay";
    /**
     * Picture URLs from the goods info; set by onGoodsInfoLoaded before refreshView reads them.
     */
    private List<String> pictures;
    /**
     * Counts finished rotation rounds; its parity decides whether the image area is shown or
     * collapsed.
     */
    private int cycleCount = 0;
    /**
     * Drawables in load order; they are added only on the main thread, which is where
     * switchPicture reads them.
     */
    private ArrayList<Drawable> pictureDrawables = new ArrayList<>();
    /**
     * Pictures finished so far, loaded or failed; compared against a third of the list in
     * onPictureLoaded.
     */
    private int loadedCount;
    private ShowPlayPresenter presenter;
    private GoodsInfoApp goodsInfo;
    private LinearLayout promotionsLayout;

    private String ppid = "";
    private String productPpid = "";
    private String shopId = "";
    private String machineType = "";
    private String imei = "";
    private String area = "";
    /**
     * Guards against posting tickRunnable twice, which would double the rotation speed.
     */
    private boolean broadcastStarted = false;
    private Handler handler;
    private Runnable tickRunnable;
    KeyguardManager keyguardManager;
    KeyguardManager.KeyguardLock keyguardLock;
    private PowerManager.WakeLock wakeLock;
    /**
     * Static, so it is shared by every instance; launch reads it to avoid stacking a second demo
     * page. It is true from onCreate or onResume until onPause.
     */
    private static boolean resumed;
    /**
     * pauseTime minus resumeTime gives the visible span that onPause reports.
     */
    long pauseTime;
    long resumeTime;
    private TextView productNameView;
    private TextView productConfigView;
    private TextView productPriceView;
    private RelativeLayout imageContainer;
    /**
     * Zero means the system density has not been captured yet; adjustDensity captures it only on
     * its first call.
     */
    private static float baseDensity = 0.0f;
    private static float baseScaledDensity;
    /**
     * Only ever incremented by the tick; switchPicture wraps it into range on each use.
     */
    private int pictureIndex;
    private ImageButton closeButton;
    private LoadingDialog loadingDialog;
    private AppCompatTextView productLabelView;
    private AppCompatTextView marketingInfoView;
    ShowPlayAlertor alertor;

    /**
     * 判断是否正在显示
     *
     * @return
     */
    public static boolean isShowing() {
        return resumed;
    }

    @Override
    public void showErrorDialog(Exception e) {
        // Confirming the dialog closes the page, so a failed load leaves no empty demo screen.
        DensityUtils.showConfirm(context, "温馨提示", e.getMessage(), "确定", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
    }

    @Override
    public void findViewById() {
        imageContainer = findViewById(R.id.rl);
        productNameView = findViewById(R.id.product_name);
        productConfigView = findViewById(R.id.product_config);
        productPriceView = findViewById(R.id.product_price);
        promotionsLayout = findViewById(R.id.content_promotions);
        ConstraintLayout content = findViewById(R.id.content);
        closeButton = findViewById(R.id.close_v);
        productLabelView = findViewById(R.id.good_product_label);
        marketingInfoView = findViewById(R.id.marketing_info_tv);
        // Compact mode hides the close button and starts with the image area collapsed;
        // switchPicture keeps it collapsed in that mode.
        closeButton.setVisibility(CommonUtils.isCompactMode() ? View.GONE : View.VISIBLE);
        content.setOnClickListener(this::openProductDetail);
        if (CommonUtils.isCompactMode()) {
            imageContainer.getLayoutParams().height = 0;
        }
    }

    /**
     * Reports the session, then opens the goods link when one is given, or else a product page
     * built from productPpid with ppid as fallback. goodsInfo is still null if the user taps
     * before the data arrives, so the fallback covers that case.
     */
    private void openProductDetail(View view) {
        presenter.reportShowPlay(ppid, imei, shopId);
        if (goodsInfo != null && !StringUtils.isEmpty(goodsInfo.getLink())) {
            new Router.RouterBuilder().url(goodsInfo.getLink()).context(context).go();
        } else {
            new Router.RouterBuilder().url("https://m.shop.example/product/" + (StringUtils.isEmpty(productPpid) ? ppid : productPpid)).context(context).go();
        }
        finish();
    }

    @Override
    public void loadData() {
        super.loadData();
        presenter.loadGoodsInfo(ppid, shopId, machineType);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters here: views must be found before setUp hands closeButton on, and setUp
        // must create the presenter and read the ids before loadData uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showplay_new);
        resumed = true;
        adjustDensity(this, getApplication());
        findViewById();
        setUp();
        loadData();
        try {
            // Failures while hiding the system bars are swallowed so they cannot stop the page
            // from opening.
            ImmersionBar.Y2(this).U2().T2()
                    .S2().N0(BarHide.FLAG_HIDE_BAR)
                    .G2(findViewById(R.id.fake_status_bar))
                    .P0();
        } catch (Exception exception) {
            ;
        }
        // Created here and shown by refreshView; the first tick dismisses it.
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Loads pictures one at a time in list order, so pictureDrawables fills in the order that
     * switchPicture indexes. Each result is handed to the main thread, where refreshView has set
     * up the handler and where switchPicture reads the list.
     */
    private void loadDrawables() {
        for (int i = 0; i < pictures.size(); i++) {
            String item = pictures.get(i);
            try {
                // The blocking get means this loop must run off the main thread, and it loads one
                // picture after another.
                Drawable drawable = Glide.with(o1_2.a()).asDrawable().load(item).submit().get();
                runOnUiThread(() -> pictureDrawables.add(drawable));
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // A failed picture counts as done too, so failures still start the rotation.
            runOnUiThread(this::onPictureLoaded);
        }
        // With no pictures the rotation starts at once, which also closes the loading dialog.
        if (pictures.isEmpty()) {
            runOnUiThread(this::onPictureLoaded);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is still null if the goods info never arrived. Removing the tick callback stops
        // it from reposting itself after the page is gone.
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
        // The screen stays on and unlocked only while this page is alive.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // keyguardLock is assigned in both branches of setUp, so this undoes that disable call.
        keyguardLock.reenableKeyguard();
    }

    /**
     * 隐藏展示区域外的内容
     */
    private void hideOffscreenPromotions() {
        // A row is hidden once its bottom, measured in the parent's coordinates, passes the limit
        // from this line. Rows report getBottom relative to promotionsLayout, so the layout's own
        // y is added. Example: limit 1000, layout y 600, row bottoms 150, 300, 450 and 600 give
        // 750, 900, 1050 and 1200, so the third and fourth rows are hidden.
        int screenHeight = b1_2.e() - f1_2.b(10.0F);
        int contentHeight = (int) promotionsLayout.getY();
        int startHidden = -1;
        for (int i = 0; i < promotionsLayout.getChildCount(); i++) {
            View childView = promotionsLayout.getChildAt(i);
            int childBottom = childView.getBottom() + contentHeight;
            if (startHidden == -1 && childBottom > screenHeight) {
                startHidden = i;
            }
            // Every row from the first overflowing one onward is hidden, even a later short row
            // that would fit.
            if (startHidden > -1) {
                childView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the page reports, routes to the home page and finishes instead of
        // returning to the previous screen.
        if (keyCode == event.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            presenter.reportShowPlay(ppid, imei, shopId);
            new Router.RouterBuilder().url("https://m.shop.example").context(context).go();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitToHome(View view) {
        presenter.reportShowPlay(ppid, imei, shopId);
        // Same exit as the back key, but it also stores the isLauncher flag.
        PreferenceUtils.putBoolean("isLauncher", true);
        new Router.RouterBuilder().url("https://m.shop.example").context(context).go();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag lets launch open the page again while it is in the background.
        resumed = false;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong("LAST_INTERCEPTOR_TIME", new Date().getTime()).apply();
        pauseTime = System.currentTimeMillis();
        Logger.d("演示机： onPause");
        // Visible time in milliseconds since the last onResume. Example: resumed at 10:00:00 and
        // paused at 10:05:00 gives 300000, recorded under today's yyyy-MM-dd date with ppid and
        // shopId.
        long timeSpan = pauseTime - resumeTime;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        long longTime = date.getTime();
        String format = dateFormat.format(longTime);
        ReportUtils.getInstance().record(format, ppid, shopId, timeSpan);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        resumeTime = System.currentTimeMillis();
        presenter.reportShowPlayByCode(ppid, shopId);
        Logger.d("演示机： onResume");
    }

    private void saveCityInfo(LocationCity.AreaBean area) {
        // Nothing is saved unless the county id is positive. The county id fills cityid, did and
        // setcityid alike.
        if (area != null && area.getCountyId() > 0) {
            BaseInfo.getInstance(context)
                    .update("cityid", area.getCountyId() + "");
            BaseInfo.getInstance(context)
                    .update("cityname", area.getCountyName());
            BaseInfo.getInstance(context)
                    .update("pid", area.getProvinceId() + "");
            BaseInfo.getInstance(context)
                    .update("pname", area.getProvinceName());
            BaseInfo.getInstance(context).update("zid", area.getCityId() + "");
            BaseInfo.getInstance(context).update("zname", area.getCityName());
            BaseInfo.getInstance(context).update("did", area.getCountyId() + "");
            BaseInfo.getInstance(context).update("dname", area.getCountyName());
            BaseInfo.getInstance(context).update("setcityid",
                    area.getCountyId() + "");
            BaseInfo.getInstance(context).update("setcityname",
                    area.getCountyName());
            BaseInfo.getInstance(context).update("hasShop",
                    area.isHasShop() + "");
            // Builds province, city and county as id_name pairs joined by dashes, followed by a
            // shop flag. Example: ids 1, 2 and 3 with names A, B and C and a shop gives
            // 1_A-2_B-3_C-s_1, which is URL-encoded for the cookie.
            StringBuilder sb = new StringBuilder();
            sb.append(area.getProvinceId() + "_" + area.getProvinceName());
            sb.append("-" + area.getCityId() + "_" + area.getCityName());
            sb.append("-" + area.getCountyId() + "_" + area.getCountyName());
            sb.append("-" + "s" + "_" + (area.isHasShop() ? 1 : 0));
            try {
                CookieTools.setCookie(context, ".shop.example",
                        "city=" + URLEncoder.encode(sb.toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger.e(e.toString());
            }
        }
    }

    /**
     * 按360dp屏幕宽度调整显示密度
     *
     * @param activity
     * @param application
     */
    private static void adjustDensity(Activity activity, final Application application) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        // The first call saves the untouched system density and keeps the base scaled density
        // current when the font scale changes, so later calls keep the user's font scale.
        if (baseDensity == 0) {
            baseDensity = displayMetrics.density;
            baseScaledDensity = displayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration configuration) {
                    if (configuration != null && configuration.fontScale > 0) {
                        baseScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }
        // Example: 1080 pixels wide gives density 3.0 and densityDpi 480. If the base scaled
        // density over the base density is 1.15 because of the font setting, scaledDensity becomes
        // 3.45.
        final float targetDensity = displayMetrics.widthPixels / 360f;//虚拟出来的width 360dp
        final float targetScaleDensity = baseScaledDensity / baseDensity * targetDensity;
        final int targetDensityDpi = (int) (160 * targetDensity);
        // The same values are written to both the application metrics and the activity metrics, so
        // views inflated through either use the 360 dp width.
        displayMetrics.density = targetDensity;
        displayMetrics.scaledDensity = targetScaleDensity;
        displayMetrics.densityDpi = targetDensityDpi;
        //改变activity显示效果
        DisplayMetrics displayMetrics1 = activity.getResources().getDisplayMetrics();
        displayMetrics1.density = targetDensity;
        displayMetrics1.scaledDensity = targetScaleDensity;
        displayMetrics1.densityDpi = targetDensityDpi;
    }

    private void switchPicture() {
        // Wraps a negative index back into range before the modulo; an empty list returns before
        // any division by zero.
        if (pictureIndex < 0) {
            pictureIndex += pictures.size();
        }
        if (pictures.size() == 0) {
            return;
        }
        pictureIndex = pictureIndex % pictures.size();
        // Index 0 starts a new round. Odd rounds show the image area and even rounds collapse it,
        // so with three pictures, ticks 0 to 2 show it and ticks 3 to 5 hide it.
        if (pictureIndex == 0) {
            //每轮播完一圈切换图片区域的显示高度
            cycleCount++;
            if (CommonUtils.isCompactMode()) {
                imageContainer.getLayoutParams().height = 0;
            } else {
                if (cycleCount % 2 == 1) {
                    imageContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    imageContainer.getLayoutParams().height = 0;
                }
            }
            // Setting the same params again makes the changed height take effect.
            imageContainer.setLayoutParams(imageContainer.getLayoutParams());
        }
        // Loading may still be running, so an index with no drawable yet is skipped and the
        // previous image stays.
        if (pictureIndex < pictureDrawables.size()) {
            ((ImageView) imageContainer.getChildAt(0))
                    .setImageDrawable(pictureDrawables.get(pictureIndex));
        }
    }

    /**
     * 启动演示页，已在显示时不重复启动
     *
     * @param context
     */
    public static void launch(Context context) {
        if (ShowPlayActivity.isShowing()) {
            return;
        }
        Intent intent = new Intent(context, ShowPlayActivity.class);
        // NEW_TASK is needed because the caller's context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void onPictureLoaded() {
        loadedCount++;
        // Rotation starts once a third of the pictures (integer division) are done, loaded or
        // failed. Six pictures need 2; one or two pictures need 0, so the first one starts it. The
        // broadcastStarted flag makes sure the tick is posted only once, and a destroyed page
        // starts none.
        if (loadedCount >= pictures.size() / 3) {
            if (!broadcastStarted && !isDestroyed()) {
                broadcastStarted = true;
                handler.post(tickRunnable);
            }
        }
    }

    @Override
    public void onGoodsInfoLoaded(GoodsInfoApp v) {
        // These saved ids let setUp restore the same product on a later launch that has no extras.
        PreferenceUtils.putString("SHOWPLAYPPID", ppid);
        PreferenceUtils.putString("SHOWPLAYPRODUCTPPID", productPpid);
        PreferenceUtils.putString("SHOWPLAYSHOPID", shopId);
        PreferenceUtils.putString("SHOWPLAYIMEI", imei);
        PreferenceUtils.putInt("SHOWTIME", v.getWaitTime());
        PreferenceUtils.putString("MACHINETYPE", machineType);
        goodsInfo = v;
        // pictures must be set before refreshView, because loadDrawables reads the list.
        pictures = goodsInfo.getPictures();
        saveCityInfo(goodsInfo.getArea());
        refreshView();
    }

    @Override
    public void onShowPlayVerified(ShowPlayVerifyBean showPlayVerifyBean) {
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void refreshView() {
        // For second-hand machines, the first five characters of the text are replaced by a 64 by
        // 18 dp icon centred on the line.
        if (machineType.equals("secondHand")) {
            String s = "image " + goodsInfo.getName();
            SpannableString ss = new SpannableString(s);
            Drawable d = context.getResources().getDrawable(R.mipmap.ic_show_second);
            d.setBounds(0, 0, DensityUtils.dp2px(context, 64), DensityUtils.dp2px(context, 18));//设置显示范围
            ss.setSpan(new CenterAlignImageSpan(d), 0, 5, 1);
            productNameView.setText(ss);
        } else {
            productNameView.setText(goodsInfo.getName());
        }
        //演示机标签、营销信息
        productLabelView.setVisibility(TextUtils.isEmpty(goodsInfo.getProductType()) ? View.GONE : View.VISIBLE);
        productLabelView.setText(goodsInfo.getProductType());
        marketingInfoView.setVisibility(TextUtils.isEmpty(goodsInfo.getProfile().getTitle()) ? View.GONE : View.VISIBLE);
        marketingInfoView.setText(goodsInfo.getProfile().getTitle());
        productConfigView.setText("商品规格：" + goodsInfo.getColor());
        productPriceView.setText(goodsInfo.getAreaPrice());
        // A placeholder price is shown through the fallback text with a ¥ sign, and the
        // surrounding start and last views are hidden.
        if (CommonUtils.isPricePlaceholder(goodsInfo.getAreaPrice())) {
            productPriceView.setText("¥" + CommonUtils.getPriceDisplayFallback(goodsInfo.getAreaPrice()));
            findViewById(R.id.product_start).setVisibility(View.GONE);
            findViewById(R.id.product_last).setVisibility(View.GONE);
        } else {
            findViewById(R.id.product_start).setVisibility(View.VISIBLE);
            findViewById(R.id.product_last).setVisibility(View.VISIBLE);
        }
        // Clearing first keeps rows from piling up if refreshView runs again.
        promotionsLayout.removeAllViews();
        for (GoodsInfoApp.PromotionsBean item : goodsInfo.getPromotions()) {
            View itemView = getLayoutInflater().inflate(R.layout.item_product_showplay_promotion_normal, null);
            TextView tag = itemView.findViewById(R.id.tag);
            TextView text = itemView.findViewById(R.id.description);
            tag.setText(item.getTitle());
            text.setText(item.getDescription());
            promotionsLayout.addView(itemView);
        }
        //跟随屏幕宽度的正方形size为宽度
        int screenWidth = ((WindowManager) getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // A square the width of the screen, centred; switchPicture sets the image on child 0 of
        // the container.
        ImageView imageView = new ImageView(this);
        layoutParams.height = screenWidth;
        layoutParams.width = screenWidth;
        imageContainer.addView(imageView, layoutParams);
        loadingDialog.show();
        // The loader's main-thread callbacks use handler and tickRunnable, which are assigned
        // below. When refreshView runs on the main thread, those callbacks queue until it returns.
        i1_2.p0().execute(this::loadDrawables);
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(1).sendToTarget();
                // Reposts itself, so the interval comes from broadcastSpeed in milliseconds. For
                // example, "3000" ticks every three seconds; a non-numeric value throws here.
                handler.postDelayed(tickRunnable, Integer.parseInt(goodsInfo.getBroadcastSpeed()));
            }
        };
        // Created without a looper, so it binds to the looper of the thread running refreshView.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    switchPicture();
                    // The index shown is advanced only after display, so the first tick shows
                    // picture 0 and starts round 1.
                    pictureIndex++;
                }
            }
        };
        //隐藏超出屏幕的促销信息
        promotionsLayout.postDelayed(() -> hideOffscreenPromotions(), 2000);
    }

    @Override
    @SuppressLint("InvalidWakeLockTag")
    public void setUp() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Saved ids are restored only when a saved ppid exists. Intent extras below then override
        // them.
        String _ppid = PreferenceUtils.getString("SHOWPLAYPPID", "");
        String _productPpid = PreferenceUtils.getString("SHOWPLAYPRODUCTPPID", "");
        String _area = PreferenceUtils.getString("SHOWPLAYAREA", "");
        if (!TextUtils.isEmpty(_ppid)) {
            ppid = _ppid;
            productPpid = _productPpid;
            shopId = PreferenceUtils.getString("SHOWPLAYSHOPID", "");
            imei = PreferenceUtils.getString("SHOWPLAYIMEI", "");
        }

        if (!TextUtils.isEmpty(_area)) {
            area = _area;
        }
        machineType = PreferenceUtils.getString("MACHINETYPE", "");

        if (getIntent().hasExtra("ppid")) {
            ppid = getIntent().getStringExtra("ppid");
            productPpid = getIntent().getStringExtra("productPpid");
            shopId = getIntent().getStringExtra("shopid");
            machineType = getIntent().getStringExtra("machineType");
            imei = getIntent().getStringExtra("imei");
        }

        if (getIntent().hasExtra("area")) {
            area = getIntent().getStringExtra("area");
            // An area from the intent is saved so later launches without it still get it.
            PreferenceUtils.putString("SHOWPLAYAREA", area);
        }


        presenter = new ShowPlayPresenter(context, this);
        // The alertor is created only when both ppid and area are known.
        if (!TextUtils.isEmpty(ppid) && !TextUtils.isEmpty(area)) {
            alertor = new ShowPlayAlertor(ShowPlayActivity.this, presenter, area, shopId, ppid);
        }
        p_2.p(closeButton, this::exitToHome);
        // The wake lock is taken only in the else branch, so wakeLock stays null on the oldest
        // versions, which onDestroy allows for.
        if (android.os.Build.VERSION.SDK_INT <= 8) {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            //获取键盘管理器
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            keyguardLock = km.newKeyguardLock("abc");
            keyguardLock.disableKeyguard();
        } else {
            //获取键盘管理器
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            keyguardLock = km.newKeyguardLock("TAG");
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            //解锁键盘
            keyguardLock.disableKeyguard();
            //点亮屏幕 加入这个锁会一直显示这个屏幕
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A full wake lock that also turns the screen on; it is held until onDestroy releases
            // it.
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyWakeLock");
            wakeLock.acquire();
        }
    }

}
