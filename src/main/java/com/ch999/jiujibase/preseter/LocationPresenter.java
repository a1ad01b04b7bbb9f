/*
 * Runs three location lookups through AppApi and reports them to a LocationView. getCityByLocation
 * and getNearbyPois pass on both results and error messages, while getInverseLocation parses the
 * raw response itself with GsonUtils, skips null results and does not tell the view about
 * failures. Besides the view, the API object and a context, the presenter keeps no state between
 * calls.
 */
package com.ch999.jiujibase.preseter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.k0_2;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.data.MapPoiEntity;
import com.ch999.jiujibase.model.InverseLocationData;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.baselib.http.callback.ObjectCallback;
import com.gardevex.mylib.utils.LocationData;

import okhttp3.Call;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LocationPresenter {
    private AppApi appApi;
    private LocationView view;
    private Context context;

    public LocationPresenter(Context context, LocationView view) {
        this.context = context;
        this.view = view;
        appApi = new AppApi();
    }

    /**
     * Uses the context argument, not the stored field, for both the request and the callback.
     */
    public void getCityByLocation(Context context, String lat, String lon){
        appApi.getLocation(context, lat, lon, new JsonCallback <LocationCity>(context, new CallbackHandler()) {

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.showCityError(e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String code, @Nullable String msg, int id) {
                // The untyped payload is cast to LocationCity before it reaches the view.
                LocationCity locationCity = (LocationCity) data;
                view.showCity(locationCity);
            }
        });
    }

    public void getInverseLocation(Context context, String googleKey, String location){
        appApi.getInverseLocation(context, googleKey, location, new ObjectCallback<InverseLocationData>() {
            @Override
            public void onSucc(InverseLocationData inverseLocationData, @Nullable String code, @Nullable String msg, int id) {
                // A response that parses to null produces no view call at all.
                if (inverseLocationData != null) {
                    view.showInverseLocation(inverseLocationData);
                }
            }

            @Override
            @Nullable
            public InverseLocationData parseNetworkResponse(@Nullable String s, @Nullable Response response, int i) {
                // The raw response string becomes InverseLocationData here, so this parse decides
                // what onSucc receives.
                return GsonUtils.fromJson(s, InverseLocationData.class);
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                // Failures go to k0_2.o with "inverse" and the message, and the view is not told.
                k0_2.o("inverse", e.getMessage());
            }

            @Nullable
            @Override
            public String validateReponse(@NotNull String reponse, int id) throws Exception {
                return "error_msg_validate_onSuccess";
            }
        });
    }

    public void getNearbyPois(LocationData gps){
        // Both results and error messages go straight to the view.
        appApi.getAddressByMap(gps, new ResponseValidatingCallback<MapPoiEntity>(a_2.P()) {
            @Override
            public void onSucc(MapPoiEntity mapPoiEntity, @androidx.annotation.Nullable String code, @androidx.annotation.Nullable String msg, int id) {
                view.showPois(mapPoiEntity);
            }

            @Override
            public void onError(@NonNull Call call, @NonNull Exception e, int id) {
                view.showPoiError(e.getMessage());
            }
        });
    }

    /**
     * Callbacks for the three lookups: a success and an error method for the city and POI lookups,
     * and only a success method for the inverse lookup.
     */
    public interface LocationView {
        void showInverseLocation(InverseLocationData data);
        void showCity(LocationCity data);
        void showCityError(String message);
        void showPois(MapPoiEntity data);
        void showPoiError(String error);
    }
}
