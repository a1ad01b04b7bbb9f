package finance.contract;

import com.ch999.finance.data.RepaymentSubsidiaryEntity;
import com.ch999.jiujibase.util.JsonCallback;

import java.util.ArrayList;

/** A repayment's subsidiary entries (what it paid off), keyed like its detail by repayNo and shopId. */
public interface RepaymentSubsidiaryContract {
    interface Presenter {
        void start();

        void requestSubsidiaries(String repayNo, String shopId);

        void onDestroy();
    }

    interface Model {
        void fetchSubsidiaries(String repayNo, String shopId, JsonCallback<ArrayList<RepaymentSubsidiaryEntity>> callback);
    }

    interface View2 {
        void setPresenter(Presenter presenter);

        void showSubsidiaries(ArrayList<RepaymentSubsidiaryEntity> subsidiaries);
    }
}
