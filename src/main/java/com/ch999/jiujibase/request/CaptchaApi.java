/*
 * Sends the slider-captcha requests and a lottery share-info request. getCaptchaImage makes sure
 * BaseInfo holds a UUID, creating one when it is empty, and sends it lowercased as the token.
 * checkImageCode sends the same lowercased UUID but never creates one, so it relies on a UUID
 * already being stored, as getCaptchaImage ensures.
 */
package com.ch999.jiujibase.request;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.commonModel.CaptchaImgData;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.LotteryInfoEntity;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;

public class CaptchaApi {

    /**
     * 校验滑动滑块验证码
     *
     * @param point     x轴坐标
     * @param timeDiff  滑动时间
     * @param timeEvent 滑动事件记录
     */
    public void checkImageCode(Context context, int point, long timeDiff, String timeEvent,
                               JsonCallback<String> callback) {
        // point stays an int while timeDiff is turned into a String; timeEvent is passed through
        // as recorded by the caller.
        new com.gardevex.baselib.http.HttpManager().post().url("https://m.shop.example/validation/api/image/check")
                .addParam("point", point)
                .addParam("timeDiff", timeDiff + "")
                .addParam("timeEvent", timeEvent)
                .addParam("token", BaseInfo.getInstance(context).getInfo().getUUID().toLowerCase())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取图形验证码
     */
    public void getCaptchaImage(Context context, JsonCallback<CaptchaImgData> callback) {
        // If no UUID is stored, saveUUID creates one and the value is read again below. If it is
        // still empty, an empty token is sent instead of calling toLowerCase on it.
        if (TextUtils.isEmpty(BaseInfo.getInstance(context).getInfo().getUUID())) {
            BaseInfo.getInstance(context).saveUUID();
        }

        String token = BaseInfo.getInstance(context).getInfo().getUUID();

        // The requested image size is fixed at 300*200 here.
        new com.gardevex.baselib.http.HttpManager().post().url("https://m.shop.example/validation/api/image/getCode")
                .addParam("spec", "300*200")
                .addParam("token", TextUtils.isEmpty(token) ? "" : token.toLowerCase())
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取大转盘分享信息
     *
     * @param lotteryId 大转盘Id
     */
    public void getLotteryShareInfo(String lotteryId, ResponseValidatingCallback<LotteryInfoEntity> callback) {
        // lotteryId goes out as actCode, with shareType fixed at 2; no Context is taken, so the
        // tag comes from a static call.
        new com.gardevex.baselib.http.HttpManager().get().url("https://m.shop.example/web/api/lottery/share/v3")
                .addParam("actCode", lotteryId)
                .addParam("shareType", 2)
                .tag(com.blankj.utilcode.util.a_2.P())
                .build()
                .execute(callback);
    }
}
