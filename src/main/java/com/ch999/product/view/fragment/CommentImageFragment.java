/*
 * Shows the pictures and videos attached to a product's comments as a three-column grid that grows
 * page by page. The presenter is asked for page 1 on the first layout pass and on each sort-change
 * bus event, and the listener set in setLoadListener asks for the page after the last one
 * returned. Results arrive in onCommentsLoaded, which replaces or extends the comments list.
 * refreshImageList then flattens every comment's files into imageList, one grid cell per file.
 * Tapping a cell opens SearchPictureActivity with the whole comment list and the tapped cell's
 * position.
 */
package com.ch999.product.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.DetailComment.Contract.DetailCommentPresenterContract;
import contract.DetailComment.Contract.DetailCommentView;

import product.api.ProductCommentApi;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.EmptyFlagView;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.jiujibase.data.ImageUrlWrapper;
import com.ch999.jiujibase.view.SearchPictureActivity;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.product.presenter.ProductDetailCommentPresenter;
import com.ch999.statistics.Statistics;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import k3.j_2;

import l3.e_2;

/**
 * 商品详情的评论界面的图片信息列表
 */
public class CommentImageFragment extends BaseFragment implements DetailCommentView {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private EmptyFlagView emptyView;
    private String ppId;
    private String proId;
    private String commentType;
    private DetailCommentPresenterContract presenter;
    /**
     * Page number reported by the last successful response, not by the last request sent.
     */
    private int currentPage = 1;
    /**
     * Every comment loaded so far, in page order; this is the only source refreshImageList reads.
     */
    private ArrayList<CommentDataListBean> comments;
    private ArrayList<CommentDataListBean> cachedComments;
    /**
     * True while the pending request should replace comments, false while its page should be
     * appended.
     */
    private boolean isRefresh = true;
    /**
     * Comments that have at least one file, keyed by comment id; rebuilt from scratch on each
     * refreshImageList.
     */
    private HashMap<String, CommentDataListBean> commentsById;
    private List<ImageUrlWrapper> imageList = new ArrayList<>();
    /**
     * Guards one-time setup of the layout manager and adapter in refreshImageList.
     */
    private boolean firstBind = true;
    EvaluateImageAdapter adapter = null;
    private View rootView;
    private int sortType;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with the unregister in onDestroyView; only between the two does
        // onPostEvent receive events.
        BusProvider.getInstance().register(this);
        Statistics.getInstance().recordCustomView(getActivity(), "CommentImageFragment");
        // The constructed presenter is not stored here; the presenter field is only assigned
        // through setPresenter, and every load below goes through that field.
        new ProductDetailCommentPresenter(getContext(), this, new ProductCommentApi(getContext()));
        // initView needs rootView, which onCreateView has already inflated, and readArguments must
        // run before the first load because loadComments takes proId, commentType and sortType.
        initView();
        readArguments();
        refreshLayout.c0(false);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        refreshLayout.T(footer);
        setLoadListener();
        // The first load waits for the first global layout; the listener removes itself first, so
        // this runs once per view.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                isRefresh = true;
                currentPage = 1;
                presenter.loadComments(proId, commentType, sortType, true, currentPage);
            }
        });
    }

    @Subscribe
    public void onPostEvent(BusEvent event) {
        // Only action 10070 is handled; its content must be a decimal integer, otherwise
        // Integer.parseInt throws NumberFormatException.
        if (event.getAction() == 10070) {
            sortType = Integer.parseInt(event.getContent());
            currentPage = 1;
            isRefresh = true;
            presenter.loadComments(proId, commentType, sortType, true, currentPage);
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void setPresenter(DetailCommentPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initView() {
        recyclerView = rootView.findViewById(R.id.swipe_target);
        refreshLayout = rootView.findViewById(R.id.swipe_load_layout);
        emptyView = rootView.findViewById(R.id.empty_flag);
        // Side padding of 10dp on the left and 4dp on the right, converted to pixels for the
        // current density.
        int padLeft = DensityUtils.dip2px(getContext(), 10.f);
        int padRight = DensityUtils.dip2px(getContext(), 4.f);
        recyclerView.setPadding(padLeft, 0, padRight, 0);
        comments = new ArrayList<>();
        cachedComments = new ArrayList<>();
    }

    @Override
    public void onCommentsLoaded(ProductDetailCommentDataEntity commentLists, boolean isFirstPage) {
        refreshLayout.R();
        // A refresh response replaces the list, while a follow-up page is appended in the else
        // branch.
        if (isRefresh) {
            // An empty or null first page shows the empty-state view and hides the grid instead of
            // filling it.
            if (null == commentLists.getList() || commentLists.getList().size() == 0) {
                emptyView.setFlagSrc(R.mipmap.empty_flag);
                emptyView.setDescription("该商品还没有晒图");
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                refreshLayout.R();
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                comments.clear();
                comments.addAll(commentLists.getList());
            }
        } else {
            comments.addAll(commentLists.getList());
        }
        // Because the page number comes from the response, the load listener's currentPage + 1
        // only moves forward after a success. For example, after page 2 arrives the next request
        // asks for 3, and if that fails currentPage stays 2, so a retry asks for 3 again.
        currentPage = commentLists.getCurrentPage();
        refreshImageList();
        // After an appended page, the grid is nudged 200px down to reveal the new cells.
        if (!isRefresh)
            recyclerView.smoothScrollBy(0, 200);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_comment_child, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * 刷新图片列表
     */
    private void refreshImageList() {
        // The first call allocates both containers. Later calls clear them in place, so the list
        // handed to the adapter at first bind stays the same object that gets refilled.
        if (commentsById == null) {
            commentsById = new HashMap<>();
            imageList = new ArrayList<>();
        } else {
            commentsById.clear();
            imageList.clear();
        }


        // Each file becomes one wrapper carrying its comment's id, so a cell can be traced back to
        // its comment. A comment with three files adds three cells, and a comment with no files
        // adds none and is left out of commentsById.
        for (CommentDataListBean comment : comments) {
            if (comment.getFiles() != null && comment.getFiles().size() > 0) {
                commentsById.put(comment.getId(), comment);
                for (FilesBean filesBean : comment.getFiles()) {
                    String imageUrl = filesBean.getImage();
                    ImageUrlWrapper imageUrlWrapper = new ImageUrlWrapper();
                    imageUrlWrapper.setEvaluateId(comment.getId());
                    imageUrlWrapper.setImageUrl(imageUrl);
                    imageUrlWrapper.setType(filesBean.getType());
                    imageUrlWrapper.setVideo(filesBean.getVideo());
                    imageUrlWrapper.setDuration(filesBean.getDuration());
                    imageList.add(imageUrlWrapper);
                }
            }
        }

        // Only the first call sets up the three-column grid and the adapter. Later calls just
        // notify that the refilled data changed.
        if (firstBind) {
            adapter = new EvaluateImageAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setAdapter(adapter);
            adapter.setData((ArrayList<ImageUrlWrapper>) imageList);
            firstBind = false;
        } else {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    private void setLoadListener() {
        refreshLayout.n(new e_2() {
            @Override
            public void b(j_2 refreshLayout) {

            }

            @Override
            public void o(@NonNull j_2 refreshLayout) {
                // A page from this listener is appended, and currentPage itself is left for
                // onCommentsLoaded to update from the response.
                isRefresh = false;
                presenter.loadComments(proId, commentType, sortType, true, currentPage + 1);

            }
        });
    }

    private void readArguments() {
        // Reads the keys ppid, proid, type and sortType. sortType falls back to 0 when absent, as
        // Bundle.getInt does.
        Bundle bundle = getArguments();
        ppId = bundle.getString("ppid");
        proId = bundle.getString("proid");
        commentType = bundle.getString("type");
        sortType = bundle.getInt("sortType");

    }

    @Override
    public void onFail(String msg) {
        refreshLayout.R();
    }

    /**
     * Grid adapter over imageList that draws one square cell per file and overlays a play icon and
     * duration for videos.
     */
    private class EvaluateImageAdapter extends RecyclerViewAdapterCommon<ImageUrlWrapper> {
        @Override
        protected void initLayout() {
            this.setLayoutRes(R.layout.item_buyer_imageview);
        }

        @Override
        protected void bindView(RecyclerViewHolderCommon holder, ImageUrlWrapper imageUrlWrapper, int position) {
            ImageView imgCommentPic = (RCImageView) holder.getView(R.id.img);
            ImageView ivPlay = (ImageView) holder.getView(R.id.iv_play);
            TextView tvPlayTime = (TextView) holder.getView(R.id.tv_play_time);
            // Every cell is made square at a third of the screen width, for example 360px on a
            // 1080px-wide display.
            imgCommentPic.getLayoutParams().width = CommentImageFragment.this.getResources().getDisplayMetrics().widthPixels / 3;
            imgCommentPic.getLayoutParams().height = CommentImageFragment.this.getResources().getDisplayMetrics().widthPixels / 3;
            int padding = DensityUtils.getDimenPx(CommentImageFragment.this.getContext(), R.dimen.es_pitch4);
            imgCommentPic.setPadding(padding, padding, padding, padding);
            imgCommentPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty URL shows the placeholder resource instead of starting a network load.
            if (StringUtils.isEmpty(imageUrlWrapper.getImageUrl()))
                ImageLoader.loadResource(R.mipmap.default_log, imgCommentPic);
            else
                ImageLoader.loadImage(imageUrlWrapper.getImageUrl(), R.mipmap.default_log, 300, imgCommentPic);
            // type 2 is a video entry
            if (imageUrlWrapper.getType() == 2) {
                // Durations above one second use Math.floor, whose double result keeps a ".0", so
                // 3.7 shows as "3.0秒". Durations strictly between 0 and 1 keep one decimal, so
                // 0.46 shows as "0.5秒". Exactly 0, exactly 1 or negative values hide the label.
                if (imageUrlWrapper.getDuration() > 1) {
                    tvPlayTime.setText(Math.floor(imageUrlWrapper.getDuration()) + "秒");
                    tvPlayTime.setVisibility(View.VISIBLE);
                } else if (imageUrlWrapper.getDuration() > 0 && imageUrlWrapper.getDuration() < 1) {
                    tvPlayTime.setText(String.format("%.1f", imageUrlWrapper.getDuration()) + "秒");
                    tvPlayTime.setVisibility(View.VISIBLE);
                } else {
                    tvPlayTime.setVisibility(View.GONE);
                }
                ivPlay.setVisibility(View.VISIBLE);

                // The duration label gets a rounded 8dp background in half-transparent black.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtils.dip2px(CommentImageFragment.this.getContext(), 8));
                gradientDrawable.setColor(Color.parseColor("#80000000"));
                tvPlayTime.setBackgroundDrawable(gradientDrawable);
            } else {
                // Both overlays are hidden explicitly, because a recycled cell that last showed a
                // video would otherwise keep its play icon.
                ivPlay.setVisibility(View.GONE);
                tvPlayTime.setVisibility(View.GONE);
            }
        }

        @Override
        protected void bindClick(RecyclerViewHolderCommon holder, ImageUrlWrapper imageUrlWrapper, int position) {


            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent imageIntent = new Intent(CommentImageFragment.this.getContext(), SearchPictureActivity.class);
                    Bundle data = new Bundle();
                    // The whole comments list goes under IMAGE_COMMENT_LIST. The tapped cell's
                    // adapter position, which indexes imageList, goes under COMMENT_POSITION, and
                    // both are nested in the intent extra "bundle".
                    data.putSerializable("IMAGE_COMMENT_LIST", comments);
                    data.putInt("COMMENT_POSITION", position);
                    imageIntent.putExtra("bundle", data);
                    startActivity(imageIntent);
                }
            });

        }

    }
}
