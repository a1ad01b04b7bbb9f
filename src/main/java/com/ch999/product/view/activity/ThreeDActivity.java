/*
 * Shows a 3D-style product view as a stack of images, one per URL, with only one visible at a
 * time, so a horizontal drag steps through them like rotation frames. setUp creates the image
 * views and loads them; onPageLoaded hides the loading layer once half have arrived. onTouchEvent
 * moves currentIndex, and updateVisiblePage wraps it and toggles visibility. Rotating the device
 * switches full-screen mode in setFullScreenMode, which resizes every image. Each image keeps its
 * portrait layout in its view tag so it can be restored.
 */
package com.ch999.product.view.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.ch999.View.MDToolbar;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;

public class ThreeDActivity extends JiujiBaseActivity{
    private static final String TAG = "ThreeDActivity";
    private MDToolbar toolbar;
    private RelativeLayout container;
    private RelativeLayout toolbarLayout;
    private LoadingLayout loadingLayout;
    private ImageView topFullscreenBackImg;
    private ImageView fullScreenButton;
    /**
     * Index of the visible child; it changes by one per drag step and wraps in updateVisiblePage.
     */
    private int currentIndex;
    /**
     * X position where the current drag began or last moved a frame.
     */
    private float downX;
    private ArrayList<String> picUrls;
    /**
     * Counts finished image loads; onPageLoaded compares it with half the URL count.
     */
    private int loadedCount;
    private ImageView gestureHintImage;
    /**
     * isLandscapeMode only decides whether the full-screen button is shown; isFullScreen tracks
     * the current mode and drives sizing and back-key handling.
     */
    private Boolean isLandscapeMode = false,isFullScreen = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_3d);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        container = findViewById(R.id.rl);
        toolbar = findViewById(R.id.toolbar);
        toolbarLayout = findViewById(R.id.toolbar2);
        loadingLayout = findViewById(R.id.loading_layout);
        topFullscreenBackImg = findViewById(R.id.top_fullscreen_back_img);
        fullScreenButton = findViewById(R.id.btn_fullScreen);
        gestureHintImage = findViewById(R.id.iv_gesture_hint);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setUp() {
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            toolbar.setMainTitle(title);
        }
        toolbar.setRightTitle("");
        isLandscapeMode = getIntent().getBooleanExtra("has_lanscape_mode",false);
        fullScreenButton.setVisibility(isLandscapeMode ? View.VISIBLE:View.GONE);
        // Layer 0 stays shown until onPageLoaded switches to layer 4.
        loadingLayout.prepare();
        loadingLayout.setDisplayViewLayer(0);
        // Screen width read once at setup; every portrait size is derived from it.
        int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        picUrls = getIntent().getStringArrayListExtra("pics");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        float scale = 1;
        if (getIntent().getBooleanExtra("needScale",false)) {
            scale = 1.3f;
        }
        // Children are added in URL order, so child index i shows URL i; updateVisiblePage relies
        // on this match.
        for (int i = 0; i < picUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setVisibility(View.INVISIBLE);
            container.addView(imageView, params);
            String url = picUrls.get(i);
            // Copied into a final local because the anonymous callback can capture only
            // effectively final variables.
            float finalScale = scale;
            ImageLoader.loadImage(url, imageView, new ImageLoader.ImageTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    onPageLoaded();
                    new StringBuilder().append("onResourceReady: ").append(url);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Fits the image to the screen width while keeping its aspect ratio: a 1080px
                    // screen and an 800x600 drawable give 810. A 1.3 scale then gives 1404x1053.
                    int imageHeight = (int) (screenWidth * 1.0f / drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight());
                    RelativeLayout.LayoutParams portraitParams = new RelativeLayout.LayoutParams(
                            (int) (screenWidth * finalScale), (int) (imageHeight * finalScale));
                    portraitParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    // The tag keeps the portrait layout so setFullScreenMode can restore it on
                    // leaving full screen.
                    imageView.setTag(portraitParams);
                    // An image that finishes loading while already in full screen is sized for
                    // full screen directly.
                    if (isFullScreen) {
                        int windowsWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
                        imageView.setLayoutParams(new RelativeLayout.LayoutParams(portraitParams.width * windowsWidth / portraitParams.height, windowsWidth));
                    } else {
                        imageView.setLayoutParams(portraitParams);
                    }
                    imageView.requestLayout();
                }
            });
        }
    }

    private void onPageLoaded() {
        loadedCount++;
        // Integer half: with 36 URLs the loading layer hides after 18 loads, and with one URL
        // after the first.
        if (loadedCount >= picUrls.size() / 2) {
            loadingLayout.setDisplayViewLayer(4);
            updateVisiblePage();
        }
    }
    public void onClick(View view) {
        if (view.getId() == R.id.top_fullscreen_back_img) {
            // These only request an orientation; the layout switch itself happens in
            // setFullScreenMode when onConfigurationChanged reports the new orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else if(view.getId() == R.id.btn_fullScreen) {
            setRequestedOrientation(isFullScreen ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            setFullScreenMode(true);
        }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            setFullScreenMode(false);
        }
    }

    private void setFullScreenMode(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        // The gesture hint and toolbar show only outside full screen; the back image shows only
        // inside it.
        gestureHintImage.setVisibility(!isFullScreen ? View.VISIBLE:View.GONE);
        toolbar.setVisibility(!this.isFullScreen ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.topMargin = isFullScreen ? 0 : DensityUtils.dip2px(context,8);
        toolbarLayout.setLayoutParams(layoutParams);
        topFullscreenBackImg.setVisibility(this.isFullScreen ? View.VISIBLE:View.GONE);
        fullScreenButton.setImageResource(this.isFullScreen ? R.mipmap.btn_exit_fullscreen:R.mipmap.btn_enter_fullscreen);
        int windowsWidth = 0;
        if(isFullScreen){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Display height becomes every image's height in full screen.
            windowsWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        }else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        for (int i = 0; i < container.getChildCount(); i++) {
            ImageView imageView = (ImageView) container.getChildAt(i);
            if(isFullScreen){
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
                // Scales the width to keep the aspect ratio: 1080x810 with a height of 1080 gives
                // 1080*1080/810 = 1440 wide.
                layoutParams2 = new RelativeLayout.LayoutParams(layoutParams2.width*windowsWidth/layoutParams2.height,windowsWidth);
                imageView.setLayoutParams(layoutParams2);
            }else {
                // Restores the portrait layout stored in onResourceReady.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getTag();
               imageView.setLayoutParams(params);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            // Returning true on ACTION_DOWN is what keeps the following move events coming to this
            // method.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float currentX = event.getX();
            // A frame changes only after the finger travels more than 10px from downX.
            if (Math.abs(currentX - downX) > 10) {
                // A rightward drag advances the index, and a leftward drag goes back.
                if (currentX - downX > 0) {
                    currentIndex++;
                } else if (currentX - downX < 0) {
                    currentIndex--;
                }
                updateVisiblePage();
                // Resetting the anchor lets each further 10px of the same drag step another frame.
                downX = currentX;
                return true;
            }
        }
        return false;
    }

    private void updateVisiblePage() {
        // Brings a negative index back into range before the modulo: with 36 images, -1 becomes
        // 35, and 36 becomes 0.
        if (currentIndex < 0) {
            currentIndex += picUrls.size();
        }
        currentIndex %= picUrls.size();
        if (Double.isInfinite(currentIndex)) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(i == currentIndex ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, back rotates to portrait instead of closing the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK && isFullScreen){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
