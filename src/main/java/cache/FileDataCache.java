package cache;

import com.ch999.imjiuji.realm.object.IMFileDataBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Files being sent in the chat, by id: each with its upload status (1 uploading, 2 uploaded,
 * 3 failed, 4 sent) and the local id of the message shown for it.
 */
public class FileDataCache {
    private static final FileDataCache instance = new FileDataCache();
    private final Map<Long, IMFileDataBean> files = new ConcurrentHashMap<>();
    private final Map<Long, Integer> statuses = new ConcurrentHashMap<>();
    private final Map<Long, Long> localIds = new ConcurrentHashMap<>();

    public static FileDataCache getInstance() {
        return instance;
    }

    /** Keeps a file to send with the local id of its message. */
    public void save(IMFileDataBean file, long localId) {
        files.put(file.getId(), file);
        localIds.put(file.getId(), localId);
    }

    public void updateStatus(long id, int status) {
        statuses.put(id, status);
    }

    /** The upload status, 0 for an unknown id. */
    public int getStatus(long id) {
        Integer status = statuses.get(id);
        return status == null ? 0 : status;
    }

    /** The local message id saved with the file, 0 for an unknown id. */
    public long getLocalId(long id) {
        Long localId = localIds.get(id);
        return localId == null ? 0 : localId;
    }

    public void remove(long id) {
        files.remove(id);
        statuses.remove(id);
        localIds.remove(id);
    }
}
