/*
 * Shows a brand section on a product detail page: a brand icon, name, follower text, a store
 * button and a horizontal list of products. `bindData` fills everything from one bean, or hides
 * the whole view when the bean is null, has no store link or has no product list. The product list
 * is one list instance shared with `GoodsBrandAdapter`, refilled in place on each bind. Tapping
 * the button, the name or the follower text opens the stored store link through `Router`. Before
 * the first successful bind, those taps do nothing.
 */
package com.ch999.product.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.e_2;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.view.LinearLayoutPagerManager;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;
import com.ch999.product.adapter.GoodsBrandAdapter;
import com.ch999.product.data.DetailStaticEntity;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情品牌专区
 */
public class ProductBrandZoneView extends ConstraintLayout {

    private AppCompatImageView brandIcon;
    private AppCompatTextView brandNameText;
    private AppCompatTextView fansText;
    private RoundButton storeButton;
    private RecyclerView goodsRecycler;
    private String storeLink;
    /**
     * The adapter holds this same list instance, so it must be changed in place and never
     * reassigned.
     */
    private List<DetailStaticEntity.MonopolyBean.ProductListBean> productList = new ArrayList<>();
    private GoodsBrandAdapter goodsAdapter = new GoodsBrandAdapter(productList);
    private final String logTag = "ProductBrandZoneView";
    public ProductBrandZoneView(Context context) {
        super(context);
        initView(context);
    }

    public ProductBrandZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProductBrandZoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_product_brand_zone,this);
        brandIcon = findViewById(R.id.imageBrandIcon);
        brandNameText = findViewById(R.id.textBrandName);
        fansText = findViewById(R.id.textBrandFans);
        goodsRecycler = findViewById(R.id.brandGoodsRecyler);
        storeButton = findViewById(R.id.btInBrand);
        goodsRecycler = findViewById(R.id.brandGoodsRecyler);
        goodsRecycler.setAdapter(goodsAdapter);
        // Products are laid out horizontally, paged by `LinearLayoutPagerManager`.
        goodsRecycler.setLayoutManager(new LinearLayoutPagerManager(getContext(),RecyclerView.HORIZONTAL,false,4.5f));
        storeButton.setOnClickListener(this::onStoreButtonClick);
        brandNameText.setOnClickListener(this::onBrandNameClick);
        fansText.setOnClickListener(this::onFansClick);

    }

    private void onStoreButtonClick(View view) {
        openBrandStore();
    }
    private void onBrandNameClick(View view) {
        openBrandStore();
    }

    private void onFansClick(View view) {
        openBrandStore();
    }
    private void openBrandStore() {
        // A null or empty link means no navigation happens.
        if (!TextUtils.isEmpty(storeLink)) {
            new Router.RouterBuilder()
                    .setUrl(storeLink)
                    .setContext(getContext())
                    .navigate();
        }
    }
    public void bindData(DetailStaticEntity.MonopolyBean bean) {
        // Any missing piece hides the view and returns early, leaving the previous content and
        // `storeLink` untouched.
        if (bean == null || TextUtils.isEmpty(bean.getBrandStoreLink())
        || bean.getProductList() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        ImageLoader.loadRoundImage(bean.getTitleImage(),10,com.ch999.jiujibase.R.mipmap.default_log,brandIcon);
        // The button icon loads asynchronously. `setCompoundDrawables` draws using the drawable's
        // bounds, so the bounds are set to a 14 dp square before it is attached on the left.
        ImageLoader.loadIntoTarget(bean.getBtnImage(), com.ch999.jiujibase.R.mipmap.default_log, new e_2<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int size = DensityUtils.dp2px(getContext(),14.0f);
                resource.setBounds(0, 0, size, size);
                storeButton.setCompoundDrawables(resource,null,null,null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        brandNameText.setText(bean.getName());
        fansText.setText(bean.getCareNum());
        // An empty button text hides only the button; the name and follower text still open the
        // store.
        if (TextUtils.isEmpty(bean.getBtnText())) {
            storeButton.setVisibility(GONE);
        } else {
            storeButton.setVisibility(VISIBLE);
            storeButton.setText(bean.getBtnText());
        }
        // The shared list is refilled in place and the adapter redraws every row.
        productList.clear();
        productList.addAll(bean.getProductList());
        goodsAdapter.notifyDataSetChanged();
        // The link is stored last, so clicks use the most recently bound bean's link.
        storeLink = bean.getBrandStoreLink();

    }
}
