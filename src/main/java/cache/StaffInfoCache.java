package cache;

import com.ch999.imjiuji.realm.object.IMStaffInfo;

import java.util.ArrayList;
import java.util.List;

/** The customer-service staff list of the chat. */
public class StaffInfoCache {
    private static final StaffInfoCache instance = new StaffInfoCache();
    private final List<IMStaffInfo> staff = new ArrayList<>();

    public static StaffInfoCache getInstance() {
        return instance;
    }

    /** A copy of the cached staff. */
    public synchronized List<IMStaffInfo> getAll() {
        return new ArrayList<>(staff);
    }

    /** Replaces the cached staff with the list (null clears it). */
    public synchronized void save(List<IMStaffInfo> list) {
        staff.clear();
        if (list != null) staff.addAll(list);
    }
}
