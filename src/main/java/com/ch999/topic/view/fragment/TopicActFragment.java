/*
 * Shows one activity's products in a two-column grid with pull-to-refresh and load-more. The
 * activity comes from the "data" argument. Each load asks a new presenter for the current page,
 * and the presenter answers through onSucc or onFail. Page 1 builds a fresh adapter, later pages
 * are appended to the loaded list, and a failed load-more steps the page back.
 */
package com.ch999.topic.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ch999.baseres.BaseFragment;
import com.ch999.baseres.BaseView;
import com.ch999.topic.R;
import com.ch999.topic.adapter.TopicDetailAdapter;
import com.ch999.topic.model.ActData;
import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.persenter.TopicActPresenter;
import com.gardevex.mylib.Tools.FinalActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicActFragment extends BaseFragment implements BaseView {
    private View rootView;
    private Context context;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private int page = 1;
    private TopicDetailAdapter detailAdapter;
    private List<TopicActDetailsData.Moreproduct.ProductEntity> products = new ArrayList<>();
    private List<TopicActDetailsData.Moreproduct.ProductEntity> loadedProducts = new ArrayList<>();
    private List<TopicActDetailsData.IndexEntity> indexEntries = new ArrayList<>();
    private SwipeToLoadLayout swipeLayout;
    private TopicActPresenter presenter;
    private ActData actData;
    private TopicActDetailsData detailData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.topic_fragment_act, null);
        FinalActivity.b(this, rootView);
        findViews();
        return rootView;
    }

    @Override
    public void findViews() {
        context = getActivity();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_load_layout);
    }

    @Override
    public void setUp() {
        // Two spans per row: items the adapter marks as full span take both spans, and every other
        // item takes one, so two of them share a row.
        layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return detailAdapter.isFullSpan(i) ? layoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }


    public void loadData() {

        // Read again on every load; the arguments must hold a serializable ActData under "data".
        actData = (ActData) getArguments().getSerializable("data");
        presenter = new TopicActPresenter(this);
        presenter.loadActDetails(context, page, actData.getId() + "");
    }

    /**
     * Runs on each start, so the layout manager and listeners are set again. Showing the refresh
     * indicator goes through the refresh listener set above, which loads page 1.
     */
    @Override
    public void onStart() {
        super.onStart();
        setUp();
        setListeners();
        swipeLayout.setRefreshing(true);
    }

    private void setListeners() {
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and empties the loaded list before requesting.
                page = 1;
                loadedProducts.clear();
                if (detailAdapter != null)
                    detailAdapter.notifyDataSetChanged();
                loadData();
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page; onFail undoes this step if the request fails.
                page++;
                loadData();
            }
        });
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onSucc(Object o) {
        // Stops both indicators, each only when its own check holds, before applying the data.
        if (swipeLayout.v())
            swipeLayout.setRefreshing(false);
        if (swipeLayout.t())
            swipeLayout.setLoadingMore(false);
        detailData = (TopicActDetailsData) o;
        indexEntries = detailData.getIndex();
        products = detailData.getMoreproduct().getProduct();
        // Page 1 replaces the adapter, and loadedProducts then points to the same list given to
        // it. Later pages are appended to that list, so only a redraw is needed.
        if (page < 2) {
            loadedProducts = products;
            detailAdapter = new TopicDetailAdapter(detailData,products, context);
            recyclerView.setAdapter(detailAdapter);
        } else {
            loadedProducts.addAll(products);
            detailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(String errorMsg) {
        if (swipeLayout.v())
            swipeLayout.setRefreshing(false);
        if (swipeLayout.t()) {
            swipeLayout.setLoadingMore(false);
            // A failed load-more moves the page back: for example, a failed page 3 returns to 2,
            // so the next load-more asks for 3 again.
            page--;
        }
        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoMore() {

    }
}
