/*
 * Pages the product detail header: one page per image URL, plus one trailing hint page. Page 0
 * becomes a video page when a valid video and a player are set. Pages are built once in
 * instantiateItem and cached by position. destroyItem removes nothing and getItemPosition returns
 * POSITION_NONE, so each notifyDataSetChanged runs instantiateItem again, which returns the cached
 * page. setData must come before the pager asks for its count, and setVideoPlayer must come before
 * page 0 is built for a video page to appear. A single player and a single cover view are shared.
 * bindVideoView attaches them to the video container, and startVideo plays the video's src and
 * then refreshes.
 */
package com.ch999.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.product.R;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.utils.TextSpanUtils;
import com.ch999.product.widget.video.VideoPlayerView;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;

/**
 * Description: 商品详情图片广告的Adapter
 */
public class ProductImagePagerAdapter extends PagerAdapter {

    public static final String TAG = "ProductImagePagerAdapter";

    /**
     * A video counts only if it is non-null and both poster and src are non-empty. The poster is
     * only checked here; the cover actually shown is the first image URL.
     */
    public static final boolean isVideoValid(DetailStaticEntity.VideoBean mVideoWrapper) {
        return mVideoWrapper != null
                && !StringUtils.isEmpty(mVideoWrapper.getPoster())
                && !StringUtils.isEmpty(mVideoWrapper.getSrc());
    }

    /**
     * Receives the hint page's image view once, when that page is first built.
     */
    public interface SlideLoadingCallback {
        void onLoading(ImageView imageView);
    }


    private SlideLoadingCallback mLoadingCallback;
    /**
     * Built pages cached by position. destroyItem removes nothing, so a revisited page is returned
     * from this cache. The trailing hint page is stored here as well.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private Context context;
    private Activity activity;
    private ArrayList<String> imageUrls;
    private String adImageUrl;
    private DetailStaticEntity.VideoBean videoBean;
    private int screenWidth = 0;
    /**
     * One cover view, created in the constructor, is handed to the player on every bind of the
     * video page.
     */
    private ImageView videoCover;
    private VideoPlayerView mVideoView;
    private VideoPlayerView.VideoSource videoSource;

    public ProductImagePagerAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        videoCover = new ImageView(context);
        screenWidth  = TextSpanUtils.getScreenWidth(activity);
    }

    /**
     * For example, 3 URLs give 4 pages: images at 0 to 2 and the hint page at 3. An empty list
     * gives 0 pages and no hint page. A null list throws, so setData must run first.
     */
    @Override
    public int getCount() {
        if (imageUrls.size() > 0) {
            return imageUrls.size() + 1;
        } else {
            return imageUrls.size();
        }
    }

    private View createVideoView(final int position) {
        // 视频布局
        View videoItemView = LayoutInflater.from(context).inflate(R.layout.product_item_video, null);
        bindVideoView(videoItemView, position);
        return videoItemView;
    }

    /**
     * Passes the tapped pager position and a full copy of the URL list. Pager and list indexes
     * match because the hint page is last.
     */
    private void openGallery(final int position, View v) {
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            items.add(i, imageUrls.get(i));
        }
        ImageGalleryActivity.start(context, items, 0, position, "");
    }

    /**
     * Hides the ad overlay so it does not sit over the playing video.
     */
    private void onVideoCoverClick(ImageView adImage, View v) {
        adImage.setVisibility(View.GONE);
        // 播放此视频
        startVideo();
    }

    /**
     * Uses play position 0 and this adapter's TAG, points the shared source at the video src, and
     * then starts. The refresh makes the pager run instantiateItem for its pages again.
     */
    private void startVideo() {
        mVideoView.setPlayPositionAndTag(0, ProductImagePagerAdapter.TAG);
        videoSource.setUrl(videoBean.getSrc());
        mVideoView.startPlay();
        notifyDataSetChanged();
    }

    private void bindVideoView(View containerView, final int position) {
        FrameLayout videoContainer = containerView.findViewById(R.id.video_container);
        ImageView playButton = containerView.findViewById(R.id.product_play_btn);
        ImageView adImage = containerView.findViewById(R.id.imageView_adv);

        videoCover.setScaleType(ImageView.ScaleType.FIT_XY);
        // The overlay shows only when an ad URL is set and the player is not in a playing state,
        // so a rebind during playback keeps it hidden.
        if (!StringUtils.isEmpty(adImageUrl)){
            if (mVideoView.getVideoPlayer().isInPlayingState()){
                adImage.setVisibility(View.GONE);
            } else {
                adImage.setVisibility(View.VISIBLE);
            }
            resizeAdView(adImage);
            ImageLoader.load(adImageUrl, adImage);
        } else {
            adImage.setVisibility(View.GONE);
        }

        // The cover uses the image URL at this position, which is always 0 here, so the first
        // image doubles as the video cover.
        ImageLoader.load(imageUrls.get(position), videoCover);
        // 若当前已经播放了视频,则停止播放,复用该视频播放器
        if (mVideoView.isPlaying()) {
            mVideoView.releaseVideoPlayer();
        }

        // 将播放器绑定到视频容器
        mVideoView.addVideoPlayer(0, videoCover, ProductImagePagerAdapter.TAG, videoContainer, playButton);
        // Tapping play hides the overlay and starts the video, and startVideo refreshes the pager.
        playButton.setOnClickListener(v -> onVideoCoverClick(adImage, v));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // For a cached video page the player is re-attached, unless it is already playing, since
        // startVideo's refresh brings page 0 back through here.
        if (TextSpanUtils.isNotEmpty(view)) {
            if (isVideoValid(videoBean) && position == 0 && mVideoView != null && !mVideoView.isPlaying()) {
                bindVideoView(views.get(position), position);
            }
            return views.get(position);
        } else {
            // 上滑加载
            if (position == imageUrls.size()) {
                view = LayoutInflater.from(context).inflate(R.layout.layout_slide_loading, null);
                TextView tv_content = view.findViewById(R.id.tv_hint_content);
                tv_content.setText("释放查看图文详情");
                ImageView item_image = view.findViewById(R.id.img);
                if (mLoadingCallback != null) {
                    mLoadingCallback.onLoading(item_image);
                }
                views.put(position, view);
                container.addView(view);
                return view;
            }

            // 视频布局
            if (isVideoValid(videoBean) && position == 0 && mVideoView != null) {
                view = createVideoView(position);
                views.put(position, view);
                container.addView(view);
                return view;
            }

            // 图片布局
            View rootView = LayoutInflater.from(context).inflate(R.layout.product_image_gallery_activity, null);
            ImageView item_image = rootView.findViewById(R.id.imageView);
            ImageView adImage = rootView.findViewById(R.id.imageView_adv);

            // 广告图
            if (position == 0 && !StringUtils.isEmpty(adImageUrl)) {
                resizeAdView(adImage);
                adImage.setVisibility(View.VISIBLE);
                ImageLoader.load(adImageUrl, adImage);
            } else {
                adImage.setVisibility(View.GONE);
            }

            // 设定图片
            item_image.setLayoutParams(new
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth));
            item_image.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.load(imageUrls.get(position), item_image);
            item_image.setOnClickListener(v -> openGallery(position, v));
            views.put(position, rootView);
            container.addView(rootView);
            return rootView;
        }
    }

    /**
     * 设定广告图的大小
     */
    private void resizeAdView(ImageView adImage) {
        // A square 26% of the screen width, truncated to int. For example, 1080 gives 280.8, which
        // becomes 280.
        int width = (int) (screenWidth * 0.26);
        // The size is written into the layout params the inflated layout already has.
        ViewGroup.LayoutParams lp = adImage.getLayoutParams();
        lp.width = width;
        lp.height = width;
    }
    /**
     * Pages stay in the container and in the cache. A cache hit in instantiateItem returns a page
     * without adding it to the container again.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Every page is requested again on notifyDataSetChanged. The cache keeps this cheap and lets
     * page 0 reattach the player.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public boolean hasVideo() {
        return isVideoValid(videoBean);
    }

    /**
     * Stores the references as given and leaves the page cache untouched, so pages already built
     * keep their old content.
     */
    public void setData(ArrayList<String> imageUrls, DetailStaticEntity.VideoBean mVideoWrapper) {
        this.imageUrls = imageUrls;
        this.videoBean = mVideoWrapper;
    }

    public void setLoadingCallback(SlideLoadingCallback loadingCallback) {
        this.mLoadingCallback = loadingCallback;
    }

    public void setAdImageUrl(String adImageUrl) {
        this.adImageUrl = adImageUrl;
    }

    /**
     * Both values are used by startVideo and bindVideoView. Until this is called, page 0 is built
     * as an image page.
     */
    public void setVideoPlayer(final VideoPlayerView player, VideoPlayerView.VideoSource videoSource) {
        mVideoView = player;
        this.videoSource = videoSource;
    }
}
