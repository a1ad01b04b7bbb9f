/*
 * Shows a full-screen gallery of image URLs, optionally with a video, styled by one of four preset
 * types. start packs the URL list, style, start position and video path into the launching intent.
 * onCreate inflates the layout, then initGallery reads those extras back, configures a
 * GalleryBuilder against the layout's root container, and shows the built ImageGalleryView. Save
 * actions from the gallery come back here to download helpers, and the builder stays referenced so
 * back presses and destruction can hide or dismiss it.
 */
package com.ch999.View;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ch999.baseres.BaseActivity;
import com.ch999.baseres.R;
import com.ch999.commonUI.DensityUtils;
import com.ch999.myimagegallery.GalleryBuilder;
import com.ch999.myimagegallery.ImageGalleryView;
import com.ch999.statistics.Statistics;
import com.ch999.util.FullScreenUtils;
import com.ch999.util.ImageUtil;
import com.ch999.util.VideoFileUtil;
import com.gardevex.mylib.http.iface.DataResponse;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends BaseActivity {
    /**
     * Read from EXTRA_DEFAULT in initGallery, with -1 when absent; start never puts that extra.
     */
    int defaultIndex = -1;
    private List<String> sources = new ArrayList<>();
    private Context context;
    /**
     * The builder is kept after build because onBackPressed and onDestroy call hide and dismiss on
     * it, not on the built view.
     */
    private GalleryBuilder galleryView;
    private RelativeLayout layout;
    private int viewStyleType;
    /**
     * Video path handed to the builder; it stays empty unless the intent carries
     * EXTRA_VIDEO_VALUE.
     */
    private String videoValue;
    private int position = 0;
    public static final String EXTRA_DEFAULT = "default";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_VIEW_STYLE_TYPE = "viewStyleType";
    public static final String EXTRA_VIDEO_VALUE = "videoValue";
    //预览风格类型
    public static final int
            STYLE_LIGHT = 0,
    STYLE_DARK = 1,
    STYLE_COMPACT = 2,
    STYLE_VIDEO = 3;//预览视频风格类型

    public ImageGalleryActivity(){
        videoValue = "";
    }


    private void initGallery() {
        sources = getIntent().getStringArrayListExtra(EXTRA_SOURCE);
        // A missing list becomes a single empty entry, so its size is 1 and the index label and
        // save button below are hidden.
        if (sources == null) {//可传入空的，自行拼接到对应集合中
            sources = new ArrayList<>();
            sources.add("");
        }
        defaultIndex = getIntent().getIntExtra(EXTRA_DEFAULT, -1);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // Any value other than STYLE_LIGHT gets the dark colours and icons below; the DARK,
        // COMPACT and VIDEO checks add changes only for their own value.
        viewStyleType = getIntent().getIntExtra(EXTRA_VIEW_STYLE_TYPE, STYLE_LIGHT);
        // The fake status bar follows the same light or dark choice as the gallery: es_w for
        // light, dark otherwise.
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar), viewStyleType == STYLE_LIGHT);
        findViewById(R.id.fake_status_bar).setBackgroundColor(viewStyleType == STYLE_LIGHT ? getResources().getColor(R.color.es_w) : getResources().getColor(R.color.dark));
        // start always adds this extra, so a null passed there replaces the empty default set in
        // the constructor.
        if (getIntent().hasExtra(EXTRA_VIDEO_VALUE)) {
            videoValue = getIntent().getStringExtra(EXTRA_VIDEO_VALUE);
        }
        // Light style gets a white background, the gray index badge and a pitch22 close icon,
        // while other styles get black with a pitch18 back icon. Dark style or a single source
        // hides the index and save button. Compact moves the indicator left, whitens its text and
        // save button, and offsets the close button by pitch50.
        galleryView = new GalleryBuilder(context, this)
                .setDecorView(layout)
                .setImageUrls(sources)
                .setVideoPath(videoValue)
                .setAutoPlay(false)
                .setBackground(viewStyleType == STYLE_LIGHT ? Color.WHITE : Color.BLACK)
                .setIndexBackground(viewStyleType == STYLE_LIGHT ? context.getResources().getDrawable(R.drawable.bg_ig_index_text_gray) : context.getResources().getDrawable(R.drawable.bg_ig_index_text_trans))
                .setCloseIcon(viewStyleType == STYLE_LIGHT ? context.getResources().getDrawable(R.mipmap.icon_cancel_black_circle) : context.getResources().getDrawable(R.mipmap.icon_back_white),viewStyleType == STYLE_LIGHT ? (int)context.getResources().getDimension(com.ch999.myimagegallery.R.dimen.gallery_es_pitch22) : (int)context.getResources().getDimension(com.ch999.myimagegallery.R.dimen.gallery_es_pitch18),
                        viewStyleType == STYLE_LIGHT ? (int)context.getResources().getDimension(com.ch999.myimagegallery.R.dimen.gallery_es_pitch22) : (int)context.getResources().getDimension(com.ch999.myimagegallery.R.dimen.gallery_es_pitch18))
                .setIndexVisibility(viewStyleType == STYLE_DARK || sources.size() == 1 ? View.GONE : View.VISIBLE)
                .setSaveButtonVisibility(viewStyleType == STYLE_DARK || sources.size() == 1 ? View.GONE : View.VISIBLE)
                .setIndicatorGravity(viewStyleType == STYLE_COMPACT ? Gravity.LEFT : Gravity.RIGHT)
                .setIndexTextColor(viewStyleType == STYLE_COMPACT ? Color.WHITE :Color.BLACK)
                .setSaveButtonColor(viewStyleType == STYLE_COMPACT ? Color.WHITE :Color.parseColor("#9c9c9c"))
                .setSaveButtonMargins(DensityUtils.dp2px(context, 16), DensityUtils.dp2px(context, 16), DensityUtils.dp2px(context, 16), DensityUtils.dp2px(context, 16),Gravity.BOTTOM|Gravity.RIGHT)
                .setCloseButtonMargins("","",viewStyleType == STYLE_COMPACT ?(int)context.getResources().getDimension(com.ch999.myimagegallery.R.dimen.gallery_es_pitch50) :0, viewStyleType == STYLE_COMPACT ? (int)context.getResources().getDimension(com.ch999.myimagegallery.R.dimen.gallery_es_pitch50) : 0)
                .setIndexLayout(Gravity.TOP|Gravity.CENTER_HORIZONTAL ,0,0,0,0)
                .setStartIndex(position)
                .setVideoStyle(viewStyleType == STYLE_VIDEO)
                .setSaveEnabled(true);
        ImageGalleryView view = galleryView.build();
        // The listeners go on the built view, not the builder, and pass each saved URL to the
        // download helpers below.
        view.setSaveImageListener(url->downloadImage(url));
        view.setSaveVideoListener(url->downloadVideo(url));
        view.show();
    }

    private void downloadImage(String url){
        ImageUtil.downloadAndSaveImg(this, url);
    }

    private void downloadVideo(String url){
        // dialog is not declared here, so it comes from BaseActivity; it stays shown until the
        // download reports either failure or success.
        dialog.show();
        VideoFileUtil.downloadAndSaveVideo(this, url, new DataResponse() {
            @Override
            public void onFail(String error) {
                dialog.dismiss();
            }

            @Override
            public void onSucc(Object object) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Only source, style, position and video path are sent, so defaultIndex stays -1 for
     * activities started this way.
     */
    public static void start(Context context, ArrayList<String> sources, int viewStyleType, int position,String videoValue) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putStringArrayListExtra(EXTRA_SOURCE, sources);
        intent.putExtra(EXTRA_VIEW_STYLE_TYPE, viewStyleType);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_VIDEO_VALUE, videoValue);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Only portrait or unspecified orientation leaves the activity; any other requested
        // orientation, such as landscape, just hides the gallery.
        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == getRequestedOrientation() || getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            super.onBackPressed();
        } else {
            galleryView.hide();
        }
    }

    /**
     * Left empty: every view lookup and setup step runs in onCreate and initGallery instead.
     */
    @Override
    public void findViewById() {

    }

    @Override
    public void setUp() {

    }

    @Override
    public void refreshView() {

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view and layout must exist before initGallery, which passes layout to the
        // builder as its decor view and looks up fake_status_bar.
        setContentView(R.layout.layout_image_gallery);
        this.context = this;
        layout = findViewById(R.id.layout);
        initGallery();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Statistics callbacks are forwarded only once that singleton reports it is initialized.
        if (Statistics.getInstance().isInitialized()) {
            Statistics.getInstance().onStop(this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (Statistics.getInstance().isInitialized()) {
            Statistics.getInstance().onRestart(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy; initGallery assigns galleryView during onCreate, so it
        // is set by this point.
        galleryView.dismiss();
        super.onDestroy();
    }
}
