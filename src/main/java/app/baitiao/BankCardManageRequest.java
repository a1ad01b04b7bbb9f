/*
 * Sends the calls for the one bank card chosen at construction: fetching its status and applying
 * for it with an allinCode. The card id is fixed per instance, so managing another card needs a
 * new instance. Each call adds the card id first, then its own fields, then the login read through
 * BaseInfo with the given context.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.util.BaseData;
import com.gardevex.baselib.http.HttpManager;

import finance.contract.ApplyContract;

/** One bank card's management on the credit host: its status and the apply with the allinCode, with the member's login. */
public class BankCardManageRequest implements ApplyContract.Model {
    private static final String BASE_URL = "https://credit.mall.example/api/bankCard/";
    /**
     * Fixed for the instance's life and sent as cardId by both calls.
     */
    private final String cardId;

    /** @param cardId the card managed (the screen's extra "cardId") */
    public BankCardManageRequest(String cardId) {
        this.cardId = cardId;
    }

    /**
     * GET of the card's status; the callback receives the response as a String.
     */
    @Override
    public void fetchStatus(Context context, JsonCallback<String> callback) {
        BaseData member = BaseInfo.getInstance(context).getInfo();
        new HttpManager().get().url(BASE_URL + "status")
                .addParam("cardId", cardId)
                .addParam("signTicket", member.getSignTicket())
                .addParam("ch999MemberID", member.getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * POST of the apply action; allinCode comes from the caller on each call, while the card id
     * stays the stored one.
     */
    @Override
    public void fetchApply(Context context, String allinCode, JsonCallback<String> callback) {
        BaseData member = BaseInfo.getInstance(context).getInfo();
        new HttpManager().post().url(BASE_URL + "apply")
                .addParam("cardId", cardId)
                .addParam("allinCode", allinCode)
                .addParam("signTicket", member.getSignTicket())
                .addParam("ch999MemberID", member.getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }
}
