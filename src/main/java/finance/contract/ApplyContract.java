package finance.contract;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;

/**
 * A bank card's management (BankCardManagePresenter, shown by BankCardManageActivity): its status, the apply with
 * the allinCode, and the verification code sent to the phone and checked.
 */
public interface ApplyContract {

    interface Presenter {
        void start();

        void onDestroy();

        void requestStatus(Context context, String checkType);

        void requestApply(Context context, String status, String allinCode);

        /** Sends the verification code to the phone (type goes as AppApi.sendVerifyCode's imgCode). */
        void requestCancel(Context context, String phone, String type);

        /** Checks a verification code: AppApi.checkVerifyCode sends code as the mobile and type as the valid code. */
        void requestSubmit(Context context, String code, String type);
    }

    interface Model {
        void fetchStatus(Context context, JsonCallback<String> callback);

        void fetchApply(Context context, String allinCode, JsonCallback<String> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showLoading();

        void hideLoading();

        void showError(String msg);

        void showTitle(String title);

        void showSubtitle(String subtitle);

        /** The code was sent: the whole answer. */
        void onSucc(Object data);

        void onFail(String msg);

        /** The code was checked. */
        void showEmpty();
    }
}
