/*
 * Drives an appointment screen: each public method sends one request through a MyAppointmentApi
 * that the presenter creates for itself, and routes the result back to the AppointmentView. Every
 * failure reaches the view through onFail with the exception message. Successes differ per call:
 * the booking list is passed on as received, an added item shows a fixed confirmation text, and a
 * cancellation shows whatever the server returned.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.MyAppointmentEntity;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.List;

import product.api.MyAppointmentApi;
import contract.AppointmentView;
import okhttp3.Call;

public class MyAppointmentPresenter {

    private AppointmentView view;
    private MyAppointmentApi model;

    public MyAppointmentPresenter(AppointmentView view) {
        this.view = view;
        this.model = new MyAppointmentApi();
    }

    public void loadAppointments(Context context) {
        model.requestBookings(context, new JsonCallback<List<MyAppointmentEntity>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String message, String extra, int id) {
                // The data object goes to the view uncast; the callback's type parameter declares
                // it as a List of MyAppointmentEntity.
                view.onSucc(data);
            }
        });
    }

    public void addItem(Context context,int productId,int appionmentId) {
        model.addToBasket(context, productId, appionmentId, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String message, String extra, int id) {
                view.showMessage("添加成功");

            }
        });
    }

    public void cancelBooking(Context context, int appionmentId) {
        model.cancelBooking(context, appionmentId, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object data, String message, String extra, int id) {
                // The confirmation comes from the response through toString, so a successful
                // cancel shows server text rather than a fixed string.
                view.showMessage(data.toString());

            }
        });
    }
}
