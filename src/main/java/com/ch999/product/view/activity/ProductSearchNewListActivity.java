package com.ch999.product.view.activity;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.ch999.baseres.BaseView;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.R;
import com.ch999.product.presenter.GiftPresenter;
import com.ch999.product.data.GiftEntity;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.product.view.baseview.BaseViewSearchNewListActivity;
import com.github.mzule.activityrouter.router.Routers;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Product search results. Opened with a keyword ("w" or "keyword"), a search type, a product id and hspids, or by a
 * list route whose "coll" path holds the "-"-joined search parameters. The base screen does the list, filters and
 * paging; this screen reads the request and hands each part of a result to it.
 */
public class ProductSearchNewListActivity extends BaseViewSearchNewListActivity {

    private String keyword = "";
    private final GiftPresenter giftPresenter = new GiftPresenter(this, new BaseView() {
        @Override
        public void onFail(String msg) {
            ToastUtils2.showToast(ProductSearchNewListActivity.this, msg);
        }

        @Override
        public void onSucc(Object result) {
            ToastUtils2.showToast(ProductSearchNewListActivity.this, String.valueOf(result));
        }
    });

    @Override
    protected void initListeners() {
        // The base screen registers its click, scroll, refresh and drawer listeners in initData.
    }

    @Override
    protected void initData() {
        super.initData();
        String type = getIntent().getStringExtra(SEARCH_TYPE_KEY);
        if (!TextUtils.isEmpty(type)) {
            searchFilter.setSearchType(type);
            searchType = initialSearchType = type;
            searchListAdapter.setMode(type);
        }
        String hspid = getIntent().getStringExtra(HSPID_KEY);
        if (!TextUtils.isEmpty(hspid)) {
            searchFilter.setHspid(new ArrayList<>(Arrays.asList(hspid.split(","))));
            for (String id : searchFilter.getHspid()) {
                hspidMap.put(id, id);
            }
        }
        // The query of a routed URL is sent again with every search of the same type.
        String rawUrl = getIntent().getStringExtra(Routers.KEY_RAW_URL);
        if (!TextUtils.isEmpty(rawUrl)) {
            presenter.setSearchUrl(searchFilter.getSearchType(), rawUrl);
        }
        keyword = getIntent().hasExtra(W_KEY) ? getIntent().getStringExtra(W_KEY) : getIntent().getStringExtra(KEYWORD_KEY);
        String productId = getIntent().getStringExtra(PRODUCT_ID_KEY);
        String coll = getIntent().getStringExtra(COLL_KEY);
        ArrayList<String> params = getSearchParams();
        if (!TextUtils.isEmpty(coll)) {
            params.addAll(Arrays.asList(coll.split("-")));
        }
        if (!TextUtils.isEmpty(keyword)) {
            restoreSearchState(params, keyword, productId == null ? "" : productId, true);
        } else if (!params.isEmpty()) {
            restoreInitialState(params);
        }
        reloadWithFlag(true);
    }

    @Override
    public void onDataRefresh() {
        onContrastCountChanged(0);
    }

    @Override
    public void showSearchResult(ProducListSearchEntity result) {
        onSearchFinished(true);
        setPageCount(result.getProduct() == null ? 1 : result.getProduct().getTotalPage());
        onSearchEntityLoaded(result);
        bindSortOptions(result.getSort());
        bindActivityFilter(result.getScreeningActivity());
        onAdvertisementsLoaded(result.getAdvertisements());
        if (result.getScreening() != null) {
            onScreeningLoaded(result.getSearchTypes(), result.getScreening(), result.getModelList());
        }
    }

    @Override
    public void showMoreResult(ProducListSearchEntity result) {
        showSearchResult(result);
        showProductList(result.getProduct().getPorductList());
    }

    @Override
    public void showProductList(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> products) {
        onProductListLoaded(products);
        // Special prices are asked for the products just shown, by their ppids.
        if (products != null && !products.isEmpty()) {
            ArrayList<String> ppids = new ArrayList<>();
            for (ProducListSearchEntity.ProductBean.PorductListEntity product : products) {
                ppids.add(product.getPpid());
            }
            presenter.loadSpaciaPrices(TextUtils.join(",", ppids));
        }
    }

    @Override
    public void showSearchFailed(boolean requestError, String message) {
        if (requestError) {
            onSearchFinished(false);
            if (!TextUtils.isEmpty(message)) {
                ToastUtils2.showToast(this, message);
            }
        } else {
            onSearchFinished(true);
            onProductListLoaded(new ArrayList<>());
        }
    }

    @Override
    public void showSpecialPrices(ArrayList<SpaciaPriceEntity> prices) {
        if (prices != null) {
            updateSpecialPrices(prices);
        }
    }

    @Override
    public void setHasGift(boolean hasGift) {
        if (hasGift && !TextUtils.isEmpty(keyword)) {
            presenter.loadGiftInfo(keyword);
        }
    }

    /** The word's gift, with 领取: the gift is looked up again (gone, the app says so) and sent to the member's phone. */
    @Override
    public void showGiftInfo(GiftEntity gift) {
        new AlertDialog.Builder(this)
                .setMessage("购买可获赠品，价值¥" + gift.getPrice())
                .setPositiveButton(R.string.search_gift_take, (dialog, which) -> {
                    giftPresenter.loadSearchGift(keyword);
                    giftPresenter.sendGift(keyword, BaseInfo.getInstance(this).getInfo().getUserName());
                })
                .show();
    }
}
