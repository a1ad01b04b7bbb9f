/*
 * Sends the bind screen's bank-card calls to the credit host: listing the member's bank data,
 * binding a new card and updating a bound one. Each method reads the member's info once into a
 * local BaseData and adds the sign ticket and user id after the call's own fields. It then hands
 * the response to the given JsonCallback. The stored context serves both that lookup and the
 * request tag, so the three calls share it and can be made in any order.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.finance.data.UserBankData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.util.BaseData;
import com.gardevex.baselib.http.HttpManager;

import finance.contract.BankCardContract;

/**
 * Binding a bank card on the credit host: the member's bank data, bind and update, each with the member's login.
 * The contract's calls take no context, so the screen's is given here.
 */
public class BankCardBindRequest implements BankCardContract.Model {
    /**
     * Shared prefix; each method appends its own action name (bind, update, banks).
     */
    private static final String BASE_URL = "https://credit.mall.example/api/bankCard/";
    private final Context context;

    public BankCardBindRequest(Context context) {
        this.context = context;
    }

    @Override
    public void requestAddCard(String userName, String idNo, String bankCardNo, String phone, String bankCode,
                               JsonCallback<String> callback) {
        // Read once, so both login fields come from the same BaseData object rather than two
        // lookups.
        BaseData member = BaseInfo.getInstance(context).getInfo();
        new HttpManager().post().url(BASE_URL + "bind")
                .addParam("userName", userName)
                .addParam("idNo", idNo)
                .addParam("bankCardNo", bankCardNo)
                .addParam("phone", phone)
                .addParam("bankCode", bankCode)
                .addParam("signTicket", member.getSignTicket())
                .addParam("ch999MemberID", member.getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Changes an existing card, named by cardId; unlike binding, no holder name or id number is
     * sent, only the new card number, phone and bank code.
     */
    @Override
    public void requestUpdateCard(String cardId, String bankCardNo, String phone, String bankCode, JsonCallback<String> callback) {
        BaseData member = BaseInfo.getInstance(context).getInfo();
        new HttpManager().post().url(BASE_URL + "update")
                .addParam("cardId", cardId)
                .addParam("bankCardNo", bankCardNo)
                .addParam("phone", phone)
                .addParam("bankCode", bankCode)
                .addParam("signTicket", member.getSignTicket())
                .addParam("ch999MemberID", member.getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * GET carrying only the login fields; the response arrives parsed as UserBankData.
     */
    @Override
    public void requestBankCards(JsonCallback<UserBankData> callback) {
        BaseData member = BaseInfo.getInstance(context).getInfo();
        new HttpManager().get().url(BASE_URL + "banks")
                .addParam("signTicket", member.getSignTicket())
                .addParam("ch999MemberID", member.getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }
}
