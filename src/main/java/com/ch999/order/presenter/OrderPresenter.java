/*
 * Wraps static OrderActionApi calls for order actions, invoice applications, image upload, status
 * requests and list lookups, routing each DataResponse to a listener. Each constructor stores one
 * listener type, and each request method reports only to its own: requestOrderAction to the
 * BaseView, submitOrderAction to the InvoiceApplyCallback, uploadOrderImage to UploadResultView,
 * requestOrderStatus to OrderResultView and requestOrderList to ListResultCallback. A caller must
 * therefore build the presenter with the listener that matches the methods it calls, because the
 * other fields stay null.
 */
package com.ch999.order.presenter;

import android.app.Activity;
import android.content.Context;

import com.ch999.baseres.BaseView;
import com.ch999.order.model.request.OrderActionApi;
import com.ch999.util.ImageData;
import com.gardevex.mylib.http.iface.DataResponse;

public class OrderPresenter {
    /**
     * One field per constructor; only the one matching the constructor used is non-null.
     */
    BaseView baseCallback;
    com.ch999.order.presenter.adapter.ListResultCallback listCallback;
    com.ch999.order.presenter.adapter.InvoiceApplyCallback adapterCallback;
    UploadResultView uploadView;
    OrderResultView orderView;


    public OrderPresenter(com.ch999.order.presenter.adapter.ListResultCallback callback) {
        this.listCallback = callback;
    }

    public OrderPresenter(com.ch999.order.presenter.adapter.InvoiceApplyCallback callback) {
        this.adapterCallback = callback;
    }

    public OrderPresenter(BaseView callback) {
        this.baseCallback = callback;
    }

    public OrderPresenter(UploadResultView view) {
        this.uploadView = view;
    }

    public OrderPresenter(OrderResultView view) {
        this.orderView = view;
    }

    /**
     * Runs the named action on orderId and passes the raw result or failure message to the
     * BaseView.
     */
    public void requestOrderAction(Activity context, String orderId, String
            actionName) {
        OrderActionApi.doOrderAction(context, orderId, actionName,  new DataResponse() {
            @Override
            public void onSucc(Object jsonData) {
                baseCallback.onSucc(jsonData);
            }

            @Override
            public void onFail(String msg) {
                baseCallback.onFail(msg);
            }
        });
    }

    /**
     * Passes the invoice application fields to submitOrderAction in the same order; success goes
     * to onApplySucc and failure to fail on the InvoiceApplyCallback.
     */
    public void submitOrderAction(Activity context, String oid,
                                  String invoiceType, String select, String taxCode, String bank, String bankCode, String address, String phone
            , String email, String remark) {

        OrderActionApi.submitOrderAction(context, oid, invoiceType, select, taxCode, bank, bankCode, address, phone, email,
                remark,
                new DataResponse() {
                    @Override
                    public void onSucc(Object jsonData) {
                        adapterCallback.onApplySucc(jsonData);
                    }

                    @Override
                    public void onFail(String msg) {
                        adapterCallback.fail(msg);
                    }
                });
    }

    /**
     * Uploads image together with the order fields; the outcome goes to onSucc3 or onFail3 of the
     * UploadResultView.
     */
    public void uploadOrderImage(Activity context, String oid, String type, String content,
                                 String
                                         remark, String id, String lastName, String sku,
                                 ImageData image) {
        OrderActionApi.uploadOrderImage(context, oid, type, content, remark, id, lastName, sku,
                image,
                new DataResponse() {
                    @Override
                    public void onSucc(Object jsonData) {
                        uploadView.onSucc3(jsonData);
                    }

                    @Override
                    public void onFail(String msg) {
                        uploadView.onFail3(msg);
                    }
                });
    }

    /**
     * Sends status and content for oid; the outcome goes to onSucc2 or onFail2 of the
     * OrderResultView.
     */
    public void requestOrderStatus(Context context, String oid, String status, String content)
    {
        OrderActionApi.requestOrderStatus(context, oid, status, content, new DataResponse() {
            @Override
            public void onSucc(Object jsonData) {
                orderView.onSucc2(jsonData);
            }

            @Override
            public void onFail(String msg) {
                orderView.onFail2(msg);
            }
        });
    }

    /**
     * Looks up the list for oid and name; the outcome goes to isSucc or isFail of the
     * ListResultCallback.
     */
    public void requestOrderList(Context context, String oid, String name) {
        OrderActionApi.requestOrderList(context, oid, name,  new DataResponse() {
            @Override
            public void onSucc(Object jsonData) {
                listCallback.isSucc(jsonData);
            }

            @Override
            public void onFail(String msg) {
                listCallback.isFail(msg);
            }
        });
    }

    /**
     * Listener for requestOrderStatus; the suffix 2 keeps its method names apart from the other
     * listener interfaces.
     */
    public interface OrderResultView {
        void onSucc2(Object msg);

        void onFail2(String msg);
    }

    /**
     * Listener for uploadOrderImage, with suffix 3 on its methods; a class can implement it
     * alongside OrderResultView without name clashes.
     */
    public interface UploadResultView {
        void onSucc3(Object msg);

        void onFail3(String msg);
    }
}
