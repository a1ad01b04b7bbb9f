/*
 * Sends the bank-card list screen's calls to the credit host: the card list, deleting a card by id
 * and adding a card from one cardInfo string. Unlike the bind request, no context is stored. Each
 * method takes the caller's context, uses it to read the login through BaseInfo and to tag the
 * request, so the class holds no state beyond its base URL.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.finance.data.BankCardEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.util.BaseData;
import com.gardevex.baselib.http.HttpManager;

import java.util.List;

import finance.contract.BankCardListContract;

/** The member's bank cards on the credit host: the list, delete and add, each with the member's login. */
public class BankCardListRequest implements BankCardListContract.Model {
    private static final String BASE_URL = "https://credit.mall.example/api/bankCard/";

    /**
     * GET of the list action; the response is parsed into a List of BankCardEntity.
     */
    @Override
    public void fetchBankCards(Context context, JsonCallback<List<BankCardEntity>> callback) {
        BaseData member = BaseInfo.getInstance(context).getInfo();
        new HttpManager().get().url(BASE_URL + "list")
                .addParam("signTicket", member.getSignTicket())
                .addParam("ch999MemberID", member.getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * POST to the delete action with the card id ahead of the login; the callback receives the
     * response as a String.
     */
    @Override
    public void fetchDeleteCard(Context context, String cardId, JsonCallback<String> callback) {
        BaseData member = BaseInfo.getInstance(context).getInfo();
        new HttpManager().post().url(BASE_URL + "delete")
                .addParam("cardId", cardId)
                .addParam("signTicket", member.getSignTicket())
                .addParam("ch999MemberID", member.getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * cardInfo is sent as a single field exactly as the caller gives it; nothing here splits or
     * checks it.
     */
    @Override
    public void fetchAddCard(Context context, String cardInfo, JsonCallback<String> callback) {
        BaseData member = BaseInfo.getInstance(context).getInfo();
        new HttpManager().post().url(BASE_URL + "add")
                .addParam("cardInfo", cardInfo)
                .addParam("signTicket", member.getSignTicket())
                .addParam("ch999MemberID", member.getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }
}
