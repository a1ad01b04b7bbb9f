/*
 * Joins two record lists under one presenter. Consume records and payment records are loaded by
 * separate calls and shown by separate view methods, each with its own typed JsonCallback.
 */
package finance.contract;

import com.ch999.finance.data.ConsumeRecordEntity;
import com.ch999.finance.data.PaymentRecordEntity;
import com.ch999.jiujibase.util.JsonCallback;

import java.util.ArrayList;
import java.util.List;

/** The white bill's consume records and payment records (ConsumeRecordPresenter, ConsumeRecordActivity). */
public interface PaymentRecordContract {
    interface Presenter {
        void start();

        void loadConsumeRecords();

        void loadPaymentRecords();

        void onDestroy();
    }

    interface Model {
        /**
         * The model answers with an ArrayList while the view takes a List, so either list can be
         * passed on unchanged.
         */
        void fetchConsumeRecords(JsonCallback<ArrayList<ConsumeRecordEntity>> callback);

        void fetchPaymentRecords(JsonCallback<ArrayList<PaymentRecordEntity>> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showError(String msg);

        void showConsumeRecords(List<ConsumeRecordEntity> records);

        void showPaymentRecords(List<PaymentRecordEntity> records);
    }
}
