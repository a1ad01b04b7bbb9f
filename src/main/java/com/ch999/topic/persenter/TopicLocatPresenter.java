/*
 * Turns a latitude and longitude into location data for a TopicLocatInterface. requestLocation
 * asks AppApi for the matching city and, once it arrives, stores the coordinates in BaseInfo. The
 * deprecated requestArea asks TopicApi for an area id instead. Results go to succs and errors go
 * to fail with the exception message.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.TopicAreaIdData;
import com.ch999.topic.model.iterface.TopicLocatInterface;
import com.gardevex.baselib.http.callback.ResponseParser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import okhttp3.Call;

public class TopicLocatPresenter {
    topicbase.TopicApi model = new topicbase.TopicApi();
    com.ch999.jiujibase.request.AppApi request = new AppApi();
    TopicLocatInterface view;
    TopicAreaIdData areaData;
    public TopicLocatPresenter(TopicLocatInterface view){
        this.view = view;
    }
    @Deprecated
    public void requestArea(final Context context, String lat, String lng){
        model.getAreaId(context, lat, lng, new JsonCallback<TopicAreaIdData>(context, new ResponseParser()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.fail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                areaData = (TopicAreaIdData) o;
                view.succs(areaData);

            }
        });
    }

    public void requestLocation(Context context,String lat, String lng){
        JsonCallback jsonCallback;
        jsonCallback = new JsonCallback<LocationCity>(context, new ResponseParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.fail(e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String response, @Nullable String msg, int id) {
                LocationCity city = (LocationCity) data;
                view.succs(city);
                // Coordinates are saved only after a successful lookup and after the view has been
                // notified, so a failed request leaves the stored lat and lng unchanged.
                saveLocation(context,lat,lng);
            }
        };
        request.getLocation(context,lat, lng, jsonCallback);
    }
    /**
     * The "lat" and "lng" keys are written in that order, and a NumberFormatException from update
     * is printed and swallowed. A failure on lat therefore skips lng, while a failure on lng
     * leaves lat already written.
     */
    private void saveLocation(Context context,String lat, String lng){
        try {
            BaseInfo.getInstance(context).update("lat", lat);
            BaseInfo.getInstance(context).update("lng", lng);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
