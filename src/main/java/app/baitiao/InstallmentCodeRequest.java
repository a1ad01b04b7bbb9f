/*
 * Sends and checks the allin verification code for the logged-in member. sendAllinCode asks the
 * credit host to send a code, and checkAllinCode posts the code the member typed. Both are POSTs
 * with the login read through the stored context. The class does not record whether a code was
 * sent, so the order of the two calls is left to the caller.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

/** The instalment (allin) verification code of a bill: sent to the member, then checked. */
public class InstallmentCodeRequest {
    private final Context context;

    public InstallmentCodeRequest(Context context) {
        this.context = context;
    }

    /**
     * The typed code goes after the login fields; the callback receives the response as a String.
     */
    public void checkAllinCode(String code, JsonCallback<String> callback) {
        new HttpManager()
                .post()
                .url("https://credit.mall.example/api/allinCode/check")
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParam("code", code)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Posts only the login; no phone number is passed from here.
     */
    public void sendAllinCode(JsonCallback<String> callback) {
        new HttpManager()
                .post()
                .url("https://credit.mall.example/api/allinCode/send")
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
