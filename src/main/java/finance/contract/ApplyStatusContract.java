package finance.contract;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;

/**
 * The pay password screen's contract (PaymentPresenter, PayPasswordActivity, PayPasswordUpdateRequest):
 * the status query sends the SMS code for the pay password, the refund request sets or changes it.
 */
public interface ApplyStatusContract {

    interface Presenter {
        void start();

        void onDestroy();

        void queryStatus(Context context);

        void requestRefund(Context context, String merchantNo, String phone, String extra);
    }

    interface Model {
        /** Sends the SMS code for the pay password to the member's phone. */
        void fetchStatus(Context context, JsonCallback<String> callback);

        /** Sets (with the SMS code) or changes (with the old password) the member's pay password. */
        void fetchRefund(Context context, String code, String oldPwd, String newPwd, JsonCallback<String> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showLoading();

        void hideLoading();

        void onDataLoaded();

        void showError(String msg);

        void showSuccess(Object result);

        void showFailure(String content);
    }
}
