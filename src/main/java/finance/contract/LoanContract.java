package finance.contract;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;

/** A loan (or instalment) applied for with the member's identity and bank card, and its detail. */
public interface LoanContract {
    interface Presenter {
        void start();

        void onDestroy();

        void requestLoan(Context context, String loanType, String name, String idCard, String idValue, String bankCardCode, String tranAmt);

        void requestLoanDetail(Context context, String loanType);
    }

    interface Model {
        void fetchLoan(Context context, String loanType, String name, String idCard, String idValue, String bankCardCode, String tranAmt,
                       JsonCallback<String> callback);

        void fetchLoanDetail(Context context, String loanType, JsonCallback<String> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The presenter calls this as the loan request is sent. */
        void hideLoading();

        /** The presenter calls this as the loan request is answered. */
        void showLoading();

        void showMessage(String message);

        void showError(String message);
    }
}
