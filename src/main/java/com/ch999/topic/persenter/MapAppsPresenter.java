package com.ch999.topic.persenter;

import android.content.Context;

import com.ch999.baseres.BaseView;
import com.gardevex.mylib.http.iface.DataResponse;

import topicbase.TopicApi;

/** Lists the map apps installed on the device for the map screen's navigation dialog. */
public class MapAppsPresenter {
    private final BaseView view;
    private final TopicApi model = new TopicApi();

    public MapAppsPresenter(BaseView view) {
        this.view = view;
    }

    /** The view gets a mutable list of AppData (possibly empty). */
    public void loadInstalledMapApps(Context context) {
        model.getMapApps(context, new DataResponse() {
            @Override
            public void onSucc(Object response) {
                view.onSucc(response);
            }

            @Override
            public void onFail(String msg) {
                view.onFail(msg);
            }
        });
    }
}
