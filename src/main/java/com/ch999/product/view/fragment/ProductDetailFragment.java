/*
 * Drives the product page of the detail screen: onViewCreated builds the presenters, views and the
 * three detail tabs, then loadData sends the product's requests, whose answers come back through
 * the ProductDetailView and StockView callbacks and fill the page. ppid is the shared state: a
 * spec answer naming another product replaces it, and loadProduct re-sends the product's requests
 * for it. Answers may arrive after the view is gone, so most callbacks check isAlive first.
 * Buying, adding to the cart, reserving and reminders go out through the host when the context
 * implements ProductPageHost, and the dialogs built here share their chosen values through fields.
 */
package com.ch999.product.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.ch999.baseres.BaseFragment;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.adapter.PackagesGroupAdapter;
import com.ch999.cart.presenter.StockPresenter;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.ShareData;
import com.ch999.jiujibase.data.StoreBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.jiujibase.view.MyShareActivity;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.StringUtils;
import com.ch999.jiujibase.data.ProductNewPackageBean;
import com.ch999.jiujibase.view.SelectCityView;
import com.ch999.product.R;
import com.ch999.product.adapter.DetailLookProductAdapter;
import com.ch999.product.adapter.NearbyStoreAdapter;
import com.ch999.product.adapter.ProductImagePagerAdapter;
import com.ch999.product.adapter.ProductSpecItemAdapter;
import com.ch999.product.adapter.PromotionDialogListAdapter;
import com.ch999.product.adapter.RecommendFittingsPageAdapter;
import com.ch999.product.adapter.SpecificationsAdapter;
import com.ch999.product.adapter.StageDialogPagerAdapter;
import com.ch999.product.adapter.UserAddressAdapter;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.DetailStaticEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.data.ProductLiveAddress;
import com.ch999.product.data.ProductSpecEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.data.PromotionStyleBean;
import com.ch999.product.databinding.FragmentProductDetailProductTempBinding;
import com.ch999.product.databinding.FragmentProductdetailBinding;
import com.ch999.product.databinding.ItemProductActionsBinding;
import com.ch999.product.databinding.ItemProductActivityInfoBinding;
import com.ch999.product.databinding.ItemProductDeliveryInfoBinding;
import com.ch999.product.databinding.LayoutLiveNoticBinding;
import com.ch999.product.databinding.LayoutProductComboBinding;
import com.ch999.product.helper.CityPickListener;
import com.ch999.product.helper.NearbyStoreSelectListener;
import com.ch999.product.presenter.ProductDetailPresenter;
import com.ch999.product.view.activity.ProductPriceTrendActivity;
import com.ch999.product.view.activity.ThreeDActivity;
import com.ch999.product.view.baseview.ProductDetailView;
import com.flyco.tablayout.SlidingTabLayout;
import com.gardevex.mylib.Routers.Router;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gardevex.mylib.utils.ImageLoader;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import product.api.AppointmentTextHelper;
import okhttp3.Call;
import product.api.ProductApiClient;

/**
 * The product page of the product detail screen (ProductDetailActivity's pager): pictures, price, spec choice,
 * promotions and coupons, instalments, delivery and stores, combos and fittings, and the image-text, parameter and
 * service tabs. The promotion and instalment dialog adapters and the delivery option listener call back into it.
 */
public class ProductDetailFragment extends BaseFragment implements ProductDetailView, StockPresenter.StockView {

    // ---- product page: pictures, price, spec, cart, collect, combos, fittings, tabs ----

    /** The comment list of a product: this prefix and the product's ppid. */
    static final String COMMENT_ROUTE = "https://m.shop.example/product/comment/";

    /** What the hosting screen shows for the product page: its bottom bar; and the product's jobs it runs. */
    public interface ProductPageHost {
        /**
         * Given the fragment's cart count once it loads and after each successful add.
         */
        void showCartCount(int count);

        /** False when the chosen spec is sold out: adding to the cart is off. buyText: what buying does now. */
        void showInStock(boolean inStock, int buyText);

        /** The product is reserved (its appointment entry tapped). */
        void reserve(String ppid);

        /**
         * Called only when the last stock answer left the spec in stock; addToCart checks that
         * before handing over.
         */
        void addToCart(String ppid);

        /**
         * Reached from the spec dialog's button when the dialog was last opened by buyNow.
         */
        void buyNow(String ppid);

        /** The flash sale rushed. */
        void rush(String rushId);

        /**
         * Called from the deposit bar's reminder tap with the current ppid.
         */
        void remindDeposit(String ppid);
    }

    /** The flash sale's order confirmation: this prefix and the rush record. */
    static final String CONFIRM_RUSH_ROUTE = "https://m.shop.example/trade/confirm/rush/";
    /** A product's page as shared: this prefix and its ppid. */
    static final String PRODUCT_LINK = "https://m.shop.example/product/";
    /** MyShareActivity's sort for a page link. */
    static final int SHARE_LINK = 3;
    /** The notices' ids, handed back with their answers. */
    static final int NOTICE_ARRIVAL = 1, NOTICE_SALE = 2;
    /** The notices' delivery types: delivered to an address, picked up in a store. */
    static final int NOTICE_DELIVERY = 1, NOTICE_PICKUP = 2;

    /**
     * The outer page; productBinding is inflated into its detail container in onCreateView and
     * holds the product section itself.
     */
    private FragmentProductdetailBinding binding;
    private FragmentProductDetailProductTempBinding productBinding;
    /**
     * Only assigned in setPresenter; the presenter built in onViewCreated is not kept from that
     * expression.
     */
    private ProductDetailPresenter presenter;
    /**
     * Used directly, without the presenter, for the view count, the rush reminder, the instalment
     * status and the nearby stores' stock.
     */
    private ProductApiClient api;
    /**
     * Null when the attached context is not a ProductPageHost; each use checks for that.
     */
    private ProductPageHost host;
    /**
     * Starts from the arguments and is replaced when a spec answer names another product, so later
     * requests, links and notices follow the chosen spec.
     */
    private String ppid;
    /**
     * Read from BaseInfo in loadData and 0 until then; also used for the notice's stores and the
     * delivery dialog's requests.
     */
    private int cityId;
    private ProductImagePagerAdapter imagePagerAdapter;
    /**
     * The product's pictures in page order; the first one is also the spec dialog's image and the
     * shared picture.
     */
    private final ArrayList<String> imageUrls = new ArrayList<>();
    private SpecificationsAdapter paramsAdapter;
    private final List<DetailStaticEntity.ParamsBean> params = new ArrayList<>();
    private DetailLookProductAdapter lookAdapter;
    private final List<ProCityDetailEntity.ListBean> lookItems = new ArrayList<>();
    private ProductSpecEntity specEntity;
    private String price;
    /**
     * True until a stock answer says otherwise, so adding to the cart is allowed before the stock
     * is known.
     */
    private boolean inStock = true;
    /**
     * Empty until showStock runs; the spec dialog repeats it.
     */
    private String stockText = "";
    /**
     * Set from the loaded count and then raised by one per successful add, without asking the
     * server again.
     */
    private int cartCount;
    /**
     * Inflated once and kept, so the button listener set on the first open reads specBuy instead
     * of the value it was first opened with.
     */
    private View specDialogView;
    private BottomDialog specDialog;
    /**
     * The three tab fields may be swapped for restored instances in instantiateItem; feedTabs
     * always uses the current ones.
     */
    private ProductDetailImageTextFragment imageTextTab = new ProductDetailImageTextFragment();
    private ProductDetailParamFragment paramTab = new ProductDetailParamFragment();
    private ProductDetailServiceFragment serviceTab = new ProductDetailServiceFragment();
    /**
     * The last answers, kept so a tab whose view is created later can still be fed; either may be
     * null.
     */
    private ProductDetailDetailEntity detailEntity;
    private DetailNoCacheEntity noCacheEntity;
    private final ArrayList<String> threeDPics = new ArrayList<>();
    /**
     * Non-null while the last stock answer carries a flash sale; buyNow and the buy button text
     * then go to the rush.
     */
    private DetailNoCacheEntity.RushBean rush;
    /**
     * Whether the spec dialog was last opened for buying rather than adding to the cart.
     */
    private boolean specBuy;
    /**
     * Inflated the first time a live address arrives and kept; later answers only show or hide it.
     */
    private LayoutLiveNoticBinding liveNotice;
    private StockPresenter stockPresenter;
    /**
     * The latest notice dialog; the address and store answers write into it and do nothing while
     * it is null.
     */
    private View noticeView;
    private BottomSheetDialog noticeDialog;
    /** The delivery or pickup chosen in the notice dialog: its type and address or store id. */
    private int noticeDeliveryType;
    /**
     * Reset each time a notice dialog opens; sent with the notice as the chosen way's address or
     * store id.
     */
    private String noticeDataId = "";

    /** The page of the product the arguments name: ppid, and product_name / product_price / product_info shown until the answers come. */
    public static ProductDetailFragment newInstance(Bundle args) {
        // The argument keys setUp reads are ppid, product_name, product_info, product_price and
        // product_image.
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
        // Attached into the outer layout's detail container, so only the outer root is returned as
        // the fragment's view.
        productBinding = FragmentProductDetailProductTempBinding.inflate(inflater, binding.layoutDetailContainer, true);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // api is created here and kept; the presenter reaches the fragment through setPresenter
        // rather than through this expression's value.
        new ProductDetailPresenter(context, api = new ProductApiClient(context), this);
        stockPresenter = new StockPresenter(this, context);
        // Order matters: setUp fills the image adapter made in initViews, and loadData needs the
        // ppid read in setUp.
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
        // Starts empty so the pager has an adapter before any picture is known.
        imagePagerAdapter.setData(new ArrayList<>(), null);
        productBinding.productImagePager.setAdapter(imagePagerAdapter);
        productBinding.productCustomTab.setHasVideo(false);
        productBinding.productCustomTab.setHasDetail(false);
        productBinding.productCustomTab.setSelect(1);
        productBinding.productImagePager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Clamped to the picture count: with 3 pictures, position 4 gives min(5, 3) and
                // still shows 3.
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
                // Goes straight to the presenter with the tapped product's id, not through the
                // host or the stock check.
                presenter.addToCart(String.valueOf(productId));
            }
        });
        binding.rlvProduct.setLayoutManager(new GridLayoutManager(context, 2));
        binding.rlvProduct.setAdapter(lookAdapter);

        productBinding.imageTextDetail.tvLabelTitle.setText(R.string.detail_image_text);
        // The chosen-spec row opens the spec dialog for adding to the cart.
        productBinding.llChosen.setOnClickListener(v -> showSpecDialog(false));
        productBinding.stubCommentTitle.setOnClickListener(v -> openComments());
        ItemProductActionsBinding actions = ItemProductActionsBinding.inflate(LayoutInflater.from(context), productBinding.productContentInfoArea, true);
        // The trend screen gets the current ppid and the name as shown at the moment of the tap.
        actions.trendLayout.setOnClickListener(v -> startActivity(new Intent(context, ProductPriceTrendActivity.class)
                .putExtra(ProductPriceTrendActivity.EXTRA_PPID, ppid)
                .putExtra(ProductPriceTrendActivity.EXTRA_NAME, productBinding.productName.getText().toString())));
        actions.priceNoticLayout.setVisibility(View.VISIBLE);
        actions.priceNoticText.setText(R.string.detail_sale_notice);
        actions.priceNoticLayout.setOnClickListener(v -> showNoticeDialog(true));
        // The deposit reminder goes to the host with the current ppid.
        productBinding.downPayment.getRoot().findViewById(R.id.tv_deposit_remind).setOnClickListener(v -> {
            if (host != null) host.remindDeposit(ppid);
        });
        // The reminder view is passed on so remindRush can change its text once the answer comes.
        productBinding.rushBuy.getRoot().findViewById(R.id.tv_rush_remind).setOnClickListener(v -> remindRush((TextView) v));
        productBinding.tvAppointmentReminder.setOnClickListener(v -> {
            if (host != null) host.reserve(ppid);
        });
        // The 3D screen gets the product name and the 3D pictures, with landscape mode on.
        productBinding.ll3dView.setOnClickListener(v -> startActivity(new Intent(context, ThreeDActivity.class)
                .putExtra("title", productBinding.productName.getText().toString())
                .putStringArrayListExtra("pics", new ArrayList<>(threeDPics))
                .putExtra("has_lanscape_mode", true)));
    }

    @Override
    public void setUp() {
        // Missing arguments act as an empty bundle: ppid is then null and loadData sends nothing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ppid = args.getString("ppid");
        productBinding.productName.setText(args.getString("product_name"));
        productBinding.productInfo.setText(args.getString("product_info"));
        // The route's price is shown until the city detail or a spec answer replaces it.
        showPrice(args.getString("product_price"));
        String image = args.getString("product_image");
        // Only a non-empty route picture is added, as the only page until the static answer
        // replaces all pictures.
        if (!TextUtils.isEmpty(image)) {
            imageUrls.add(image);
            imagePagerAdapter.setData(new ArrayList<>(imageUrls), null);
            imagePagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The detail tabs (image-text, parameters, services) in binding.detailPager / binding.tabDetail. A tab drops what
     * it is handed before its view exists, so each one gets the answers again once its view is created.
     */
    private void initDetailTabs() {
        List<Fragment> tabs = Arrays.asList(imageTextTab, paramTab, serviceTab);
        // Registered non-recursively: each tab's own view creation calls feedTabs, which then
        // feeds every tab whose view exists.
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                feedTabs();
            }
        }, false);
        // All three tabs are kept offscreen, so their views stay created once built.
        binding.detailPager.setOffscreenPageLimit(tabs.size());
        // Only the shown tab is resumed; the others are created but held back at started.
        binding.detailPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A restored tab replaces the one made here, so the fields follow the tab actually shown.
                Object tab = super.instantiateItem(container, position);
                if (tab instanceof ProductDetailImageTextFragment) imageTextTab = (ProductDetailImageTextFragment) tab;
                else if (tab instanceof ProductDetailParamFragment) paramTab = (ProductDetailParamFragment) tab;
                else if (tab instanceof ProductDetailServiceFragment) serviceTab = (ProductDetailServiceFragment) tab;
                return tab;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        // One title per tab; the titles array is expected to have as many entries as the pager has
        // pages.
        binding.tabDetail.setViewPager(binding.detailPager, getResources().getStringArray(R.array.detail_tabs));
        binding.layoutDetailTab.setVisibility(View.VISIBLE);
    }

    /** The image-text and parameter tabs from the detail introduction, the service tab from the stock answer. */
    private void feedTabs() {
        // Called from the answers and from each tab's view creation, so the arrival order of
        // answer and view does not matter; a tab without a view is skipped here and fed on its own
        // creation.
        if (detailEntity != null && imageTextTab.isViewCreated()) imageTextTab.loadContent(detailEntity.getDetail());
        if (detailEntity != null && paramTab.isViewCreated()) paramTab.setParams(detailEntity.getParams());
        if (noCacheEntity != null && serviceTab.isViewCreated()) {
            serviceTab.setMaintainStation(noCacheEntity.getMaintainStation());
            serviceTab.setBrandService(noCacheEntity.getBrandServiceBo());
        }
    }

    @Override
    public void loadData() {
        // Without a ppid nothing is requested and the page keeps the route's data.
        if (TextUtils.isEmpty(ppid)) {
            return;
        }
        cityId = BaseInfo.getInstance(context).getInfo().getCityId();
        loadProduct();
        // The spec answer may name another ppid; onProductSpecLoaded then switches to it and calls
        // loadProduct again.
        presenter.loadProductSpec(ppid, "", "");
        // These requests go out once per page, not again on a spec change.
        presenter.loadGuessYouLike(ppid, 1);
        presenter.loadCartCount(context);
        presenter.loadLiveAddress(ppid);
        presenter.loadRecommendation(ppid, "");
        presenter.recordBrowse(ppid, "");
        presenter.recordClick(ppid, "", "");
    }

    /** The requests whose answers follow the product (its ppid changes when another spec is chosen). */
    private void loadProduct() {
        // Five requests per product: four through the presenter and the view count through api.
        presenter.loadDetailStatic(ppid, "");
        presenter.loadProductDetail(ppid, "", "");
        presenter.loadCityDetail(ppid, "", "", cityId, "");
        presenter.loadDetailWithLimit(ppid, cityId, "", "", "");
        // The view count is asked for the chosen store, empty until one is picked in the stores
        // dialog.
        api.getViewCount(ppid, selectedStoreId, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object response, String extra, String msg, int id) {
                // Answers can come after the view is gone; isAlive guards the view access.
                if (!isAlive()) return;
                TextView views = productBinding.getRoot().findViewById(R.id.tv_view_count);
                views.setText(getString(R.string.detail_view_count, String.valueOf(response)));
                views.setVisibility(View.VISIBLE);
            }

            // A failed count changes nothing; the line keeps its earlier state.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    public String getPpid() {
        return ppid;
    }

    private void showPrice(String price) {
        this.price = price;
        // An empty price clears the text instead of formatting an empty value.
        productBinding.tvCurrentPrice.setText(TextUtils.isEmpty(price) ? "" : getString(R.string.detail_price_format, price));
        // An open spec dialog follows the new price.
        refreshSpecDialog();
    }

    /** Stock of the chosen spec: none (count 0) turns adding to the cart off. */
    private void showStock(int stockCount, String text) {
        // Only a positive count is in stock: 0 or a negative count turns buying off and shows sold
        // out; e.g. count 5 with empty text shows the in-stock string.
        inStock = stockCount > 0;
        stockText = inStock ? (TextUtils.isEmpty(text) ? getString(R.string.detail_in_stock) : text) : getString(R.string.detail_sold_out);
        productBinding.tvEstimatedShipping.setText(getString(R.string.detail_stock_format, stockText));
        showBuyState();
        refreshSpecDialog();
    }

    private void showBuyState() {
        if (host != null) {
            // The rush outranks stock for the button text: rush first, then buy now when in stock,
            // else the arrival notice.
            host.showInStock(inStock, rush != null ? R.string.detail_rush_buy : inStock ? R.string.detail_buy_now : R.string.detail_arrival_notice);
        }
    }

    /** Adds the chosen product to the cart (one unit); a sold-out spec is not sent. */
    public void addToCart() {
        // A sold-out spec only shows the toast; nothing reaches the host.
        if (!inStock) {
            ToastUtils2.show(context, getString(R.string.detail_sold_out));
            return;
        }
        if (host != null) host.addToCart(ppid);
    }

    /** Buy now: a flash sale is rushed, a sold-out spec asks for an arrival notice, else the spec is chosen and bought. */
    public void buyNow() {
        // rush is set by the last stock answer; with none, a sold-out spec opens the arrival
        // notice and an in-stock one opens the spec dialog in buy mode.
        if (rush != null) {
            if (host != null) host.rush(rush.getId());
        } else if (!inStock) {
            showNoticeDialog(false);
        } else {
            showSpecDialog(true);
        }
    }

    /** The flash sale queued the rush (the whole answer, whose data is the queue id): its result is asked for. */
    public void onRushQueued(String answer) {
        // When the answer does not parse as a JSON object, the answer itself stays the queue id; a
        // parsed answer gives its data field, e.g. data q1 gives q1.
        String queueId = answer;
        try {
            queueId = JSON.parseObject(answer).getString("data");
        } catch (RuntimeException e) {
            // a plain queue id
        }
        // The countdown line shows the queued text until onRushResult replaces it.
        productBinding.rushBuy.tvRushCountdown.setText(R.string.detail_rush_queued);
        presenter.loadRushResult(queueId, 1, "");
    }

    /** The product page shared: its summary is asked for first. */
    public void share() {
        // The answer comes back to onProductSummaryLoaded, with SHARE_LINK handed back as its
        // type.
        presenter.queryProductSummary(ppid, productBinding.productName.getText().toString(), SHARE_LINK);
    }

    private void openComments() {
        // The comment route is the prefix followed by the current ppid.
        new Router.RouterBuilder()
                .url(COMMENT_ROUTE + ppid)
                .context(context)
                .go();
    }

    /** The spec choice: price, stock and chosen spec on top, one row of values per spec group, then adding to the cart. */
    public void showSpecDialog(boolean buy) {
        // Stored in a field because the reused button listener was set on the first open.
        specBuy = buy;
        if (specDialogView == null) {
            specDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_product_detail_spec, null);
            specDialogView.findViewById(R.id.tv_spec_add_cart).setOnClickListener(v -> {
                specDialog.dismiss();
                // Not buying goes through addToCart and its stock check; buying hands the ppid to
                // the host.
                if (!specBuy) addToCart();
                else if (host != null) host.buyNow(ppid);
            });
        }
        ((TextView) specDialogView.findViewById(R.id.tv_spec_add_cart)).setText(buy ? R.string.detail_buy_now : R.string.detail_add_to_cart);
        // Filled before showing, so the dialog shows the known price, stock and spec groups.
        refreshSpecDialog();
        // The cart is loaded so onCartLoaded can show how many of this product it holds.
        presenter.loadCart();
        // The dialog is built once around the single view and reused.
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
        // Does nothing until the spec dialog has been opened once; later calls keep it in step
        // with the page.
        if (specDialogView == null) {
            return;
        }
        ((TextView) specDialogView.findViewById(R.id.tv_spec_price)).setText(TextUtils.isEmpty(price) ? "" : getString(R.string.detail_price_format, price));
        ((TextView) specDialogView.findViewById(R.id.tv_spec_stock)).setText(getString(R.string.detail_stock_format, stockText));
        ((TextView) specDialogView.findViewById(R.id.tv_spec_chosen)).setText(productBinding.chosen.getText());
        // A sold-out spec disables the dialog's button.
        specDialogView.findViewById(R.id.tv_spec_add_cart).setEnabled(inStock);
        if (!imageUrls.isEmpty()) {
            ImageLoader.load(imageUrls.get(0), (ImageView) specDialogView.findViewById(R.id.iv_spec_image));
        }
        LinearLayout groups = specDialogView.findViewById(R.id.ll_spec_groups);
        // The group rows are rebuilt from scratch each time, so rows from an earlier spec answer
        // do not remain.
        groups.removeAllViews();
        // No spec answer or no groups leaves the dialog with no group rows.
        if (specEntity == null || specEntity.getSku() == null) {
            return;
        }
        for (ProductSpecEntity.SkuBean group : specEntity.getSku()) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_product_detail_spec_group, groups, false);
            ((TextView) row.findViewById(R.id.tv_spec_group_title)).setText(group.getTitle());
            RecyclerView values = row.findViewById(R.id.rv_spec_group);
            values.setLayoutManager(new FlexboxLayoutManager(context));
            ProductSpecItemAdapter adapter = new ProductSpecItemAdapter(context, group.getList(), null);
            // The tapped value is looked up by position in its own group's list.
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
        // A disabled, already selected or ppid-less value is ignored.
        if (!value.isEnable() || value.isSelected() || TextUtils.isEmpty(value.getPpid())) {
            return;
        }
        // Only the spec is asked here; the page reloads in onProductSpecLoaded when the answer's
        // ppid differs.
        presenter.loadProductSpec(value.getPpid(), "", "");
    }

    @Override
    public void setPresenter(ProductDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        // The loading dialog is shown only while isAlive holds; hiding it has no such check.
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
        // A null answer or a gone view leaves the route's data in place.
        if (entity == null || !isAlive()) {
            return;
        }
        // An empty name or a missing selling point keeps the earlier text.
        if (!TextUtils.isEmpty(entity.getName())) productBinding.productName.setText(entity.getName());
        if (entity.getSellingPoint() != null) productBinding.productInfo.setText(entity.getSellingPoint());
        if (entity.getPics() != null && !entity.getPics().isEmpty()) {
            // A non-empty picture list replaces all pictures, the route's one included.
            imageUrls.clear();
            imageUrls.addAll(entity.getPics());
            // The adapter keeps the pages it built, so other pictures (another spec's) need a new one.
            imagePagerAdapter = new ProductImagePagerAdapter(context, getActivity());
            imagePagerAdapter.setData(new ArrayList<>(imageUrls), entity.getVideo());
            productBinding.productImagePager.setAdapter(imagePagerAdapter);
            // The tab counts the pictures, with 0 as the second count, and goes back to the first
            // picture.
            productBinding.productCustomTab.setCounts(imageUrls.size(), 0);
            productBinding.productCustomTab.setTabPictureText(1);
        }
        // Parameters are replaced each time, and their row hides when there are none.
        params.clear();
        if (entity.getParams() != null) params.addAll(entity.getParams());
        paramsAdapter.setParams(params);
        productBinding.llSpecifications.setVisibility(params.isEmpty() ? View.GONE : View.VISIBLE);
        productBinding.productBrandZone.bindData(entity.getMonopoly());
        threeDPics.clear();
        if (entity.getThreeDPics() != null) threeDPics.addAll(entity.getThreeDPics());
        // The 3D entry shows only when the answer has 3D pictures.
        productBinding.ll3dView.setVisibility(threeDPics.isEmpty() ? View.GONE : View.VISIBLE);
        // The spec dialog's image follows the new first picture.
        refreshSpecDialog();
    }

    @Override
    public void onDetailStaticFailed() {
        // The route's name, price and picture stay shown.
    }

    @Override
    public void onProductDetailLoaded(ProductDetailDetailEntity entity) {
        // The image-text row label uses the title; a null answer is still stored, so feedTabs then
        // skips the image-text and parameter tabs.
        if (entity != null && isAlive()) productBinding.imageTextDetail.tvLabelContent.setText(entity.getTitle());
        detailEntity = entity;
        feedTabs();
    }

    @Override
    public void onCityDetailLoaded(ProCityDetailEntity entity, boolean success) {
        if (entity == null || !isAlive()) {
            return;
        }
        // An empty price keeps the current one; stock, combos, fittings and promotion rows are
        // redrawn from every answer.
        if (!TextUtils.isEmpty(entity.getPrice())) showPrice(entity.getPrice());
        showStock(entity.getStockCount(), entity.getStockText());
        showCombos(entity.getPackages());
        showFittings(entity.getRecommend());
        bindActivityInfo(entity);
    }

    /** The first combo: its goods, combo price and original total (as the combo bean works them out) and saving. */
    private void showCombos(List<ProductNewPackageBean> packages) {
        // Emptied first, so a later answer with no combo removes the old one.
        productBinding.extraInfoLayout.removeAllViews();
        // Only the first combo, and only its first group's goods, are shown.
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
            // A combo without a link does nothing on tap.
            if (!TextUtils.isEmpty(combo.getLink())) {
                new Router.RouterBuilder().url(combo.getLink()).context(context).go();
            }
        });
    }

    /** Recommended fittings, six to a page, with one dot per page. */
    private void showFittings(ProCityDetailEntity.RecommendBean recommend) {
        // No fittings hides the whole block.
        if (recommend == null || recommend.getList() == null || recommend.getList().isEmpty()) {
            productBinding.llRecommendFittings.getRoot().setVisibility(View.GONE);
            return;
        }
        productBinding.llRecommendFittings.getRoot().setVisibility(View.VISIBLE);
        productBinding.llRecommendFittings.pager.setAdapter(new RecommendFittingsPageAdapter(context, recommend.getList()));
        // The indicator follows the pager, one dot per page of the adapter.
        productBinding.llRecommendFittings.indicator.setViewPager(productBinding.llRecommendFittings.pager);
    }

    @Override
    public void onProductSpecLoaded(ProductSpecEntity data) {
        if (data == null || !isAlive()) {
            return;
        }
        // Kept for the spec dialog's group rows.
        specEntity = data;
        productBinding.chosen.setText(data.getSelectedSpec());
        // Another spec leads to another product: the page follows it.
        if (!TextUtils.isEmpty(data.getPpid()) && !data.getPpid().equals(ppid)) {
            // The new ppid is set before loadProduct, so the reload asks for the chosen product:
            // on ppid A, an answer naming B sets ppid to B and re-sends the five product requests.
            ppid = data.getPpid();
            if (!TextUtils.isEmpty(data.getPrice())) showPrice(data.getPrice());
            loadProduct();
        }
        refreshSpecDialog();
    }

    @Override
    public void onGuessYouLikeLoaded(ProCityDetailEntity.GuessYouLike data) {
        // The list is updated even when the view is gone; only the adapter and the visibility wait
        // for isAlive.
        lookItems.clear();
        if (data != null && data.getList() != null) lookItems.addAll(data.getList());
        if (!isAlive()) {
            return;
        }
        lookAdapter.notifyDataSetChanged();
        // The title and the grid hide together when nothing is guessed.
        int shown = lookItems.isEmpty() ? View.GONE : View.VISIBLE;
        binding.ivLookTitle.setVisibility(shown);
        binding.rlvProduct.setVisibility(shown);
    }

    /** Added to the cart (or not): the answer shown; added, the cart count goes up. */
    @Override
    public void onAddCartResult(boolean success, String msg) {
        if (!isAlive()) {
            return;
        }
        ToastUtils2.show(context, success ? getString(R.string.detail_added_to_cart) : msg);
        if (success) {
            // Counted locally: each successful add raises the count by one.
            cartCount++;
            if (host != null) host.showCartCount(cartCount);
        }
    }

    @Override
    public void onCartCountLoaded(String msg) {
        // The host always gets the parsed count, 0 when the answer cannot be read.
        cartCount = cartCountOf(msg);
        if (host != null) host.showCartCount(cartCount);
    }

    /** The presenter hands "0" (no member, failed request) or the whole user info answer, whose cartCount is the count. */
    static int cartCountOf(String answer) {
        // Three shapes: empty gives 0; digits only, e.g. 3, give that number; otherwise a JSON
        // object whose data object holds cartCount, e.g. cartCount 5 gives 5.
        if (TextUtils.isEmpty(answer)) {
            return 0;
        }
        if (TextUtils.isDigitsOnly(answer)) {
            return Integer.parseInt(answer);
        }
        // A non-JSON answer or a missing data object throws inside the try and gives 0.
        try {
            return JSON.parseObject(answer).getJSONObject("data").getIntValue("cartCount");
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The cart list (the whole answer): how many of this product it holds, in the spec dialog. */
    @Override
    public void onCartLoaded(Object obj) {
        // The loading dialog is dismissed even when the spec dialog is gone.
        hideLoading();
        if (specDialogView == null || !isAlive()) return;
        int count = 0;
        try {
            // Walks every cart group and every product in it, adding the counts of rows with this
            // ppid; e.g. rows with counts 1 and 2 in two groups give 3.
            for (Object group : JSON.parseObject(String.valueOf(obj)).getJSONObject("data").getJSONArray("cart")) {
                for (Object product : ((com.alibaba.fastjson.JSONObject) group).getJSONArray("product")) {
                    com.alibaba.fastjson.JSONObject row = (com.alibaba.fastjson.JSONObject) product;
                    if (TextUtils.equals(row.getString("ppid"), ppid)) count += row.getIntValue("count");
                }
            }
        } catch (RuntimeException e) {
            // Any parse failure counts as none, which hides the line.
            count = 0;
        }
        TextView inCart = specDialogView.findViewById(R.id.tv_spec_in_cart);
        // The in-cart line shows only for a positive count.
        inCart.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        inCart.setText(getString(R.string.detail_in_cart, count));
    }

    @Override
    public void showDetailError(String message) {
        if (isAlive()) ToastUtils2.show(context, message);
    }

    @Override
    public void onDetailInfoLoaded(DetailNoCacheEntity entity, Boolean isSuccess) {
        // Delivery is bound first, then the entity is stored and the service tab fed, so both come
        // from the same answer.
        bindDeliveryInfo(entity);
        noCacheEntity = entity;
        feedTabs();
        // The appointment row shows only when the limit-buy part needs a reservation; a null
        // entity hides it.
        boolean reserve = entity != null && entity.getLimitbuy() != null && entity.getLimitbuy().isNeedReserve();
        if (isAlive()) {
            productBinding.llAppointment.setVisibility(reserve ? View.VISIBLE : View.GONE);
            productBinding.tvAppointmentInfo.setText(new AppointmentTextHelper().getAppointmentText(false));
            bindRushAndDeposit(entity);
        }
    }

    /**
     * A flash sale: its bar (price, time left, or when it starts with a reminder to set) and buying rushes it; a deposit
     * sale: deposit, final payment, reminder.
     */
    private void bindRushAndDeposit(DetailNoCacheEntity entity) {
        // A null entity clears both the rush and the deposit bars.
        rush = entity == null ? null : entity.getRush();
        productBinding.rushBuy.getRoot().setVisibility(rush == null ? View.GONE : View.VISIBLE);
        if (rush != null) {
            // A start text means the sale has not begun: the start text and the reminder show;
            // otherwise the end text shows and the reminder is hidden.
            boolean before = !TextUtils.isEmpty(rush.getStartText());
            productBinding.rushBuy.tvRushPrice.setText(getString(R.string.detail_rush_price, rush.getPrice()));
            productBinding.rushBuy.tvRushCountdown.setText(before ? rush.getStartText() : rush.getEndText());
            productBinding.rushBuy.getRoot().findViewById(R.id.tv_rush_remind).setVisibility(before ? View.VISIBLE : View.GONE);
        }
        // Called after rush is set, so the buy button text follows the sale.
        showBuyState();
        DetailNoCacheEntity.DepositBean deposit = entity == null ? null : entity.getDeposit();
        productBinding.downPayment.getRoot().setVisibility(deposit == null ? View.GONE : View.VISIBLE);
        if (deposit != null) {
            // The deposit string is formatted with the deposit and the final payment.
            productBinding.downPayment.tvDownpaymentFinalPay.setText(getString(R.string.detail_deposit, deposit.getDeposit(), deposit.getFinalPay()));
            productBinding.downPayment.tvDownpaymentPeopleNumber.setText(deposit.getFinalPayTime());
        }
    }

    /** Before the flash sale starts, 开抢提醒: a reminder to the member's phone; the answer shows. */
    private void remindRush(TextView remind) {
        // Reached only from the reminder, which shows only while a rush with a start text is
        // bound; the member's user name goes with the rush id.
        api.remindSnap(rush.getId(), BaseInfo.getInstance(context).getInfo().getUserName(), new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object response, String extra, String msg, int id) {
                if (!isAlive()) return;
                ToastUtils2.show(context, msg);
                // The reminder's text changes only after a successful answer.
                remind.setText(R.string.detail_rush_reminded);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (isAlive()) ToastUtils2.show(context, e.getMessage());
            }
        });
    }

    /** The rush's result: won, its order is confirmed; else why not. */
    @Override
    public void onRushResult(boolean success, String msg) {
        if (!isAlive()) return;
        // On success msg is both shown on the countdown line and appended to the confirm route.
        if (success) {
            productBinding.rushBuy.tvRushCountdown.setText(msg);
            new Router.RouterBuilder().url(CONFIRM_RUSH_ROUTE + msg).context(context).go();
        } else {
            ToastUtils2.show(context, msg);
        }
    }

    /** Related recommendations: the answer's message above the products you may like. */
    @Override
    public void onRecommendationResult(boolean success, Object msg) {
        if (!isAlive()) return;
        // The line shows only for a success with a non-empty message; otherwise it is hidden and
        // emptied.
        boolean shown = success && msg != null && !TextUtils.isEmpty(msg.toString());
        TextView line = rootView.findViewById(R.id.tv_recommendation);
        line.setVisibility(shown ? View.VISIBLE : View.GONE);
        line.setText(shown ? msg.toString() : "");
    }

    @Override
    public void onProductSummaryFailed(String message) {
        showDetailError(message);
    }

    /** The product's summary answered: the share screen with the title, the summary, the page link and picture. */
    @Override
    public void onProductSummaryLoaded(boolean success, String msg, String code, int type) {
        if (!isAlive()) return;
        String summary;
        try {
            // The summary is the answer's data field; an answer that does not parse gives an empty
            // summary.
            summary = JSON.parseObject(code).getString("data");
        } catch (RuntimeException e) {
            summary = "";
        }
        ShareData data = new ShareData(summary, type);
        data.setTitle(msg);
        // The shared link is the product prefix followed by the current ppid; the picture is the
        // first one when there is any.
        data.setUrl(PRODUCT_LINK + ppid);
        if (!imageUrls.isEmpty()) data.setImagerUrl(imageUrls.get(0));
        Bundle extras = new Bundle();
        extras.putSerializable("data", data);
        startActivity(new Intent(context, MyShareActivity.class).putExtras(extras));
    }

    // ProductDetailView callbacks of the second section's parts (promotions and coupons, instalments, delivery and
    // nearby stores): nothing is shown for them until that section handles them.

    @Override
    public void onPromotionCouponsResult(boolean success, List<PromotionCouponBean> list) {
        // Forwarded to the second section, which fills the open promotion dialog.
        onPromotionCoupons(success, list);
    }

    @Override
    public void onProvincesLoaded(TextView textView, int onWay, List<ProvinceData> list) {
        // Forwarded to the area picker of the second section.
        onProvinces(textView, onWay, list);
    }

    /** The uncached part (delivery, stock, sales) asked afresh for an area picked in the delivery dialog; the row keeps the area. */
    @Override
    public void onDetailNoCacheResult(Boolean success, DetailNoCacheEntity entity) {
        // Only a success with an entity while isAlive holds is used.
        if (!Boolean.TRUE.equals(success) || entity == null || !isAlive()) return;
        TextView area = productBinding.addressInfoLayout.deliver.tvMultipleContent;
        // onDetailInfoLoaded rebinds the delivery row to the member's chosen address, so the
        // picked area's text is saved first and put back after.
        CharSequence picked = area.getText();
        onDetailInfoLoaded(entity, false);
        area.setText(picked);
    }

    @Override
    public void onDetailNoCacheAltResult(Boolean success, DetailNoCacheEntity entity) {
        // Asked when an address is chosen in the delivery dialog; a success opens the nearby
        // stores.
        onNearbyStores(Boolean.TRUE.equals(success), entity);
    }

    /** No live stream for the product: no live notice. */
    @Override
    public void onLiveAddressFailed(String msg) {
        // Does nothing when no live notice was ever shown.
        if (liveNotice != null) liveNotice.getRoot().setVisibility(View.GONE);
    }

    /** The product is explained live: the live notice under the pictures, tapped the live room. */
    @Override
    public void onLiveAddressLoaded(ProductLiveAddress data) {
        // A gone view, no data or no URL counts as no live stream.
        if (!isAlive() || data == null || TextUtils.isEmpty(data.getUrl())) {
            onLiveAddressFailed(null);
            return;
        }
        if (liveNotice == null) {
            liveNotice = LayoutLiveNoticBinding.inflate(LayoutInflater.from(context));
            // Inserted as the second child of the product section.
            productBinding.getRoot().addView(liveNotice.getRoot(), 1);
            liveNotice.tvLiveNoticContent.setText(R.string.detail_live_notice);
        }
        liveNotice.getRoot().setVisibility(View.VISIBLE);
        // The listener is reset on each answer, so the latest URL is the one opened.
        liveNotice.getRoot().setOnClickListener(v -> UrlRouter.route(context, data.getUrl()));
    }

    /**
     * The arrival notice (sold out) or the sale notice (a price wished for): the phone, and the way the product
     * would come, delivered to the member's first address or picked up in a store near the city.
     */
    void showNoticeDialog(boolean sale) {
        // A new view and sheet each time; the fields point to the newest one, which the address
        // and store answers fill.
        noticeView = LayoutInflater.from(context).inflate(R.layout.product_notice_dialog, null);
        noticeDialog = sheet(noticeView);
        ((TextView) noticeView.findViewById(R.id.tv_notice_title)).setText(sale ? R.string.detail_sale_notice : R.string.detail_arrival_notice);
        EditText phone = noticeView.findViewById(R.id.et_notice_phone);
        String member = BaseInfo.getInstance(context).getInfo().getUserName();
        // The phone is prefilled only when the member's user name is a mobile number.
        if (StringUtils.isMobile(member)) phone.setText(member);
        EditText price = noticeView.findViewById(R.id.et_notice_price);
        price.setVisibility(sale ? View.VISIBLE : View.GONE);
        // The chosen way is cleared so a way from an earlier dialog is not sent.
        noticeDeliveryType = 0;
        noticeDataId = "";
        // The sale notice also sends the wished price; both send the phone as typed and the chosen
        // way and id, 0 and empty when none was chosen.
        noticeView.findViewById(R.id.tv_notice_send).setOnClickListener(v -> {
            String number = phone.getText().toString().trim();
            if (sale) {
                stockPresenter.sendSaleNotice(NOTICE_SALE, ppid, price.getText().toString().trim(), "0", number, noticeDeliveryType, noticeDataId);
            } else {
                stockPresenter.sendStockNotice(NOTICE_ARRIVAL, ppid, number, noticeDeliveryType, noticeDataId);
            }
        });
        noticeDialog.show();
        // Addresses and stores are asked after the sheet shows; their answers add the two ways.
        stockPresenter.loadAddresses();
        stockPresenter.loadStoryInfo(String.valueOf(cityId));
    }

    /** Makes one of the notice's ways the chosen one. */
    private void chooseNoticeWay(View way, int type, String id) {
        // Selection follows the view id, so one of the two ways is marked and the other cleared.
        noticeView.findViewById(R.id.tv_notice_delivery).setSelected(way.getId() == R.id.tv_notice_delivery);
        noticeView.findViewById(R.id.tv_notice_pickup).setSelected(way.getId() == R.id.tv_notice_pickup);
        noticeDeliveryType = type;
        noticeDataId = id;
    }

    @Override
    public void showAddresses(List<AddressBean> data, boolean isCache) {
        // No dialog or no addresses leaves the delivery way as it is.
        if (noticeView == null || data == null || data.isEmpty()) return;
        TextView way = noticeView.findViewById(R.id.tv_notice_delivery);
        AddressBean address = data.get(0);
        way.setText(getString(R.string.detail_notice_delivery, address.getCityName() + address.getAddress()));
        way.setVisibility(View.VISIBLE);
        way.setOnClickListener(v -> chooseNoticeWay(v, NOTICE_DELIVERY, String.valueOf(address.getId())));
        // The first address becomes the chosen way only if nothing was chosen yet, so a pickup
        // tapped earlier is kept.
        if (noticeDeliveryType == 0) chooseNoticeWay(way, NOTICE_DELIVERY, String.valueOf(address.getId()));
    }

    @Override
    public void showAddressError(String error) {
        if (noticeView != null) noticeView.findViewById(R.id.tv_notice_delivery).setVisibility(View.GONE);
    }

    @Override
    public void showStoryInfo(StoryInfoEntity info) {
        if (noticeView == null || info == null) return;
        // Near stores come first; all stores are the fallback when none are near, and only the
        // first store is offered.
        List<StoreBean> stores = info.getNearStore() != null && !info.getNearStore().isEmpty() ? info.getNearStore() : info.getAllStore();
        if (stores == null || stores.isEmpty()) return;
        StoreBean store = stores.get(0);
        TextView way = noticeView.findViewById(R.id.tv_notice_pickup);
        way.setText(getString(R.string.detail_notice_pickup, store.getName()));
        way.setVisibility(View.VISIBLE);
        way.setOnClickListener(v -> chooseNoticeWay(v, NOTICE_PICKUP, String.valueOf(store.getId())));
    }

    @Override
    public void showStoryError(String error) {
        if (noticeView != null) noticeView.findViewById(R.id.tv_notice_pickup).setVisibility(View.GONE);
    }

    @Override
    public void showNotifyError(int id, String message) {
        if (isAlive()) ToastUtils2.show(context, message);
    }

    /** The notice taken: the app says when it will tell, and the dialog closes. */
    @Override
    public void showNotifyResult(int id, Object result) {
        if (!isAlive()) return;
        // The wording follows the id handed back: NOTICE_SALE gets the sale wording, any other id
        // the arrival wording.
        ToastUtils2.show(context, getString(R.string.detail_notice_sent, getString(id == NOTICE_SALE ? R.string.detail_notice_sale_when : R.string.detail_notice_arrival_when)));
        if (noticeDialog != null) noticeDialog.dismiss();
    }

    // ---- promotions and coupons, instalments, delivery and nearby stores ----

    /** Promotion rows' style codes (PromotionDialogListAdapter's view types). */
    private static final int STYLE_PLAIN = 2236962, STYLE_GIFT = 2236963, STYLE_PACKAGE = 2236964, STYLE_COUPON = 2236965;

    /** Gifts chosen in the promotion dialog, by ppid. */
    public SparseArray<String> selectedSpecs = new SparseArray<>();
    /** The way of paying in instalments chosen in the instalment dialog (its tab). */
    public int currentTab;
    /** The delivery way chosen in the delivery dialog. */
    DetailNoCacheEntity.DistributionBean selectedDistribution;
    /** The store chosen in the nearby stores dialog ("" none). */
    String selectedStoreId = "";
    /** The address the stores are shown for (its position in the member's addresses). */
    int selectedAddress;

    /**
     * activityInfo is inserted into the page once, before the delivery row, and reused.
     */
    private ItemProductActivityInfoBinding activityInfo;
    /**
     * The last instalment part, read by the instalment dialog.
     */
    private ProCityDetailEntity.InstalmentBean instalment;
    /**
     * The last stock answer, read by the delivery dialog; onNearbyStores updates its shop stock.
     */
    private DetailNoCacheEntity deliveryEntity;
    /**
     * The open promotion dialog's adapter, which coupon answers edit; null before the first
     * dialog.
     */
    private PromotionDialogListAdapter promotionAdapter;
    /**
     * Only one stores dialog is kept; opening another dismisses it.
     */
    private BottomSheetDialog storesDialog;

    /** Opens a link of a promotion (a package's description) the way the app opens its URLs. */
    public void navigateToUrl(String url) {
        // Goes through the app router with the given URL.
        new Router.RouterBuilder().setUrl(url).setContext(getContext()).go();
    }

    /** Takes a coupon of a coupon promotion: the claim request, then that promotion's coupons again. */
    public void submitSpecSelection(String couponCode, String promotionId, int promotionType) {
        // Claims the coupon by its code; either result is handed to onCouponTaken with the
        // promotion's id and type, with the error's message on failure.
        new AppApi().getCouponCode(context, couponCode, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object response, String extra, String msg, int id) {
                onCouponTaken(true, promotionId, msg, promotionType);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                onCouponTaken(false, promotionId, e.getMessage(), promotionType);
            }
        });
    }

    /**
     * A delivery way tapped in the delivery dialog: it is chosen (its option marked, the others not), its promise shown
     * in textView, and the nearby stores entry (view) shown for a pickup in a store.
     */
    static void bindDistributionView(ProductDetailFragment fragment, DetailNoCacheEntity.DistributionBean distribution, List list,
                                     View[] views, TextView[] textViews, TextView textView, View view, View clicked) {
        // The tapped way's place in the list; a way not in the list gives -1 and leaves every
        // option unmarked.
        int index = list.indexOf(distribution);
        for (int i = 0; i < views.length; i++) {
            views[i].setSelected(i == index);
            // The chosen option's text is red, the others dark grey.
            textViews[i].setTextColor(i == index ? Color.parseColor("#F21C1C") : Color.parseColor("#333333"));
        }
        textView.setText(distribution.getDescription());
        // The stores entry shows only for a pickup way.
        view.setVisibility(distribution.isPickup() ? View.VISIBLE : View.GONE);
        // Stored so the next delivery dialog reopens with this way chosen.
        fragment.selectedDistribution = distribution;
    }

    /** The promotion and instalment rows of the product page (above the delivery row), from the product's city detail. */
    void bindActivityInfo(ProCityDetailEntity entity) {
        if (activityInfo == null) {
            activityInfo = ItemProductActivityInfoBinding.inflate(LayoutInflater.from(context));
            LinearLayout page = productBinding.getRoot();
            // Placed at the delivery row's index, which moves that row down by one.
            page.addView(activityInfo.getRoot(), page.indexOfChild(productBinding.addressInfoLayout.getRoot()));
        }
        ItemProductActivityInfoBinding info = activityInfo;
        List<ProCityDetailEntity.PromotionsBean> promotions = entity == null ? null : entity.getPromotions();
        // No promotions hide the row; its old tags and text stay but are not seen.
        info.promotionLayout.setVisibility(promotions == null || promotions.isEmpty() ? View.GONE : View.VISIBLE);
        if (promotions != null && !promotions.isEmpty()) {
            info.promotionGroup.removeAllViews();
            StringBuilder text = new StringBuilder();
            for (ProCityDetailEntity.PromotionsBean p : promotions) {
                // At most two promotion titles become tags, however many promotions there are.
                if (info.promotionGroup.getChildCount() < 2) {
                    TextView tag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.product_dialogs_tag, info.promotionGroup, false);
                    tag.setText(p.getTitle());
                    info.promotionGroup.addView(tag);
                }
                // Only one description is shown: appending stops once the text is non-empty, so an
                // empty first description lets the second one in.
                if (text.length() == 0) text.append(p.getDescription());
            }
            info.productActivityText.setText(text);
            // The dialog is opened with this answer's promotions.
            info.promotionLayout.setOnClickListener(v -> showPromotionDialog(promotions));
        }
        instalment = entity == null ? null : entity.getInstalment();
        // The instalment row needs at least one plan; its text is the first plan's tips.
        boolean hasInstalment = instalment != null && instalment.getDetail() != null && !instalment.getDetail().isEmpty();
        info.whiteBillLayout.setVisibility(hasInstalment ? View.VISIBLE : View.GONE);
        if (hasInstalment) {
            info.whiteBillTitle.setText(instalment.getTitle());
            info.whiteBillTag.setText(instalment.getTag());
            info.whiteBillTag.setVisibility(TextUtils.isEmpty(instalment.getTag()) ? View.GONE : View.VISIBLE);
            info.whiteBillText.setText(instalment.getDetail().get(0).getTips());
            info.whiteBillLayout.setOnClickListener(v -> showInstalmentDialog());
        }
    }

    /** The promotions dialog: gifts, packages and texts at once, the coupon promotions' coupons as they come. */
    void showPromotionDialog(List<ProCityDetailEntity.PromotionsBean> promotions) {
        ArrayList<PromotionStyleBean> rows = new ArrayList<>();
        Map<Integer, StringBuilder> couponIds = new LinkedHashMap<>();
        for (ProCityDetailEntity.PromotionsBean p : promotions) {
            // Promotions the presenter counts as the new type get no row here; their ids are
            // collected by type for the coupon requests.
            if (presenter.isNewVersionType(p.getType())) {
                StringBuilder ids = couponIds.get(p.getType());
                // Ids of one type are comma-joined, e.g. ids a and b of one type give a,b; the
                // LinkedHashMap keeps the types in first-seen order.
                if (ids == null) couponIds.put(p.getType(), new StringBuilder(p.getId()));
                else ids.append(',').append(p.getId());
            } else if (p.getOptions() != null && !p.getOptions().isEmpty()) {
                // Otherwise options make a gift row, goods a package row, and anything else a
                // plain row, checked in that order.
                rows.add(new PromotionStyleBean(STYLE_GIFT, p));
            } else if (p.getGoodsListBeans() != null && !p.getGoodsListBeans().isEmpty()) {
                rows.add(new PromotionStyleBean(STYLE_PACKAGE, p));
            } else {
                rows.add(new PromotionStyleBean(STYLE_PLAIN, p));
            }
        }
        View content = LayoutInflater.from(getContext()).inflate(R.layout.product_dialogs_promotion, null);
        RecyclerView list = content.findViewById(R.id.product_dialogs_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Kept in a field so onPromotionCoupons can edit this dialog's rows.
        promotionAdapter = new PromotionDialogListAdapter(getContext(), this, rows);
        list.setAdapter(promotionAdapter);
        BottomSheetDialog dialog = sheet(content);
        content.findViewById(R.id.product_dialogs_done).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // One coupon request per type, sent after the dialog shows.
        for (Map.Entry<Integer, StringBuilder> e : couponIds.entrySet()) {
            presenter.loadPromotionCoupons(e.getKey(), e.getValue().toString());
        }
    }

    /** Coupons of coupon promotions answered: each promotion's coupon row put in (or replaced), coupons first. */
    public void onPromotionCoupons(boolean success, List<PromotionCouponBean> coupons) {
        // Coupons are dropped when no promotion dialog has been opened yet.
        if (!success || coupons == null || promotionAdapter == null) return;
        ArrayList<PromotionStyleBean> rows = promotionAdapter.getDataList();
        // New coupon rows go to the top in the answer's order, e.g. coupons c1 and c2 with no
        // coupon rows yet give c1, c2 before the gift and plain rows.
        int insertAt = 0;
        for (PromotionCouponBean coupon : coupons) {
            int found = -1;
            // Looks for a coupon row of the same promotion; the loop runs to the end, so the last
            // such row is the one replaced.
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).getStyle() == STYLE_COUPON
                        && TextUtils.equals(((PromotionCouponBean) rows.get(i).getObject()).getPromotionId(), coupon.getPromotionId())) {
                    found = i;
                }
            }
            if (found >= 0) rows.set(found, new PromotionStyleBean(STYLE_COUPON, coupon));
            else rows.add(insertAt++, new PromotionStyleBean(STYLE_COUPON, coupon));
        }
        promotionAdapter.notifyDataSetChanged();
    }

    /** A coupon taken (or not): the answer shown; taken, that promotion's coupons are asked again. */
    public void onCouponTaken(boolean success, String promotionId, String msg, int promotionType) {
        ToastUtils2.showToast(getContext(), msg);
        // Re-asking with the promotion's type and id replaces its coupon row with the new state.
        if (success) presenter.loadPromotionCoupons(promotionType, promotionId);
    }

    /** The instalment dialog: the member's instalment status, a tab per way of paying in instalments with its plans; the chosen way goes to the row. */
    void showInstalmentDialog() {
        // Only opened from the row, which shows only when the instalment has plans.
        List<ProCityDetailEntity.InstalmentBean.DetailBean> details = instalment.getDetail();
        ArrayList<String> titles = new ArrayList<>();
        for (ProCityDetailEntity.InstalmentBean.DetailBean detail : details) titles.add(detail.getName());
        View content = LayoutInflater.from(getContext()).inflate(R.layout.product_dialogs_instalment, null);
        ViewPager pager = content.findViewById(R.id.product_dialogs_pager);
        SlidingTabLayout tabs = content.findViewById(R.id.product_dialogs_tabs);
        StageDialogPagerAdapter adapter = new StageDialogPagerAdapter(getContext(), this, details, null, titles, instalment.getTitle());
        adapter.setLinkInfo(instalment.getLinkTitle(), instalment.getLink());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tab is kept in a public field, so the next dialog reopens on it.
                currentTab = position;
            }
        });
        // A kept tab beyond this answer's plans falls back to the first, e.g. tab 2 with two plans
        // opens tab 0.
        pager.setCurrentItem(currentTab < details.size() ? currentTab : 0);
        tabs.setViewPager(pager);
        BottomSheetDialog dialog = sheet(content);
        TextView status = content.findViewById(R.id.product_dialogs_instalment_status);
        // The status line shows the answer's message and hides when it is empty; a failure leaves
        // it as the layout has it.
        api.getInstallmentStatus(new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object response, String extra, String msg, int id) {
                status.setText(msg);
                status.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
        content.findViewById(R.id.product_dialogs_done).setOnClickListener(v -> {
            // Done writes the current tab's plan name into the row.
            ProCityDetailEntity.InstalmentBean.DetailBean chosen = details.get(pager.getCurrentItem());
            activityInfo.whiteBillText.setText(getString(R.string.product_dialogs_instalment_chosen, chosen.getName()));
            dialog.dismiss();
        });
        dialog.show();
    }

    /** The delivery row of the product page, from the product's stock answer: the first address, tapped the delivery dialog. */
    void bindDeliveryInfo(DetailNoCacheEntity entity) {
        // Nothing changes for a null entity or a gone view.
        if (entity == null || !isAlive()) return;
        deliveryEntity = entity;
        ItemProductDeliveryInfoBinding delivery = productBinding.addressInfoLayout;
        delivery.getRoot().setVisibility(View.VISIBLE);
        delivery.deliver.tvMultipleTitle.setText(R.string.product_dialogs_delivery_row);
        List<DetailNoCacheEntity.AddressStockBean> addresses = entity.getAddressStock();
        // selectedAddress indexes the member's addresses; an index out of range keeps the old
        // text.
        if (addresses != null && selectedAddress < addresses.size()) {
            delivery.deliver.tvMultipleContent.setText(addresses.get(selectedAddress).getCityName() + addresses.get(selectedAddress).getAddress());
        }
        List<DetailNoCacheEntity.DistributionBean> ways = entity.getDistribution();
        // The line shows the first delivery way's promise, empty when there is none.
        delivery.ll3hour.tv3hourArriveDescription.setText(ways == null || ways.isEmpty() ? "" : ways.get(0).getDescription());
        delivery.getRoot().setOnClickListener(v -> showDeliveryDialog());
    }

    /** The delivery dialog: the delivery ways, the member's addresses (one chosen shows its nearby stores) and other areas. */
    void showDeliveryDialog() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.product_dialogs_delivery, null);
        BottomSheetDialog dialog = sheet(content);
        LinearLayout ways = content.findViewById(R.id.product_dialogs_distributions);
        TextView promise = content.findViewById(R.id.product_dialogs_distribution_text);
        View storesEntry = content.findViewById(R.id.product_dialogs_stores);
        storesEntry.setVisibility(View.GONE);
        // Without a stock answer the dialog has no delivery ways.
        List<DetailNoCacheEntity.DistributionBean> distributions = deliveryEntity == null || deliveryEntity.getDistribution() == null
                ? new ArrayList<>() : deliveryEntity.getDistribution();
        // options and names hold the same tag views, one per way.
        View[] options = new View[distributions.size()];
        TextView[] names = new TextView[distributions.size()];
        for (int i = 0; i < options.length; i++) {
            TextView option = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.product_dialogs_tag, ways, false);
            option.setText(distributions.get(i).getName());
            options[i] = option;
            names[i] = option;
            ways.addView(option);
        }
        for (int i = 0; i < options.length; i++) {
            // Each option gets a DistributionClickListener with its way, the lists and the two
            // views it updates.
            options[i].setOnClickListener(new DistributionClickListener(this, distributions.get(i), distributions, options, names, promise, storesEntry));
        }
        int chosen = distributions.indexOf(selectedDistribution);
        // The earlier way, else the first, is clicked at once so the promise and stores entry
        // match before any tap; with no earlier way, chosen is -1 and the first is clicked.
        if (options.length > 0) options[chosen < 0 ? 0 : chosen].performClick();
        // The stores entry asks for the shop stock in the city and opens the stores dialog with
        // the answer; a failure does nothing.
        storesEntry.setOnClickListener(v -> api.getShopStock(ppid, cityId, "", "", "", new JsonCallback<DetailNoCacheEntity>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object response, String extra, String msg, int id) {
                if (isAlive()) onNearbyStores(true, (DetailNoCacheEntity) response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        }));

        RecyclerView list = content.findViewById(R.id.product_dialogs_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with the remembered address marked.
        UserAddressAdapter addresses = new UserAddressAdapter(selectedAddress);
        addresses.setOnAddressSelectListener((address, position) -> {
            // Choosing an address closes this dialog, rewrites the row and asks the alternate
            // uncached part for that address, whose answer opens the nearby stores.
            selectedAddress = position;
            dialog.dismiss();
            productBinding.addressInfoLayout.deliver.tvMultipleContent.setText(address.getCityName() + address.getAddress());
            presenter.loadDetailNoCacheAlt(ppid, address.getCityId(), address.getId(), "", "");
        });
        list.setAdapter(addresses);
        addresses.setList(deliveryEntity == null ? null : deliveryEntity.getAddressStock());
        // Done closes the dialog and asks for the areas, handing the row's text view along;
        // onProvinces gets it back.
        content.findViewById(R.id.product_dialogs_done).setOnClickListener(v -> {
            dialog.dismiss();
            presenter.loadProvinces(productBinding.addressInfoLayout.deliver.tvMultipleContent, cityId);
        });
        dialog.show();
    }

    /** The areas answered for "other areas": the area picker; an area picked loads the product's uncached part there. */
    public void onProvinces(TextView textView, int cityId, List<ProvinceData> provinces) {
        // No areas, no picker.
        if (provinces == null || provinces.isEmpty()) return;
        SelectCityView picker = new SelectCityView(getContext(), provinces, null, cityId, false, true, true);
        picker.setup();
        // The picker is given a fixed height of 420 dp.
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 420)));
        picker.setBackgroundColor(Color.WHITE);
        BottomSheetDialog dialog = sheet(picker);
        picker.setOnSelectListener(new CityPickListener(dialog, (code, name) -> {
            textView.setText(name);
            // A picked area rewrites the row and asks the uncached part for its code;
            // onDetailNoCacheResult keeps this text.
            presenter.loadDetailNoCache(ppid, code, "", "", "");
        }));
        dialog.show();
    }

    /** The stores answered for the chosen address or the stores entry: the nearby stores dialog. */
    public void onNearbyStores(boolean success, DetailNoCacheEntity entity) {
        if (!success || entity == null) return;
        // The kept stock answer takes the new shop stock, so it holds the latest stores.
        if (deliveryEntity != null && entity.getShopStock() != null) deliveryEntity.setShopStock(entity.getShopStock());
        showNearbyStores(entity);
    }

    /** The nearby stores dialog: the stores (filters for open ones and ones with a real machine); a store tapped is chosen. */
    void showNearbyStores(DetailNoCacheEntity entity) {
        if (entity == null || entity.getShopStock() == null) return;
        View content = LayoutInflater.from(getContext()).inflate(R.layout.product_dialogs_stores, null);
        // An open stores dialog is closed before the new one replaces it.
        if (storesDialog != null) storesDialog.dismiss();
        storesDialog = sheet(content);
        RecyclerView list = content.findViewById(R.id.product_dialogs_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with the chosen store marked.
        NearbyStoreAdapter stores = new NearbyStoreAdapter(getContext(), 1, selectedStoreId);
        stores.setStoreActionListener(new NearbyStoreSelectListener(storesDialog, (store, position) -> {
            // The chosen store id goes with later view-count requests, and the row shows the
            // store's name.
            selectedStoreId = store.getId();
            productBinding.addressInfoLayout.tvProductChosenShop.setText(getString(R.string.product_dialogs_store_chosen, store.getName()));
        }));
        list.setAdapter(stores);
        stores.setList(entity.getShopStock().getShopList());
        TextView hidden = content.findViewById(R.id.product_dialogs_hidden);
        CheckBox open = content.findViewById(R.id.product_dialogs_open_filter);
        CheckBox machine = content.findViewById(R.id.product_dialogs_machine_filter);
        // Each filter toggle updates the count line from the adapter's visible stores.
        open.setOnCheckedChangeListener((b, checked) -> {
            stores.setStatusFilterEnabled(checked);
            hidden.setText(getString(R.string.product_dialogs_hidden, stores.countVisibleStores()));
        });
        machine.setOnCheckedChangeListener((b, checked) -> {
            stores.setRealMachineFilterEnabled(checked);
            hidden.setText(getString(R.string.product_dialogs_hidden, stores.countVisibleStores()));
        });
        storesDialog.show();
    }

    private BottomSheetDialog sheet(View content) {
        // Built on requireContext, so it needs an attached fragment.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(content);
        // Opened in full: the rows below the first ones are the point of each dialog.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        // With the collapsed state skipped, dragging the sheet down hides it at once.
        dialog.getBehavior().setSkipCollapsed(true);
        return dialog;
    }
}
