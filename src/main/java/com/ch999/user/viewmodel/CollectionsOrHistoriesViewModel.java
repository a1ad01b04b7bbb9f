/*
 * Connects a collection-and-history screen to the network. Each public method sends one
 * asynchronous request through UserApi2 or AppApi, and its callback puts a success or failure
 * BaseObserverData into one of five LiveData fields. initObserver subscribes the activity to those
 * fields, and each dispatch method passes the value on to one activity callback. Several requests
 * share a field: both list loads, both clears, all three deletes, and add and remove. So the
 * activity gets each result without being told which request produced it.
 */
package com.ch999.user.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.k0_2;
import com.ch999.jiujibase.aacBase.BaseViewModel;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.jiujibase.data.BaseUserInfoData;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.user.request.UserApi2;
import com.ch999.user.view.CollectionOrHistoryActivity;
import com.gardevex.baselib.http.callback.CallbackHandler;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The activity type parameter provides the on...Result callbacks that view calls. Every failure
 * sent through these fields carries only the exception's message string, not the exception itself.
 */
public class CollectionsOrHistoriesViewModel extends BaseViewModel<CollectionOrHistoryActivity> {
    /**
     * Serves every request in this class except the user-info call.
     */
    private UserApi2 collectionRequest = new UserApi2();
    /**
     * Used only by loadCartCount.
     */
    private AppApi userRequest = new AppApi();
    /**
     * Written by both loadCollections and loadHistories, so whichever response arrives last is the
     * list the activity sees.
     */
    private MutableLiveData<BaseObserverData<CollectionsOrHistoriesData>> listResult = new MutableLiveData<>();
    /**
     * Written by deleteCollection, deleteHistory and deleteItem; every success value is the
     * constant true.
     */
    private MutableLiveData<BaseObserverData<Boolean>> deleteResult = new MutableLiveData<>();
    /**
     * Written by clearCollections and clearHistories.
     */
    private MutableLiveData<BaseObserverData<Boolean>> clearResult = new MutableLiveData<>();
    /**
     * Written by addCollection and removeCollection, so a value here does not say which of the two
     * operations it reports.
     */
    private MutableLiveData<BaseObserverData<Boolean>> collectionOpResult = new MutableLiveData<>();
    private MutableLiveData<BaseObserverData<Integer>> cartCountResult = new MutableLiveData<>();
    @Override
    protected void initObserver() {
        // LiveData delivers values only while the activity is at least started, and it redelivers
        // the latest value when the activity becomes active again. A result that arrives while the
        // activity is paused is therefore not lost, but only the newest one survives.
        listResult.observe(view, this::dispatchList);
        cartCountResult.observe(view, this::dispatchCartCount);
        collectionOpResult.observe(view, this::dispatchResult);
        deleteResult.observe(view, this::dispatchStatus);
        clearResult.observe(view, this::dispatchCancel);
    }

    /**
     * Passes results from either clear method to onClearResult.
     */
    private void dispatchCancel(BaseObserverData result) {
        view.onClearResult(result);
    }
    private void dispatchList(BaseObserverData listData) {
        view.onLoadListResult(listData);
    }
    private void dispatchCartCount(BaseObserverData cartCount) {
        view.onCartCountResult(cartCount);
    }
    private void dispatchResult(BaseObserverData result) {
        view.onCollectionOpResult(result);
    }
    private void dispatchStatus(BaseObserverData result) {
        view.onDeleteResult(result);
    }

    /**
     * Sends type and infoID through addToTmpBasket. The response body is ignored, and any
     * successful response is reported as true.
     */
    public void addCollection(Context context,int type,int infoID) {
        collectionRequest.addToTmpBasket(context, type, infoID, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                e.printStackTrace();
                // Passes e.getMessage(), which is null for an exception created without a message,
                // so the activity must handle a null failure text.
                collectionOpResult.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int code) {
                collectionOpResult.setValue(BaseObserverData.obtainSuccData(true));
            }
        });
    }

    /**
     * Sends only infoID, through addToRentCart, with a ResponseValidatingCallback instead of the
     * JsonCallback the other methods use. The result goes into the same collectionOpResult as
     * addCollection.
     */
    public void removeCollection(Context context,int infoID) {
        collectionRequest.addToRentCart(context, infoID, new ResponseValidatingCallback<String>(context) {

            @Override
            public void onSucc(String s, @Nullable String message, @Nullable String resultType, int code) {
                collectionOpResult.setValue(BaseObserverData.obtainSuccData(true));
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                // Called before the failure is published; the step after it still needs e.
                k0_2.o(e);
                collectionOpResult.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }
        });
    }

    /**
     * Calls cleanBrowsingHistory. The Boolean body is never read, so any successful response
     * becomes true on clearResult.
     */
    public void clearCollections(Context context) {
        collectionRequest.cleanBrowsingHistory(context, new JsonCallback<Boolean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                clearResult.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int code) {
                clearResult.setValue(BaseObserverData.obtainSuccData(true));
            }
        });
    }

    /**
     * Calls cleanMyCollection; otherwise it matches clearCollections, including the shared
     * clearResult field.
     */
    public void clearHistories(Context context) {
        collectionRequest.cleanMyCollection(context, new JsonCallback<Boolean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                clearResult.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int code) {
                clearResult.setValue(BaseObserverData.obtainSuccData(true));
            }
        });
    }

    /**
     * Passes itemCodes unchanged, as one string, to deleteBrowseBatch; nothing here splits or
     * checks it.
     */
    public void deleteCollection(Context context,String itemCodes) {
        collectionRequest.deleteBrowseBatch(context, itemCodes, new JsonCallback<Boolean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                deleteResult.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int code) {
                deleteResult.setValue(BaseObserverData.obtainSuccData(true));
            }
        });
    }

    /**
     * Passes itemCodes unchanged to deleteBrowse and reports through the shared deleteResult.
     */
    public void deleteHistory(Context context,String itemCodes) {
        collectionRequest.deleteBrowse(context, itemCodes, new JsonCallback<Boolean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                deleteResult.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int code) {
                deleteResult.setValue(BaseObserverData.obtainSuccData(true));
            }
        });
    }

    /**
     * Deletes through deleteMyCollection with one item code and also reports through deleteResult,
     * so it cannot be told apart from the two batch deletes.
     */
    public void deleteItem(Context context, String itemCode) {
        collectionRequest.deleteMyCollection(context, itemCode, new JsonCallback<Boolean>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                deleteResult.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int code) {
                deleteResult.setValue(BaseObserverData.obtainSuccData(true));
            }
        });
    }

    /**
     * page and size go straight to getBrowsingHistory. No paging state is kept here, so the caller
     * must track which page it requested and whether the result replaces or extends its list.
     */
    public void loadCollections( Context context,int page, int size ){
        collectionRequest.getBrowsingHistory(context, page, size, new JsonCallback<CollectionsOrHistoriesData>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                e.printStackTrace();
                listResult.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int code) {
                // The cast depends on the callback's type argument having parsed the body into
                // CollectionsOrHistoriesData.
                listResult.setValue(BaseObserverData.obtainSuccData((CollectionsOrHistoriesData) data));
            }
        });
    }
    /**
     * Fetches the whole user profile through AppApi.getUserInfo just to read the cart count.
     */
    public void loadCartCount(Context context )
    {
        userRequest.getUserInfo(context, new JsonCallback<BaseUserInfoData>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                cartCountResult.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int code) {
                // Only the cart count is kept, boxed for BaseObserverData<Integer>; the rest of
                // BaseUserInfoData is dropped.
                cartCountResult.setValue(BaseObserverData.obtainSuccData(Integer.valueOf(((BaseUserInfoData) data).getCartCount())));
            }
        } );
    }
    /**
     * Loads a page through getMyCollections into the same listResult as loadCollections, so the
     * two calls should not overlap.
     */
    public void loadHistories( Context context,int page, int size ){
        collectionRequest.getMyCollections(context, page, size, new JsonCallback<CollectionsOrHistoriesData>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int i) {
                e.printStackTrace();
                listResult.setValue(BaseObserverData.obtainFailData(e.getMessage()));
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String resultType, int code) {
                listResult.setValue(BaseObserverData.obtainSuccData((CollectionsOrHistoriesData) data));
            }
        });
    }
}
