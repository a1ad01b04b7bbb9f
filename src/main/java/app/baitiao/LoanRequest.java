/*
 * Sends the loan screen's calls to the credit host: submitting a loan application and loading the
 * detail for a loan type. Both use put on the builder for every field, the login included. Both
 * take the caller's context for the login lookup and the tag.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import finance.contract.LoanContract;

/** The loan's requests: the application and the detail of a loan type. */
public class LoanRequest implements LoanContract.Model {
    private static final String BASE_URL = "https://credit.mall.example/api/loan/";

    @Override
    public void fetchLoan(Context context, String loanType, String name, String idCard, String idValue, String bankCardCode, String tranAmt,
                          JsonCallback<String> callback) {
        // All six applicant fields are passed as strings; tranAmt is neither checked nor formatted
        // here.
        new HttpManager().post().url(BASE_URL + "loan")
                .put("loanType", loanType)
                .put("name", name)
                .put("idCard", idCard)
                .put("idValue", idValue)
                .put("bankCardCode", bankCardCode)
                .put("tranAmt", tranAmt)
                .put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context).build().execute(callback);
    }

    /**
     * GET of the detail of one loanType; the response is handed over as a String.
     */
    @Override
    public void fetchLoanDetail(Context context, String loanType, JsonCallback<String> callback) {
        new HttpManager().get().url(BASE_URL + "loanDetail")
                .put("loanType", loanType)
                .put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context).build().execute(callback);
    }
}
