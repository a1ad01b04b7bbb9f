/*
 * Maps the HomeView methods onto a home tab's own callbacks. Each default method here forwards its
 * arguments unchanged to one abstract method, so an implementing tab only writes the on* methods.
 * onExtraData, onLoadStart and onLoadEnd are not reached through any forwarding method in this
 * interface.
 */
package callback;

import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.home.model.bean.NewComperEntity;
import com.ch999.home.model.bean.RecycleFloorBean;
import com.ch999.jiujibase.model.DialogBean;

import java.util.List;

import contract.HomeView;

/**
 * HomeView of one home tab (HomeSubFragment): presenter results reach the tab under its own names.
 */
public interface HomeSubCallback extends HomeView {

    void onListLoaded(List<HomeStyleBean> beans);

    void onDialogAction(DialogBean dialog, String link);

    void onMessage(String msg);

    void onNewComperLoaded(NewComperEntity entity);

    void onTradeInSelected(RecycleFloorBean.RankVOBean.TradeInBean tradeInBean);

    void onExtraData(Object data, boolean isLoadMore);

    void onLoadStart();

    void onLoadEnd();

    @Override
    default void showStyles(List<HomeStyleBean> styles) {
        onListLoaded(styles);
    }

    @Override
    default void showDialog(DialogBean dialog, String link) {
        onDialogAction(dialog, link);
    }

    /**
     * A failed bargain reaches the tab only as a plain message through onMessage.
     */
    @Override
    default void onBargainFail(String msg) {
        onMessage(msg);
    }

    @Override
    default void showNewComper(NewComperEntity data) {
        onNewComperLoaded(data);
    }

    @Override
    default void onTradeIn(RecycleFloorBean.RankVOBean.TradeInBean tradeIn) {
        onTradeInSelected(tradeIn);
    }
}
