/*
 * Fetches city data for pickers. Hot cities and the deprecated full city list report to a
 * SubmitInterFace, while the province and area tree reports to a BaseView. Each constructor sets
 * only one of these two targets, so the caller must build the presenter with the interface that
 * matches the method it will call. Non-null cached cities and provinces are forwarded ahead of the
 * network result, and the last list received is kept in cities or provinces.
 */
package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.commonModel.ProvinceData;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.HotClitys;
import com.ch999.topic.model.TopicCityData;
import com.ch999.topic.model.iterface.SubmitInterFace;
import com.gardevex.baselib.http.callback.ResponseParser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import okhttp3.Call;

public class CityListPresenter {
    /**
     * Set only by the BaseView constructor and used only by loadProvinces.
     */
    com.ch999.baseres.BaseView view;
    topicbase.TopicApi model = new topicbase.TopicApi();
    /**
     * Set only by the SubmitInterFace constructor and used by loadHotCities and loadCities.
     */
    SubmitInterFace submitView;
    List<TopicCityData> cities;
    List<ProvinceData> provinces;
    public CityListPresenter(SubmitInterFace submitView){
        this.submitView = submitView;
    }
    public void loadHotCities(Context context){
        JsonCallback jsonCallback =new JsonCallback<List<HotClitys>>(context, new ResponseParser()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                submitView.isFail(e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String response, @Nullable String msg, int id) {
                // Hot cities are passed on without being stored in a field.
                List datas = (List) data;
                submitView.isSucc(datas);
            }
        };
        model.getHotCities(context,jsonCallback);
    }
    /**
     * cityId is forwarded to AppApi.getAllAreaTree, so this request goes through AppApi rather
     * than TopicApi.
     */
    public void loadProvinces(Context context,int cityId){
        AppApi appApi =new AppApi();
        JsonCallback jsonCallback =new JsonCallback<List<ProvinceData>>(context, new ResponseParser()) {
            @Override
            public void onCache(Object o, int id) {
                super.onCache(o, id);
                if (o != null) {
                    // A null cache is ignored, and the network result then decides what the view
                    // gets.
                    provinces = (List) o;
                    view.onSucc(provinces);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                provinces = (List) o;
                // A null payload on success is reported as a failure carrying the server message.
                if (provinces!=null){
                    view.onSucc(provinces);
                }else{
                    view.onFail(msg);
                }

            }
        };
        appApi.getAllAreaTree(context,cityId,jsonCallback);
    }
    public CityListPresenter(com.ch999.baseres.BaseView view){
        this.view = view;
    }
    @Deprecated
    public void loadCities(Context context){
        JsonCallback jsonCallback =new JsonCallback<List<TopicCityData>>(context, new ResponseParser()) {
            @Override
            public void onCache(Object o, int id) {
                super.onCache(o, id);
                if (o != null) {
                    cities = (List) o;
                    submitView.isSucc(cities);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                submitView.isFail(e.getMessage());
            }

            @Override
            public void onSucc(Object o, String response, String msg, int id) {
                // Unlike loadProvinces, a null payload here is passed to isSucc as is.
                cities = (List) o;
                submitView.isSucc(cities);
            }
        };
        model.getCities(context,jsonCallback);
    }
}
