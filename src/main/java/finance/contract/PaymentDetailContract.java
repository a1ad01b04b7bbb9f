/*
 * Presenter, model and view for one payment record's detail. The platform string is the only key,
 * and the answer comes back typed as a PaymentDetailEntity for showPaymentDetail, with showError
 * for failures.
 */
package finance.contract;

import com.ch999.finance.data.PaymentDetailEntity;
import com.ch999.jiujibase.util.JsonCallback;

/** One payment record's detail, by platform (PaymentDetailPresenter, PaymentDetailActivity). */
public interface PaymentDetailContract {
    interface Presenter {
        void start();

        void onDestroy();

        void requestPaymentDetail(String platform);
    }

    interface Model {
        void fetchPaymentDetail(String platform, JsonCallback<PaymentDetailEntity> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showError(String msg);

        void showPaymentDetail(PaymentDetailEntity detail);
    }
}
