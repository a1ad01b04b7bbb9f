/*
 * Loads the member's instalment plans with one GET that yields a JiujiStageEntity.
 */
package app.baitiao;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.ch999.finance.data.JiujiStageEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;

import finance.contract.JiujiStageContract;

/** The member's instalment plans. */
public class JiujiStageRequest implements JiujiStageContract.Model {

    @Override
    public void fetchJiujiStage(JsonCallback<JiujiStageEntity> callback) {
        // The contract passes no context, so the application context from Utils.getApp() supplies
        // the login and tags the request.
        Context context = Utils.getApp();
        new HttpManager().get()
                .url("https://credit.mall.example/api/jiujiStage/stages")
                .addParam("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .addParam("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context)
                .build()
                .execute(callback);
    }
}
