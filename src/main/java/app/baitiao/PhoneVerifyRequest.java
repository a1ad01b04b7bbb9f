/*
 * Sends the bill payment's phone calls under the same base path as the phone code request: sending
 * a code to a phone, checking phone and code, and changing the phone of a card. Each is a POST
 * built with put, the caller's fields first and the login after. The login is read through
 * BaseInfo with the given context.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

/** The bill payment's phone requests: a code sent to the phone, the pay checked with phone and code, the card's phone changed. */
public class PhoneVerifyRequest {
    private static final String BASE_URL = "https://credit.mall.example/api/phoneVerify/";

    /**
     * Posts the phone together with the code the caller passes.
     */
    public void checkValiCode(Context context, String phone, String code, JsonCallback<String> callback) {
        new HttpManager().post().url(BASE_URL + "checkValiCode")
                .put("phone", phone)
                .put("code", code)
                .put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context).build().execute(callback);
    }

    /**
     * Posts the phone with the login; no code is sent in this call.
     */
    public void sendValiCode(Context context, String phone, JsonCallback<String> callback) {
        new HttpManager().post().url(BASE_URL + "sendValiCode")
                .put("phone", phone)
                .put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context).build().execute(callback);
    }

    /**
     * Posts the phone, the code and the card number together in one request.
     */
    public void updatePhone(Context context, String phone, String code, String cardNo, JsonCallback<String> callback) {
        new HttpManager().post().url(BASE_URL + "updatePhone")
                .put("phone", phone)
                .put("code", code)
                .put("cardNo", cardNo)
                .put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context).build().execute(callback);
    }
}
