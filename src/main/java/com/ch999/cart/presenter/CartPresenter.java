/*
 * Drives the shopping-cart screen by issuing CartApi and AppApi requests, showing and hiding one
 * shared LoadingDialog around them, and handing each result to a CartView. The cart returned by
 * loadCart is kept in cartData. The check and uncheck methods change that cart together with the
 * per-basket state held in CartStore, and they return early until a cart has loaded. calculate
 * walks the style 6 rows, sums the selected units and the payable total into fields read back
 * through getters, and sets the old-machine and invalid-price flags. Arrival-price queries gather
 * eligible basket ids per group, post them in one body, and push the answer to the view per
 * product and per group before a single refreshArrival.
 */
package com.ch999.cart.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cart.api.CartApi;

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.i1_2;
import com.ch999.View.LoadingDialog;
import com.ch999.cart.model.CartArrivalBody;
import com.ch999.cart.model.CartArrivalData;
import com.ch999.cart.model.CartCheckedStateData;
import com.ch999.cart.model.CartInfo;
import com.ch999.cart.model.CartInfoData;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartProductSpecData;
import com.ch999.cart.model.CartStyleBean;
import com.ch999.cart.utils.CartStore;
import com.ch999.cart.view.CartInfoFragment;
import com.ch999.cart.view.CartView;
import com.ch999.commonUI.BottomDialog;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.lib.statistics.Statistics2;
import com.talraro.fastandroid.safe.SafeDialogUtil;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import n4.l_2;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

public class CartPresenter {
    /**
     * Stored from the caller by several request methods; the constructor leaves it null.
     */
    Context context;
    CartView view;
    private CartApi cartRequest;
    /**
     * Written by calculate, reset at its start, and read through getCheckedCount; it counts units,
     * not lines.
     */
    int selectedCount = 0;
    /**
     * Written by calculate and read through getTotalPrice; it can end up negative when old-machine
     * prices are subtracted.
     */
    double totalPrice = 0;
    /**
     * Shared across the request methods: it is created on first use with that call's context and
     * then reused, so one dialog covers whichever request is running.
     */
    LoadingDialog loadingDialog;
    /**
     * Set by calculate and also writable through the setters; calculate clears all three before it
     * recomputes them.
     */
    boolean hasOldMachine, priceInvalid, allOldMachine;
    /**
     * The last cart delivered to loadCart from the cache or the network; the check, uncheck and
     * checked-state methods return early while it is null.
     */
    CartListData cartData;
    boolean simpleMode;
    private AppApi adRequest;
    int defaultQuantity = 1;

    /**
     * The fragment is kept only as the CartView. cartRequest is ready at once, while adRequest is
     * built on the first loadAds.
     */
    public CartPresenter(CartInfoFragment cartInfoActivity, boolean simpleMode) {
        this.view = cartInfoActivity;
        this.simpleMode = simpleMode;
        cartRequest = new CartApi();
    }

    public boolean isHasOldMachine() {
        return hasOldMachine;
    }

    public boolean isPriceInvalid() {
        return priceInvalid;
    }

    public boolean isAllOldMachine() {
        return allOldMachine;
    }

    private boolean isFullMode() {
        return !simpleMode;
    }

    /**
     * A group is priced by its arrival total only when it needs an active-price query and that
     * total parses to more than zero; otherwise calculate falls back to the regular group total.
     */
    private boolean hasArrivalPrice(CartListData.CartBean cartBean) {
        return cartBean.isNeedQueryActivePrice() && CommonUtils.parsePriceAsDouble(cartBean.getTotalArrivalPrice()) > 0.0;
    }

    /**
     * Acts only when checked is true. A false result clears the product's arrival data by passing
     * null and then refreshes; a true result leaves the view untouched here.
     */
    public void updateArrivalProduct(boolean result, boolean checked, CartListData.CartBean.ProductBean productBean) {
        if (!checked) {
            return;
        }
        if (!result) {
            view.addArrivalProduct(null, productBean);
            view.refreshArrival();
        }
    }

    /**
     * Group-level counterpart of updateArrivalProduct. A false result clears the arrival data of
     * every listed product and of the group. A true result sends one request for the group and
     * applies its answer to the same products and group.
     */
    public void refreshArrivalGroup(boolean result, boolean checked, Integer basketId, List<CartListData.CartBean.ProductBean> products, CartListData.CartBean cartBean) {
        if (!checked) {
            return;
        }
        if (!result) {
            for (CartListData.CartBean.ProductBean productBean : products) {
                view.addArrivalProduct(null, productBean);
            }
            view.addArrivalBean(null, cartBean);
            view.refreshArrival();
            return;
        }
        // Joins the basket ids with commas and drops the trailing one, so baskets 11 and 12 give
        // "11,12". products must not be empty, because the group type is read from its first
        // entry.
        StringBuilder builder = new StringBuilder();
        String groupType = products.get(0).getCartGroupType();
        for (CartListData.CartBean.ProductBean productBean : products) {
            builder.append(productBean.getBasketId()).append(",");
        }
        CartArrivalBody body = new CartArrivalBody();
        // basketId is sent as the group id of the single CartInfo entry.
        body.getCartList().add(new CartInfo(basketId.toString(), groupType, builder.substring(0, builder.length() - 1)));
        requestArrival(a_2.P(), body, data -> {
            for (CartListData.CartBean.ProductBean productBean : products) {
                view.addArrivalProduct(data, productBean);
            }
            view.addArrivalBean(data, cartBean);
            view.refreshArrival();
            return null;
        });
    }

    /**
     * The body is built and the request is sent from inside the Runnable given to execute, not
     * directly in this call.
     */
    public void requestArrivalPrice(CartListData cartData) {
        i1_2.f0().execute(() -> {
            queryArrival(cartData);
        });
    }

    /**
     * Builds one CartInfo per group that has at least one eligible product. Groups with none are
     * left out of both the body and cartBeans, so their arrival data is not touched. If no group
     * qualifies, requestArrival returns at once and the view is not refreshed.
     */
    private void queryArrival(CartListData cartData) {
        CartArrivalBody body = new CartArrivalBody();
        List<CartListData.CartBean.ProductBean> productBeans = new ArrayList<>();
        List<CartListData.CartBean> cartBeans = new ArrayList<>();
        for (CartListData.CartBean cartBean : cartData.getCart()) {
            // Fills productBeans as a side effect, so after the loop it holds every eligible
            // product across all groups, in cart order.
            String groupId = collectBasketIds(cartBean.getProduct(), productBeans);
            if (!TextUtils.isEmpty(groupId)) {
                body.getCartList().add(new CartInfo(cartBean.getId() + "", cartBean.getGroupType().getCartGroupType(), groupId));
                cartBeans.add(cartBean);
            }
        }
        requestArrival(a_2.P(), body, data -> {
            for (CartListData.CartBean.ProductBean productBean : productBeans) {
                view.addArrivalProduct(data, productBean);
            }
            for (CartListData.CartBean cartBean : cartBeans) {
                view.addArrivalBean(data, cartBean);
            }
            view.refreshArrival();
            return null;
        });
    }

    /**
     * Skips products marked unSelect and keeps those that are default-selected and need an
     * active-price query, appending each one to productBeans. Example: baskets 5 and 9 qualify and
     * the result is "5,9". With no match it returns an empty string, which the caller uses to skip
     * the group.
     */
    private String collectBasketIds(List<CartListData.CartBean.ProductBean> cartBeans, List<CartListData.CartBean.ProductBean> productBeans) {
        StringBuilder builder = new StringBuilder();
        for (CartListData.CartBean.ProductBean productBean : cartBeans) {
            if (productBean.isUnSelect()) {
                continue;
            }
            if (productBean.isDefaultSelected() && productBean.getNeedQueryActivePrice()) {
                builder.append(productBean.getBasketId()).append(",");
                productBeans.add(productBean);
            }
        }
        return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "";
    }

    /**
     * Builds the dialog on first use and reuses it on later calls.
     */
    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.show();
        } else {
            loadingDialog = new LoadingDialog(a_2.P());
            loadingDialog.show();
        }

    }

    /**
     * Posts showLoading instead of calling it, so the dialog is shown from the posted task rather
     * than inside requestArrival.
     */
    private void showLoadingDelayed() {
        i1_2.m0().post(() -> {
            showLoading();
        });
    }

    private void dismissLoading() {
        SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
    }

    /**
     * An empty cart list sends nothing: no loading dialog, no request and no callback. On success
     * the dialog is hidden before the callback runs. On error the dialog is only hidden and the
     * callback is never invoked, so the view keeps its previous arrival data.
     */
    public void requestArrival(Context context, CartArrivalBody arrivalBody, l_2<CartArrivalData, Object> callback) {
        if (arrivalBody.getCartList().isEmpty()) {
            return;
        }
        showLoadingDelayed();
        cartRequest.queryActivePrice(context, arrivalBody, new ResponseValidatingCallback<CartArrivalData>(context) {
            @Override
            public void onSucc(CartArrivalData cartArrivalData, @Nullable String s, @Nullable String s1, int i) {
                dismissLoading();
                callback.invoke(cartArrivalData);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                dismissLoading();
            }
        });
    }

    /**
     * Asks the server to move a basket entry to another spec. The dialog is created only when it
     * is needed and is shown or hidden only when isShowLoading is true. Success passes the
     * response's error string to onSpecUpdated; failure passes the exception message to onFail.
     */
    public void changeProductSpec(Context context, String groupId, String id, String pId, String attrId, String cartGroupType, Integer count, boolean isShowLoading) {
        this.context = context;
        if (isShowLoading && loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (isShowLoading) {
            SafeDialogUtil.DialogHelper.showDialog(loadingDialog);
        }
        cartRequest.addByChangeSpec(context,
                groupId,
                id,
                pId,
                attrId,
                cartGroupType,
                count, new JsonCallback<String>(context, new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isShowLoading) {
                            SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
                        }
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object data, String message, String error, int id) {
                        if (isShowLoading) {
                            SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
                        }
                        view.onSpecUpdated(error);

                    }
                });
    }


    /**
     * Loads the spec choices for a basket entry. basketId, isChange and type pass straight through
     * to showProductSpec, so the view knows which entry and which mode the data belongs to. On
     * success the view gets the data before the dialog is hidden.
     */
    public void loadProductSpec(Context context, String basketId, String groupId, int type, boolean isChange, boolean isShowLoading) {
        this.context = context;
        if (isShowLoading && loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (isShowLoading) {
            SafeDialogUtil.DialogHelper.showDialog(loadingDialog);
        }
        cartRequest.changeSpec(context, basketId, groupId, isChange, type, new
                JsonCallback<CartProductSpecData>(context, new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isShowLoading) {
                            SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
                        }
                        view.onFail(e.getLocalizedMessage());
                    }

                    @Override
                    public void onSucc(Object data, String message, String error, int id) {
                        view.showProductSpec((CartProductSpecData) data, basketId, isChange, type);
                        if (isShowLoading) {
                            SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
                        }
                    }
                });
    }

    /**
     * Uses no loading dialog. A failure still calls showRecommend, passing null instead of data.
     */
    public void loadRecommend(Context context, int pageSize) {
        cartRequest.loadRecommendProducts(context, pageSize, new ResponseValidatingCallback<CartListData.RecommendBean>(context) {
            @Override
            public void onSucc(CartListData.RecommendBean cartRecommendBean, @Nullable String s, @Nullable String s1, int i) {
                view.showRecommend(cartRecommendBean);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                view.showRecommend(null);
            }
        });
    }

    /**
     * Wraps one post in a list, so single and batch deletes share deleteCartItems.
     */
    public void deleteCartItem(Context context, CartListData.CarPostBean carPostBean) {
        List<CartListData.CarPostBean> list = new ArrayList<>();
        list.add(carPostBean);
        deleteCartItems(context, list);
    }

    /**
     * On success each deleted basket id is also removed from CartStore, and then the server
     * message goes to showDeleteResult. On failure CartStore is left as it was and only the error
     * is shown.
     */
    public void deleteCartItems(Context context, List<CartListData.CarPostBean> carPosts) {
        this.context = context;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        SafeDialogUtil.DialogHelper.showDialog(loadingDialog);
        cartRequest.deleteFromBasket(context, carPosts, new ResponseValidatingCallback<String>(context) {
            @Override
            public void onSucc(String s, @org.jetbrains.annotations.Nullable String msg, @org.jetbrains.annotations.Nullable String s2, int i) {
                SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
                if (!carPosts.isEmpty()) {
                    for (CartListData.CarPostBean carPost : carPosts) {
                        CartStore.getInstance().removeBasket(carPost.getBasketId());
                    }
                }
                view.showDeleteResult(msg);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                view.showError(e.getLocalizedMessage());
                SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
            }
        });
    }

    /**
     * Sends a new quantity for one basket. On failure the EditText, if one is given, is reset to
     * oldCount, so the field shows the value from before the edit. On success the view's
     * updateCart is called with no message and false.
     */
    public void updateProductCount(Context context, int basketId, int count, int groupId, EditText editText, int oldCount) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();

        cartRequest.updateBasket(context, basketId, count, groupId, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                view.showError(e.getLocalizedMessage());
                if (editText != null) {
                    editText.setText(oldCount + "");
                }
            }

            @Override
            public void onSucc(Object data, String message, String error, int id) {
                loadingDialog.dismiss();
                view.updateCart(null, false);
            }
        });
    }


    /**
     * Cached and network results are handled alike: each non-null result replaces cartData and
     * goes to view.onSucc. Only the network result also calls refreshCart. When showLoading is
     * set, the dialog is hidden on whichever of cache, error or success arrives.
     */
    public void loadCart(Context context, boolean showLoading) {
        this.context = context;
        if (showLoading && loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        if (showLoading) {
            SafeDialogUtil.DialogHelper.showDialog(loadingDialog);
        }
        cartRequest.loadBasket(context, new JsonCallback<CartListData>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object data, int id) {
                super.onCache(data, id);
                if (data != null) {
                    cartData = (CartListData) data;
                    view.onSucc(cartData);
                }
                if (showLoading) {
                    SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (showLoading) {
                    SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
                }
            }

            @Override
            public void onSucc(Object data, String message, String error, int id) {
                cartData = (CartListData) data;
                view.onSucc(cartData);
                view.refreshCart();
                if (showLoading) {
                    SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
                }
            }
        });
    }

    /**
     * Recomputes one group's checked state. available counts the available products of that group
     * in cartData. checkedCount counts products in style 6 rows whose groupId matches and whose
     * CartStore entry is default-selected. Example: 3 available and 2 stored as selected gives -1.
     * If nothing is available and nothing is selected, the equality test matches first and the
     * group becomes 1.
     */
    public void updateGroupCheckState(int groupId, List<CartStyleBean> dataList) {
        if (cartData == null) {
            return;
        }
        CartListData.CartBean groupBean = null;
        int available = 0;
        for (int i = 0; i < cartData.getCart().size(); i++) {
            if (cartData.getCart().get(i).getId() != groupId) {
                continue;
            }
            for (CartListData.CartBean.ProductBean productBean : cartData.getCart().get(i).getProduct()) {
                if (productBean.isAvailable()) {
                    available++;
                }
            }
            groupBean = cartData.getCart().get(i);
            break;
        }
        if (groupBean == null) {
            return;
        }
        int checkedCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            CartStyleBean dataBean = dataList.get(i);
            // style 6 rows hold a cart group
            if (dataBean.getStyle() != 6) {
                continue;
            }
            CartListData.CartBean cartBean = (CartListData.CartBean) dataBean.getObject();
            for (int j = 0; j < cartBean.getProduct().size(); j++) {
                CartListData.CartBean.ProductBean q = cartBean.getProduct().get(j);
                // Reads the selection from CartStore rather than from the bean, so a product with
                // no stored entry counts as unselected.
                CartCheckedStateData cartCheckedData = CartStore.getInstance().getCheckedData(q.getBasketId());
                if (groupId == q.getGroupId() && cartCheckedData != null && cartCheckedData.isDefaultSelected()) {
                    checkedCount++;
                }
            }
        }
        // 1 = all checked, 0 = none, -1 = partly
        if (checkedCount == available) {
            groupBean.setChecked(1);
        } else if (checkedCount == 0) {
            groupBean.setChecked(0);
        } else {
            groupBean.setChecked(-1);
        }

    }

    public void setHasOldMachine(boolean has) {
        this.hasOldMachine = has;
    }

    public void setPriceInvalid(boolean invalid) {
        this.priceInvalid = invalid;
    }

    public void setAllOldMachine(boolean allOld) {
        this.allOldMachine = allOld;
    }

    /**
     * The add-to-cart event is reported right after the request is issued, so it is sent whether
     * or not the request succeeds. On success updateCart gets the response's error string and
     * true, and the given dialog, if any, is confirmed.
     */
    public void addProductToCart(Context context, int productId, int count, final BottomDialog dialog) {
        this.context = context;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        SafeDialogUtil.DialogHelper.showDialog(loadingDialog);
        cartRequest.addToBasket(context, productId, count, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String message, String error, int id) {
                view.updateCart(error, true);
                SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
                if (dialog != null) {

                    dialog.confirm();
                }

            }
        });
        Map<String, String> statisticsProperties = new HashMap<>();
        statisticsProperties.put("tag", "cart");
        Statistics2.INSTANCE.reportEvent("cartProduct", String.valueOf(productId), "商品加购", true, statisticsProperties);
    }

    /**
     * Sends the batch through batchCollect. On success updateCart gets the callback's last string
     * argument and false; on failure it shows the exception message.
     */
    public void syncCarPosts(Context context, List<CartListData.CarPostBean> batchPosts) {
        this.context = context;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        SafeDialogUtil.DialogHelper.showDialog(loadingDialog);
        cartRequest.batchCollect(context, batchPosts, new ResponseValidatingCallback<String>(context) {
            @Override
            public void onSucc(String s, @org.jetbrains.annotations.Nullable String s1, @org.jetbrains.annotations.Nullable String s2, int i) {
                SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
                view.updateCart(s2, false);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                view.showError(e.getLocalizedMessage());
                SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
            }
        });
    }

    /**
     * Recomputes selected units and the payable total from the style 6 rows. A group that is fully
     * checked, flagged as a group and has no old machine is charged once at its group total, or
     * its arrival total when hasArrivalPrice holds. Its non-old-machine products then add nothing
     * of their own. Old-machine products are subtracted at price times count.
     */
    public void calculate(List<CartStyleBean> data) {
        selectedCount = 0;
        totalPrice = 0;
        hasOldMachine = false;
        priceInvalid = false;
        int oldMachineSize = 0;
        allOldMachine = false;
        // Keyed by group id. A group is put here before its own products are scanned, so those
        // products already see it as covered.
        Map<Integer, CartListData.CartBean> checkedAssemblyGroup = new HashMap<>();
        for (int i = 0; i < data.size(); i++) {
            CartStyleBean dataBean = data.get(i);
            if (dataBean.getStyle() != 6) {
                continue;
            }
            CartListData.CartBean cartBean = (CartListData.CartBean) dataBean.getObject();
            if (cartBean.getChecked() == 1 && cartBean.isIsGroup() && !cartBean.isHasOldMachine()) {
                checkedAssemblyGroup.put(cartBean.getId(), cartBean);
                totalPrice += CommonUtils.parsePriceAsDouble(hasArrivalPrice(cartBean) ?
                        cartBean.getTotalArrivalPrice() : cartBean.getTotalPrice());

            }
            // Makes sure the group's arrival total is added once per group, even when several of
            // its products are selected.
            boolean arrivalAdded = false;
            for (int j = 0; j < cartBean.getProduct().size(); j++) {
                CartListData.CartBean.ProductBean q = cartBean.getProduct().get(j);
                if (q.isDefaultSelected()) {
                    // Adds units, not lines, old machines included: a selected product with count
                    // 3 adds 3. allOldMachine depends on this.
                    selectedCount += q.getCount();
                    if (q.isIsOldMachine()) {
                        setHasOldMachine(true);
                        oldMachineSize += q.getCount();
                        // Example: an old machine priced 50 with count 2 takes 100 off the total.
                        totalPrice -= CommonUtils.parsePriceAsDouble(q.getPrice()) * q.getCount();
                    } else {
                        // Bought service SKUs, and below them the bought packing options, are
                        // summed once per product line and are not multiplied by count.
                        Double totalServiceFee = 0d;
                        for (CartListData.CartBean.ProductBean.ServiceBean ser : q.getService()) {
                            for (CartListData.CartBean.ProductBean.ServiceBean.SkuBean sku : ser.getSku()) {
                                if (sku.isIsBought()) {
                                    totalServiceFee += CommonUtils.parsePriceAsDouble(sku.getPrice());
                                }
                            }
                        }
                        Double totalPackingFee = 0d;
                        for (CartListData.CartBean.ProductBean.PackingBean packingBean : q.getPacking()) {
                            if (packingBean.isIsBought()) {
                                totalPackingFee += CommonUtils.parsePriceAsDouble(packingBean.getPrice());
                            }
                        }
                        // A product whose groupId matches a covered group skips fees and price
                        // here, because the group total already stands for it.
                        if (!checkedAssemblyGroup.containsKey(q.getGroupId())) {
                            totalPrice += totalServiceFee + totalPackingFee;
                            // the group's arrival price covers the rest of its products
                            if (hasArrivalPrice(cartBean)) {
                                if (!arrivalAdded) {
                                    totalPrice += CommonUtils.parsePriceAsDouble(cartBean.getTotalArrivalPrice());
                                    arrivalAdded = true;
                                }
                                continue;
                            }
                            // Uses the unit price less the member discount saving when a saving is
                            // present. Example: price 100, saving 10 and count 2, plus a bought
                            // service of 5 and packing of 3, gives 5 + 3 + 90 × 2 = 188.
                            double totalEconomize =
                                    StringUtils.isEmptyValue(q.getMemberDiscountEconomize()) ? CommonUtils.parsePriceAsDouble(q.getPrice())
                                            : CommonUtils.parsePriceAsDouble(q.getPrice()) - CommonUtils.parsePriceAsDouble(q.getMemberDiscountEconomize());
                            totalPrice += totalEconomize * q.getCount();
                        }

                    }
                }
            }
        }
        // Needs at least one old-machine unit and no other selected unit. Example: 2 old machines
        // and nothing else selected gives 2 == 2.
        if (oldMachineSize > 0 && oldMachineSize == selectedCount) {
            setAllOldMachine(true);
        }

        // A negative total, such as a lone old machine giving -50, marks the price invalid; the
        // total itself stays negative.
        if (totalPrice < 0) {
            setPriceInvalid(true);
        }
    }

    public int getCheckedCount() {
        return selectedCount;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    /**
     * Clears the checked flag, not defaultSelected, on every product and in CartStore. It also
     * sets each group to 0 and clears each group's unSelect flag; the products' own unSelect flags
     * are left as they are.
     */
    public void uncheckAll() {
        if (cartData == null) {
            return;
        }
        for (int i = 0; i < cartData.getCart().size(); i++) {
            cartData.getCart().get(i).setChecked(0);
            cartData.getCart().get(i).setUnSelect(false);
            for (int j = 0; j < cartData.getCart().get(i).getProduct().size(); j++) {
                cartData.getCart().get(i).getProduct().get(j).setChecked(false);
                CartStore.getInstance().setChecked(cartData.getCart().get(i).getProduct().get(j).getBasketId(),
                        false);
            }
        }
    }

    /**
     * sourceType picks the flag: 0 clears defaultSelected and any other value clears checked, and
     * each change is written to the product and to CartStore by basket id. The matching group is
     * set to 0 even if product holds only part of it; products not in the list keep their state.
     */
    public void uncheckGroup(int groupId, List<CartListData.CartBean.ProductBean> product, int sourceType) {
        if (cartData == null) {
            return;
        }
        for (int i = 0; i < cartData.getCart().size(); i++) {
            CartListData.CartBean p = cartData.getCart().get(i);
            if (p.getId() == groupId) {
                p.setChecked(0);
            }
        }
        for (int i = 0; i < product.size(); i++) {
            if (sourceType == 0) {
                product.get(i).setDefaultSelected(false);
                CartStore.getInstance().setDefaultSelected(product.get(i).getBasketId(),
                        false);
            } else {
                product.get(i).setChecked(false);
                CartStore.getInstance().setChecked(product.get(i).getBasketId(),
                        false);
            }

        }
    }

    /**
     * Sets every group to 1, but skips the products of groups whose group type has the clear flag,
     * so such a group reads 1 while its products stay unchecked. Only the checked flag is touched,
     * not defaultSelected.
     */
    public void checkAll() {
        if (cartData == null) {
            return;
        }
        for (int i = 0; i < cartData.getCart().size(); i++) {
            cartData.getCart().get(i).setChecked(1);
            if (cartData.getCart().get(i).getGroupType().getClearFlag()) {
                continue;
            }
            for (int j = 0; j < cartData.getCart().get(i).getProduct().size(); j++) {
                cartData.getCart().get(i).getProduct().get(j).setChecked(true);
                CartStore.getInstance().setChecked(cartData.getCart().get(i).getProduct().get(j).getBasketId(),
                        true);
            }
        }
    }

    /**
     * Mirror of uncheckGroup: sets the matching group to 1 and sets the chosen flag on each listed
     * product, in the bean and in CartStore.
     */
    public void checkGroup(int groupId, List<CartListData.CartBean.ProductBean> product, int sourceType) {
        if (cartData == null) {
            return;
        }
        for (int i = 0; i < cartData.getCart().size(); i++) {
            CartListData.CartBean p = cartData.getCart().get(i);
            if (p.getId() == groupId) {
                p.setChecked(1);
            }
        }
        for (int i = 0; i < product.size(); i++) {
            if (sourceType == 0) {
                product.get(i).setDefaultSelected(true);
                CartStore.getInstance().setDefaultSelected(product.get(i).getBasketId(),
                        true);
            } else {
                product.get(i).setChecked(true);
                CartStore.getInstance().setChecked(product.get(i).getBasketId(),
                        true);
            }
        }
    }

    // -1 resolves the source type from the selection, -2 means no source
    public int applySourceSelection(int sourceType, List<CartStyleBean> list, int deleteState) {
        // An explicit source type locks out groups of every other source. When resolution finds no
        // selected group, nothing changes and -2 is returned. An explicit -2 instead unchecks the
        // groups and clears their unSelect flags. The return value is the source type actually
        // applied.
        if (sourceType == -1) {
            sourceType = resolveSourceType(list);
            if (sourceType != -2) {
                updateSelectionBySource(sourceType, list, deleteState);
            }
        } else if (sourceType == -2) {
            updateSelectionBySource(-2, list, deleteState);
        } else {
            updateSelectionBySource(sourceType, list, deleteState);
        }
        return sourceType;
    }

    /**
     * Cart-wide counterpart of updateGroupCheckState. available comes from all of cartData, and
     * checkedCount comes from default-selected products in the style 6 rows, read from the beans
     * rather than CartStore. Returns -1 when no cart has loaded, the same value as a partial
     * selection. With nothing available and nothing selected it returns 1.
     */
    public int getCheckedState(List<CartStyleBean> dataList) {
        if (cartData == null || cartData.getCart() == null) {
            return -1;
        }
        int available = 0;
        for (int i = 0; i < cartData.getCart().size(); i++) {
            for (CartListData.CartBean.ProductBean product : cartData.getCart().get(i).getProduct()) {
                if (product.isAvailable()) {
                    available++;
                }
            }
        }
        int check = -1;
        int checkedCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            CartStyleBean cartStyleBean = dataList.get(i);
            if (cartStyleBean.getStyle() != 6) {
                continue;
            }
            CartListData.CartBean cartBean = (CartListData.CartBean) cartStyleBean.getObject();
            for (int j = 0; j < cartBean.getProduct().size(); j++) {
                if (cartBean.getProduct().get(j).isDefaultSelected()) {
                    checkedCount++;
                }
            }
        }
        if (checkedCount == available) {
            check = 1;
        } else if (checkedCount == 0) {
            check = 0;
        } else {
            check = -1;
        }

        return check;
    }

    public void onSelectionChanged(int sourceType, int checkAll, boolean fromRestore) {

    }

    /**
     * A group counts once toward its source type if any of its products is selected, either in
     * CartStore or on the bean. The first nonzero count in the order 0, 4, 3, 5, 6, 14 wins, so
     * selected groups of sources 3 and 4 give 4. Groups of other source types are not counted, and
     * -2 means none were counted.
     */
    public int resolveSourceType(List<CartStyleBean> list) {
        int selfCount = 0;
        int valueAddCount = 0;
        int groupCount = 0;
        int activeCount = 0;
        int deCount = 0;
        int inIosCount = 0;
        for (int i = 0; i < list.size(); i++) {
            CartStyleBean dataBean = list.get(i);
            if (dataBean.getStyle() != 6) {
                continue;
            }
            CartListData.CartBean cartBean = (CartListData.CartBean) dataBean.getObject();
            int checkCount = 0;
            for (int j = 0; j < cartBean.getProduct().size(); j++) {
                CartListData.CartBean.ProductBean productBean = cartBean.getProduct().get(j);
                CartCheckedStateData cartCheckedData = CartStore.getInstance().getCheckedData(productBean.getBasketId());
                // && binds tighter than ||, so the bean's own flag counts even when CartStore has
                // no entry for the basket.
                if (cartCheckedData != null && cartCheckedData.isDefaultSelected() || productBean.isDefaultSelected()) {
                    checkCount++;
                }
            }
            if (checkCount <= 0) {
                continue;
            }
            if (cartBean.getSourceType() == 0) {
                selfCount++;
            } else if (cartBean.getSourceType() == 3) {
                valueAddCount++;
            } else if (cartBean.getSourceType() == 4) {
                groupCount++;
            } else if (cartBean.getSourceType() == 5) {
                activeCount++;
            } else if (cartBean.getSourceType() == 6) {
                deCount++;
            } else if (cartBean.getSourceType() == 14) {
                inIosCount++;
            }
        }
        int result;
        if (selfCount > 0) {
            result = 0;
        } else if (groupCount > 0) {
            result = 4;
        } else if (valueAddCount > 0) {
            result = 3;
        } else if (activeCount > 0) {
            result = 5;
        } else if (deCount > 0) {
            result = 6;
        } else if (inIosCount > 0) {
            result = 14;
        } else {
            result = -2;
        }
        return result;
    }

    /**
     * Groups of the given source type are left alone. Every other group has its available products
     * unchecked, with deleteState picking the flag as in uncheckGroup, and the group and all its
     * products get unSelect set. With -2 the same unchecking happens, but unSelect is set to false
     * instead.
     */
    private void updateSelectionBySource(int sourceType, List<CartStyleBean> list, int deleteState) {
        for (int i = 0; i < list.size(); i++) {
            CartStyleBean dataBean = list.get(i);
            if (dataBean.getStyle() != 6) {
                continue;
            }
            CartListData.CartBean cartBean = (CartListData.CartBean) dataBean.getObject();
            if (cartBean.getSourceType() != sourceType) {
                uncheckGroup(cartBean.getId(), cartBean.getAvailableProduct(), deleteState);
                cartBean.setUnSelect(sourceType != -2);
                for (int j = 0; j < cartBean.getProduct().size(); j++) {
                    cartBean.getProduct().get(j).setUnSelect(sourceType != -2);
                }
            }
        }
    }

    /**
     * Binds packing to a basket using the given ids. On success updateCart gets the server
     * message; on failure the exception message is shown.
     */
    public void submitOrderInfo(Context context, String sPID, String cID, String basketId, String rID, String cartType, String
            uPID) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        SafeDialogUtil.DialogHelper.showDialog(loadingDialog);
        cartRequest.bindPacking(context, sPID, cID, basketId, rID, cartType, uPID, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
                view.showError(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String message, String t, int id) {
                SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
                view.updateCart(message, false);
            }
        });
    }

    /**
     * Binds a service to a basket. On success updateCart is called with no message; on failure the
     * exception message is shown.
     */
    public void submitServiceInfo(Context context, String serviceType, String groupId, String basketId) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        SafeDialogUtil.DialogHelper.showDialog(loadingDialog);
        cartRequest.bindService(context, serviceType, groupId, basketId, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showError(e.getLocalizedMessage());
                SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
            }

            @Override
            public void onSucc(Object data, String message, String error, int id) {
                view.updateCart(null, false);
                SafeDialogUtil.DialogHelper.hideDialog(loadingDialog);
            }
        });
    }

    /**
     * Ads are requested by one fixed id string. On failure showAds is not called.
     */
    public void loadAds(Context context) {
        if (adRequest == null) {
            adRequest = new AppApi();
        }
        adRequest.getAdsByIds(context, "1240515486283853825", new JsonCallback<List<AdBean>>(context, new CallbackHandler()) {
            @Override
            public void onSucc(@NotNull Object o, @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String s2, int i) {
                view.showAds((List<AdBean>) o);
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {

            }
        });
    }

    /**
     * Builds the posts from the checked flag, not defaultSelected, pairing each product's own
     * source type with its basket id.
     */
    public List<CartListData.CarPostBean> getCheckedCarPosts(List<CartStyleBean> dataList) {
        List<CartListData.CarPostBean> data = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            CartStyleBean cartStyleBean = dataList.get(i);
            if (cartStyleBean.getStyle() != 6) {
                continue;
            }
            CartListData.CartBean cartBean = (CartListData.CartBean) cartStyleBean.getObject();
            for (int j = 0; j < cartBean.getProduct().size(); j++) {
                CartListData.CartBean.ProductBean product = cartBean.getProduct().get(j);
                if (product.isChecked()) {
                    data.add(new CartListData.CarPostBean(product.getSourceType(), product.getBasketId()));
                }
            }
        }
        return data;
    }

    /**
     * Products of source type 14 are added once per unit, so a count of 3 puts the same object in
     * the list three times. Every other selected product appears once, whatever its count.
     */
    public List<CartListData.CartBean.ProductBean> getSelectedProducts(List<CartStyleBean> dataList) {
        List<CartListData.CartBean.ProductBean> data = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            CartStyleBean cartStyleBean = dataList.get(i);
            if (cartStyleBean.getStyle() != 6) {
                continue;
            }
            CartListData.CartBean cartBean = (CartListData.CartBean) cartStyleBean.getObject();
            for (int j = 0; j < cartBean.getProduct().size(); j++) {
                CartListData.CartBean.ProductBean product = cartBean.getProduct().get(j);
                if (product.isDefaultSelected()) {
                    if (product.getSourceType() == 14) {
                        for (int k = 0; k < product.getCount(); k++) {
                            data.add(product);
                        }
                    } else {
                        data.add(product);
                    }
                }
            }
        }
        return data;
    }

    /**
     * Each checked option adds a comma and then its id, so the result starts with a comma: options
     * 3 and 7 checked give ",3,7". With none checked the result is an empty string.
     */
    public String getServerOptionIds(CartInfoData.DataBean serverOptions) {
        String serverOptionIds = "";
        for (int i = 0; i < serverOptions.getServerOption().size(); i++) {
            if (serverOptions.getServerOption().get(i).getIsChecked()) {
                serverOptionIds = serverOptionIds + "," + serverOptions.getServerOption().get(i).getId();
            }
        }

        return serverOptionIds;
    }

    public CartInfoData.DataBean getCartInfo(int sourceType) {
        return null;
    }
}
