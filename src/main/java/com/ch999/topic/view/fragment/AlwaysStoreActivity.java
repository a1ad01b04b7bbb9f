/*
 * Shows the stores loaded by AlwaysStorePresenter and lets each row open its store on the map.
 * onCreate binds the views, then setUp configures the toolbar and LoadingLayout and starts the
 * request. The presenter answers through getAlwaysStoreSuccess and the show*View methods, which
 * switch LoadingLayout between its layers. The adapter reads the single stores list, which is
 * refilled in place before the adapter is notified. The presenter is detached in onDestroy.
 */
package com.ch999.topic.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.topic.R;
import com.ch999.topic.model.AlwaysStoreData;
import com.ch999.topic.model.StoreMapBean;
import com.ch999.topic.model.iterface.AlwaysStoreInterface;
import com.ch999.topic.persenter.AlwaysStorePresenter;
import com.ch999.topic.view.page.MapStoresActivity;
import com.example.ricky.loadinglayout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The stores the member bought from (route https://m.shop.example/stores/purchased): each store with
 * its address, services and how often the member bought there; 导航 shows the store on the map.
 */
public class AlwaysStoreActivity extends JiujiBaseActivity implements AlwaysStoreInterface.IAlwaysStoreView,
        MDToolbar.OnMenuClickListener, LoadingLayout.LoadingListener {
    private MDToolbar toolbar;
    private LoadingLayout loadingLayout;
    /**
     * The one list the adapter reads; it is the same instance throughout, so the adapter never
     * needs rebinding.
     */
    private final List<AlwaysStoreData> stores = new ArrayList<>();
    private StoresAdapter adapter;
    private AlwaysStorePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_always_store);
        // This no-argument findViewById() is the base class's hook, not findViewById(int); it must
        // run before setUp, which uses toolbar and loadingLayout.
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        loadingLayout = findViewById(R.id.loading_layout);
        ListView list = findViewById(R.id.lv_always_store);
        adapter = new StoresAdapter();
        list.setAdapter(adapter);
    }

    @Override
    public void setUp() {
        toolbar.setBackTitle("");
        toolbar.setMainTitle("购买过的门店");
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        // Puts the layout into its loading state before the request; onLoadingRepeat does the
        // same, so a retry from the error layer shows loading again.
        loadingLayout.prepare();
        loadingLayout.setOnLoadingRepeatListener(this);
        // This activity is passed both as the context and as the view that receives the answers.
        presenter = new AlwaysStorePresenter(this, this);
        presenter.requestAlwaysStore();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLoadingRepeat() {
        loadingLayout.prepare();
        presenter.requestAlwaysStore();
    }

    @Override
    public void getAlwaysStoreSuccess(List<AlwaysStoreData> list) {
        // Contents are replaced rather than appended, so a retried request does not duplicate
        // rows.
        stores.clear();
        stores.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showContentView() {
        // The layer number is the LoadingLayout value this screen uses for content, just as 1 and
        // 2 below are used for empty and error; hideLoading does nothing.
        loadingLayout.setDisplayViewLayer(4);
    }

    @Override
    public void showEmptyView() {
        loadingLayout.setDisplayViewLayer(1);
    }

    @Override
    public void showErrorView() {
        loadingLayout.setDisplayViewLayer(2);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases this view from the presenter when the screen is destroyed.
        if (presenter != null) presenter.detachView();
    }

    private void navigate(AlwaysStoreData store) {
        // Only the name, address and coordinates are copied; the bean's other fields keep their
        // defaults.
        StoreMapBean bean = new StoreMapBean();
        bean.setAreaName(store.getAreaName());
        bean.setAreaAddress(store.getAreaAddress());
        bean.setLat(store.getLat());
        bean.setLng(store.getLng());
        MapStoresActivity.startWithSingleStore(this, bean, "返回门店");
    }

    private class StoresAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stores.size();
        }

        @Override
        public Object getItem(int position) {
            return stores.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; every field below is set again, so no old store's data
            // remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(AlwaysStoreActivity.this).inflate(R.layout.item_always_store, parent, false);
            }
            AlwaysStoreData store = stores.get(position);
            ((TextView) convertView.findViewById(R.id.tv_store_name)).setText(store.getAreaName());
            ((TextView) convertView.findViewById(R.id.tv_store_addr)).setText(store.getAreaAddress());
            ((TextView) convertView.findViewById(R.id.tv_store_service)).setText(store.getServiceStr());
            ((TextView) convertView.findViewById(R.id.tv_store_count)).setText("购买" + store.getCount() + "次");
            // The listener is set on each bind, so a recycled row's button opens the store it
            // currently shows.
            convertView.findViewById(R.id.btn_navigation).setOnClickListener(v -> navigate(store));
            return convertView;
        }
    }
}
