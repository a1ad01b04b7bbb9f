package topicbase;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.TopicAreaIdData;

import java.util.List;

import d1.ZlfApi;

/** Store and topic requests of the topic module, by name, over the shared ZlfApi calls. */
public class TopicApi extends ZlfApi {

    /** Area id of a coordinate pair. */
    @Deprecated
    public void getAreaId(Context context, String lat, String lng, JsonCallback<TopicAreaIdData> callback) {
        l(context, lat, lng, callback);
    }

    /** Stores near a coordinate pair. */
    public void getNearStores(Context context, double latitude, double longitude, JsonCallback<List<StoreData2>> callback) {
        q(context, null, longitude, latitude, null, null, callback);
    }

    /** Stores of a city matching a keyword, nearest to position ("lng,lat") first. */
    public void getStores(Context context, String keyWord, String position, String city, JsonCallback<List<StoreData2>> callback) {
        j(context, keyWord, position, city, callback);
    }
}
