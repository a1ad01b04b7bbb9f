package com.ch999.product.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.adapter.PackagesGroupAdapter;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.product.R;
import com.ch999.product.adapter.DetailLookProductAdapter;
import com.ch999.product.adapter.ProductImagePagerAdapter;
import com.ch999.product.adapter.ProductSpecItemAdapter;
import com.ch999.product.adapter.RecommendFittingsPageAdapter;
import com.ch999.product.adapter.SpecificationsAdapter;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.data.ProductLiveAddress;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.databinding.FragmentProductDetailProductTempBinding;
import com.ch999.product.databinding.FragmentProductdetailBinding;
import com.ch999.product.databinding.LayoutProductComboBinding;
import com.ch999.product.presenter.ProductDetailPresenter;
import com.ch999.product.view.baseview.ProductDetailView;
import com.gardevex.mylib.Routers.Router;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import product.api.ProductApiClient;

/**
 * The product page of the product detail screen (ProductDetailActivity's pager): pictures, price, spec choice,
 * promotions and coupons, instalments, delivery and stores, combos and fittings, and the image-text, parameter and
 * service tabs. The promotion and instalment dialog adapters and the delivery option listener call back into it.
 */
public class ProductDetailFragment extends BaseFragment implements ProductDetailView {

    // ---- product page: pictures, price, spec, cart, collect, combos, fittings, tabs ----

    /** The comment list of a product: this prefix and the product's ppid. */
    static final String COMMENT_ROUTE = "https://m.shop.example/product/comment/";

    /** What the hosting screen shows for the product page: its bottom bar. */
    public interface ProductPageHost {
        void showCartCount(int count);

        /** False when the chosen spec is sold out: adding to the cart is off. */
        void showInStock(boolean inStock);
    }

    private FragmentProductdetailBinding binding;
    private FragmentProductDetailProductTempBinding productBinding;
    private ProductDetailPresenter presenter;
    private ProductPageHost host;
    private String ppid;
    private int cityId;
    private ProductImagePagerAdapter imagePagerAdapter;
    private final ArrayList<String> imageUrls = new ArrayList<>();
    private SpecificationsAdapter paramsAdapter;
    private final List<DetailStaticEntity.ParamsBean> params = new ArrayList<>();
    private DetailLookProductAdapter lookAdapter;
    private final List<ProCityDetailEntity.ListBean> lookItems = new ArrayList<>();
    private ProductSpecEntity specEntity;
    private String price;
    private boolean inStock = true;
    private String stockText = "";
    private int cartCount;
    private View specDialogView;
    private BottomDialog specDialog;

    /** The page of the product the arguments name: ppid, and product_name / product_price / product_info shown until the answers come. */
    public static ProductDetailFragment newInstance(Bundle args) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        if (context instanceof ProductPageHost) {
            host = (ProductPageHost) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentProductdetailBinding.inflate(inflater, container, false);
        productBinding = FragmentProductDetailProductTempBinding.inflate(inflater, binding.layoutDetailContainer, true);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ProductDetailPresenter(context, new ProductApiClient(context), this);
        initViews();
        setUp();
        initDetailTabs();
        loadData();
    }

    @Override
    public void initViews() {
        // The pictures are square, as wide as the screen.
        productBinding.productImagePager.getLayoutParams().height = screenWidth;
        imagePagerAdapter = new ProductImagePagerAdapter(context, getActivity());
        imagePagerAdapter.setData(new ArrayList<>(), null);
        productBinding.productImagePager.setAdapter(imagePagerAdapter);
        productBinding.productCustomTab.setHasVideo(false);
        productBinding.productCustomTab.setHasDetail(false);
        productBinding.productCustomTab.setSelect(1);
        productBinding.productImagePager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                productBinding.productCustomTab.setTabPictureText(Math.min(position + 1, imageUrls.size()));
            }
        });

        paramsAdapter = new SpecificationsAdapter(context, params);
        productBinding.rlSpecifications.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        productBinding.rlSpecifications.setAdapter(paramsAdapter);

        lookAdapter = new DetailLookProductAdapter(context, lookItems);
        lookAdapter.setItemClickListener(new DetailLookProductAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(int productId) {
                presenter.addToCart(String.valueOf(productId));
            }
        });
        binding.rlvProduct.setLayoutManager(new GridLayoutManager(context, 2));
        binding.rlvProduct.setAdapter(lookAdapter);

        productBinding.imageTextDetail.tvLabelTitle.setText(R.string.detail_image_text);
        productBinding.llChosen.setOnClickListener(v -> showSpecDialog());
        productBinding.stubCommentTitle.setOnClickListener(v -> openComments());
    }

    @Override
    public void setUp() {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ppid = args.getString("ppid");
        productBinding.productName.setText(args.getString("product_name"));
        productBinding.productInfo.setText(args.getString("product_info"));
        showPrice(args.getString("product_price"));
        String image = args.getString("product_image");
        if (!TextUtils.isEmpty(image)) {
            imageUrls.add(image);
            imagePagerAdapter.setData(new ArrayList<>(imageUrls), null);
            imagePagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The detail tabs (image-text, parameters, services) go into binding.detailPager / binding.tabDetail here,
     * and binding.layoutDetailTab is shown then. The tab fragments are added later (not part of the product page).
     */
    private void initDetailTabs() {
    }

    @Override
    public void loadData() {
        if (TextUtils.isEmpty(ppid)) {
            return;
        }
        cityId = BaseInfo.getInstance(context).getInfo().getCityId();
        loadProduct();
        presenter.loadProductSpec(ppid, "", "");
        presenter.loadGuessYouLike(ppid, 1);
        presenter.loadCartCount(context);
    }

    /** The requests whose answers follow the product (its ppid changes when another spec is chosen). */
    private void loadProduct() {
        presenter.loadDetailStatic(ppid, "");
        presenter.loadProductDetail(ppid, "", "");
        presenter.loadCityDetail(ppid, "", "", cityId, "");
        presenter.loadDetailWithLimit(ppid, cityId, "", "", "");
    }

    public String getPpid() {
        return ppid;
    }

    private void showPrice(String price) {
        this.price = price;
        productBinding.tvCurrentPrice.setText(TextUtils.isEmpty(price) ? "" : getString(R.string.detail_price_format, price));
        refreshSpecDialog();
    }

    /** Stock of the chosen spec: none (count 0) turns adding to the cart off. */
    private void showStock(int stockCount, String text) {
        inStock = stockCount > 0;
        stockText = inStock ? (TextUtils.isEmpty(text) ? getString(R.string.detail_in_stock) : text) : getString(R.string.detail_sold_out);
        productBinding.tvEstimatedShipping.setText(getString(R.string.detail_stock_format, stockText));
        if (host != null) {
            host.showInStock(inStock);
        }
        refreshSpecDialog();
    }

    /** Adds the chosen product to the cart (one unit); a sold-out spec is not sent. */
    public void addToCart() {
        if (!inStock) {
            ToastUtils2.show(context, getString(R.string.detail_sold_out));
            return;
        }
        presenter.addToCart(ppid);
    }

    private void openComments() {
        new Router.RouterBuilder()
                .url(COMMENT_ROUTE + ppid)
                .context(context)
                .go();
    }

    /** The spec choice: price, stock and chosen spec on top, one row of values per spec group, then adding to the cart. */
    public void showSpecDialog() {
        if (specDialogView == null) {
            specDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_product_detail_spec, null);
            specDialogView.findViewById(R.id.tv_spec_add_cart).setOnClickListener(v -> {
                specDialog.dismiss();
                addToCart();
            });
        }
        refreshSpecDialog();
        if (specDialog == null) {
            specDialog = new BottomDialog(context);
            specDialog.setCustomView(specDialogView);
            specDialog.setWidth(context.getResources().getDisplayMetrics().widthPixels);
            specDialog.setGravity(Gravity.BOTTOM);
            specDialog.create();
        }
        specDialog.show();
    }

    private void refreshSpecDialog() {
        if (specDialogView == null) {
            return;
        }
        ((TextView) specDialogView.findViewById(R.id.tv_spec_price)).setText(TextUtils.isEmpty(price) ? "" : getString(R.string.detail_price_format, price));
        ((TextView) specDialogView.findViewById(R.id.tv_spec_stock)).setText(getString(R.string.detail_stock_format, stockText));
        ((TextView) specDialogView.findViewById(R.id.tv_spec_chosen)).setText(productBinding.chosen.getText());
        specDialogView.findViewById(R.id.tv_spec_add_cart).setEnabled(inStock);
        if (!imageUrls.isEmpty()) {
            ImageLoader.load(imageUrls.get(0), (ImageView) specDialogView.findViewById(R.id.iv_spec_image));
        }
        LinearLayout groups = specDialogView.findViewById(R.id.ll_spec_groups);
        groups.removeAllViews();
        if (specEntity == null || specEntity.getSku() == null) {
            return;
        }
        for (ProductSpecEntity.SkuBean group : specEntity.getSku()) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_product_detail_spec_group, groups, false);
            ((TextView) row.findViewById(R.id.tv_spec_group_title)).setText(group.getTitle());
            RecyclerView values = row.findViewById(R.id.rv_spec_group);
            values.setLayoutManager(new FlexboxLayoutManager(context));
            ProductSpecItemAdapter adapter = new ProductSpecItemAdapter(context, group.getList(), null);
            adapter.setOnSpecClickListener((position, title, background) -> chooseSpec(group.getList().get(position)));
            values.setAdapter(adapter);
            groups.addView(row);
        }
    }

    /**
     * A spec value tapped: one that cannot be chosen or is already chosen changes nothing; another one asks for
     * the specs of the product it leads to, whose answer then reloads the page for that product.
     */
    void chooseSpec(ProductSpecEntity.SkuBean.ListBeanX value) {
        if (!value.isEnable() || value.isSelected() || TextUtils.isEmpty(value.getPpid())) {
            return;
        }
        presenter.loadProductSpec(value.getPpid(), "", "");
    }

    @Override
    public void setPresenter(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        if (isAlive()) loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void dismissDialog() {
        hideLoading();
    }

    @Override
    public void onDetailStaticLoaded(DetailStaticEntity entity, boolean isSuccess) {
        if (entity == null || !isAlive()) {
            return;
        }
        if (!TextUtils.isEmpty(entity.getName())) productBinding.productName.setText(entity.getName());
        if (entity.getSellingPoint() != null) productBinding.productInfo.setText(entity.getSellingPoint());
        if (entity.getPics() != null && !entity.getPics().isEmpty()) {
            imageUrls.clear();
            imageUrls.addAll(entity.getPics());
            // The adapter keeps the pages it built, so other pictures (another spec's) need a new one.
            imagePagerAdapter = new ProductImagePagerAdapter(context, getActivity());
            imagePagerAdapter.setData(new ArrayList<>(imageUrls), entity.getVideo());
            productBinding.productImagePager.setAdapter(imagePagerAdapter);
            productBinding.productCustomTab.setCounts(imageUrls.size(), 0);
            productBinding.productCustomTab.setTabPictureText(1);
        }
        params.clear();
        if (entity.getParams() != null) params.addAll(entity.getParams());
        paramsAdapter.setParams(params);
        productBinding.llSpecifications.setVisibility(params.isEmpty() ? View.GONE : View.VISIBLE);
        productBinding.productBrandZone.bindData(entity.getMonopoly());
        refreshSpecDialog();
    }

    @Override
    public void onDetailStaticFailed() {
        // The route's name, price and picture stay shown.
    }

    @Override
    public void onProductDetailLoaded(ProductDetailDetailEntity entity) {
        if (entity != null && isAlive()) productBinding.imageTextDetail.tvLabelContent.setText(entity.getTitle());
    }

    @Override
    public void onCityDetailLoaded(ProCityDetailEntity entity, boolean success) {
        if (entity == null || !isAlive()) {
            return;
        }
        if (!TextUtils.isEmpty(entity.getPrice())) showPrice(entity.getPrice());
        showStock(entity.getStockCount(), entity.getStockText());
        showCombos(entity.getPackages());
        showFittings(entity.getRecommend());
    }

    /** The first combo: its goods, combo price and original total (as the combo bean works them out) and saving. */
    private void showCombos(List<ProductNewPackageBean> packages) {
        productBinding.extraInfoLayout.removeAllViews();
        if (packages == null || packages.isEmpty() || packages.get(0).getGroupInfos() == null
                || packages.get(0).getGroupInfos().isEmpty()) {
            return;
        }
        ProductNewPackageBean combo = packages.get(0);
        LayoutProductComboBinding comboBinding = LayoutProductComboBinding.inflate(LayoutInflater.from(context), productBinding.extraInfoLayout, true);
        comboBinding.btnMoreComboProduct.setText(combo.getName());
        PackagesGroupAdapter goods = new PackagesGroupAdapter();
        goods.B1(combo.getGroupInfos().get(0).getGoods());
        comboBinding.rvComboList.setLayoutManager(new LinearLayoutManager(context));
        comboBinding.rvComboList.setAdapter(goods);
        comboBinding.tvComboTotal.setText(getString(R.string.detail_combo_total, combo.getPackagePriceTxt(false).getComboPrice()));
        comboBinding.tvComboOriginTotal.setText(getString(R.string.detail_combo_origin, combo.getPackageOriginalPrice(false)));
        comboBinding.tvComboDiscount.setText(getString(R.string.detail_combo_saving, combo.getPackageSavings()));
        comboBinding.tvBuyCombo.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(combo.getLink())) {
                new Router.RouterBuilder().url(combo.getLink()).context(context).go();
            }
        });
    }

    /** Recommended fittings, six to a page, with one dot per page. */
    private void showFittings(ProCityDetailEntity.RecommendBean recommend) {
        if (recommend == null || recommend.getList() == null || recommend.getList().isEmpty()) {
            productBinding.llRecommendFittings.getRoot().setVisibility(View.GONE);
            return;
        }
        productBinding.llRecommendFittings.getRoot().setVisibility(View.VISIBLE);
        productBinding.llRecommendFittings.pager.setAdapter(new RecommendFittingsPageAdapter(context, recommend.getList()));
        productBinding.llRecommendFittings.indicator.setViewPager(productBinding.llRecommendFittings.pager);
    }

    @Override
    public void onProductSpecLoaded(ProductSpecEntity data) {
        if (data == null || !isAlive()) {
            return;
        }
        specEntity = data;
        productBinding.chosen.setText(data.getSelectedSpec());
        // Another spec leads to another product: the page follows it.
        if (!TextUtils.isEmpty(data.getPpid()) && !data.getPpid().equals(ppid)) {
            ppid = data.getPpid();
            if (!TextUtils.isEmpty(data.getPrice())) showPrice(data.getPrice());
            loadProduct();
        }
        refreshSpecDialog();
    }

    @Override
    public void onGuessYouLikeLoaded(ProCityDetailEntity.GuessYouLike data) {
        lookItems.clear();
        if (data != null && data.getList() != null) lookItems.addAll(data.getList());
        if (!isAlive()) {
            return;
        }
        lookAdapter.notifyDataSetChanged();
        int shown = lookItems.isEmpty() ? View.GONE : View.VISIBLE;
        binding.ivLookTitle.setVisibility(shown);
        binding.rlvProduct.setVisibility(shown);
    }

    @Override
    public void onAddCartResult(boolean success, String msg) {
        if (!isAlive()) {
            return;
        }
        ToastUtils2.show(context, success ? getString(R.string.detail_added_to_cart) : msg);
        if (success) {
            cartCount++;
            if (host != null) host.showCartCount(cartCount);
        }
    }

    @Override
    public void onCartCountLoaded(String msg) {
        cartCount = cartCountOf(msg);
        if (host != null) host.showCartCount(cartCount);
    }

    /** The presenter hands "0" (no member, failed request) or the whole answer, whose data is the count. */
    static int cartCountOf(String answer) {
        if (TextUtils.isEmpty(answer)) {
            return 0;
        }
        if (TextUtils.isDigitsOnly(answer)) {
            return Integer.parseInt(answer);
        }
        try {
            return JSON.parseObject(answer).getIntValue("data");
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public void onCartLoaded(Object obj) {
        hideLoading();
    }

    @Override
    public void showDetailError(String message) {
        if (isAlive()) ToastUtils2.show(context, message);
    }

    @Override
    public void onDetailInfoLoaded(DetailNoCacheEntity entity, Boolean isSuccess) {
    }

    @Override
    public void onRushResult(boolean success, String msg) {
        if (!success && isAlive()) ToastUtils2.show(context, msg);
    }

    @Override
    public void onRecommendationResult(boolean success, Object msg) {
    }

    @Override
    public void onProductSummaryFailed(String message) {
        showDetailError(message);
    }

    @Override
    public void onProductSummaryLoaded(boolean success, String msg, String code, int type) {
    }

    // ProductDetailView callbacks of the second section's parts (promotions and coupons, instalments, delivery and
    // nearby stores): nothing is shown for them until that section handles them.

    @Override
    public void onPromotionCouponsResult(boolean success, List<PromotionCouponBean> list) {
    }

    @Override
    public void onProvincesLoaded(TextView textView, int onWay, List<ProvinceData> list) {
    }

    @Override
    public void onDetailNoCacheResult(Boolean success, DetailNoCacheEntity entity) {
    }

    @Override
    public void onDetailNoCacheAltResult(Boolean success, DetailNoCacheEntity entity) {
    }

    @Override
    public void onLiveAddressFailed(String msg) {
    }

    @Override
    public void onLiveAddressLoaded(ProductLiveAddress data) {
    }

    // ---- promotions and coupons, instalments, delivery and nearby stores ----
}
