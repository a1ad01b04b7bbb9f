package finance.contract;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;

/**
 * The phone verify contract (PhoneVerifyPresenter, PhoneVerfiyFragment, PhoneCodeRequest): a code is
 * sent to the phone number entered, then the code entered is checked.
 */
public interface TransferContract {

    interface Presenter {
        void start();

        void onDestroy();

        void requestCode(Context context, String mobile, String type);

        void requestVerify(Context context, String code);
    }

    interface Model {
        /** Sends a verify code to the mobile for the given use. */
        void fetchVerify(Context context, String mobile, String type, JsonCallback<String> callback);

        /** Checks the code the member entered. */
        void fetchCode(Context context, String code, JsonCallback<String> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showLoading();

        void hideLoading();

        void showMessage(String msg);

        void showResult(String result);

        void showError(String msg);
    }
}
