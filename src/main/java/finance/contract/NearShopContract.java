/*
 * Presenter, model and view for nearby shops. The model's two fetches answer raw JSON strings,
 * while the view takes a parsed NearShopData list, so the text must be turned into shops before
 * showNearShops is called.
 */
package finance.contract;

import android.content.Context;

import com.ch999.finance.data.NearShopData;
import com.ch999.jiujibase.util.JsonCallback;

import java.util.List;

/** The shops near the member (NearShopPresenter, NearShopActivity): the list and a message. */
public interface NearShopContract {
    interface Presenter {
        void start();

        void requestNearShops(Context context);

        void requestShops(Context context);

        void onDestroy();
    }

    interface Model {
        void fetchShops(Context context, JsonCallback<String> callback);

        void fetchNearShops(Context context, JsonCallback<String> callback);
    }

    /**
     * The view keeps showMessage apart from showError, so a plain notice and a failure can be
     * shown differently.
     */
    interface View2 {
        void setPresenter(Presenter presenter);

        void showError(String msg);

        void showNearShops(List<NearShopData> shops);

        void showMessage(String msg);
    }
}
