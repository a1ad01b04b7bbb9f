package myorder;

/** The order list's contract as MyOrderPresenter names it. */
public interface MyOrderContract {

    /** Gets one page of orders (NewMyOrderData), first from the cache (cached true) and then from the network. */
    interface View {
        void showOrderData(Object data, boolean cached);

        void onFail(String error);
    }
}
