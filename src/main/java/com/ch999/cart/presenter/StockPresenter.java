/*
 * Serves a stock and sale notification screen, reporting to the StockView given at construction.
 * Two methods register the user for a notice through ProductOnSaleModel, and two load the address
 * list or a city's store through AppApi. Each call is independent and answers asynchronously.
 */
package com.ch999.cart.presenter;

import android.content.Context;

import com.ch999.cart.model.ProductOnSaleModel;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.List;

import okhttp3.Call;

import cart.api.OrderApi;

public class StockPresenter{
    private ProductOnSaleModel productOnSaleModel;
    private StockView view;
    private Context context;
    private OrderApi cartApi;

    public StockPresenter(StockView view, Context context) {
        this.productOnSaleModel = new ProductOnSaleModel(context);
        this.view = view;
        this.context = context;
        cartApi = new OrderApi(context);
    }

    private AppApi request = new AppApi();

    /**
     * The id is not sent with the request. It is only echoed back to the view so that the result
     * or error can be matched to the item that asked. showNotifyResult receives the reply's code
     * string.
     */
    public void sendSaleNotice(int id, String ch999Id, String storyId, String number, String name, int skuType, String remark){
        productOnSaleModel.notifyOnSale(ch999Id, storyId, number, name, skuType, remark, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception exception, int code) {
                view.showNotifyError(id, exception.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String code, int retry) {
                view.showNotifyResult(id, code);
            }
        });
    }

    /**
     * Echoes the id back in the same way as sendSaleNotice, here for a stock-quantity notice. The
     * amount is passed through as an int.
     */
    public void sendStockNotice(int id, String ch999Id, String storyId, int amount, String remark){
        productOnSaleModel.notifyStock(ch999Id, storyId, amount, remark, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int retry) {
                view.showNotifyError(id, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String code, int retry) {
                view.showNotifyResult(id, code);
            }
        });
    }

    /**
     * isCache is true for the cached list and false for the network reply, so the view can receive
     * the list twice for one request.
     */
    public void loadAddresses(){
        request.getAddressList(context, new JsonCallback<List<AddressBean>>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object data, String msg, int code) {
                view.showAddresses((List<AddressBean>) data, true);
            }

            @Override
            public void onSucc(Object data, String msg, String code1, int code) {
                view.showAddresses((List<AddressBean>) data, false);
            }

            @Override
            public void onError(Call call, Exception exception, int code) {
                view.showAddressError(exception.getMessage());
            }
        });
    }

    /**
     * Empty strings are passed for the other two lookup parameters. Cached and fresh results both
     * go to showStoryInfo.
     */
    public void loadStoryInfo(String cityId){
        request.getCityAndNearStore(context, cityId, "", "", new JsonCallback<StoryInfoEntity>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object data, String msg, int code) {
                view.showStoryInfo((StoryInfoEntity) data);
            }

            @Override
            public void onError(Call call, Exception exception, int code) {
                view.showStoryError(exception.getMessage());
            }

            @Override
            public void onSucc(Object data, String msg, String code1, int code) {
                view.showStoryInfo((StoryInfoEntity) data);
            }
        });
    }

    public interface StockView{
        void showStoryInfo(StoryInfoEntity info);
        void showStoryError(String error);
        void showAddresses(List<AddressBean> data, boolean isCache);
        void showAddressError(String error);
        void showNotifyError(int id, String message);
        /**
         * The presenter passes the reply's code string here unchanged, typed as Object.
         */
        void showNotifyResult(int id, Object result);
    }
}
