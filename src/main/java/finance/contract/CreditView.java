package finance.contract;

import com.ch999.finance.data.CreditData;

/** The screen CreditPresenter hands the member's white-bill credit to. */
public interface CreditView {
    void showCredit(CreditData data);

    void onFail(String msg);
}
