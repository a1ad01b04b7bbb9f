package finance.contract;

import com.ch999.finance.data.RepaymentDetailEntity;
import com.ch999.jiujibase.util.JsonCallback;

/** A repayment's detail, keyed by its repayNo and the shopId it was paid to. */
public interface RepaymentDetailContract {
    interface Presenter {
        void start();

        void requestRepayment(String repayNo, String shopId);

        void onDestroy();
    }

    interface Model {
        void fetchRepaymentDetail(String repayNo, String shopId, JsonCallback<RepaymentDetailEntity> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showRepaymentDetail(RepaymentDetailEntity detail);
    }
}
