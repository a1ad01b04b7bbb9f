/*
 * Loads the privileges of the member's credit with one GET carrying the user id and sign ticket.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

/** The privileges of the member's white-bill credit from the credit host. */
public class CreditPrivilegeRequest {
    private static final String URL = "https://credit.mall.example/api/creditPrivilege/loadCreditPrivilege";

    /**
     * The result stays a String for the caller to parse; the given context serves both the login
     * lookup and the request tag.
     */
    public void loadCreditPrivilege(Context context, JsonCallback<String> callback) {
        new HttpManager().get()
                .url(URL)
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }
}
