/*
 * Loads two shop lists from the credit host: fetchShops from the shops action and fetchNearShops
 * from nearShops. Both delegate to send, which builds the same login-carrying GET and differs only
 * in the action appended to the base URL.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import finance.contract.NearShopContract;

/** The shops where the white bill can be used: the list (fetchShops) and the note on the nearest (fetchNearShops). */
public class NearShopRequest implements NearShopContract.Model {
    private static final String BASE_URL = "https://credit.mall.example/api/nearShop/";

    @Override
    public void fetchShops(Context context, JsonCallback<String> callback) {
        send(context, "shops", callback);
    }

    @Override
    public void fetchNearShops(Context context, JsonCallback<String> callback) {
        send(context, "nearShops", callback);
    }

    /**
     * action is appended to BASE_URL unchanged, so passing "nearShops" requests the base path
     * followed by nearShops; the response stays a String.
     */
    private void send(Context context, String action, JsonCallback<String> callback) {
        new HttpManager().get()
                .url(BASE_URL + action)
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
