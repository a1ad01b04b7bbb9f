package com.ch999.product.view.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ch999.baseres.BaseFragment;
import com.ch999.commonModel.ProvinceData;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.SelectCityView;
import com.ch999.product.R;
import com.ch999.product.adapter.NearbyStoreAdapter;
import com.ch999.product.adapter.PromotionDialogListAdapter;
import com.ch999.product.adapter.StageDialogPagerAdapter;
import com.ch999.product.adapter.UserAddressAdapter;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.data.PromotionStyleBean;
import com.ch999.product.databinding.ItemProductActivityInfoBinding;
import com.ch999.product.helper.CityPickListener;
import com.ch999.product.helper.NearbyStoreSelectListener;
import com.ch999.product.presenter.ProductDetailPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gardevex.mylib.Routers.Router;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The product page of the product detail screen (ProductDetailActivity's pager): pictures, price, spec choice,
 * promotions and coupons, instalments, delivery and stores, combos and fittings, and the image-text, parameter and
 * service tabs. The promotion and instalment dialog adapters and the delivery option listener call back into it.
 */
public class ProductDetailFragment extends BaseFragment {

    // ---- product page: pictures, price, spec, cart, collect, combos, fittings, tabs ----
    ProductDetailPresenter presenter; // TEMP until the detail merge
    String ppid; // TEMP until the detail merge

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

    private ItemProductActivityInfoBinding activityInfo;
    private TextView chosenShop;
    private ProCityDetailEntity.InstalmentBean instalment;
    private DetailNoCacheEntity deliveryEntity;
    private PromotionDialogListAdapter promotionAdapter;
    private BottomSheetDialog storesDialog;

    /** Opens a link of a promotion (a package's description) the way the app opens its URLs. */
    public void navigateToUrl(String url) {
        new Router.RouterBuilder().setUrl(url).setContext(getContext()).go();
    }

    /** Takes a coupon of a coupon promotion: the claim request, then that promotion's coupons again. */
    public void submitSpecSelection(String couponCode, String promotionId, int promotionType) {
        presenter.queryProductSummary(couponCode, promotionId, promotionType);
    }

    /**
     * A delivery way tapped in the delivery dialog: it is chosen (its option marked, the others not), its promise shown
     * in textView, and the nearby stores entry (view) shown for a pickup in a store.
     */
    static void bindDistributionView(ProductDetailFragment fragment, DetailNoCacheEntity.DistributionBean distribution, List list,
                                     View[] views, TextView[] textViews, TextView textView, View view, View clicked) {
        int index = list.indexOf(distribution);
        for (int i = 0; i < views.length; i++) {
            views[i].setSelected(i == index);
            textViews[i].setTextColor(i == index ? Color.parseColor("#F21C1C") : Color.parseColor("#333333"));
        }
        textView.setText(distribution.getDescription());
        view.setVisibility(distribution.isPickup() ? View.VISIBLE : View.GONE);
        fragment.selectedDistribution = distribution;
    }

    /** The promotion and instalment rows of the product page, from the product's city detail. */
    public void bindActivityInfo(ItemProductActivityInfoBinding info, ProCityDetailEntity entity) {
        activityInfo = info;
        List<ProCityDetailEntity.PromotionsBean> promotions = entity == null ? null : entity.getPromotions();
        info.promotionLayout.setVisibility(promotions == null || promotions.isEmpty() ? View.GONE : View.VISIBLE);
        if (promotions != null && !promotions.isEmpty()) {
            info.promotionGroup.removeAllViews();
            StringBuilder text = new StringBuilder();
            for (ProCityDetailEntity.PromotionsBean p : promotions) {
                if (info.promotionGroup.getChildCount() < 2) {
                    TextView tag = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.product_dialogs_tag, info.promotionGroup, false);
                    tag.setText(p.getTitle());
                    info.promotionGroup.addView(tag);
                }
                if (text.length() == 0) text.append(p.getDescription());
            }
            info.productActivityText.setText(text);
            info.promotionLayout.setOnClickListener(v -> showPromotionDialog(promotions));
        }
        instalment = entity == null ? null : entity.getInstalment();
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
            if (presenter.isNewVersionType(p.getType())) {
                StringBuilder ids = couponIds.get(p.getType());
                if (ids == null) couponIds.put(p.getType(), new StringBuilder(p.getId()));
                else ids.append(',').append(p.getId());
            } else if (p.getOptions() != null && !p.getOptions().isEmpty()) {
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
        promotionAdapter = new PromotionDialogListAdapter(getContext(), this, rows);
        list.setAdapter(promotionAdapter);
        BottomSheetDialog dialog = sheet(content);
        content.findViewById(R.id.product_dialogs_done).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        for (Map.Entry<Integer, StringBuilder> e : couponIds.entrySet()) {
            presenter.loadPromotionCoupons(e.getKey(), e.getValue().toString());
        }
    }

    /** Coupons of coupon promotions answered: each promotion's coupon row put in (or replaced), coupons first. */
    public void onPromotionCoupons(boolean success, List<PromotionCouponBean> coupons) {
        if (!success || coupons == null || promotionAdapter == null) return;
        ArrayList<PromotionStyleBean> rows = promotionAdapter.getDataList();
        int insertAt = 0;
        for (PromotionCouponBean coupon : coupons) {
            int found = -1;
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
        if (success) presenter.loadPromotionCoupons(promotionType, promotionId);
    }

    /** The instalment dialog: a tab per way of paying in instalments with its plans; the chosen way goes to the row. */
    void showInstalmentDialog() {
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
                currentTab = position;
            }
        });
        pager.setCurrentItem(currentTab < details.size() ? currentTab : 0);
        tabs.setViewPager(pager);
        BottomSheetDialog dialog = sheet(content);
        content.findViewById(R.id.product_dialogs_done).setOnClickListener(v -> {
            ProCityDetailEntity.InstalmentBean.DetailBean chosen = details.get(pager.getCurrentItem());
            activityInfo.whiteBillText.setText(getString(R.string.product_dialogs_instalment_chosen, chosen.getName()));
            dialog.dismiss();
        });
        dialog.show();
    }

    /** The delivery row of the product page (row, and its text of the chosen store), from the product's stock answer. */
    public void bindDeliveryInfo(View row, TextView chosenShopText, DetailNoCacheEntity entity) {
        chosenShop = chosenShopText;
        deliveryEntity = entity;
        row.setOnClickListener(v -> showDeliveryDialog());
    }

    /** The delivery dialog: the delivery ways, the member's addresses (one chosen shows its nearby stores) and other areas. */
    void showDeliveryDialog() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.product_dialogs_delivery, null);
        BottomSheetDialog dialog = sheet(content);
        LinearLayout ways = content.findViewById(R.id.product_dialogs_distributions);
        TextView promise = content.findViewById(R.id.product_dialogs_distribution_text);
        View storesEntry = content.findViewById(R.id.product_dialogs_stores);
        storesEntry.setVisibility(View.GONE);
        List<DetailNoCacheEntity.DistributionBean> distributions = deliveryEntity == null || deliveryEntity.getDistribution() == null
                ? new ArrayList<>() : deliveryEntity.getDistribution();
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
            options[i].setOnClickListener(new DistributionClickListener(this, distributions.get(i), distributions, options, names, promise, storesEntry));
        }
        int chosen = distributions.indexOf(selectedDistribution);
        if (options.length > 0) options[chosen < 0 ? 0 : chosen].performClick();
        storesEntry.setOnClickListener(v -> showNearbyStores(deliveryEntity));

        RecyclerView list = content.findViewById(R.id.product_dialogs_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        UserAddressAdapter addresses = new UserAddressAdapter(selectedAddress);
        addresses.setOnAddressSelectListener((address, position) -> {
            selectedAddress = position;
            dialog.dismiss();
            presenter.loadDetailNoCacheAlt(ppid, address.getCityId(), address.getId(), "", "");
        });
        list.setAdapter(addresses);
        addresses.setList(deliveryEntity == null ? null : deliveryEntity.getAddressStock());
        content.findViewById(R.id.product_dialogs_done).setOnClickListener(v -> {
            dialog.dismiss();
            presenter.loadProvinces(promise, BaseInfo.getInstance(getContext()).getInfo().getCityId());
        });
        dialog.show();
    }

    /** The areas answered for "other areas": the area picker; an area picked shows its nearby stores. */
    public void onProvinces(TextView textView, int cityId, List<ProvinceData> provinces) {
        if (provinces == null || provinces.isEmpty()) return;
        SelectCityView picker = new SelectCityView(getContext(), provinces, null, cityId, false, true, true);
        picker.setup();
        picker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 420)));
        picker.setBackgroundColor(Color.WHITE);
        BottomSheetDialog dialog = sheet(picker);
        picker.setOnSelectListener(new CityPickListener(dialog, (code, name) -> presenter.loadDetailNoCacheAlt(ppid, code, "", "", "")));
        dialog.show();
    }

    /** The stores answered for the chosen address or area: the nearby stores dialog. */
    public void onNearbyStores(boolean success, DetailNoCacheEntity entity) {
        if (!success || entity == null) return;
        if (deliveryEntity != null && entity.getShopStock() != null) deliveryEntity.setShopStock(entity.getShopStock());
        showNearbyStores(entity);
    }

    /** The nearby stores dialog: the stores (filters for open ones and ones with a real machine); a store tapped is chosen. */
    void showNearbyStores(DetailNoCacheEntity entity) {
        if (entity == null || entity.getShopStock() == null) return;
        View content = LayoutInflater.from(getContext()).inflate(R.layout.product_dialogs_stores, null);
        if (storesDialog != null) storesDialog.dismiss();
        storesDialog = sheet(content);
        RecyclerView list = content.findViewById(R.id.product_dialogs_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        NearbyStoreAdapter stores = new NearbyStoreAdapter(getContext(), 1, selectedStoreId);
        stores.setStoreActionListener(new NearbyStoreSelectListener(storesDialog, (store, position) -> {
            selectedStoreId = store.getId();
            chosenShop.setText(getString(R.string.product_dialogs_store_chosen, store.getName()));
        }));
        list.setAdapter(stores);
        stores.setList(entity.getShopStock().getShopList());
        TextView hidden = content.findViewById(R.id.product_dialogs_hidden);
        CheckBox open = content.findViewById(R.id.product_dialogs_open_filter);
        CheckBox machine = content.findViewById(R.id.product_dialogs_machine_filter);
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
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
        dialog.setContentView(content);
        return dialog;
    }
}
