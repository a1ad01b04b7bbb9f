package finance.contract;

import com.ch999.finance.data.CapitalData;

import java.util.List;

/** The capital authorisations list that CapitalPresenter fills (CapitalActivity). */
public interface CapitalListView {
    void showError(String msg);

    void showCapitalList(List<CapitalData> list);
}
