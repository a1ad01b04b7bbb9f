package d1;

import com.ch999.jiujibase.data.StoreCustomerService;

/** Receives a store's customer service staff (ShopInfoPresenter.loadCustomerService). */
public interface ShopServiceView {

    void onServiceLoaded(StoreCustomerService data);

    void onServiceFail(String error);
}
