package contract;

import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.NewComperEntity;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.jiujibase.data.LocationCity;
import com.ch999.jiujibase.model.DialogBean;

import java.util.List;

/**
 * View of HomePresenter. A view implements the three abstract methods and overrides the defaults it
 * shows; the presenter's result calls (onSuccess, onFail, ...) land on those view methods.
 */
public interface HomeView {

    void onDataLoaded(int type, boolean cached, Object data);

    void onError(int type, String errorMsg);

    void showMessage(String msg);

    default void showStyles(List<HomeStyleBean> styles) {}

    default void showDialog(DialogBean dialog, String link) {}

    default void onTopBanner(String top) {}

    default void onTradeIn(RecycleFloorBean.RankVOBean.TradeInBean tradeIn) {}

    default void onLoadFinished() {}

    default void showNewComper(NewComperEntity data) {}

    default void checkDefaultCity() {}

    default void reloadPage() {}

    default void onLocationLoaded(Object city, boolean isLocate) {}

    default void onSuccess(int type, boolean cached, Object data) {
        onDataLoaded(type, cached, data);
    }

    default void onFail(int type, String errorMsg) {
        onError(type, errorMsg);
    }

    default void onBargainResult(DialogBean dialog, String link) {
        showDialog(dialog, link);
    }

    default void onBargainFail(String msg) {
        showMessage(msg);
    }

    default void onTradeInLoaded(RecycleFloorBean.RankVOBean.TradeInBean tradeIn) {
        onTradeIn(tradeIn);
    }

    default void onTradeInFail(String msg) {
        showMessage(msg);
    }

    default void onLocationResult(LocationCity city, boolean toLocate) {
        onLocationLoaded(city, toLocate);
    }

    /** A failed lookup falls back to the default city when none is stored. */
    default void onLocationFail() {
        checkDefaultCity();
    }

    default void onRecommendListLoaded(List<HomeStyleBean> list) {
        showStyles(list);
    }

    default void onNewComerLoaded(NewComperEntity data) {
        showNewComper(data);
    }
}
