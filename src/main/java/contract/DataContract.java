package contract;

import myorder.MyOrderContract;

/** The order list's contract under the names MyOrderFragment uses (see MyOrderContract). */
public interface DataContract {

    interface DataView extends MyOrderContract.View {
        void onDataLoaded(Object data, Boolean isCacheData);

        void showResult(String msg, boolean success);

        void onOrderChanged();

        @Override
        default void showOrderData(Object data, boolean cached) {
            onDataLoaded(data, cached);
        }
    }
}
