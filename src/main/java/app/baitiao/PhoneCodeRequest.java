/*
 * Sends phone-verification calls to the credit host: sending a code to a given mobile with a type,
 * and checking a code. Each reads the login once into a BaseData and adds it before the call's own
 * fields. Each tags the request with the caller's context.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.util.BaseData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import finance.contract.TransferContract;

/** The phone verify's requests on the credit host, sent with the member's login. */
public class PhoneCodeRequest implements TransferContract.Model {
    private static final String BASE_URL = "https://credit.mall.example/api/phoneVerify/";

    /**
     * The mobile and type both come from the caller, unlike the pay-password send, which uses the
     * stored mobile.
     */
    @Override
    public void fetchVerify(Context context, String mobile, String type, JsonCallback<String> callback) {
        BaseData info = BaseInfo.getInstance(context).getInfo();
        new HttpManager().post().url(BASE_URL + "sendCode")
                .addParam("signTicket", info.getSignTicket())
                .addParam("ch999MemberID", info.getUserId())
                .addParam("mobile", mobile)
                .addParam("type", type)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Only the code is added to the login; the response is handed back as a String.
     */
    @Override
    public void fetchCode(Context context, String code, JsonCallback<String> callback) {
        BaseData info = BaseInfo.getInstance(context).getInfo();
        new HttpManager().post().url(BASE_URL + "checkCode")
                .addParam("signTicket", info.getSignTicket())
                .addParam("ch999MemberID", info.getUserId())
                .addParam("code", code)
                .tag(context)
                .build()
                .execute(callback);
    }
}
