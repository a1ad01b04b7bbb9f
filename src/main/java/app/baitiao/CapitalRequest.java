/*
 * Loads the member's capital authorize orders from the credit host: the whole list, or the detail
 * of one order named by its number. Both methods build a GET against the shared base URL. Each
 * adds the user id and sign ticket, read through BaseInfo from the given context, and passes the
 * parsed result to the callback.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.finance.data.CapitalData;
import com.ch999.finance.data.CapitalDetailData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import java.util.List;

/** The member's capital authorisations (authorize orders) and one of them by its number. */
public class CapitalRequest {
    private static final String BASE_URL = "https://credit.mall.example/api/capital/";

    /**
     * No paging fields are sent, so a single response fills the whole list.
     */
    public void loadAuthorizeOrderList(Context context, JsonCallback<List<CapitalData>> callback) {
        new HttpManager().get()
                .url(BASE_URL + "authorizeOrderList")
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * no is the order's number; it is the only field added ahead of the login, and the detail
     * parses into CapitalDetailData.
     */
    public void loadAuthorizeOrderDetail(Context context, String no, JsonCallback<CapitalDetailData> callback) {
        new HttpManager().get()
                .url(BASE_URL + "authorizeOrderDetail")
                .addParam("no", no)
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
