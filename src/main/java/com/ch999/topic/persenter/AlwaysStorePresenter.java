/*
 * Loads the user's frequent-store list and drives the view's loading, content, empty and error
 * states. requestAlwaysStore asks TopicApi for the list. A cached response and the network
 * response both go through handleStoreList. There, each store's services are joined into one
 * display string on an IO thread and the result comes back on the main thread. The single
 * subscription field lets a newer list cancel work still running on an older one. detachView
 * cancels pending HTTP requests for the context and then that subscription.
 */
package com.ch999.topic.persenter;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.topic.model.AlwaysStoreData;
import com.ch999.topic.model.iterface.AlwaysStoreInterface;
import com.gardevex.baselib.http.RequestManager;
import com.gardevex.baselib.http.callback.ResponseParser;

import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlwaysStorePresenter implements AlwaysStoreInterface.IAlwaysStorePresenter {
    private topicbase.TopicApi model;
    private com.ch999.topic.model.iterface.AlwaysStoreInterface.IAlwaysStoreView view;
    private android.content.Context context;
    /**
     * Holds the in-flight formatting pipeline; it is replaced on every handleStoreList call and
     * released in detachView.
     */
    private rx.Subscription subscription;

    public AlwaysStorePresenter(android.content.Context context, com.ch999.topic.model.iterface.AlwaysStoreInterface.IAlwaysStoreView view) {
        this.context = context;
        this.view = view;
        this.model = new topicbase.TopicApi();
    }

    private void handleStoreList(java.util.List<com.ch999.topic.model.AlwaysStoreData> list) {
        // Cancelling earlier work means that when the cache and the network answer close together,
        // only the latest list reaches the view.
        if(this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }

        this.subscription = rx.Observable.create(new rx.Observable.OnSubscribe<java.util.List<com.ch999.topic.model.AlwaysStoreData>>() {
            public void call(Subscriber<? super java.util.List<com.ch999.topic.model.AlwaysStoreData>> subscriber) {
                // The items of the given list are changed in place, and that same list instance is
                // emitted below.
                Iterator iterator = list.iterator();

                while(iterator.hasNext()) {
                    AlwaysStoreData data = (AlwaysStoreData)iterator.next();
                    StringBuilder builder = new StringBuilder("");
                    if(data.getService() != null) {
                        Iterator serviceIterator = data.getService().iterator();

                        while(serviceIterator.hasNext()) {
                            String service = (String)serviceIterator.next();
                            // Each service is followed by one space, so ["Wi-Fi", "Repair"]
                            // becomes "Wi-Fi Repair " with a trailing space; a null service list
                            // leaves an empty string.
                            builder.append(service).append(" ");
                        }
                    }

                    data.setServiceStr(builder.toString());
                }

                subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<java.util.List<com.ch999.topic.model.AlwaysStoreData>>() {
            public void call(java.util.List<com.ch999.topic.model.AlwaysStoreData> stores) {
                // A non-empty list is shown as content and an empty one switches to the empty
                // view; loading is hidden in both cases.
                if(stores.size() > 0) {
                    view.getAlwaysStoreSuccess(stores);
                    view.showContentView();
                } else {
                    view.showEmptyView();
                }

                view.hideLoading();
            }
        }, new Action1<Throwable>() {
            public void call(Throwable error) {
                // On an error only the error view is shown; hideLoading is not called on this
                // path.
                view.showErrorView();
            }
        });
    }

    public void detachView() {
        // Requests tied to this context are cancelled first; the finally block unsubscribes the
        // pipeline whether or not that cancellation throws.
        try {
            (new RequestManager()).cancelRequests(this.context);
        } catch (Exception e) {
            if(this.subscription != null && !this.subscription.isUnsubscribed()) {
                this.subscription.unsubscribe();
                return;
            }
        } finally {
            if(this.subscription != null && !this.subscription.isUnsubscribed()) {
                this.subscription.unsubscribe();
            }

        }

    }

    public void requestAlwaysStore() {
        this.model.getAlwaysStore(this.context, new JsonCallback<List<AlwaysStoreData>>(this.context, new ResponseParser()) {
            // A cached response can arrive before the network one, and both take the same path, so
            // the view may be filled twice.
            public void onCache(Object o, String response, int id) {
                super.onCache(o, response, id);
                // No parsed data counts as an empty list rather than as an error.
                if(o == null) {
                    view.showEmptyView();
                    view.hideLoading();
                } else {
                    handleStoreList((List)o);
                }

            }

            public void onError(Call call, Exception e, int id) {
                view.showErrorView();
                view.hideLoading();
            }

            public void onSucc(Object o, String response, String msg, int id) {
                if(o == null) {
                    view.showEmptyView();
                    view.hideLoading();
                } else {
                    handleStoreList((List)o);
                }

            }
        });
    }

}
