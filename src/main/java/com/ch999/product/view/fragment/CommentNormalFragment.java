/*
 * Shows all comments for a product in a vertical list driven by a presenter, and keeps two sources
 * apart. Responses with isFirstPage true build comments. Responses with isFirstPage false collect
 * in cachedComments and are shown after comments through mergedComments. A page-1 load starts on
 * the first layout pass, on each sort-change bus event, and when the fragment is shown again after
 * the sort changed. CommentAdapter calls back into showCachedComments to hide or reveal the cached
 * part, loading it on demand the first time.
 */
package com.ch999.product.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.DetailComment.Contract.DetailCommentPresenterContract;
import contract.DetailComment.Contract.DetailCommentView;

import product.api.ProductCommentApi;

import com.ch999.View.LoadingDialog;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonUI.EmptyFlagView;
import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.product.R;
import com.ch999.product.adapter.CommentAdapter;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.product.presenter.ProductDetailCommentPresenter;
import com.ch999.statistics.Statistics;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import k3.j_2;

import l3.b_2;

/**
 * 商品详情评论界面的全部评论信息列表
 */
public class CommentNormalFragment extends BaseFragment implements DetailCommentView, CommentAdapter.OnHiddenCommentsListener {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private EmptyFlagView emptyView;
    private String ppId;
    private String proId;
    private String commentType;
    private DetailCommentPresenterContract presenter;
    private int currentPage = 1;
    private CommentAdapter adapter;
    private boolean isRefresh = true;
    /**
     * Rows built from responses with isFirstPage true, plus at most one end-marker row appended by
     * appendEndMarker.
     */
    private List<CommentDataListBean> comments = new ArrayList<>();
    /**
     * Scratch list rebuilt as comments followed by cachedComments whenever the cached part is
     * shown.
     */
    private List<CommentDataListBean> mergedComments = new ArrayList<>();
    /**
     * Comments accumulated across responses with isFirstPage false; cleared on a new sort and on a
     * refresh or page-1 response in that branch.
     */
    private List<CommentDataListBean> cachedComments = new ArrayList<>();
    private boolean firstBind = true;
    private View rootView;

    private ProductDetailCommentDataEntity.CommentDesBean commentDes;
    /**
     * Count taken from the latest response and handed to the adapter along with commentDes.
     */
    private int hideSize;
    private int sortType;
    /**
     * Sort type the list was last loaded with, compared in reloadIfSortChanged.
     */
    private int lastSortType;

    /**
     * Optional listener; the no-argument constructor leaves it null, and onCommentsLoaded checks
     * for that before calling it.
     */
    private CommentListCallback callback;
    private boolean hasLoaded;
    private SharedPreferences prefs;
    private LoadingDialog loadingDialog;

    public CommentNormalFragment(CommentListCallback listener) {
        this.callback = listener;
    }

    public CommentNormalFragment() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Statistics.getInstance().recordCustomView(getActivity(), "CommentNormalFragment");
        BusProvider.getInstance().register(this);
        initView();
        prefs = getActivity().getSharedPreferences("dianzan", Context.MODE_APPEND);
        new ProductDetailCommentPresenter(getContext(), this, new ProductCommentApi(getContext()));
        refreshLayout.c0(false);
        ClassicsFooter footer = new ClassicsFooter(getContext());
        refreshLayout.T(footer);
        refreshLayout.l(true);
        setLoadMoreListener();
        readArguments();
        // The first load waits for the first global layout and runs once, because the listener
        // removes itself.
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
        if (event.getAction() == 10070) {
            // Content must be a decimal integer, or parseInt throws NumberFormatException.
            sortType = Integer.parseInt(event.getContent());
            // Resetting lastSortType to 0 makes the next reloadIfSortChanged load again unless the
            // new sort is 0. For example, an event "2" loads now, and on the next show 0 != 2
            // triggers one more page-1 load and sets lastSortType to 2.
            lastSortType = 0;
            currentPage = 1;
            isRefresh = true;
            // Dropping the cache and reinstalling the load-more listener restores the requests
            // with the true flag that showCachedComments may have swapped out.
            cachedComments.clear();
            setLoadMoreListener();
            if (adapter != null)
                adapter.setExpanded(false);
            presenter.loadComments(proId, commentType, sortType, true, currentPage);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Only becoming visible can trigger a reload.
            return;
        }
        reloadIfSortChanged();
    }

    public void reloadIfSortChanged() {
        // No reload happens while the list already matches the current sort; readArguments starts
        // both fields equal.
        if (lastSortType == sortType) {
            return;
        }
        currentPage = 1;
        isRefresh = true;
        presenter.loadComments(proId, commentType, sortType, true, currentPage);
        lastSortType = sortType;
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
        comments = new ArrayList<>();
        loadingDialog = new LoadingDialog(getContext());
    }


    @Override
    public void onCommentsLoaded(ProductDetailCommentDataEntity commentLists, boolean isFirstPage) {
        // The whole response is ignored when isFragmentAlive() is false, so no view is touched.
        if (!isFragmentAlive()) {
            return;
        }
        refreshLayout.R();
        hideSize = commentLists.getHideSize();
        commentDes = commentLists.getCommentDes();
        // A page-1 response with isFirstPage true brings a list that already has rows back to the
        // top.
        if (isFirstPage && currentPage == 1) {
            if (adapter != null && adapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(0);
            }
        }
        // A response with isFirstPage false goes to the cached branch when it is past page 1 or
        // carries comments. It is shown as comments followed by every cached page.
        if (!isFirstPage && (currentPage > 1 || commentLists.getList() != null && commentLists.getList().size() > 0)) {
            // A refresh or page-1 response starts the cache afresh instead of appending to an
            // older run.
            if (isRefresh || currentPage == 1) {
                cachedComments.clear();
            }
            mergedComments.clear();
            if (commentLists.getList() != null)
                cachedComments.addAll(commentLists.getList());
            if (comments.size() > 0)
                mergedComments.addAll(comments);
            mergedComments.addAll(cachedComments);
            adapter.setData(mergedComments, commentDes, hideSize);
            adapter.notifyDataSetChanged();
            if (!isRefresh && currentPage != 1) {
                recyclerView.smoothScrollBy(0, 160);
            }
            // Passes whether pages remain (the response's currentPage below its totalPage) to the
            // refresh layout.
            if (commentLists.getCurrentPage() < commentLists.getTotalPage()) {
                refreshLayout.M(true);
            } else {
                refreshLayout.M(false);
            }
        } else {
            SafeDialogUtil.INSTANCE.dismiss(loadingDialog);
            //如果是下拉刷新
            if (isRefresh) {
                // The callback hears only about refresh responses in this branch, always with
                // true.
                if (callback != null) {
                    callback.onCommentDataChanged(commentLists, true);
                }
                // The list stays visible when comments are hidden even if no visible comment came
                // back, so the adapter can still show the hidden count.
                if (commentLists.getHideSize() > 0 || (commentLists.getList() != null && commentLists.getList().size() > 0)) {
                    comments.clear();
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (null != commentLists.getList() && commentLists.getList().size() > 0) {
                        comments.addAll(commentLists.getList());
                    }
                } else {
                    emptyView.setFlagSrc(R.mipmap.empty_flag);
                    emptyView.setDescription("暂无相应的评价");
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    refreshLayout.M(false);
                }
                refreshLayout.M(true);
                if (adapter != null)
                    adapter.setExpanded(false);
            } else {
                // A follow-up page in this branch is appended to comments.
                if (null != commentLists.getList() && commentLists.getList().size() > 0) {
                    comments.addAll(commentLists.getList());
                } else {
                    refreshLayout.l(true);
                }

            }
            if (isFirstPage) {
                // A refresh whose first page holds between 1 and 19 comments gets an end marker,
                // for example 12 comments. A non-null empty list also gets one.
                if (isRefresh && commentLists.getList() != null && commentLists.getList().size() > 0 && commentLists.getList().size() < 20) {
                    appendEndMarker(commentLists.getHideSize());
                } else if (commentLists.getList() != null && commentLists.getList().size() <= 0) {
                    appendEndMarker(commentLists.getHideSize());
                    refreshLayout.M(false);
                }
            }
            bindAdapter();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_all_comment_child, container, false);
        return rootView;
    }


    /**
     * 绑定适配器
     */
    private void bindAdapter() {

        // First call creates the adapter with a vertical linear layout and registers this fragment
        // for hidden-comment callbacks. Later calls only reset data and notify.
        if (adapter == null) {
            adapter = new CommentAdapter(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setData(comments, commentDes, hideSize);
            adapter.setOnHiddenCommentsListener(this);
            firstBind = false;
        } else {
            adapter.setData(comments, commentDes, hideSize);
            adapter.notifyDataSetChanged();
            if (!isRefresh)
                recyclerView.smoothScrollBy(0, 160);
        }
    }

    private void setLoadMoreListener() {
        refreshLayout.k0(new b_2() {
            @Override
            public void o(j_2 refreshLayout) {
                // The page is advanced before the request, and onFail steps it back.
                currentPage++;
                isRefresh = false;
                presenter.loadComments(proId, commentType, sortType, true, currentPage);
            }
        });
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        ppId = bundle.getString("ppid");
        proId = bundle.getString("proid");
        commentType = bundle.getString("type");
        lastSortType = sortType = bundle.getInt("sortType");
    }

    /**
     * 在数据列表的末尾添加隐藏差评、不显示评论
     */
    private void appendEndMarker(int hideNum) {
        boolean hasEndMarker = false;
        //结束标志只能添加一个
        for (int i = comments.size() - 1; i >= 0; i--) {
            int itemType = comments.get(i).getItemType();
            if (itemType == 2 || itemType == 3) {
                hasEndMarker = true;
                break;
            }
        }
        if (hasEndMarker)
            return;
        // A positive hidden count adds a type 2 row, for example hideNum 5; zero or less adds a
        // type 3 row. Both rows are otherwise empty beans.
        if (hideNum > 0) {
            CommentDataListBean commentDataListBean = new CommentDataListBean();
            commentDataListBean.setItemType(2);
            comments.add(commentDataListBean);
        } else {
            CommentDataListBean commentDataListBean = new CommentDataListBean();
            commentDataListBean.setItemType(3);
            comments.add(commentDataListBean);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusProvider.getInstance().unregister(this);
    }


    @Override
    public void onFail(String msg) {
        refreshLayout.R();
        // Undoes the pre-increment of a failed load-more. For example, a failure on page 3 drops
        // currentPage back to 2, so the next attempt asks for 3 again.
        if (!isRefresh && currentPage > 1) {
            currentPage--;
        }
        SafeDialogUtil.INSTANCE.dismiss(loadingDialog);
    }


    @Override
    public void showCachedComments(boolean hide) {
        // Hiding shows only comments without the cached part.
        if (hide) {
            adapter.setData(comments, commentDes, hideSize);
            adapter.notifyDataSetChanged();
            refreshLayout.M(false);
        } else {
            // Already-loaded cached pages are shown again without a request.
            if (cachedComments.size() > 0) {
                mergedComments.clear();
                mergedComments.addAll(comments);
                mergedComments.addAll(cachedComments);
                adapter.setData(mergedComments, commentDes, hideSize);
                adapter.notifyDataSetChanged();
                refreshLayout.M(true);
            } else {
                // With nothing cached, page 1 is requested with the false flag. The load-more
                // listener is swapped so later pages use false too, until a sort event reinstalls
                // the original.
                currentPage = 1;
                presenter.loadComments(proId, commentType, sortType, false, currentPage);
                refreshLayout.k0(new b_2() {
                    @Override
                    public void o(j_2 refreshLayout) {
                        currentPage++;
                        isRefresh = false;
                        presenter.loadComments(proId, commentType, sortType, false, currentPage);
                    }
                });
            }
        }
    }


    /**
     * Receives each refresh response that reaches the non-cached branch of onCommentsLoaded.
     */
    public interface CommentListCallback {
        void onCommentDataChanged(ProductDetailCommentDataEntity commentLists, boolean isFirstPage);
    }
}
