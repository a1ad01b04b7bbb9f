package app.baitiao;

import android.content.Context;

import com.ch999.finance.data.CreditData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

/** The member's white-bill credit (certification) from the credit host, with the member's login as the credit audit request sends it. */
public class CertificationRequest {
    private static final String URL = "https://credit.mall.example/api/certification/loadCertification";

    public void loadCertification(Context context, String creditNo, JsonCallback<CreditData> callback) {
        new HttpManager().get()
                .url(URL)
                .addParam("creditNo", creditNo)
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .tag(context)
                .build()
                .execute(callback);
    }
}
