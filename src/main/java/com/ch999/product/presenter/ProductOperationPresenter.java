/*
 * Performs purchase-related actions for a product page: collecting, state updates, status queries,
 * direct purchase, deposit reminders, reservations and adding to cart. Each method sends one
 * request through ProductApiClient and reports to a single CollectView. The view callback names do
 * not follow the method names, so check the mapping method by method. Usually both outcomes of a
 * request go to the same view method and are told apart by a flag, a null payload or an empty
 * text. The constructor registers the presenter with the view through setPresenter.
 */
package com.ch999.product.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.ch999.jiujibase.model.DialogBean;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.JsonResponseCallback;
import com.ch999.lib.statistics.Statistics2;
import com.ch999.product.data.DepositRemindBean;
import com.ch999.product.data.ProductCollectResultBean;
import com.ch999.product.view.baseview.CollectView;
import com.gardevex.baselib.http.callback.CallbackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

import product.api.ProductApiClient;
import okhttp3.Call;

public class ProductOperationPresenter {
    private Context context;
    private ProductApiClient model;
    private CollectView view;

    public ProductOperationPresenter(Context context, CollectView view, ProductApiClient model) {
        this.context = context;
        this.model = model;
        this.view = view;

        view.setPresenter(this);
    }

    /**
     * On failure the view gets a null result with the exception text. On success it gets the cast
     * result with the response's third string argument.
     */
    public void collectProduct(String productId) {
        model.collectGoods(productId, new JsonCallback<ProductCollectResultBean>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showCollectDetail(null, e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String message, String extra, int id) {
                view.showCollectDetail((ProductCollectResultBean) data, extra);
            }
        });
    }

    public void updateProductState(String productId, String productState) {
        // Uses JsonResponseCallback rather than JsonCallback. Success and failure both go to
        // showCollectError and are told apart only by the boolean.
        model.rushSale(productId, productState, new JsonResponseCallback<String>(context, new CallbackHandler()) {

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.showCollectError(false, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String extra, int id) {
                view.showCollectError(true, data.toString());
            }
        });
    }

    public void queryProductStatus(String itemId) {
        model.getCustomerService(itemId, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                String errorMessage = e.getMessage();
                // The error detail is dropped, so an empty string is the only sign of failure the
                // view receives.
                view.showCollectMessage("");
            }

            @Override
            public void onSucc(Object data, @Nullable String message, @Nullable String extra, int id) {
                view.showCollectMessage(data.toString());
            }
        });
    }

    public void submitOrder(String productId, String productName, String productImage,
                            String productPrice, int productCount, String colorId, String sizeId,
                            Boolean isUserPackage, String productPackageId, int shippingType) {
        model.buyDirect(productId, productName, productImage, productPrice, productCount, colorId, sizeId, isUserPackage, productPackageId, shippingType, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showCancelCollect(false, e.getLocalizedMessage(), getExtraData());
            }

            @Override
            public void onSucc(Object data, String status, String message, int id) {

                // The second string argument, here named status, is parsed as JSON for a dialog
                // message before the view is notified, so a toast may appear before
                // showCancelCollect runs.
                showDialogFromJson(status);

                // data is cast to String, and the callback's getExtraData() value is passed
                // through in both branches.
                view.showCancelCollect(true, (String) data, getExtraData());
            }
        });
    }

    // Shows the "dialog" message of a response as a toast, if there is one
    private void showDialogFromJson(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        String dialog = jsonObject.getString("dialog");
        DialogBean dialogBean = com.xuexiang.xutil.net.b_2.a(dialog, DialogBean.class);
        // A toast appears only for a non-null bean with a non-empty message; any other response
        // shows nothing.
        if (dialogBean != null && !TextUtils.isEmpty(dialogBean.getMessage())) {
            ToastUtils.U(dialogBean.getMessage());
        }
    }

    public void loadDepositRemind(String productId) {
        model.addDepositRemind(productId, new JsonCallback<DepositRemindBean>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showDepositRemind(false, e.getMessage());
            }

            @Override
            public void onSucc(Object data, String message, String extra, int id) {
                // Success passes the DepositRemindBean, while failure passes the message text
                // through the same second argument.
                view.showDepositRemind(true, (DepositRemindBean)data);
            }
        });
    }

    public void checkAppointment(String productId) {
        model.reserveProduct(productId, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The flag is taken from the error text: if the text contains the given marker
                // word, the view is told true, as on success; otherwise it is told false.
                view.showCollectStatus(e.getLocalizedMessage().contains("预约"), e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String message, String extra, int id) {
                // On success the view gets the response's third string argument rather than the
                // data.
                view.showCollectStatus(true,extra);
            }
        });
    }

    public void addToCart(String itemId, String productName, String productImage,
                          String productPrice, int productCount, String colorId, String sizeId,
                          String productPackageId, int shippingType) {
        // The argument order differs here: shippingType comes before productPackageId, unlike in
        // this method's own parameters.
        model.buyProduct(itemId, productName, productImage, productPrice, productCount,
                colorId, sizeId, shippingType, productPackageId, new JsonCallback<String>(context, new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.showCollectProgress(false, e.getLocalizedMessage(), getExtraData(), shippingType);

                    }

                    @Override
                    public void onSucc(Object data, String status, String message, int id) {
                        // shippingType is captured from the parameters and passed back with both
                        // outcomes.
                        view.showCollectProgress(true, message, getExtraData(), shippingType);
                    }
                });
        // The cart statistics event is reported on every call, right after the request is sent and
        // whether or not it succeeds.
        Map<String, String> params = new HashMap<>();
        params.put("tag","product");
        Statistics2.INSTANCE.reportEvent("cartProduct",itemId,"商品加购",true,params);
    }
}
