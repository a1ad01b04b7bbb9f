/*
 * Builds the brand and repair-point screen around its view model: onCreate binds the views and
 * wires the brand row, the points list, pull-to-refresh and the service tab's station card, and
 * the answer then comes through handlePeirData. handlePeirData rebuilds the brand row from the
 * answer's records, marks one brand and hands it to showBrand, which fills the header and the
 * points list. Tapping a brand calls showBrand with the record at that row position, so the row
 * and records must keep the same order. The points list is owned here and changed in place for its
 * adapter.
 */
package com.ch999.product.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.aacBase.BaseAACActivity;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.product.R;
import com.ch999.product.adapter.PeairBrandsAdapter;
import com.ch999.product.adapter.PeairPositionAdapter;
import com.ch999.product.data.BrandsPeirData;
import com.ch999.product.data.BrandsPeirPositionEntity;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.databinding.ItemPepairPositionBinding;
import com.ch999.product.databinding.LayoutBrandsHeadBinding;
import com.ch999.product.databinding.LayoutEmptydataBinding;
import com.ch999.product.viewmodel.ProductPeirListViewModel;
import com.gardevex.mylib.utils.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.k2_2;

/**
 * The brands' official repair points: a row of brands to choose from, the chosen brand's banner, logo,
 * introduction and followers, and its repair points (each opens its repair service). The route
 * after-service/brandsService chooses a brand by the int extra brandId (else the first brand is shown);
 * the product detail's service tab opens it with its repair point (name, address, map position and the
 * label of the way back), shown above the brands. A failed or empty answer shows the empty notice;
 * pulling down asks again.
 */
public class ProductRepairListActivity extends BaseAACActivity<ProductPeirListViewModel> {
    /**
     * Extra keys: start writes the first four for the service tab's card; brandId is only read
     * here, to pick the brand shown first.
     */
    private static final String EXTRA_NAME = "name";
    private static final String EXTRA_REAL_POSITION = "realPosition";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_TEXT = "text";
    private static final String EXTRA_BRAND_ID = "brandId";

    private SmartRefreshLayout refreshLayout;
    private LayoutBrandsHeadBinding headBinding;
    private LayoutEmptydataBinding emptyBinding;
    private View brandsContent;
    private PeairBrandsAdapter brandsAdapter;
    /**
     * Handed once to the position adapter, so showBrand clears and refills this same list; putting
     * in a new list would leave the adapter on the old one.
     */
    private final ArrayList<BrandsPeirPositionEntity> positions = new ArrayList<>();
    private PeairPositionAdapter positionAdapter;
    /**
     * Replaced by each successful answer; the brand row is built from it in the same order, so a
     * tapped row's position indexes straight into it.
     */
    private List<BrandsPeirData.RecordsBean> records = new ArrayList<>();

    /** Opens the list with the repair point the caller shows (the service tab's card). */
    public static void start(String name, String realPosition, String position, String text, Context context) {
        Intent intent = new Intent(context, ProductRepairListActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_REAL_POSITION, realPosition);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_TEXT, text);
        context.startActivity(intent);
    }

    @Override
    public Class<ProductPeirListViewModel> getViewModelClass() {
        return ProductPeirListViewModel.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The view model's first request goes out here; its answer arrives after the views are set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_repair_list);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        refreshLayout = findViewById(R.id.refresh_layout);
        headBinding = LayoutBrandsHeadBinding.bind(findViewById(R.id.layout_brands_head));
        emptyBinding = LayoutEmptydataBinding.bind(findViewById(R.id.layout_empty));
        brandsContent = findViewById(R.id.layout_brands_content);
    }

    @Override
    public void setUp() {
        headBinding.rcBack.setOnClickListener(v -> finish());
        // Pulling down asks the view model again; handlePeirData ends the refresh whatever the
        // answer is.
        refreshLayout.setOnRefreshListener(layout -> viewModel.loadBrands());

        RecyclerView brandsList = findViewById(R.id.rv_brands);
        brandsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        brandsAdapter = new PeairBrandsAdapter(new ArrayList<>());
        // position is the tapped brand's place in the row, which matches records because
        // handlePeirData builds the row from records in order.
        brandsAdapter.setOnBrandSelectedListener(position -> {
            showBrand(records.get(position));
            return k2_2.INSTANCE;
        });
        brandsList.setAdapter(brandsAdapter);

        RecyclerView positionList = findViewById(R.id.rv_positions);
        positionList.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the points list no longer passes its scrolls on to a
        // nested-scrolling parent.
        positionList.setNestedScrollingEnabled(false);
        positionAdapter = new PeairPositionAdapter(positions);
        positionList.setAdapter(positionAdapter);

        showStation();
    }

    /** The repair point the service tab passed, if any. */
    private void showStation() {
        String name = getIntent().getStringExtra(EXTRA_NAME);
        // Only the service tab's start passes a name; without one the card is left as the layout
        // has it.
        if (TextUtils.isEmpty(name)) return;
        ItemPepairPositionBinding station = ItemPepairPositionBinding.bind(findViewById(R.id.layout_station));
        station.getRoot().setVisibility(View.VISIBLE);
        station.textPepairName.setText(name);
        station.textPepairAddress.setText(getIntent().getStringExtra(EXTRA_POSITION));
        station.btNavigate.setText(getIntent().getStringExtra(EXTRA_TEXT));
        String realPosition = getIntent().getStringExtra(EXTRA_REAL_POSITION);
        station.btNavigate.setOnClickListener(v -> {
            // A geo: URI with realPosition as the point and the encoded name as the query; when no
            // installed app resolves it, the tap does nothing instead of throwing.
            Intent map = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("geo:" + realPosition + "?q=" + Uri.encode(name)));
            if (map.resolveActivity(getPackageManager()) != null) startActivity(map);
        });
    }

    /** The view model's answer: the brands with their repair points, or the notice to show. */
    public void handlePeirData(BaseObserverData data) {
        // The pull-down spinner stops for a failed answer as well as a successful one.
        refreshLayout.finishRefresh();
        if (!data.isSucc()) {
            brandsContent.setVisibility(View.GONE);
            emptyBinding.getRoot().setVisibility(View.VISIBLE);
            // The answer's own message wins; an empty one falls back to the repair-empty text.
            emptyBinding.getRoot().setText(TextUtils.isEmpty(data.getMsg())
                    ? getString(R.string.product_repair_empty) : data.getMsg());
            return;
        }
        emptyBinding.getRoot().setVisibility(View.GONE);
        brandsContent.setVisibility(View.VISIBLE);
        records = ((BrandsPeirData) data.getData()).getRecords();
        // With no brandId extra the default 0 matches only a brand whose id is 0, so chosen stays
        // at the first brand; when several brands share the id, the last one wins because the loop
        // does not stop.
        int brandId = getIntent().getIntExtra(EXTRA_BRAND_ID, 0);
        int chosen = 0;
        List<ProducListSearchEntity.ModelListBean.BrandsBean> brands = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            ProducListSearchEntity.ModelListBean.BrandsBean brand = new ProducListSearchEntity.ModelListBean.BrandsBean();
            brand.setBrandId(records.get(i).getBrandId());
            brand.setBrandName(records.get(i).getBrandName());
            brands.add(brand);
            if (records.get(i).getBrandId() == brandId) chosen = i;
        }
        brandsAdapter.setBrands(brands);
        brandsAdapter.selectBrand(chosen);
        showBrand(records.get(chosen));
    }

    private void showBrand(BrandsPeirData.RecordsBean brand) {
        ImageLoader.load(brand.getBanner(), headBinding.imageBrandsAdvertising);
        ImageLoader.load(brand.getLogo(), headBinding.layoutBrandsHeader.brandsImage);
        headBinding.layoutBrandsHeader.brandsName.setText(brand.getBrandName());
        // The count is the number of the brand's repair points, e.g. three points give 3 in the
        // formatted text.
        headBinding.textFulllengthOne.setText(getString(R.string.product_repair_points_count, brand.getPositions().size()));
        headBinding.textIntroduce.setText(brand.getIntroduce());
        headBinding.textNumberFollower.setText(getString(R.string.product_repair_followers, brand.getFollowers()));
        positions.clear();
        positions.addAll(brand.getPositions());
        positionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The position adapter's holders are released before the activity's own teardown.
        positionAdapter.releaseHolders();
        super.onDestroy();
    }
}
