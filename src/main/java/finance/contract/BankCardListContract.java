package finance.contract;

import android.content.Context;

import com.ch999.finance.data.BankCardEntity;
import com.ch999.jiujibase.util.JsonCallback;

import java.util.List;

/** The member's bank cards (BankCardPresenter, shown by MyBankCardFragment): the list, deleting and adding a card. */
public interface BankCardListContract {

    interface Presenter {
        void start();

        void onDestroy();

        void requestBankCards(Context context);

        void requestDeleteCard(Context context, String cardId);

        void requestAddCard(Context context, String cardInfo);
    }

    interface Model {
        void fetchBankCards(Context context, JsonCallback<List<BankCardEntity>> callback);

        void fetchDeleteCard(Context context, String cardId, JsonCallback<String> callback);

        void fetchAddCard(Context context, String cardInfo, JsonCallback<String> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showLoading();

        void hideLoading();

        void showError(String msg);

        void showBankCards(List<BankCardEntity> cards);

        /** The delete answer (the response's whole JSON). */
        void showDeleteResult(String result);

        /** The add answer's message. */
        void showAddResult(String message);
    }
}
