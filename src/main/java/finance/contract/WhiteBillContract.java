package finance.contract;

import com.ch999.finance.data.WhiteBillEntity;
import com.ch999.jiujibase.util.JsonCallback;

import java.util.ArrayList;

/** The white bills by category: WhiteBillPresenter, its request and the screen showing them. */
public interface WhiteBillContract {
    interface Presenter {
        void start();

        void requestWhiteBills();

        void onDestroy();
    }

    interface Model {
        void fetchWhiteBills(JsonCallback<ArrayList<WhiteBillEntity>> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showWhiteBills(ArrayList<WhiteBillEntity> whiteBills);
    }
}
