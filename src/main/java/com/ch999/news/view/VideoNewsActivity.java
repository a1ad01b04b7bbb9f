/*
 * Shows a video news item as the header of a list built on BaseNewsListActivity. It works like
 * NewsDetailActivity, with the same layout ids and an id-only NewsData from the intent, but uses
 * list type 2 and a video header. createHeaderView fills a VideoView, the title, the info line and
 * a tappable comment count from the data. The toolbar's back button finishes the screen and its
 * right title shares.
 */
package com.ch999.news.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.news.R;
import com.ch999.news.model.NewsData;

/** A video news (route "NewsVideo", int id): its video with playback controls and title above its first comments. */
public class VideoNewsActivity extends BaseNewsListActivity implements MDToolbar.OnMenuClickListener {
    private MDToolbar toolbar;

    @Override
    int[] getLayoutIds() {
        return new int[]{R.layout.activity_news_detail, R.id.loading_layout,
                R.id.swipe_target, R.id.bottom_input_view, R.id.swipe_load_layout};
    }

    @Override
    NewsData getNewsData() {
        NewsData data = new NewsData();
        // A missing "id" extra gives 0.
        data.setId(getIntent().getIntExtra("id", 0));
        return data;
    }

    @Override
    int getListType() {
        return 2;
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The toolbar is only used after super.onCreate, so the findViewById override must have
        // stored it by then.
        super.onCreate(savedInstanceState);
        toolbar.setBackTitle("");
        toolbar.setMainTitle(getString(R.string.news_video_title));
        toolbar.setRightTitle(getString(R.string.news_share));
        toolbar.setOnMenuClickListener(this);
    }

    @Override
    View createHeaderView(NewsData data) {
        View header = LayoutInflater.from(this).inflate(R.layout.header_news_video, recyclerView, false);
        VideoView video = header.findViewById(R.id.vv_news_video);
        // The controls and URI are set only when a link exists; a null or empty link leaves the
        // VideoView with no source. No start call is made here.
        if (!TextUtils.isEmpty(data.getVideoUrl())) {
            video.setMediaController(new MediaController(this));
            video.setVideoURI(Uri.parse(data.getVideoUrl()));
        }
        ((TextView) header.findViewById(R.id.tv_news_title)).setText(data.getTitle());
        ((TextView) header.findViewById(R.id.tv_news_info)).setText(data.getAuthor() + "  " + data.getPastTime());
        TextView commentCount = header.findViewById(R.id.tv_news_comment_count);
        commentCount.setText(data.getCommentCount() + "评论");
        // Tapping the count, shown as e.g. "12评论", hands off to onCommentClick.
        commentCount.setOnClickListener(v -> onCommentClick());
        return header;
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        openShare();
    }
}
