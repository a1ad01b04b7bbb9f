/*
 * Collects gallery settings into one GalleryConfig and turns them into an ImageGalleryView. The
 * constructor fills in default drawables and sizes from resources. Each setter writes one or a few
 * config fields and returns the builder, so calls can be chained. build creates the view from that
 * config and keeps it. dismiss, hide and show forward to the last view built, and do nothing when
 * build has not run yet.
 */
package com.ch999.myimagegallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.ch999.myimagegallery.utils.ImageLoadUtils;

import java.util.List;

public class GalleryBuilder {
    /**
     * Created once per builder and shared by every setter. build passes this same object to each
     * view it makes.
     */
    private GalleryConfig config;
    /**
     * Holds only the most recent build result. It is null until build runs, which is why dismiss,
     * hide and show check it.
     */
    private ImageGalleryView galleryView;

    public GalleryBuilder(Context context, Activity activity) {
        this.config=new GalleryConfig();
        config.activity=activity;
        config.context=context;
        // Defaults come from library resources. The close button is square, since both sides read
        // the same dimension. The end margins copy the start margins until a setter changes them.
        config.indexBackground=context.getResources().getDrawable(R.drawable.bg_index_text);
        config.closeIcon=context.getResources().getDrawable(R.mipmap.icon_close_circle_gray);
        config.closeWidth = (int) context.getResources().getDimension(R.dimen.gallery_es_pitch20);
        config.closeHeight = (int) context.getResources().getDimension(R.dimen.gallery_es_pitch20);
        config.closeMargin=(int) context.getResources().getDimension(R.dimen.gallery_es_pitch11);
        config.closeMarginEnd=config.closeMargin;

        config.indexMargin=(int) context.getResources().getDimension(R.dimen.gallery_es_pitch10);
        config.indexMarginEnd=config.indexMargin;
        // The image loader gets the application context, whatever kind of context the builder was
        // given.
        ImageLoadUtils.setContext(context.getApplicationContext());
    }

    public ImageGalleryView build(){
        // Each call makes a new view and replaces the kept one, so the lifecycle methods below
        // then act only on the newest view.
        galleryView=new ImageGalleryView(config);
        return galleryView;
    }

    //是否是轮播
    public GalleryBuilder setLoop(boolean loop) {
        config.loop = loop;
        return this;
    }

    //自动切换页面（每3秒）
    public GalleryBuilder setAutoPlay(boolean autoPlay) {
        config.autoPlay = autoPlay;
        return this;
    }
    //可查看
    public GalleryBuilder setViewEnabled(boolean b) {
        config.viewEnabled = b;
        return this;
    }

    //长按功能可用
    public GalleryBuilder setNeedLongClick(boolean needLongClick) {
        config.needLongClick = needLongClick;
        return this;
    }

    //长按保存图片和视频
    public GalleryBuilder setSaveEnabled(boolean saveEnabled) {
        // One switch covers both kinds of media; nothing in this builder sets the image and video
        // flags apart.
        config.saveImageEnabled = saveEnabled;
        config.saveVideoEnabled = saveEnabled;
        return this;
    }

    //视频预览风格：显示播放器自带的控制栏
    public GalleryBuilder setVideoStyle(boolean videoStyle) {
        config.videoControlsVisible = videoStyle;
        return this;
    }

    /**
     * Releases the built view's video player; before build it does nothing.
     */
    public void dismiss() {
        if(galleryView!=null){
            galleryView.releaseVideo();
        }
    }

    /**
     * Leaves fullscreen on the built view; without a built view it only returns the builder.
     */
    public GalleryBuilder hide(){
        if(galleryView!=null){
            galleryView.exitFullscreen();
        }
        return this;
    }

    /**
     * Note the parameter order: height comes before width.
     */
    public GalleryBuilder setCloseIcon(Drawable icon,int height,int width) {
        config.closeIcon = icon;
        config.closeWidth = width;
        config.closeHeight = height;
        return this;
    }
    public GalleryBuilder setCloseGravity(int gravity) {
        config.closeGravity = gravity;
        return this;
    }

    public GalleryBuilder setCloseVisibility(int visibility) {
        config.closeVisibility = visibility;
        return this;
    }

    /**
     * Only pauses the built view's video when there is one, then returns the builder.
     */
    public GalleryBuilder show(){
        if(galleryView!=null){
            galleryView.pauseVideo();
        }
        return this;
    }

    /**
     * margin goes on the close button's start, top and bottom, marginEnd on its end. The two texts
     * are not read (the caller passes "").
     */
    public GalleryBuilder setCloseButtonMargins(String text1, String text2, int margin, int marginEnd) {
        config.closeMargin = margin;
        config.closeMarginEnd = marginEnd;
        return this;
    }

    public GalleryBuilder setSaveButtonVisibility(int visibility) {
        config.saveButtonVisibility = visibility;
        return this;
    }

    public GalleryBuilder setSaveButtonColor(int color) {
        config.saveButtonColor = color;
        return this;
    }

    /**
     * Shares downloadGravity with setPadding, so whichever of the two runs last decides the save
     * button's gravity.
     */
    public GalleryBuilder setSaveButtonMargins(int left, int top, int right, int bottom, int gravity) {
        config.downloadMarginLeft = left;
        config.downloadMarginTop = top;
        config.downloadMarginRight = right;
        config.downloadMarginBottom = bottom;
        config.downloadGravity = gravity;
        return this;
    }

    /** The index's gravity; a later setIndexLayout sets it again. */
    public GalleryBuilder setIndicatorGravity(int gravity) {
        config.indexGravity = gravity;
        return this;
    }

    public GalleryBuilder setDecorView(ViewGroup window) {
        config.container = window;
        return this;
    }

    /**
     * These values are the save button's padding. The gravity here overwrites any gravity set by
     * setSaveButtonMargins.
     */
    public GalleryBuilder setPadding(int left, int top, int right, int bottom, int gravity) {
        config.downloadPaddingLeft = left;
        config.downloadPaddingTop = top;
        config.downloadPaddingRight = right;
        config.downloadPaddingBottom = bottom;
        config.downloadGravity = gravity;
        return this;
    }

    public GalleryBuilder setDownImage(String downImage, String downImageLoading, int width, int height) {
        config.downloadImageUrl = downImage;
        config.downLoadingImage = downImageLoading;
        config.downWidth = width;
        config.downHeight = height;
        return this;
    }

    public GalleryBuilder setImageUrls(List<String> imageUrls) {
        config.imageUrls = imageUrls;
        return this;
    }

    /**
     * An index into the list given to setImageUrls; nothing here checks it against the list size.
     */
    public GalleryBuilder setStartIndex(int start) {
        config.position = start;
        return this;
    }

    public GalleryBuilder setIndexColor(int indexColor) {
        config.indexSpanColor = indexColor;
        return this;
    }

    public GalleryBuilder setIndexLayout(int position, int indexLeft, int indexTop, int indexRight, int indexBottom) {
        config.indexGravity = position;
        config.indexMarginLeft = indexLeft;
        config.indexMarginTop = indexTop;
        config.indexMarginRight = indexRight;
        config.indexMarginBottom = indexBottom;
        return this;
    }

    public GalleryBuilder setIndexBackground(Drawable backgroud) {
        config.indexBackground = backgroud;
        return this;
    }

    public GalleryBuilder setIndexTextColor(int indexTextColor) {
        config.indexTextColor = indexTextColor;
        return this;
    }

    public GalleryBuilder setIndexTextSize(int indexTextSize) {
        config.indexTextSize = indexTextSize;
        return this;
    }

    public GalleryBuilder setIndexVisibility(int visibility) {
        config.indexVisibility = visibility;
        return this;
    }

    public GalleryBuilder setVideoPath(String videoPath) {
        config.videoUrl = videoPath;
        return this;
    }

    public GalleryBuilder setBackground(int res) {
        config.backgroundColor = res;
        return this;
    }

    public GalleryBuilder setShowIndex(boolean showIndex) {
        config.showIndex = showIndex;
        return this;
    }

    public GalleryBuilder setLongClickFlag(boolean longClickFlag) {
        config.longClickFlag = longClickFlag;
        return this;
    }
}
