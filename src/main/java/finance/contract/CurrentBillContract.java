package finance.contract;

import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.jiujibase.util.JsonCallback;

/** The current bill: the bill of a type and the pictures uploaded for it. */
public interface CurrentBillContract {
    interface Presenter {
        void start();

        void onDestroy();

        /** Loads the current bill of the type. */
        void selectBill(int type);

        /** Uploads the picture files (paths). */
        void submitImages(String[] pictures);
    }

    interface Model {
        void requestCurrentBill(int type, JsonCallback<CurrentBillEntity> callback);

        void uploadImages(String[] pictures, JsonCallback<String> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        /** The loading dialog shows. */
        void showProgress();

        void showCurrentBill(CurrentBillEntity bill);

        /** A request failed: the loading dialog ends and the message shows; the bill shown stays. */
        void showError(String message);

        /** The uploaded pictures' URL. */
        void showImageUrl(String url);
    }
}
