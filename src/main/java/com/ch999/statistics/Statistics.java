/*
 * Collects app usage statistics through a single lazily created instance. init fills static fields
 * with device, app and network details, and builds the StatisticsStore, the EventQueue that writes
 * into it and the ConnectionQueue that sends events. Lifecycle hooks remember the activity being
 * shown and the second it started; view, click and custom calls then become events through
 * recordEvent, which queues each one and hands the queue to the connection once it is large
 * enough. init must run before the recording calls, since recordEvent and most hooks throw
 * IllegalStateException otherwise. Order-process steps are kept apart in the store until
 * recordOrderProcessEvent folds them into one event and clears them.
 */
package com.ch999.statistics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Statistics {
    /**
     * When false, events are still queued and stored, but sendEventsIfNeeded never passes them to
     * the connection queue.
     */
    public static boolean isOpenStatistics = true;
    /**
     * Read only in the first init call, so a change made after that does not reach the connection
     * queue.
     */
    public static String STATISTICS_SERVER_URL = "https://statistics.example/bigdata/api/statistic/json/v1";
    /**
     * The queue is checked after every recordEvent, so with 1 each event is handed over right
     * away: its size is at least 1 after any record.
     */
    public static int EVENT_QUEUE_SIZE_THRESHOLD = 1;
    public static final String TAG = "Statistics";
    public static String DeviceId;
    public static String UserId;
    public static String DeviceName;
    public static String OSVersion;
    public static String APP_VERSION;
    public static String NetWorkType;
    public static String Ukey;
    public static int CityId;
    public static String GPS;
    /**
     * Name of the activity currently marked as shown; a recordView call only writes an event when
     * its name equals this, and then resets it to null.
     */
    private String lastView = null;
    /**
     * Start of the marked view in whole seconds from currentTimestamp; the recorded duration is
     * the current second minus this.
     */
    private int lastViewStart = 0;
    private boolean enableLogging_;

    private Context context_;

    private StatisticsStore statisticsStore;
    private ConnectionQueue connectionQueue_ = new ConnectionQueue();
    private EventQueue eventQueue_;

    public static void setUkey(String ukey) {
        Ukey = ukey;
    }

    public static void setCityId(int cityId) {
        CityId = cityId;
    }

    /**
     * The holder class is initialised by the JVM on the first getInstance call, which creates the
     * instance once and lazily.
     */
    private static class SingletonHolder {
        private static Statistics instance = new Statistics();
    }

    public static Statistics getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Initialize the statistics, creating the store and queues on the first call
     * and collecting app version, OS version, device and network information.
     *
     * @param context Application context of activity you want to start session for
     * @return Instance of statistics for easy chaining
     * @throws IllegalArgumentException if context is null
     */
    public synchronized Statistics init(final Context context) {
        // invalid parameters
        if (context == null)
            throw new IllegalArgumentException("valid context is required");

        // first call creates the store and the queues
        if (eventQueue_ == null) {
            // Store and queues are built only on the first call; later calls just refresh the
            // context and the device and network fields below.
            statisticsStore = new StatisticsStore(context);
            eventQueue_ = new EventQueue(statisticsStore);
            connectionQueue_.setStatisticsStore(statisticsStore);
            connectionQueue_.setServerURL(STATISTICS_SERVER_URL);
        }

        // The context is kept because setDeviceId and setNetType read system services from it, so
        // they need it set first.
        context_ = context;
        connectionQueue_.setContext(context_);

        try {
            PackageManager manager = context_.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context_.getPackageName(), 0);
            // If the package lookup fails, APP_VERSION keeps its earlier value, which is null if
            // no earlier call set it.
            APP_VERSION = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        OSVersion = "Android_" + Build.VERSION.SDK;
        DeviceName = Build.MODEL;
        //设备编号
        setDeviceId();
        // Network type is sampled once per init and not updated when connectivity changes later.
        NetWorkType = setNetType();

        return this;
    }

    /**
     * Returns whether Statistics has been already initialized or not
     *
     * @return true if init has been already called
     */
    public synchronized boolean isInitialized() {
        // eventQueue_ is only assigned in init, so a non-null queue means init has run at least
        // once.
        return (eventQueue_ != null);
    }

    /**
     * Returns whether logging is enabled or not
     *
     * @return true if logging is enabled
     */
    public synchronized boolean isLoggingEnabled() {
        return enableLogging_;
    }

    /**
     * Marks the activity as the current view and records it.
     *
     * @param activity the activity being shown
     * @throws IllegalStateException if init was not called before
     */
    public synchronized void onCreate(Activity activity) {
        // Marking then recording the same name right away writes the view at once with a near-zero
        // duration; marked at second 1000 and recorded within that second gives 1000 - 1000 = 0,
        // and lastView is cleared again.
        lastView = activity.getLocalClassName();
        lastViewStart = currentTimestamp();

        if (eventQueue_ == null)
            throw new IllegalStateException("init must be called before onCreate");

        recordView(activity.getLocalClassName());
    }

    public synchronized void onCreate(Activity activity, List<ParaData> params) {
        lastView = activity.getLocalClassName();
        lastViewStart = currentTimestamp();
        if (eventQueue_ == null)
            throw new IllegalStateException("init must be called before onCreate");

        recordView(activity.getLocalClassName(), params);
    }

    public synchronized void onCreate(Activity activity, String v3, List<ParaData> params) {
        lastView = activity.getLocalClassName();
        lastViewStart = currentTimestamp();
        if (eventQueue_ == null)
            throw new IllegalStateException("init must be called before onCreate");

        recordView(activity.getLocalClassName(), v3, params);
    }

    /**
     * Only marks the view and its start, so a later onStop for the same activity writes the time
     * in between; onStart at second 1000 and onStop at 1030 gives a duration of 30.
     */
    public synchronized void onStart(Activity activity) {
        lastView = activity.getLocalClassName();
        lastViewStart = currentTimestamp();
    }

    public synchronized void onRestart(Activity activity) {
        lastView = activity.getLocalClassName();
        lastViewStart = currentTimestamp();

        if (eventQueue_ == null)
            throw new IllegalStateException("init must be called before onRestart(");

        // Recorded with label 4 instead of the label 1 the plain recordView overloads use, so a
        // restart can be told apart in the data.
        recordView(activity.getLocalClassName(), 4);
    }

    public synchronized void onResume(Activity activity, String v3) {
        lastView = activity.getLocalClassName();
        lastViewStart = currentTimestamp();

        if (eventQueue_ == null)
            throw new IllegalStateException("init must be called before onCreate");

        // Uses label 1 and passes v3 as the event value.
        recordView(activity.getLocalClassName(), 1, v3);
    }


    public synchronized void onStop(Activity activity) {
        if (eventQueue_ == null)
            throw new IllegalStateException("init must be called before onStop");

        // Writes nothing unless the activity is still the marked view; after onCreate, which has
        // already cleared the mark, an onStop without an onStart in between records nothing.
        recordView(activity.getLocalClassName());
    }

    /**
     * Records the view if it is the last view marked and clears the last view.
     *
     * @param view name of the view/activity/intent, for example name of the activity class for the activity
     */
    public synchronized void recordView(final String view) {
        // A name that differs from the marked view is ignored and leaves the mark and its start
        // time untouched.
        if (lastView != null) {
            if (view.equals(lastView)) {
                HashMap<String, String> m = new HashMap<>();
                // The mark is cleared before recording, so a second call for the same view writes
                // no second event.
                lastView = null;
                recordEvent(view, 1, "", (int) (currentTimestamp() - lastViewStart), "", m);
                lastViewStart = 0;
            }
        }
    }

    // the given params are recorded with the view
    public synchronized void recordView(final String v, Map<String, String> params) {
        if (lastView != null) {
            if (v.equals(lastView)) {
                HashMap<String, String> m = new HashMap<>();
                lastView = null;
                // Unlike the single-argument form, the caller's params travel with the event as
                // its segmentation.
                recordEvent(v, 1, "", (int) (currentTimestamp() - lastViewStart), "", params);
                lastViewStart = 0;
            }
        }
    }

    public synchronized void recordView(final String v, List<ParaData> params) {
        if (lastView != null) {
            if (v.equals(lastView)) {
                HashMap<String, String> m = new HashMap<>();
                lastView = null;
                recordEvent(v, 1, "", (int) (currentTimestamp() - lastViewStart), "", params);
                lastViewStart = 0;
            }
        }
    }

    public synchronized void recordView(final String v, final String v2, List<ParaData> params) {
        if (lastView != null) {
            if (v.equals(lastView)) {
                HashMap<String, String> m = new HashMap<>();
                lastView = null;
                recordEvent(v, 1, v2, (int) (currentTimestamp() - lastViewStart), "", params);
                lastViewStart = 0;
            }
        }
    }

    /**
     * lable is passed straight through as the event label; onRestart uses 4 and onResume uses 1.
     */
    public synchronized void recordView(final String v, int lable, final String v2) {
        if (lastView != null) {
            if (v.equals(lastView)) {
                HashMap<String, String> m = new HashMap<>();
                lastView = null;
                recordEvent(v, lable, v2, (int) (currentTimestamp() - lastViewStart), "", m);
                lastViewStart = 0;
            }
        }
    }

    public synchronized void recordView(final String v, int lable) {
        if (lastView != null) {
            if (v.equals(lastView)) {
                HashMap<String, String> m = new HashMap<>();
                lastView = null;
                recordEvent(v, lable, "", (int) (currentTimestamp() - lastViewStart), "", m);
                lastViewStart = 0;
            }
        }
    }

    /**
     * Clicks use label 2 and are named by the activity's local class name; the event name becomes
     * the event value.
     */
    public synchronized void recordClickView(Activity activity,String eventName){
        Map<String, String> map = new HashMap<>();
        recordEvent(activity.getLocalClassName(),2,eventName,"",map);
    }

    /**
     * Not synchronized itself, but the recordEvent it calls is, so queue access is still
     * serialised.
     */
    public void recordCustomView(Activity activity, String eventName) {
        Map<String,String> map = new HashMap<>();
        recordEvent(activity.getLocalClassName(),1,eventName,"",map);
    }

    public void recordCustomView(Activity activity,String eventName,String value){
        Map<String,String> map = new HashMap<>();
        map.put("value",value);
        recordEvent(activity.getLocalClassName(),1,eventName,"",map);
    }


    /**
     * A Context is named by its simple class name, which can differ from the local class name the
     * Activity overloads use for the same screen.
     */
    public synchronized void recordClickView(Context context,String eventName){
        Map<String,String> map = new HashMap<>();
        recordEvent(context.getClass().getSimpleName(),2,eventName,"",map);
    }

    public synchronized void recordClickView(Activity activity,String eventName,Map<String,String> params){
        // The caller's map is copied first, so the event is built from its own map and the
        // caller's entries stay as given.
        Map<String,String> param = new HashMap<>(params);
        recordEvent(activity.getLocalClassName(),2,eventName,"",param);
    }

    public synchronized void recordClickView(Context context,String eventName,Map<String,String> params){
        Map<String,String> param = new HashMap<>(params);
        recordEvent(context.getClass().getSimpleName(),2,eventName,"",param);
    }

    /**
     * 订单流程记录
     * @param path 路径名
     */
    public synchronized void recordOrderProcess(String path, Map<String, String> params){
        // Writes pathCode into the caller's map before storing it, so the caller sees that key
        // afterwards; statisticsStore is only created in init.
        params.put("pathCode", path);
        statisticsStore.addOrderProcess(params);
    }

    /**
     * 订单流程记录
     * @param path 路径名
     */
    public synchronized void recordOrderProcess(Class path, Map<String, String> params){
        params.put("pathCode", path.getSimpleName());
        statisticsStore.addOrderProcess(params);
    }

    /**
     * Builds a JSON object holding orderId and a path array with one object per stored step, or an
     * empty string for path when the store returns null, and sends it as a click event.
     */
    public void recordOrderProcessEvent(Context context,String name,String orderId,Map<String,String> map){
        List<Map<String,String>> stringList = statisticsStore.getOrderProcess();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId",orderId);
            if (stringList != null){
                JSONArray jsonArray = new JSONArray();

                for (Map<String,String> stringMap : stringList){
                    Iterator<Map.Entry<String,String>> iterator = stringMap.entrySet().iterator();
                    JSONObject obj = new JSONObject();
                    while (iterator.hasNext()){
                        Map.Entry<String,String> entry = iterator.next();
                        try {
                            // A failed entry is logged and skipped, so the rest of that step is
                            // still added.
                            obj.put(entry.getKey(),entry.getValue());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    jsonArray.put(obj);
                }

                jsonObject.put("path",jsonArray);
            }else {
                jsonObject.put("path","");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Overwrites any value key already in the caller's map with the JSON text.
        map.put("value",jsonObject.toString());
        //统计事件放在产生订单的类里
        recordEvent(context.getClass().getSimpleName(),2,name,"",map);
        //上传数据后将其清除
        removeAllOrderProcess();
    }

    /**
     * 移除所有未上传的订单流程
     */
    public void removeAllOrderProcess(){
        statisticsStore.removeOrderProcess();
    }


    /**
     * Set users gps
     *
     * @param gps the gps position
     * @return Instance of statistics for easy chaining
     */
    public synchronized Statistics setGPS(String gps) {

        GPS = gps;
        return  this;
    }

    /**
     * Called after every recorded event; it does nothing until the queue holds at least
     * EVENT_QUEUE_SIZE_THRESHOLD events.
     */
    void sendEventsIfNeeded() {
        if (!isOpenStatistics)
            return;
        if (eventQueue_.size() >= EVENT_QUEUE_SIZE_THRESHOLD) {
            // Tries reading the device id again when it came back empty at init; a null id does
            // not match here and is not retried.
            if ("".equals(DeviceId))
                setDeviceId();

            // The queue's events are handed to the connection queue, which sends them to the
            // server URL set in init.
            connectionQueue_.recordEvents(eventQueue_.events());
        }
    }


    /**
     * Set the user id
     *
     * @param userId 用户id String
     * @return Instance of statistics for easy chaining
     */
    public synchronized Statistics setUserId(String userId) {
        UserId = userId;
        return this;
    }


    /**
     * 当前时间戳
     */
    static int currentTimestamp() {
        // Seconds since the epoch cut to int, which is the unit every view duration uses.
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static long lastTsMs;

    static synchronized long currentTimestampMs() {
        long ts = System.currentTimeMillis();
        // Makes each result strictly greater than the one before; two calls in the same
        // millisecond 5000 return 5000 and then 5001.
        while (lastTsMs >= ts) {
            ts++; // no two calls of this method may return the same value
        }
        lastTsMs = ts;
        return ts;
    }

    static synchronized String formatTime(long ts) {
        // A new formatter is built on every call, using local time in year-month-day
        // hour:minute:second form.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ts));
    }

    /**
     * Set deviceID
     */
    @SuppressLint("MissingPermission")
    private void setDeviceId() {
        try {
            // Any failure, such as a missing permission, is logged and leaves DeviceId as it was.
            TelephonyManager tm = (TelephonyManager) context_.getSystemService(Context.TELEPHONY_SERVICE);
            //设备ID
            DeviceId =  tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * return 网络类型 wifi/手机网络/无网络
     */
    @SuppressLint("MissingPermission")
    public String setNetType(){
        // Starts from the no-network label, which is kept when neither branch below matches, for
        // example when the wifi state is unavailable and mobile is connected.
        String NetTypeString = "无网络";
        ConnectivityManager cm = (ConnectivityManager) context_.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State wifi= null;
        NetworkInfo.State mobile = null;
        if (cm != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
            wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        }
        if (cm != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
            mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        }

        // Wifi not connected and mobile connected gives the mobile-network label; both not
        // connected gives no network; a connected wifi gives wifi whatever the mobile state.
        if (wifi != null && mobile != null && NetworkInfo.State.CONNECTED != wifi && NetworkInfo.State.CONNECTED == mobile) {
            NetTypeString =  "手机网络";
        } else if (wifi != null && mobile != null && NetworkInfo.State.CONNECTED != wifi && NetworkInfo.State.CONNECTED != mobile) {
            NetTypeString =  "无网络";
        } else if(wifi != null && NetworkInfo.State.CONNECTED == wifi) {
            NetTypeString =  "wifi";
        }

        return NetTypeString;
    }


    /**
     * Enable logging.
     *
     * @return Instance of statistics for easy chaining
     */
    public synchronized Statistics setLoggingEnabled(boolean enableLogging) {
        enableLogging_ = enableLogging;
        return this;
    }


    /**
     * Record custom event and send the queued events if needed.
     *
     * @param key          name of the custom event
     * @param segmentation custom segments key-value pairs
     * @throws IllegalStateException     if init was not called before
     */
    public synchronized void recordEvent(final String key, final int label, String value, int duration, final String url, Map<String, String> segmentation) {
        // The check runs before eventQueue_ is touched, so using it before init fails with a clear
        // IllegalStateException and not a NullPointerException.
        if (!isInitialized()) {
            throw new IllegalStateException("Countly.sharedInstance().init must be called before recordEvent");
        }

        // The event is stored with the duration in seconds, then the size check may send the whole
        // queue at once.
        eventQueue_.recordEvent(key, label, value,duration, url, segmentation);
        sendEventsIfNeeded();
    }

    public synchronized void recordEvent(final String key, final int label, String value, int duration, final String url, List<ParaData> segmentation) {
        if (!isInitialized()) {
            throw new IllegalStateException("Countly.sharedInstance().init must be called before recordEvent");
        }

        eventQueue_.recordEvent(key, label, value, duration, url, segmentation);
        sendEventsIfNeeded();
    }

    public synchronized void recordEvent(final String key, final int label, String value, final String url, Map<String, String> segmentation) {
        // For events with no duration, such as clicks and custom views, it passes 0.
        recordEvent(key, label, value, 0, url, segmentation);
    }

    /**
     * Private so the holder's single instance is the only one created.
     */
    private Statistics() {
    }
}
