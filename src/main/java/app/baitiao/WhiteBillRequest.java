/*
 * Fetches the signed-in member's white bill list with one GET request and hands the parsed list to
 * the caller's JsonCallback, as the Model side of WhiteBillContract.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.finance.data.WhiteBillEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import java.util.ArrayList;

import finance.contract.WhiteBillContract;

/** The member's white bills by category from the credit backend. */
public class WhiteBillRequest implements WhiteBillContract.Model {
    private final Context context;

    public WhiteBillRequest(Context context) {
        this.context = context;
    }

    @Override
    public void fetchWhiteBills(JsonCallback<ArrayList<WhiteBillEntity>> callback) {
        // The member id and sign ticket are read from BaseInfo on each call, so every fetch
        // carries the current login; the context also tags the request.
        new HttpManager()
                .get()
                .url("https://credit.mall.example/api/whiteBill/list")
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
