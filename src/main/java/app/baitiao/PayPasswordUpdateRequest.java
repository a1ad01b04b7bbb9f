/*
 * Sends the pay-password calls to the credit host. One posts to sendCode with the member's mobile.
 * The other posts a code with the old and new passwords to update. Each reads the login once into
 * a BaseData and uses the caller's context for that lookup and the tag.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.util.BaseData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import finance.contract.ApplyStatusContract;

/** The pay password's requests on the credit host, sent with the member's login. */
public class PayPasswordUpdateRequest implements ApplyStatusContract.Model {
    private static final String BASE_URL = "https://credit.mall.example/api/payPassword/";

    /**
     * Posts to the sendCode action; the mobile comes from the member's stored info, not from the
     * caller.
     */
    @Override
    public void fetchStatus(Context context, JsonCallback<String> callback) {
        BaseData info = BaseInfo.getInstance(context).getInfo();
        new HttpManager().post().url(BASE_URL + "sendCode")
                .addParam("signTicket", info.getSignTicket())
                .addParam("ch999MemberID", info.getUserId())
                .addParam("mobile", info.getUserMobile())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Posts to the update action with the verification code and both passwords, sent as the
     * strings given.
     */
    @Override
    public void fetchRefund(Context context, String code, String oldPwd, String newPwd, JsonCallback<String> callback) {
        BaseData info = BaseInfo.getInstance(context).getInfo();
        new HttpManager().post().url(BASE_URL + "update")
                .addParam("signTicket", info.getSignTicket())
                .addParam("ch999MemberID", info.getUserId())
                .addParam("code", code)
                .addParam("oldPwd", oldPwd)
                .addParam("newPwd", newPwd)
                .tag(context)
                .build()
                .execute(callback);
    }
}
