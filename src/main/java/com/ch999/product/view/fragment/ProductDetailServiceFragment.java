/*
 * Shows a product's service details: a WebView holding either a remote page or inline HTML,
 * followed by a container of repair-station and brand-service cards. The root view is inflated
 * once, and onViewCreated looks up the WebView and container and enables JavaScript before
 * setContent, setMaintainStation or setBrandService fill them. Card buttons store their phone
 * number or link in the view tag and share this fragment's onClick, which dispatches by view id.
 * Other buttons use lambdas that open a route or the repair-list screen.
 */
package com.ch999.product.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.util.RouteNavigator;
import com.ch999.jiujibase.view.TextImageView;
import com.ch999.product.R;
import com.ch999.product.customize.CustomWebView;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.databinding.ItemFactoryRepairPointsBinding;
import com.ch999.product.view.activity.ProductRepairListActivity;
import com.ch999.product.view.baseview.ScrollAbleFragment;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

public class ProductDetailServiceFragment extends ScrollAbleFragment implements View.OnClickListener, LifecycleObserver {
    private CustomWebView webView;
    private View rootView;
    /**
     * The last content loaded; equal content is not loaded again.
     */
    private String content;
    private LinearLayout maintainStationLayout;

    public void setContent(String n) {
        // Calls made before the view is created are dropped and content stays unchanged, so the
        // same string can still be applied later.
        if (!isViewCreated()) return;
        if (n != null && !n.equals(content) && webView != null) {
            content = n;
            // links are loaded directly, anything else is treated as HTML markup
            if (content.startsWith("http")) {
                webView.loadUrl(content);
            } else {
                webView.loadData(content, "text/html; charset=UTF-8", null);
            }
        }
    }

    @Override
    public void findViews() {
        webView = rootView.findViewById(R.id.wv);
        maintainStationLayout = rootView.findViewById(R.id.ll_maintain_station);

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void setUp() {
        webView.getSettings().setJavaScriptEnabled(true);
    }


    /**
     * When the observed lifecycle reaches ON_DESTROY, the cached root is cleared. The next
     * onCreateView then inflates a fresh layout instead of returning the old one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destoryWebView() {
        rootView = null;
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textCallPhone) {
            // The tag is the telephone string attached in addMaintainStationView.
            String phone = (String) v.getTag();
            StringUtils.callPhone(context, phone);
            return;
        }

        if (v.getId() == R.id.iv_go) {
            String wxId = (String) v.getTag();
            // The tag must hold a decimal integer string; otherwise parseInt throws
            // NumberFormatException.
            openWxPage(Integer.parseInt(wxId));
            return;
        }
        if (v.getId() == R.id.textCheckMorePeair) {
            // The tag is the more-stations link set in addMaintainStationView.
            String link = (String) v.getTag();
            new Router.RouterBuilder().setUrl(link).setContext(context).go();
        }


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_product_detail_service, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        setUp();
    }

    public void setMaintainStation(DetailNoCacheEntity.MaintainStationBean maintainStationBean) {
        // A null bean, or one with an empty position, leaves the container as it was.
        if (maintainStationBean == null) return;
        if (!StringUtils.isEmpty(maintainStationBean.getPosition())) {
            // Clearing drops every card, including a brand-service card added earlier by
            // setBrandService. Calling setBrandService after this keeps both cards, while the
            // reverse order leaves only the station card.
            maintainStationLayout.removeAllViews();
            addMaintainStationView(maintainStationBean.getTitle(),
                    maintainStationBean.getName(),
                    maintainStationBean.getPosition(),
                    maintainStationBean.getPhone(),
                    maintainStationBean.getGoHere(),
                    maintainStationBean.getMoreStationLink(),
                    maintainStationBean.getRealPosition());
        }
    }


    private void addMaintainStationView(String title, String name, String position, final String telephone, String goHere, String moreMaintainStationLink, final String realPosition) {
        View currntLay = LayoutInflater.from(getContext()).inflate(R.layout.item_peair_more, maintainStationLayout, false);
        AppCompatTextView textPeairTitle = currntLay.findViewById(R.id.textPeairTitle);
        AppCompatTextView textPeairName = currntLay.findViewById(R.id.textPeairName);
        AppCompatTextView textPeairAddress = currntLay.findViewById(R.id.textPeairAddress);
        AppCompatTextView textMorePeair = currntLay.findViewById(R.id.textCheckMorePeair);
        TextImageView textNaviteAddress = currntLay.findViewById(R.id.textNaviteAddress);
        TextImageView textCallPhone = currntLay.findViewById(R.id.textCallPhone);
        textPeairTitle.setText(title);
        textPeairName.setText(name);
        textPeairAddress.setText(position);
        // An empty goHere picks 返回维修点, otherwise 返回门店. The chosen label is passed on to the
        // repair-list screen.
        String text = TextUtils.isEmpty(goHere) ? "返回维修点" : "返回门店";
        // Navigation uses a lambda rather than the shared onClick, so the name and both positions
        // reach ProductRepairListActivity.start directly.
        textNaviteAddress.setOnClickListener(v -> openRepairList(name, realPosition, position, text, v));
        textCallPhone.setTag(telephone);
        textMorePeair.setTag(moreMaintainStationLink);
        textMorePeair.setOnClickListener(this);
        textCallPhone.setOnClickListener(this);
        maintainStationLayout.addView(currntLay);
    }

    private void openWxPage(int wxid) {
        Bundle bundle = new Bundle();
        // The station id travels to the location route under the key wxid.
        bundle.putInt("wxid", wxid);
        new Router.RouterBuilder().setBundle(bundle)
                .setUrl(RouterPaths.locationPath).setContext(context).go();
    }

    private void openRepairList(String name, String realPosition, String position, String text, View view) {
        ProductRepairListActivity.start(name, realPosition, position, text, getContext());
    }

    private void addBrandServiceView(final DetailNoCacheEntity.BrandServiceBoBean brandServiceBoData) {
        // Inflated against the container without attaching, then added explicitly once bound.
        ItemFactoryRepairPointsBinding binding = ItemFactoryRepairPointsBinding.inflate(LayoutInflater.from(context), this.maintainStationLayout, false);
        ImageLoader.load(brandServiceBoData.getUrl(),binding.imageBrand);
        binding.textBrandName.setText(brandServiceBoData.getName());

        binding.layoutMaintenance.setOnClickListener(v -> onMaintenanceLinkClick(brandServiceBoData, v));
        maintainStationLayout.addView(binding.getRoot());
        // The more-stations row is forced visible, whatever the layout's default is.
        binding.layoutMoreStation.setVisibility(View.VISIBLE);
        binding.layoutMoreStation.setOnClickListener(v -> onMoreStationClick(brandServiceBoData, v));
    }

    public void setBrandService(DetailNoCacheEntity.BrandServiceBoBean data) {
        // Data without a name is ignored. Nothing clears earlier cards here, so each accepted call
        // appends another brand card.
        if (null != data && !TextUtils.isEmpty(data.getName())) {
            addBrandServiceView(data);
        }
    }
    private void onMoreStationClick(DetailNoCacheEntity.BrandServiceBoBean brandServiceBoData, View v) {
        RouteNavigator.INSTANCE.openRoute(context,brandServiceBoData.getMoreStationLink());
    }

    private void onMaintenanceLinkClick(DetailNoCacheEntity.BrandServiceBoBean data, View view) {
        RouteNavigator.INSTANCE.openRoute(context,data.getMaintenanceLink());
    }
}
