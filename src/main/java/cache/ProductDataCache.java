/*
 * Keeps product cards in one process-wide instance, keyed by ppid in a ConcurrentHashMap that
 * needs no extra locking.
 */
package cache;

import com.ch999.imjiuji.realm.object.IMProductDataBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Product cards of the chat, by ppid. */
public class ProductDataCache {
    private static final ProductDataCache instance = new ProductDataCache();
    private final Map<String, IMProductDataBean> products = new ConcurrentHashMap<>();

    public static ProductDataCache getInstance() {
        return instance;
    }

    /**
     * Products with a null ppid are skipped, as the map takes no null keys; a later product with
     * the same ppid replaces the earlier one.
     */
    public void save(List<IMProductDataBean> list) {
        for (IMProductDataBean product : list) {
            if (product.getPpid() != null) products.put(product.getPpid(), product);
        }
    }

    public IMProductDataBean get(String ppid) {
        return products.get(ppid);
    }
}
