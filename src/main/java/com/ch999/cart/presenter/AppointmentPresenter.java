/*
 * Drives an appointment screen. Each public method starts one request through OrderApi or AppApi
 * and passes the outcome to the AppointmentView given at construction. Apart from the context, the
 * two API objects and the view, the presenter keeps no state between calls, so the methods can be
 * called in any order. Results arrive in callbacks, and failures become view calls rather than
 * thrown exceptions.
 */
package com.ch999.cart.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.cart.model.AppointmentTextEntity;
import com.ch999.cart.model.ReservationTypeEntity;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;

import cart.api.OrderApi;

public class AppointmentPresenter {
    private Context context;
    private AppApi request;
    private OrderApi cartApi;
    private AppointmentView view;

    public AppointmentPresenter(Context context, AppointmentView view){
        this.context = context;
        this.view = view;
        cartApi = new OrderApi(context);
        request = new AppApi();
    }

    /**
     * Asks the server to check a reservation for the id, type and phone number. On failure,
     * onSubmitResult gets false and the exception message. On success it gets true and the
     * callback's code1 string.
     */
    public void submitCode(String appointmentId, int appointmentType, String phoneNo){
        cartApi.checkReservation(appointmentId, appointmentType, phoneNo, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception exception, int code) {
                view.onSubmitResult(false, exception.getMessage());
            }

            @Override
            public void onSucc(Object o, String msg, String code1, int code) {
                view.onSubmitResult(true, code1);
            }
        });
    }

    /**
     * Looks up the store for a city, passing empty strings for the other two lookup parameters.
     * The cached copy and the fresh reply both go to showStoryInfo, so if the callback delivers
     * both, the view is called twice for one request.
     */
    public void loadStoryInfo(String cityid){
        request.getCityAndNearStore(context, cityid, "", "", new JsonCallback<StoryInfoEntity>(context, new CallbackHandler()) {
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

    /**
     * Fetches the user's address list. The boolean passed to showAddresses is true for the cached
     * copy and false for the network reply, so the view can tell a provisional list from the final
     * one.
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
     * On failure the view still receives a list, an empty one. showReservationTypes is therefore
     * the only place that renders this result; there is no separate error method for it.
     */
    public void loadReservationTypes(String cityId){
        cartApi.loadDeliveryTypes(context, cityId, new JsonCallback<List<ReservationTypeEntity>>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object data, @org.jetbrains.annotations.Nullable String msg, @org.jetbrains.annotations.Nullable String code1, int code) {
                view.showReservationTypes((List<ReservationTypeEntity>) data);
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int code) {
                view.showReservationTypes(new ArrayList<>());
            }
        });
    }

    /**
     * The callbacks the presenter reports to. Each load method maps to one show method. Errors
     * arrive either through a dedicated error method or, for reservation types and appointment
     * text, folded into the normal result.
     */
    public interface AppointmentView{
        void showStoryInfo(StoryInfoEntity info);
        void showStoryError(String error);
        void showReservationTypes(List<ReservationTypeEntity> data);
        void showAddresses(List<AddressBean> data, boolean isCache);
        void showAddressError(String error);
        void onSubmitResult(boolean success, String message);
        void showAppointmentText(AppointmentTextEntity text);
    }

    /**
     * On error, a new AppointmentTextEntity is built with only its prompt set to the exception
     * message. This way showAppointmentText receives something to display whether the request
     * succeeds or fails.
     */
    public void loadAppointmentText(String typeId){
        cartApi.loadAppointmentNote(typeId, new ResponseValidatingCallback<AppointmentTextEntity>(com.blankj.utilcode.util.a_2.P()) {
            @Override
            public void onSucc(AppointmentTextEntity appointmentTextEntity, @Nullable String s, @Nullable String s1, int i) {
                view.showAppointmentText(appointmentTextEntity);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int i) {
                AppointmentTextEntity text = new AppointmentTextEntity();
                text.setPrompt(e.getMessage());
                view.showAppointmentText(text);
            }
        });
    }
}
