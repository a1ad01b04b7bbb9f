/*
 * Keeps order cards in one process-wide instance, keyed by order id in a ConcurrentHashMap, so
 * saves and lookups from different threads need no locking.
 */
package cache;

import com.ch999.imjiuji.model.IMOrderDataListBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Order cards of the chat, by order id. */
public class OrderDataCache {
    private static final OrderDataCache instance = new OrderDataCache();
    private final Map<String, IMOrderDataListBean.OrderDataBean> orders = new ConcurrentHashMap<>();

    public static OrderDataCache getInstance() {
        return instance;
    }

    /**
     * Orders with a null id are skipped, since ConcurrentHashMap allows no null keys; a repeated
     * id replaces the earlier card.
     */
    public void save(List<IMOrderDataListBean.OrderDataBean> list) {
        for (IMOrderDataListBean.OrderDataBean order : list) {
            if (order.getOrderId() != null) orders.put(order.getOrderId(), order);
        }
    }

    public IMOrderDataListBean.OrderDataBean get(String orderId) {
        return orders.get(orderId);
    }
}
