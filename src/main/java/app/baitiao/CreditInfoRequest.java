/*
 * Static helpers for the member's credit info on the credit host: loading it, saving a credit
 * application and loading the repayment list. Each is a single request built from a fresh
 * HttpManager, with the login read from BaseInfo through the given context. Nothing is kept
 * between calls, so the methods can be called in any order.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.finance.data.UserCreditInfoEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

/** The member's credit info on the credit host: loaded and saved by the credit application, and the member's repayments. */
public class CreditInfoRequest {
    private static final String BASE_URL = "https://credit.mall.example/api/creditInfo/";

    /**
     * GET carrying only the login; the response parses into UserCreditInfoEntity.
     */
    public static void loadUserCreditInfo(Context context, JsonCallback<UserCreditInfoEntity> callback) {
        new HttpManager().get()
                .url(BASE_URL + "loadUserCreditInfo")
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * The three businessInfo fields and money are sent as the caller's strings, with no checks or
     * formatting here; money being a String means the caller decides how the amount is written.
     */
    public static void saveCreditInfo(Context context, String businessType, String businessInfo1, String businessInfo2,
                                      String businessInfo3, String money, JsonCallback<String> callback) {
        new HttpManager().post()
                .url(BASE_URL + "saveCreditInfo")
                .addParam("businessType", businessType)
                .addParam("businessInfo1", businessInfo1)
                .addParam("businessInfo2", businessInfo2)
                .addParam("businessInfo3", businessInfo3)
                .addParam("money", money)
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }

    /** The member's repayments (还款记录). */
    public static void loadRepayments(Context context, JsonCallback<RepaymentsEntity> callback) {
        // Uses the repayment path instead of BASE_URL but sends the same two login fields; the
        // list parses into RepaymentsEntity.
        new HttpManager().get()
                .url("https://credit.mall.example/api/repayment/list")
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
