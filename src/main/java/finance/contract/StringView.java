package finance.contract;

import com.ch999.finance.presenter.BillDetailPresenter;

/** A view that BillDetailPresenter hands its answers to as text: failures, the check's prompt and the sent notice. */
public interface StringView {
    void setPresenter(BillDetailPresenter presenter);

    void showWarning(String msg);

    void showPrompt(String msg);

    void showNotice(String msg);
}
