package topicbase;

import android.app.Activity;
import android.content.Context;

import com.ch999.jiujibase.config.ApiUrls;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.ActData;
import com.ch999.topic.model.FrameData;
import com.ch999.topic.model.StoreData2;
import com.ch999.topic.model.TopicActDetailsData;
import com.ch999.topic.model.TopicAreaIdData;
import com.ch999.topic.model.TopicCommData;
import com.gardevex.baselib.http.HttpManager;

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

    /** The activity categories, one tab each. */
    public void getActCategory(Context context, JsonCallback<List<ActData>> callback) {
        c(context, callback);
    }

    /** Page p of a category's activity: its entries and products. */
    public void getActDetails(Context context, int p, String categoryId, JsonCallback<TopicActDetailsData> callback) {
        d(context, p, categoryId, callback);
    }

    /** A topic with its comments. */
    public void getTopicComm(Activity context, String topicid, JsonCallback<TopicCommData> callback) {
        x(context, topicid, callback);
    }

    /** A topic's comments in the order sort names; the answer's data is the comment list's JSON. */
    public void getComments(Activity context, String topicid, String sort, JsonCallback<String> callback) {
        new HttpManager()
                .get()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "GetTopicComment")
                .addParams("topicid", topicid)
                .addParams("sort", sort)
                .tag(context)
                .build()
                .execute(callback);
    }

    /** Posts a comment on a topic. */
    public void addComment(Context context, String topicid, String comment, JsonCallback<TopicCommData.CommentEntity> callback) {
        a(context, topicid, comment, callback);
    }

    /** The frame (head picture and title) of a topic page. */
    public void getFrame(Context context, String topicid, JsonCallback<FrameData> callback) {
        new HttpManager()
                .get()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "GetTopicFrame")
                .addParams("topicid", topicid)
                .tag(context)
                .build()
                .execute(callback);
    }

    /** Where a topic frame's activity takes place in area aid. */
    public void getFrameLocation(Context context, String topicid, String aid, JsonCallback<String> callback) {
        new HttpManager()
                .get()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "GetFrameLocation")
                .addParams("topicid", topicid)
                .addParams("areaid", aid)
                .tag(context)
                .build()
                .execute(callback);
    }

    /** Signs up for a topic frame's activity with a name and phone number. */
    public void submitFrameData(Context context, String topicid, String name, String phone, JsonCallback<String> callback) {
        new HttpManager()
                .post()
                .url(ApiUrls.productCommentUrl)
                .addParams("act", "SubmitFrame")
                .addParams("topicid", topicid)
                .addParams("name", name)
                .addParams("phone", phone)
                .tag(context)
                .build()
                .execute(callback);
    }
}
