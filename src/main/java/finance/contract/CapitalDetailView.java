package finance.contract;

import com.ch999.finance.data.CapitalDetailData;

/** One capital authorisation's detail that CapitalPresenter fills (CapitalDetailActivity). */
public interface CapitalDetailView {
    void showCapitalDetail(CapitalDetailData detail);
}
