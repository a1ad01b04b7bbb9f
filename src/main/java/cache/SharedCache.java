package cache;

import com.ch999.imjiuji.realm.object.IMUserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache shared by the IM and user screens: values by key, IM user infos by uid. A
 * key followed by a suffix names the entry (the callers pass "" as suffix).
 */
public class SharedCache {
    private static final SharedCache instance = new SharedCache();
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static SharedCache getInstance() {
        return instance;
    }

    /** A null value removes the entry. */
    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /** The value cached under key + suffix, or null. */
    public Object get(Object key, String suffix) {
        return values.get(key + suffix);
    }

    public void saveUserInfo(IMUserInfo userInfo) {
        put(String.valueOf(userInfo.getUid()), userInfo);
    }

    /** The cached info of this uid, null when none (or another value took its key). */
    public IMUserInfo getUserInfo(long uid, String suffix) {
        Object value = get(uid, suffix);
        return value instanceof IMUserInfo ? (IMUserInfo) value : null;
    }
}
