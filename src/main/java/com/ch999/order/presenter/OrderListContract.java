package com.ch999.order.presenter;

/** What OrderListPresenter hands to its screen: orders (cached first) and the search history. */
public interface OrderListContract {

    interface OrderListView {
        void showOrders(Object data, boolean cached);

        void showOrdersError(String error);

        void showSearchHistory(Object data, boolean cached);

        void showHistoryError(String error);
    }
}
