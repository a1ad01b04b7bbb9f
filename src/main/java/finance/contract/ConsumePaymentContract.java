/*
 * Presenter, model and view for paying one consume record. The signatures carry the same platform
 * and storage id from payConsumption to requestConsumePayment, whose typed ConsumePaymentEntity
 * matches what showConsumePayment takes.
 */
package finance.contract;

import com.ch999.finance.data.ConsumePaymentEntity;
import com.ch999.jiujibase.util.JsonCallback;

/** One consume record's payment, by platform and storage id (ConsumePaymentPresenter, ConsumePaymentActivity). */
public interface ConsumePaymentContract {
    interface Presenter {
        void start();

        void onDestroy();

        void payConsumption(String platform, String storageId);
    }

    interface Model {
        void requestConsumePayment(String platform, String storageId, JsonCallback<ConsumePaymentEntity> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showConsumePayment(ConsumePaymentEntity payment);
    }
}
