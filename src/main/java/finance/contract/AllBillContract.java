package finance.contract;

import com.ch999.finance.data.AllBillEntity;
import com.ch999.jiujibase.util.JsonCallback;

import java.util.ArrayList;

/** All the member's bills: AllBillPresenter, its request and the screen listing them. */
public interface AllBillContract {
    interface Presenter {
        void start();

        void onDestroy();

        void requestBills();
    }

    interface Model {
        void fetchBills(JsonCallback<ArrayList<AllBillEntity>> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showBills(ArrayList<AllBillEntity> bills);
    }
}
