/*
 * Holds one process-wide instance that binds or unbinds the push alias and sends tags to
 * JiujiPush. init must be called first, because getInstance returns null until then. Every call to
 * getTagSet adds the current city id to a HashSet that is never cleared, so earlier cities stay
 * and repeats are dropped. An empty city id leaves the stored one unchanged, so the push still
 * sends the previous value, or the initial empty string.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ch999.xpush.util.JiujiPush;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.CacheManager;
import com.xuexiang.xpush.util.PushUtils;

import java.util.HashSet;
import java.util.Set;

public class PushTagManager {
    private String TAG = getClass().getSimpleName();
    private static PushTagManager INSTANCE;
    private final Handler mainHandler;
    private Context appContext;
    private Set<String> tagSet;
    private String cityId = "";
    public static String TAGS_PREF_KEY = "ppidtags";
    public static boolean isPushEnabled;

    private String currentAlias;

    private String getCityId() {
        return cityId;
    }

    /**
     * Returns null until init has run.
     */
    public static PushTagManager getInstance() {
        return INSTANCE;
    }

    /**
     * This read adds the current cityId each time it is called, so it changes the set it returns.
     */
    private Set<String> getTagSet() {
        if (tagSet != null)
            tagSet.add(getCityId());
        return tagSet;
    }

    public static synchronized void init(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PushTagManager(context);
        }
    }

    private PushTagManager(Context appContext) {
        this.appContext = appContext;
        tagSet = new HashSet<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void setCityId(String cityId) {
        if (TextUtils.isEmpty(cityId)) {
            return;
        }
        this.cityId = cityId;
    }

    private void pushTags() {
        JiujiPush.getInstance().addTags(PushUtils.collection2String(getTagSet()));
    }

    /**
     * Only the cached preference value is blanked. The in-memory tagSet and the tags already sent
     * to the push service are left as they are.
     */
    public void clearPushTags() {
        CacheManager.getInstance(appContext).putString(TAGS_PREF_KEY, "");
    }

    /**
     * An empty alias unbinds the alias stored by the previous call, then stores the empty value. A
     * second empty call therefore unbinds that empty value, not the earlier alias.
     */
    public void setUserAlias(String alias) {
        if (StringUtils.isEmpty(alias)) {
            JiujiPush.getInstance().unBindAlias(currentAlias);
        } else {
            JiujiPush.getInstance().bindAlias(alias);
        }
        currentAlias = alias;
    }

    public void updateCityTags(String cityId) {
        setCityId(cityId);
        pushTags();
    }
}
