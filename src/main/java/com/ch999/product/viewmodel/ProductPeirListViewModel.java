/*
 * Loads the maintenance brand list once `init` runs and hands each result to the view's
 * `handlePeirData`. `init` registers the observer on `peirLiveData` first, then creates the
 * `BrandApi` and starts the request, so the first result already has a receiver. The request
 * callback wraps its outcome as success or failure data and sets it on `peirLiveData`, which the
 * observer forwards.
 */
package com.ch999.product.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.aacBase.BaseViewModel;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.product.data.BrandsPeirData;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.view.activity.ProductRepairListActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import product.api.BrandApi;

public class ProductPeirListViewModel extends BaseViewModel<ProductRepairListActivity> {
    private MutableLiveData<BaseObserverData<List<ProducListSearchEntity.ModelListBean.BrandsBean>>> brandsLiveData = new MutableLiveData<>();
    private BrandApi brandRepository;
    private String brandName;

    private MutableLiveData<BaseObserverData<BrandsPeirData>> peirLiveData = new MutableLiveData<>();

    private MutableLiveData<BaseObserverData<ArrayList<ProvinceData>>> provinceLiveData = new MutableLiveData<>();

    private void deliverData(BaseObserverData data) {
        view.handlePeirData(data);
    }

    @Override
    protected void init() {
        // The view is the lifecycle owner, so values reach `handlePeirData` only while the view is
        // in an active lifecycle state.
        peirLiveData.observe(view, data -> {
            deliverData(data);
        });
        brandRepository = new BrandApi(view);
        loadBrands();
    }


    /**
     * 请求维修品牌列表接口 (维修点列表)
     */
    public void loadBrands() {
        brandRepository.requestMaintenanceBrands(new ResponseValidatingCallback<BrandsPeirData>(view) {

            @Override
            public void onSucc(BrandsPeirData data, @Nullable String code, @Nullable String msg, int id) {
                // A null response, null records or an empty record list all count as failure,
                // published with an empty message rather than as empty success data.
                if (data != null && data.getRecords() != null && !data.getRecords().isEmpty()) {
                    peirLiveData.setValue(BaseObserverData.obtainSuccData(data));
                } else {
                    peirLiveData.setValue(BaseObserverData.obtainFailData(""));
                }
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                // Network or parse errors produce a fixed message asking the user to pull down to
                // refresh.
                peirLiveData.setValue(BaseObserverData.obtainFailData("查询品牌维修点异常，请下拉刷新。"));
            }
        });
    }



}
