/*
 * Fetches the subsidiary entries of one repayment, named by repayNo and shopId, as a list of
 * RepaymentSubsidiaryEntity. The request is built as in the repayment detail request, but on the
 * subsidiaries path.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.finance.data.RepaymentSubsidiaryEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import java.util.ArrayList;

import finance.contract.RepaymentSubsidiaryContract;

/** Fetches a repayment's subsidiary entries for the logged-in member from the credit host. */
public class RepaymentSubsidiaryRequest implements RepaymentSubsidiaryContract.Model {
    /**
     * Given at construction; used for the login lookup through BaseInfo and as the request tag.
     */
    private final Context context;

    public RepaymentSubsidiaryRequest(Context context) {
        this.context = context;
    }

    @Override
    public void fetchSubsidiaries(String repayNo, String shopId, JsonCallback<ArrayList<RepaymentSubsidiaryEntity>> callback) {
        // repayNo and shopId are sent as given ahead of the login; the callback receives the
        // parsed list.
        new HttpManager().get()
                .url("https://credit.mall.example/api/repayment/subsidiaries")
                .addParam("repayNo", repayNo)
                .addParam("shopId", shopId)
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
