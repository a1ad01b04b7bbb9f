/*
 * Builds a picture and video gallery from a GalleryConfig and shows it either over the Activity's
 * decor view or inside a given container. The constructor reads the options, inflates and lays out
 * the views, and then wires the listeners. A PagerAdapter makes page 0 a video player when a video
 * URL is set; every other page is a PhotoView loaded through Glide. A page-change listener saves
 * the video position when the user leaves page 0 and seeks back on return, and it also switches
 * the overlay controls and updates the index text. show() attaches the root view, and close()
 * either detaches it or finishes the Activity. Save actions only hand the URL to SaveClickListener
 * callbacks.
 */
package com.ch999.myimagegallery;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ch999.myimagegallery.definedVideo.VideoData;
import com.ch999.myimagegallery.definedVideo.VideoGalleryHolder;
import com.ch999.myimagegallery.utils.ImageLoadUtils;
import com.ch999.myimagegallery.utils.NetworkUtils;
import com.ch999.myimagegallery.view.ImageOriginPager;
import com.cocosw.bottomsheet.BottomSheet;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

public class ImageGalleryView implements View.OnClickListener {
    private View rootView;
    private ImageView backImage;
    private RelativeLayout backLayout;
    private ImageOriginPager viewPager;
    private TextView indexText;
    private RelativeLayout indexLayout;
    private GifImageView downloadButton;
    private List<String> imageUrls;
    private GalleryConfig options;
    /**
     * Set by show() and read by isShown().
     */
    private boolean attached = false;
    private boolean hasVideo = false;
    /**
     * When true, selecting page 0 restarts playback. In this class it is only ever set to false.
     */
    boolean videoPendingResume = false;
    boolean videoFlag = false;
    /**
     * Playback position and duration captured when the user pages away from the video, and
     * restored when they return to page 0.
     */
    private int videoCurrentTime = 0;
    private int videoTotalTime = 0;
    /**
     * Page selected last, with -1 meaning no selection has happened yet. It is only updated while
     * a video is present.
     */
    private int lastPosition = -1;
    /**
     * Non-null while auto-play runs. close() cancels it and sets it back to null, so show() can
     * start a new one.
     */
    private Timer autoPlayTimer;

    VideoData videoState;
    /**
     * Created by the adapter when page 0 is built, so it stays null until then; every use checks
     * for null.
     */
    VideoGalleryHolder videoPlayer;

    private Bitmap bitmap;
    private FileOutputStream out;
    private File file;
    private SaveClickListener saveImageListener,saveVideoListener;

    /**
     * Receives the URL of the image or video to save. The gallery writes nothing itself, so with
     * no listener set a save does nothing.
     */
    public interface SaveClickListener{
        void onSave(String url);
    }

    public void setSaveImageListener(SaveClickListener clickListener) {
        saveImageListener = clickListener;
    }
    public void setSaveVideoListener(SaveClickListener clickListener){
        saveVideoListener = clickListener;
    }

    /**
     * The order matters: initViews needs hasVideo and imageUrls from readOptions, and
     * bindListeners needs the views that initViews finds.
     */
    public ImageGalleryView(GalleryConfig viewOptions) {
        options = viewOptions;
        readOptions();
        initViews(options.context);
        bindListeners();
    }

    /**
     * A non-empty videoUrl makes page 0 the video. imageUrls still holds an entry for that page,
     * and the adapter uses it as the video thumbnail.
     */
    private void readOptions() {
        imageUrls = options.imageUrls;
        if (!TextUtils.isEmpty(options.videoUrl)){//判断是否有视频
            hasVideo = true;
        }else {
            hasVideo = false;
        }
    }

    private void bindListeners() {
        backLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The user is leaving the video page. This covers a previous page of 0, and also
                // the very first selection when the gallery opened on page 0. The player state is
                // captured before the pause.
                if (position != 0 && hasVideo && (lastPosition == 0 || (lastPosition == -1 && options.position == 0))) {//是否有视频 由视频滑到另一个页面时 保存视频状态与位置
                    videoState = videoPlayer.getVideoState();
                    videoCurrentTime = videoPlayer.getCurrentPosition();
                    videoTotalTime = videoPlayer.getDuration();
                    videoPlayer.pauseVideo();
                }
                // The user is coming back to the video from its neighbour (page 1) or from the
                // last page, which auto-play wraps from. With 4 URLs, auto-play goes 3 to 0, and
                // the saved time is put back and sought to.
                if (position == 0 && hasVideo && (lastPosition == 1
                        || lastPosition == imageUrls.size() - 1)) {//执行seekto()方法，对视频播放内容进行跳转
                    videoPlayer.getVideoState().setCruntTime(videoCurrentTime);
                    videoPlayer.getVideoState().setTotalTime(videoTotalTime);
                    videoPlayer.getVideoState().setVideoPlaying(true);
                    videoPlayer.seekTo(videoCurrentTime);
                }
                // Overlay controls are hidden on the video page. The player restarts only if
                // videoPendingResume is set.
                if (position == 0 && hasVideo) {//是否有视频 加载视频
                    if (videoPendingResume) {
                        videoPlayer.startPlay();
                    }
                    setControlsVisibility(View.GONE);
                    lastPosition = position;
                } else if (hasVideo) {
                    setControlsVisibility(View.VISIBLE);
                    if (position == 1) {
                        if (videoPlayer != null) {
                            videoPlayer.pauseVideo();
                        }
                    }
                    // With a video, numbering skips page 0. With 4 URLs, pages 1 to 3 show "1/3"
                    // to "3/3".
                    setIndexText(position + "/" + (imageUrls.size() - 1));
                    lastPosition = position;
                } else {
                    setControlsVisibility(View.VISIBLE);
                    // Without a video, numbering is 1-based over all pages, so position 2 of 5
                    // shows "3/5".
                    setIndexText((position + 1) + "/" + imageUrls.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initViews(Context context) {
        //获取状态栏高度
        int statusBarHeight = 0;
        // Looks up the system status-bar height resource. If it is missing, the height stays 0.
        int resourceId = options.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = options.context.getResources().getDimensionPixelSize(resourceId);
        }

        // With no container, the context must be an Activity. The padding keeps content below the
        // status bar, and the root view becomes focusable so the back key reaches keyListener.
        // rootView has to be inflated before setFocusableState runs.
        if (options.container == null) {//container为空时放到Activity的DecorView上
            options.container = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_preview, options.container, false);
            rootView.setPadding(0, statusBarHeight, 0, 0);
            setFocusableState(true);
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_preview, options.container, false);
            // Inside a caller's container the back key is not handled here, and any key listener
            // is cleared.
            setFocusableState(false);
        }

        // A value of -1 keeps the layout's own background.
        if (options.backgroundColor != -1)
            rootView.setBackgroundColor(options.backgroundColor);

        backImage = (ImageView) rootView.findViewById(R.id.backIv);
        backLayout = (RelativeLayout) rootView.findViewById(R.id.backRl);
        viewPager = (ImageOriginPager) rootView.findViewById(R.id.viewpager);
        indexText = (TextView) rootView.findViewById(R.id.tv_index);
        indexLayout = (RelativeLayout) rootView.findViewById(R.id.rl_index);
        downloadButton = (GifImageView) rootView.findViewById(R.id.iv_download);
        //Index布局
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.gallery_es_pitch48),
                (int) context.getResources().getDimension(R.dimen.gallery_es_pitch48), options.indexGravity);
        // The index box is 48dp square, using the gravity and margins from the options.
        indexParams.setMargins(options.indexMarginLeft, options.indexMarginTop, options.indexMarginRight, options.indexMarginBottom);
        indexLayout.setLayoutParams(indexParams);
        // Same numbering rule as onPageSelected, so the first label matches later ones.
        if (hasVideo) {
            setIndexText(options.position + "/" + (imageUrls.size() - 1));
        } else {
            setIndexText((options.position + 1) + "/" + imageUrls.size());
        }
        indexText.setTextSize(options.indexTextSize);
        indexText.setTextColor(options.indexTextColor);
        indexText.setBackground(options.indexBackground);
        indexText.setVisibility(options.indexVisibility);
        //返回布局
        backImage.setImageDrawable(options.closeIcon);
        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.gallery_es_pitch48),
                (int) context.getResources().getDimension(R.dimen.gallery_es_pitch48), options.closeGravity);
        // Left, top and bottom margins share closeMargin; only the right margin uses
        // closeMarginEnd.
        backParams.setMargins(options.closeMargin, options.closeMargin, options.closeMarginEnd, options.closeMargin);
        backLayout.setLayoutParams(backParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                options.closeWidth, options.closeHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The close icon is centred in the 48dp back area at the configured size.
        backImage.setLayoutParams(params);
        //更新下载图片
        messageHandler.obtainMessage(0).sendToTarget();

        //下载布局
        FrameLayout.LayoutParams downloadParams = new FrameLayout.LayoutParams(options.downWidth, options.downHeight,
                options.downloadGravity);
        downloadParams.setMargins(options.downloadMarginLeft, options.downloadMarginTop,
                options.downloadMarginRight, options.downloadMarginBottom);
        downloadButton.setLayoutParams(downloadParams);
        // The save button is tinted with saveButtonColor.
        downloadButton.setColorFilter(options.saveButtonColor);
        downloadButton.setPadding(options.downloadPaddingLeft,
                options.downloadPaddingTop,
                options.downloadPaddingRight,
                options.downloadPaddingBottom);
        //viewpager
        viewPager.setBackgroundColor(options.pagerBackground);
        //是否有视频
        if (hasVideo) {
            // Page 0 is the video, so controls start hidden. This is overridden below when the
            // gallery opens on another page.
            setControlsVisibility(View.GONE);
        } else {
            setControlsVisibility(View.VISIBLE);
        }
        //默认显示哪一页
        if (options.position != 0) {
            setControlsVisibility(View.VISIBLE);
        }

        // This runs after the controls are set up because setupPager also moves the pager to
        // options.position.
        setupPager(viewPager);

        //自动切换
        if (options.autoPlay) {
            // The timer starts in the constructor; show() starts one only if none exists, which
            // avoids two timers.
            startAutoPlay();
        }
    }

    /**
     * True only when the external storage state equals MEDIA_MOUNTED. A read-only mount reports a
     * different state and gives false.
     */
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState());
    }

    /**
     * Orientation 1 is SCREEN_ORIENTATION_PORTRAIT and -1 is UNSPECIFIED. In those cases the
     * gallery closes; otherwise the player is toggled back out of its rotated orientation.
     * keyListener and the back button use the same test.
     */
    public void exitFullscreen() {
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        if (1 == options.activity.getRequestedOrientation() || options.activity.getRequestedOrientation() == -1) {
            close();
        } else {
            if (videoPlayer != null) {
                videoPlayer.toggleOrientation();
            }
        }
    }

    /**
     * Safe to call before page 0 exists; it does nothing while videoPlayer is null.
     */
    public void pauseVideo()
    {
        if (videoPlayer != null) {
            videoPlayer.pauseVideo();
        }
    }

    public void releaseVideo(){
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * VISIBLE restores the configured visibility of index, back and download rather than forcing
     * them on.
     */
    private void setControlsVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            indexLayout.setVisibility(options.indexVisibility);
        } else {
            indexLayout.setVisibility(visibility);
        }

        if (visibility == View.VISIBLE) {
            backLayout.setVisibility(options.closeVisibility);
        } else {
            backLayout.setVisibility(visibility);
        }

        downloadButton.setVisibility(visibility == View.VISIBLE ? options.saveButtonVisibility : visibility);
    }

    /**
     * isCancelable decides whether the root view takes focus and handles the back key itself.
     */
    public void setFocusableState(boolean isCancelable) {
        rootView.setFocusable(isCancelable);
        rootView.setFocusableInTouchMode(isCancelable);
        if (isCancelable) {
            rootView.setOnKeyListener(keyListener);
        } else {
            rootView.setOnKeyListener(null);
        }
    }

    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the back key's ACTION_DOWN is consumed while the gallery is shown. Other keys
            // and actions return false and continue to other handlers.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                    event.getAction() == KeyEvent.ACTION_DOWN && isShown()) {
                if (1 == options.activity.getRequestedOrientation() || options.activity.getRequestedOrientation() == -1) {
                    close();
                } else {
                    if (videoPlayer != null) {
                        videoPlayer.toggleOrientation();
                    }
                }
                return true;
            } else {
                return false;
            }
        }
    };

    private void setupPager(ViewPager imgViewPage) {
        imgViewPage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count includes the video page, because page 0's URL doubles as the
                // thumbnail.
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Tests videoUrl directly, which gives the same result as hasVideo because both
                // come from the same field.
                if (!TextUtils.isEmpty(options.videoUrl) && position == 0) {
                    int screenWidth = options.context.getResources().getDisplayMetrics().widthPixels;
                    int screenHeight = options.context.getResources().getDisplayMetrics().heightPixels;
                    View view = LayoutInflater.from(options.context).inflate(R.layout.layout_video_view, container, false);

                    // Each time page 0 is built, a new holder is created and the field points at
                    // it from then on.
                    videoPlayer = new VideoGalleryHolder(options.context);
                    RelativeLayout linearLayout = (RelativeLayout)
                            view.findViewById(R.id.linea);
                    videoPlayer.init(options.activity)
                            .loadVideo(options.videoUrl)
                            .setControlsVisible(options.videoControlsVisible)
                            .requestFocus()
                            .loadThumb(imageUrls.get(0));
                    videoPlayer.setOnCloseListener(new VideoGalleryHolder.OnCloseClickListener() {
                        @Override
                        public void onCloseClick() {
                            exitFullscreen();
                        }
                    });
                    videoPlayer.setSize(screenHeight, screenWidth);
                    videoPlayer.setStopVisible(true);
                    // Plays at once only when a network is available; otherwise the pending-resume
                    // flag is cleared.
                    if (NetworkUtils.isNetworkAvailable(options.context)) {
                        videoPlayer.startPlay();
                    } else {
                        videoPendingResume = false;
                    }
                    // Returns true even when video saving is disabled, so the long press is always
                    // consumed.
                    videoPlayer.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (options.saveVideoEnabled) {
                                showSaveMenu(true, options.videoUrl);
                            }
                            return true;
                        }
                    });
                    linearLayout.addView(videoPlayer.getRootView());
                    // The container passed in is this same viewPager, because setupPager is called
                    // with it.
                    viewPager.addView(view);
                    return view;
                } else {
                    PhotoView photoView = new PhotoView(options.context);
                    // Some hosted JPEG and PNG URLs are swapped for their WebP form before
                    // loading.
                    String urlw = toWebpUrl(imageUrls.get(position));
                    //加载
                    RequestBuilder<Drawable> coil = Glide.with(options.context)
                            .load(urlw);
                    // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the image loads at
                    // full size for zooming.
                    int width = Integer.MIN_VALUE, height = Integer.MIN_VALUE;
                    coil = coil.override(width, height);
                    coil.into(photoView);

                    photoView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Save on long press works only when saveImageEnabled is set; the
                            // press is consumed either way.
                            if (options.saveImageEnabled) {//长按保存
                                showSaveMenu(false, imageUrls.get(position));
                            }
                            return true;
                        }
                    });
                    // Both a plain click and a PhotoView tap close the gallery.
                    photoView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            close();
                        }
                    });
                    photoView.setOnViewTapListener(new OnViewTapListener() {
                        @Override
                        public void onViewTap(View view, float x, float y) {
                            close();
                        }
                    });
                    viewPager.addView(photoView);
                    return photoView;
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only the view is removed; a video holder on page 0 is not released here.
                container.removeView((View) object);
            }
        });
        // Opens on the configured page, which may be the video page 0.
        imgViewPage.setCurrentItem(options.position);
    }

    /**
     * A ".webp" suffix is added only for URLs on the matching host that end in jpg, png or jpeg.
     * For example, "…/a.jpg" becomes "…/a.jpg.webp". The test is case-sensitive, so ".JPG" is left
     * unchanged.
     */
    private static String toWebpUrl(String originalUrl) {
        if (originalUrl.contains("img2.imagehost.example") && (originalUrl.endsWith("jpg") || originalUrl.endsWith("png") || originalUrl.endsWith("jpeg"))) {
            return originalUrl + ".webp";
        }
        return originalUrl;
    }

    /**
     * The menu resource depends on isVideo. The save item sends the URL to the matching listener,
     * if one is set, and cancel dismisses the sheet. options.context must be an Activity.
     */
    private void showSaveMenu(boolean video, String s) {
        final boolean isVideo = video;
        final String url = s;
        BottomSheet.Builder saveAct = new BottomSheet.Builder((Activity) options.context, R.style.gallery_myBottomSheet)
                .sheet(isVideo ? R.menu.sava_copy_video : R.menu.sava_copy_img).listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == R.id.ic_save) {
                            if(isVideo){
                                if(saveVideoListener != null) saveVideoListener.onSave(url);
                            }else {
                                if (saveImageListener != null) saveImageListener.onSave(url);
                            }
                        } else if (which == R.id.ic_cancel) {
                            dialog.dismiss();
                        }
                    }
                });
        saveAct.show();
    }

    /**
     * attached is set before the view is added. rootView must not already have a parent here,
     * because ViewGroup.addView rejects a child that has one. Focus is requested so the back key
     * reaches keyListener.
     */
    public void show() {
        attached = true;
        if (options.autoPlay && autoPlayTimer == null) {
            startAutoPlay();
        }
        options.container.addView(rootView);
        rootView.requestFocus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_download) {
            // Saves the URL of the page in view. The button is hidden on the video page, so this
            // is normally an image URL.
            String urlString = imageUrls.get(viewPager.getCurrentItem());
            if (saveImageListener != null) {
                saveImageListener.onSave(urlString);
            }
        } else if (id == R.id.backRl) {
            // Uses the same orientation test as exitFullscreen: close when the Activity is
            // portrait or unspecified, otherwise rotate the player back.
            if (1 == options.activity.getRequestedOrientation() || options.activity.getRequestedOrientation() == -1) {
                close();
            } else {
                if (videoPlayer != null) {
                    videoPlayer.toggleOrientation();
                }
            }

        }
    }

    /**
     * Auto-play is stopped first so the timer no longer pages a view that is going away.
     */
    public void close() {
        if (autoPlayTimer != null) {
            autoPlayTimer.cancel();
            autoPlayTimer = null;
        }
        // In inline mode the view is removed on a later pass of the container's message queue, and
        // the video player is left as it is. Otherwise the video is released and the whole
        // Activity finishes.
        if (options.inlineMode) {

            options.container.post(new Runnable() {
                @Override
                public void run() {
                    options.container.removeView(rootView);
                }
            });
        } else {
            releaseVideo();
            options.activity.finish();
        }
    }

    /**
     * True while the root view has a parent, or once show() has set attached.
     */
    public boolean isShown() {
        return rootView.getParent() != null || attached;
    }

    /**
     * Timer runs on a background thread, so each tick sends a message to a Handler made on the
     * calling thread, which moves the pager. The first move comes after 3000 ms and then every
     * 3000 ms. With 3 pages the order is 0, 1, 2, 0.
     */
    private void startAutoPlay() {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int total = imageUrls.size();
                int next = viewPager.getCurrentItem() == total - 1 ? 0
                        : viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(next);
            }
        };

        autoPlayTimer = new Timer();
        autoPlayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 3000, 3000);  // 3s后启动任务，每3s执行一次
    }

    /**
     * Uses setOnPageChangeListener, which fills a single slot separate from the listener added in
     * bindListeners. It always numbers from 1 over all URLs, video page included.
     */
    private void bindIndexText(ViewPager viewPage, final TextView indexView) {
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indexView.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The span covers the number and the slash, so "2/5" colours "2/" with indexSpanColor and
     * leaves the total in the normal text colour.
     */
    private void setIndexText(String text) {
        SpannableString ss = new SpannableString(text);
        try {
            ss.setSpan(new ForegroundColorSpan(options.indexSpanColor), 0, text.indexOf("/") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ex) {
            // text without "/" is shown unstyled
        }
        indexText.setText(ss);
    }

    /**
     * Sets the save button image. Messages 0 and 2 show the custom downloadImageUrl when set, or
     * else the default icon; message 1 shows a loading drawable. initViews sends message 0 once.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        if (!TextUtils.isEmpty(options.downloadImageUrl)) {
                            ImageLoadUtils.displayUrl(options.downloadImageUrl, downloadButton);
                        } else {
                            downloadButton.setImageResource(R.mipmap.icon_ig_dowload);
                        }
                        break;
                    case 1://加载loading
                        if (!TextUtils.isEmpty(options.downloadImageUrl)) {
                            ImageLoadUtils.displayUrl(options.downloadImageUrl, downloadButton);
                        } else {
                            downloadButton.setImageResource(R.drawable.loading);
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(options.downloadImageUrl)) {
                            ImageLoadUtils.displayUrl(options.downloadImageUrl, downloadButton);
                        } else {
                            downloadButton.setImageResource(R.mipmap.icon_ig_dowload);
                        }
                        break;
                    default:
                        downloadButton.setImageResource(-1);
                        break;
                }
            }
        }
    };
    /**
     * Closes the gallery on ACTION_DOWN and returns false, so the touch still reaches the view's
     * other handlers.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                close();
            }
            return false;
        }
    };
}
