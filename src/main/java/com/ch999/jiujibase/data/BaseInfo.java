/*
 * Keeps a single stored profile record (a BaseData row in Realm) and mirrors parts of it into
 * shared preferences, cookies for the .shop.example domain, the statistics tracker and push tags.
 * Each getInstance call builds a fresh object that opens its own Realm, and the constructor
 * refills the Authorization and UUID preferences from the stored record when either is empty. The
 * writers saveInfo, saveUUID, update and clearUserInfo fetch or create the record, change it
 * inside one transaction, write it back with copyToRealmOrUpdate and then close the Realm, so one
 * instance serves one write. checkLogin maps the stored rows to a Boolean through a function that
 * opens the login route when no user id is stored.
 */
package com.ch999.jiujibase.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.baseres.BaseAppliction;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.util.PushTagManager;
import com.ch999.statistics.Statistics;
import com.ch999.util.BaseData;
import com.ch999.util.CookieTools;
import com.ch999.util.UserData;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.CacheManager;

import config.PreferenceUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import rx.functions.Func1;
import rx.g_2;

public class BaseInfo {
    /**
     * Keys accepted by update. Each selects one BaseData field, and a few of them also push a
     * cookie, a statistics value, a preference or push tags. UUID has no branch in update.
     */
    public static final String SIGNTICKET = "signTicket";
    public static final String UUID = "UUID";
    public static final String CITYNAME = "cityname";
    public static final String DEFAULT_CITYNAME = "defaultCityname";
    public static final String CITYID = "cityid";
    public static final String DEFAULT_CITYID = "defaultCityid";
    public static final String POPUP = "POPUP";
    public static final String LNG = "lng";
    public static final String LAT = "lat";
    public static final String PID = "pid";
    public static final String ZID = "zid";
    public static final String DID = "did";
    public static final String PNAME = "pname";
    public static final String ZNAME = "zname";
    public static final String DNAME = "dname";
    public static final String USERFACE = "userface";
    public static final String SETCITYID = "setcityid";
    public static final String SETCITYNAME = "setcityname";
    public static final String LOCATIONCITYID = "locationCityId";
    public static final String LOCATIONCITYNAME = "locationCityName";
    public static final String LASTLOCATIONCITYID = "lastloctionCityId";
    public static final String MOBILE = "mobile";
    public static final String USER_NAME = "username";
    public static final String USER_LEVEL = "user_level";
    public static final String HASSHOP = "hasShop";


    /**
     * Opened in the constructor and closed by every writer method. Calls on this object after a
     * writer has run hit a closed Realm.
     */
    private Realm realm;
    private Context context;

    /**
     * Returns the first stored BaseData, or a freshly constructed BaseData when the store is
     * empty. The new object is not in the store until a caller passes it to copyToRealmOrUpdate.
     */
    private BaseData checkNullRealmData(){
        BaseData data = realm.where(BaseData.class).findFirst();
        if(data == null){
            data = new BaseData();
            return data;
        }else {
            return data;
        }
    }


    /**
     * With a count of 0 it navigates to RouterPaths.loginPath and returns false. Any other count
     * returns true without navigating. checkLogin passes 0 explicitly to force the login branch.
     */
    private Boolean doLogin(Integer count){
        if(count==0){
            new Router.RouterBuilder().setPath(RouterPaths.loginPath).setContext(context).navigate();
            return false;
        }else {
            return true;
        }
    }

    /**
     * Must run inside a Realm transaction, because data may be a managed object.
     * userData.getExtra().getUserInfo() and userData.getUserinfo() are dereferenced without
     * checks, so both must be non-null. Besides the record, it also updates the statistics user id
     * and the Authorization and jiujiLood preferences.
     */
    private void setUseInfo(UserData userData , BaseData data){
        data.setUserId(userData.getExtra().getUserInfo().getUserId());
        data.setMarked(userData.getMarked());
        data.setSignTicket(userData.getSignTicket());
        data.setUserName(userData.getUserinfo().getUsername());
        data.setUserRealName(userData.getUserinfo().getUserrealname());
        data.setNikeName(userData.getUserinfo().getNikename());
        data.setUserMobile(userData.getUserinfo().getUsermobile());
        data.setUserTel(userData.getUserinfo().getUsertel());
        data.setUserLevel(userData.getUserinfo().getUserlevel());
        data.setAccountBalance(userData.getUserinfo().getAccountbalance());
        data.setUserIntegral(userData.getUserinfo().getUsableintegral());
        data.setFaceUrl(userData.getUserinfo().getFace());
        data.setSafety(userData.getUserinfo().isSafety());
        data.setPopup(userData.isIsPopup());
        data.setAuthorization(userData.getUserinfo().getAuthorization());
        data.setUserClass(userData.getExtra().getUserInfo().getUserClass());
        // popupHint is found by serializing userData to JSON with fastjson and looking up the key.
        // The hint is copied as a JSON array string only when that key is present; otherwise the
        // stored popupHint is left as it was.
        JSONObject object = JSON.parseObject(JSON.toJSONString(userData));
        if(object.containsKey("popupHint")){
            data.setPopupHint(object.getJSONArray("popupHint").toString());
        }

        Statistics.getInstance().setUserId(userData.getExtra().getUserInfo().getUserId());
        PreferenceUtils.save("Authorization", userData.getUserinfo().getAuthorization());
        PreferenceUtils.save("jiujiLood", userData.getExtra().getUserInfo().getUserId());
    }




    /**
     * The refill runs when either preference is empty and rewrites both from the stored record.
     * Any exception from reading or saving is printed and ignored, so construction still succeeds.
     */
    private BaseInfo(Context context){
        this.context=context;
        realm = Realm.getInstance(BaseAppliction.getRealmConfiguration());
        if (TextUtils.isEmpty(PreferenceUtils.getString("Authorization", ""))
                || TextUtils.isEmpty(PreferenceUtils.getString("UUID", ""))){
            try {
                PreferenceUtils.save("Authorization",getInfo().getAuthorization());
                PreferenceUtils.save("UUID",getInfo().getUUID());
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    /**
     * Makes a new BaseInfo, and with it a new Realm instance, on every call. Nothing is cached, so
     * callers use a new instance for each write, since writers close the Realm.
     */
    public static BaseInfo getInstance(Context context) {
        return new BaseInfo(context);
    }

    /**
     * Counts all BaseData rows and passes the count through b2 and r2 with a function that lets
     * the last row (index count-1) decide. With 0 rows, or an empty user id in that row,
     * doLogin(0) opens the login screen and yields false. For example, one row holding user id
     * "42" yields true. results is read inside the function, so the Realm must still be open when
     * it runs.
     */
    public g_2<Boolean> checkLogin(){
        RealmResults<BaseData> results = realm.where(BaseData.class).findAll();
        return g_2.b2(results.size()).r2(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer count) {
                if(count == 0 || TextUtils.isEmpty(results.get(count-1).getUserId())){
                    return doLogin(0);
                }else {
                    return doLogin(count);
                }
            }
        });

    }

    /**
     * Blanks the login fields and the Authorization and jiujiLood preferences in one transaction.
     * Fields not listed here, such as the mobile number, integral, user class, UUID and city data,
     * keep their values. The setters run inside the transaction because a managed record cannot be
     * changed outside one.
     */
    public void clearUserInfo() {
        BaseData data = checkNullRealmData();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                data.setUserId("");
                data.setMarked("");
                data.setSignTicket("");
                data.setUserName("");
                data.setUserRealName("");
                data.setNikeName("");
                data.setUserTel("");
                data.setUserLevel("");
                data.setAccountBalance("");
                data.setFaceUrl("");
                data.setAuthorization("");
                PreferenceUtils.save("Authorization", "");
                PreferenceUtils.save("jiujiLood", "");
                PreferenceUtils.save("Authorization", "");
                realm.copyToRealmOrUpdate(data);
            }
        });
        realm.close();
    }

    /**
     * Returns the stored record itself, or an unsaved new one when the store is empty. A managed
     * record reflects later writes and is tied to this instance's Realm and thread.
     */
    public synchronized BaseData getInfo() {
        BaseData d = checkNullRealmData();
        return d;
    }




    /**
     * Copies userData into the record, marks the login in CacheManager, sets the session cookies
     * and then writes the record. With a null userData only the write happens, and that write
     * still creates a record if none existed.
     */
    public void saveInfo(UserData userData) {
        BaseData data = checkNullRealmData();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (userData != null){
                    setUseInfo(userData,data);
                    CacheManager.get(context).put("login", "true");
                    // 30 * 24 * 3600 = 2,592,000, the number of seconds in 30 days.
                    CacheManager.get(context).putWithExpiry("login_cache", "true", 30 * 24 * 3600);
                    String memberId = userData.getData();
                    // The .shop.example cookies carry the app flag, the member id taken from
                    // userData.getData() and the sign ticket.
                    CookieTools.setCookie(context, ".shop.example", "isApp=1");
                    CookieTools.setCookie(context, ".shop.example", "ch999MemberID="
                            + memberId);
                    CookieTools.setCookie(context, ".shop.example", "signTicket="
                            + userData.getSignTicket());
                }
                realm.copyToRealmOrUpdate(data);
            }
        });
        realm.close();
    }

    /**
     * Ensures a device UUID exists and publishes it to statistics as the ukey, to the ukey and
     * uuid cookies and to the UUID preference. A random upper-case UUID is generated on every call
     * but used only when the store has no rows. Otherwise the first row's UUID is reused, so
     * repeated calls keep the same value.
     */
    public void saveUUID() {
        RealmResults<BaseData> resultData = realm.where(BaseData.class).findAll();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                String UUID = java.util.UUID.randomUUID().toString().toUpperCase();
                if (resultData.size() < 1) {
                    // Passing a value to createObject makes the UUID the record's primary key and
                    // adds the record to the Realm at once. The copyToRealmOrUpdate that follows
                    // writes the same managed object again.
                    BaseData data = realm.createObject(BaseData.class, UUID);
                    realm.copyToRealmOrUpdate(data);
                    Statistics.getInstance().setUkey(UUID);
                    CookieTools.setCookie(context, ".shop.example", "ukey=" + UUID);
                    CookieTools.setCookie(context, ".shop.example", "uuid=" + UUID);
                    PreferenceUtils.save("UUID", UUID);
                } else {
                    Statistics.getInstance().setUkey(resultData.get(0).getUUID());
                    CookieTools.setCookie(context, ".shop.example", "ukey=" + resultData.get(0).getUUID());
                    CookieTools.setCookie(context, ".shop.example", "uuid=" + resultData.get(0).getUUID());
                    PreferenceUtils.save("UUID", resultData.get(0).getUUID());
                }
            }
        });
        realm.close();
    }

    /**
     * Sets the one field selected by key, parsing value where needed, and writes the record in one
     * transaction. Numeric keys go through Integer.parseInt or Double.parseDouble, so a
     * non-numeric value throws NumberFormatException, which cancels the transaction and propagates
     * before close runs. An unrecognised key changes nothing but still writes the record, creating
     * it if the store was empty. A null key throws at key.equals.
     */
    public void update(final String key, String value) {
        BaseData data = checkNullRealmData();
                // The lambda parameter shadows the realm field. Inside the lambda, realm is the
                // Realm running the transaction.
                realm.executeTransaction(realm -> {
                    if (key.equals(CITYNAME)) {
                        data.setCityName(value);
                        PushTagManager.getInstance().updateCityTags(value);
                    } else if (key.equals(CITYID)) {
                        data.setCityId(Integer.parseInt(value));
                        CookieTools.setCookie( context, ".shop.example", "cityid=" + value);
                        Statistics.getInstance().setCityId(Integer.parseInt(value));
                        PreferenceUtils.save("City", value);
                    } else if (key.equals(LNG)) {
                        data.setLng(Double.parseDouble(value));
                        CookieTools.setCookie( context, ".shop.example", "longitude=" + data.getLngStr());
                    } else if (key.equals(LAT)) {
                        data.setLat(Double.parseDouble(value));
                        CookieTools.setCookie( context, ".shop.example", "latitude=" + data.getLatStr());
                    }else if (key.equals(PID)){
                        data.setPid(Integer.parseInt(value));
                    }else if (key.equals(ZID)){
                        data.setZid(Integer.parseInt(value));
                    }else if (key.equals(DID)){
                        data.setDid(Integer.parseInt(value));
                    }else if (key.equals(PNAME)){
                        data.setPname(value);
                    }else if (key.equals(ZNAME)){
                        data.setZname(value);
                    }else if (key.equals(DNAME)){
                        data.setDname(value);
                    }else if (key.equals(USERFACE)){
                        data.setFaceUrl(value);
                        data.setUserImg(value);
                    }else if (key.equals(SETCITYID)){
                        data.setSetcityid(Integer.parseInt(value));
                    }else if (key.equals(SETCITYNAME)){
                        data.setSetcityname(value);
                    }else if (key.equals(LOCATIONCITYID)){
                        // Stored as the raw string, unlike the other city ids, which are parsed to
                        // int.
                        data.setLocationCityId(value);
                    }else if (key.equals(LOCATIONCITYNAME)){
                        data.setLocationCityName(value);
                    }else if (key.equals(LASTLOCATIONCITYID)){
                        data.setLastlocationCityId(Integer.parseInt(value));
                    }else if (key.equals(MOBILE)){
                        data.setUserMobile(value);
                    }else if (key.equals(USER_NAME)){
                        data.setUserName(value);
                    }else if (key.equals(USER_LEVEL)){
                        data.setUserLevel(value);
                    }else if (key.equals(POPUP)){
                        // Only the exact text "false" clears the flag; any other value, such as
                        // "0" or "False", sets it to true. HASSHOP below follows the same rule.
                        if (value.equals("false")){
                            data.setPopup(false);
                        }else {
                            data.setPopup(true);
                        }
                    }else if (key.equals(SIGNTICKET)){
                        data.setSignTicket(value);
                    }else if (key.equals(HASSHOP)){
                        if (value.equals("false")){
                            data.setHasShop(false);
                        }else {
                            data.setHasShop(true);
                        }
                    }else if (key.equals(DEFAULT_CITYNAME)){
                        data.setDefaultCityName(value);
                    }else if (key.equals(DEFAULT_CITYID)){
                        data.setDefaultCityId(Integer.parseInt(value));
                    }
                    realm.copyToRealmOrUpdate(data);
                });
                realm.close();
    }
}
