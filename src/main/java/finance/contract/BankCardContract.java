/*
 * Defines the three roles for binding a card. The presenter takes the form's fields along with a
 * Context. The model sends the same fields without one and answers through a JsonCallback. The
 * view shows loading, errors, toasts, the result and the member's bank data.
 */
package finance.contract;

import android.content.Context;

import com.ch999.finance.data.UserBankData;
import com.ch999.jiujibase.util.JsonCallback;

/** Binding a bank card (BankCardBindPresenter, shown by BankCardBindActivity): the member's bank data, add and update. */
public interface BankCardContract {

    interface Presenter {
        void start();

        void onDestroy();

        void addBankCard(Context context, String userName, String idNo, String bankCardNo, String phone, String bankCode);

        /**
         * Unlike addBankCard, an update names the existing card by cardId and carries no holder
         * name or id number.
         */
        void updateBankCard(Context context, String cardId, String bankCardNo, String phone, String bankCode);

        void queryBankCards(Context context);
    }

    interface Model {
        void requestAddCard(String userName, String idNo, String bankCardNo, String phone, String bankCode,
                            JsonCallback<String> callback);

        void requestUpdateCard(String cardId, String bankCardNo, String phone, String bankCode, JsonCallback<String> callback);

        void requestBankCards(JsonCallback<UserBankData> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showLoading();

        void hideLoading();

        void showError(String msg);

        void showToast(String msg);

        void showSuccess(String result);

        void showBankCard(UserBankData data);
    }
}
