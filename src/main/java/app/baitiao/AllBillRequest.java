/*
 * Fetches the logged-in member's full bill list with one GET and hands the parsed list of
 * AllBillEntity to the caller's callback.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.finance.data.AllBillEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import java.util.ArrayList;

import finance.contract.AllBillContract;

/** All the member's bills from the credit backend. */
public class AllBillRequest implements AllBillContract.Model {
    /**
     * Given at construction and reused by every fetch, both to look up the login through BaseInfo
     * and to tag the request.
     */
    private final Context context;

    public AllBillRequest(Context context) {
        this.context = context;
    }

    @Override
    public void fetchBills(JsonCallback<ArrayList<AllBillEntity>> callback) {
        // A fresh HttpManager per call, so the user id and sign ticket are read when the request
        // is built and a later login change is picked up on the next fetch.
        new HttpManager()
                .get()
                .url("https://credit.mall.example/api/bill/list")
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
