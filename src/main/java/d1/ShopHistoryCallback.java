package d1;

import com.ch999.topic.model.ShopdetailData;

import java.util.List;

/**
 * Receives shop-detail results; history arrives as a typed HistoryBean list.
 */
public interface ShopHistoryCallback {

    void onMessage(String message);

    void onLoaded(Object data);

    void onFail(String error);

    void onSucc(Object data);

    void onHistoryLoaded(List<ShopdetailData.HistoryBean> historyBeans);
}
