/*
 * Sends payment HTTP requests through a new HttpManager per call, each tagged with the caller's
 * Context and reporting through a callback the caller supplies. requestPayment and
 * requestInstallmentPayment use the isOwn flag twice: to pick the endpoint and to pick how
 * createCallback reads the reply, so the two stay paired. Replies from the non-own backend and
 * from requestAppPayment go through parseAndRespond, which turns the top-level JSON fields into a
 * string map for DataResponse.onSucc. The other methods call BASE_URL endpoints and pass their
 * typed callback straight to the HTTP layer. No state is kept between calls.
 */
package com.ch999.payment.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.jiujibase.config.ApiUrls;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.payment.model.bean.PayShowInfoBean;
import com.ch999.payment.model.bean.PaymentDetailData;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.BaseCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.http.iface.DataResponse;
import com.gardevex.mylib.utils.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentApi {

    /**
     * Endpoint paths are added to this prefix by plain concatenation, so it must keep its trailing
     * slash.
     */
    private static final String BASE_URL = "https://m.payment.example/web/api/";

    /**
     * 请求payment
     *
     * @param context context
     * @param isOwn   后台类型
     * @param paySubId  订单号
     * @param price       价格
     * @param payType     支付类型
     * @param otherDsc    支付备注
     * @param groupId     团购的id
     */
    public void requestPayment(final Context context, final boolean isOwn, String paySubId, Double price, int payType,
                               String otherDsc, int groupId, final DataResponse dataResponse) {
        Map<String, String> params = new HashMap<>();
        // The act parameter is sent only for the non-own backend; the own backend gets the same
        // parameters without it.
        if (!isOwn) {
            params.put("act", "GetMyOrderDetail");
        }
        params.put("sub_id", paySubId + "");
        params.put("payType", payType + "");

        // A groupId of 0 leaves crowducid out; for example, groupId 12 sends crowducid "12".
        if (groupId != 0) {
            params.put("crowducid", groupId + "");
        }

        // otherDsc is sent only when payType is 5; for any other type it is dropped even if it is
        // non-null.
        if (payType == 5) {
            params.put("otherDsc", otherDsc);
        }
        // price is sent in Double's string form, so 99.0 goes out as "99.0" rather than "99".
        params.put("price", price + "");

        // The same isOwn flag picks both the endpoint and the reply parser. The own endpoint's
        // reply is read by the ResultCallback branch of createCallback, and the other by the
        // JsonCallback branch.
        new HttpManager().get().
                url(isOwn ? ApiUrls.chinaUmsNotifyUrl : ApiUrls.androidPayNotifyUrl).
                params(params).
                tag(context).
                build().execute(
                        createCallback(context, isOwn, dataResponse)
                );


    }

    /**
     * 请求分期payment
     *
     * @param context context
     * @param isOwn   后台类型
     * @param payType    支付类型
     * @param price      支付金额
     * @param paySubId   支付id
     * @param isFenQi    是否分期
     * @param fenQiNum   分期期数
     */
    public void requestInstallmentPayment(Context context, boolean isOwn, String payType, String price, String paySubId, String isFenQi, String fenQiNum, final DataResponse dataResponse) {
        Map<String, String> params = new HashMap<>();
        if (!isOwn) {
            params.put("act", "GetMyOrderDetail");
        }
        params.put("payType", payType);
        params.put("price", price + "");
        params.put("sub_id", paySubId);
        params.put("isFenQi", isFenQi);
        params.put("fenQiNum", fenQiNum);
        new HttpManager().get().
                url(isOwn ? ApiUrls.chinaUmsNotifyUrl : ApiUrls.androidPayNotifyUrl).
                params(params).tag(context).build().execute(
                createCallback(context, isOwn, dataResponse)
        );
    }

    /**
     * 是用金币或余额代付款
     */
    public void payByCoinOrBalance(Context context, String subId, double coin, double banlane, String pwd, final JsonCallback<String> callback) {
        // Sent as a POST. The doubles are formatted by string concatenation, so coin 10 and
        // balance 2.5 go out as "10.0" and "2.5".
        new HttpManager().post().
                url(BASE_URL + "order/paymentByCoinOrBalance/v1").
                addParam("subId", subId).
                addParam("coin", coin + "").
                addParam("balance", banlane + "").
                addParam("password", pwd).
                tag(context).build().execute(callback);
    }

    /**
     * 获取付款方式
     */
    public void getPaymentMethod(Context context, int type, String subId, double totalPrice, double cost, double balance, final JsonCallback<PaymentDetailData> callback) {
        // The three amounts are sent in their double string forms, and type goes through
        // addIntParam.
        new HttpManager().get().
                url(BASE_URL + "order/paymentMethod/v4").
                addIntParam("type", type).
                addParam("id", subId).
                addParam("price", totalPrice + "").
                addParam("coin", cost + "").
                addParam("balance", balance + "").
                tag(context).
                build().execute(callback);
    }

    /**
     * 获取代付信息
     */
    public void getHelpPayInfo(Context context, String mSubToken, final ResponseValidatingCallback<PayShowInfoBean> callback) {
        new HttpManager().get().
                url(BASE_URL + "order/helpPay/v1").
                addParam("subtoken", mSubToken).
                tag(context).build().execute(callback);
    }

    /**
     * 记录用户是否使用某种支付方式
     */
    public void recordUserPayment(Context context, int type, final JsonCallback<String> callback) {
        // The payment type is sent under the parameter name id.
        new HttpManager().post().url(BASE_URL + "order/recordUserPayment/v1").
                addIntParam("id", type).tag(context).build().execute(callback);
    }

    /**
     * 处理返回的信息处理，用来做后台判断
     */
    private BaseCallback createCallback(final Context context, final boolean isOwn, final DataResponse dataResponse) {
        // Returns one of two callback shapes. The own backend's reply is read here from its stats,
        // data and message fields, while the other reply is passed whole to parseAndRespond.
        if (isOwn) {
            return new ResultCallback<String>(new CallbackHandler()) {
                @Override
                public void onSucc(@NotNull Object data, @Nullable String msg, @Nullable String extra, int statusCode) {
                    String error = "";
                    // error is declared outside the try so a failure after the message fields were
                    // read still reports that message. For example, a reply with userMsg but no
                    // stats fails when getInteger's null is unboxed, and onFail gets the userMsg
                    // text.
                    try {
                        JSONObject object = JSON.parseObject((String) data);
                        error = object.getString("userMsg");
                        // userMsg takes priority; msg is used only when userMsg is null or empty.
                        if (StringUtils.isEmpty(error)) {
                            error = object.getString("msg");
                        }
                        String jsonData = object.getString("data");
                        int code = object.getInteger("stats");
                        // The extra message is set before the success check, so it is set on both
                        // outcomes, as empty text when neither field has a value.
                        setExtraMsg(StringUtils.isEmpty(error) ? "" : error);
                        // Success needs stats 0 and a non-empty data field.
                        // {"stats":0,"data":"x","msg":"ok"} passes "x" to onSucc, while stats 0
                        // with empty data falls through to onFail("ok").
                        if (code == 0 && !StringUtils.isEmpty(jsonData)) {
                            dataResponse.onSucc(jsonData);
                            return;
                        }

                        dataResponse.onFail(error);
                    } catch (Exception e) {
                        dataResponse.onFail(error);
                        Logger.error(e.toString());
                    }

                }

                @Override
                public void onError(@NotNull Call call, @NotNull Exception e, int statusCode) {
                    dataResponse.onFail(e.getMessage());
                }
            };
        } else {
            return new JsonCallback<String>(context, new CallbackHandler()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dataResponse.onFail(e.getMessage());
                }

                @Override
                public void onSucc(Object data, String json, String msg, int statusCode) {
                    // Only the raw json text is used. It is turned into a map, and each outcome is
                    // forwarded unchanged to the caller's DataResponse.
                    parseAndRespond(json, new DataResponse() {
                        @Override
                        public void onFail(String message) {
                            dataResponse.onFail(message);
                        }

                        @Override
                        public void onSucc(Object result) {
                            dataResponse.onSucc(result);
                        }
                    });
                }
            };
        }
    }

    /**
     * 将返回的json转换为map后回调
     */
    @SuppressWarnings("unchecked")
    public void parseAndRespond(final String json, final DataResponse dataResponse) {
        // Wraps jsonToMap in an Observable so the parse runs inside the Rx chain. A produced map
        // reaches onNext and becomes dataResponse.onSucc, and an error reaching onError becomes
        // onFail with the exception's toString text.
        Observable.F0(new Observable.OnSubscribe<HashMap<String, String>>() {
                   @Override
                   public void call(Subscriber<? super HashMap<String, String>> subscriber) {
                       subscriber.onNext(jsonToMap(json));
                       subscriber.onCompleted();
                   }
               }
        ).L4(Schedulers.e()).
                L4(Schedulers.f()).
                X2(AndroidSchedulers.mainThread()).F4(new Observer<HashMap<String, String>>() {
            // Completion needs no action because the single map was already delivered in onNext.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dataResponse.onFail(e.toString());
            }

            @Override
            public void onNext(HashMap<String, String> response) {
                dataResponse.onSucc(response);
            }
        });
    }


    /**
     * Copies each top-level key with its value as text from getString. So {"a":1,"b":{"c":2}} maps
     * a to "1" and b to the string {"c":2}; nested objects are not flattened, and a JSON null
     * stays a null entry.
     */
    private HashMap<String, String> jsonToMap(String jsonStr) {
        HashMap<String, String> map = new HashMap<>();
        JSONObject jsonObject = JSON.parseObject(jsonStr);
        for (String s : jsonObject.keySet()) {
            map.put(s, jsonObject.getString(s));
        }
        return map;
    }

    public void requestAppPayment(Context context, String subId, Double price, int payType,
                                  int crowBushId, DataResponse dataResponse) {
        Map<String, String> params = new HashMap<>();
        // act is fixed to app and the endpoint is fixed, with no isOwn choice; the reply always
        // goes through parseAndRespond.
        params.put("act", "app");
        params.put("sub_id", subId);
        params.put("price", price + "");
        params.put("payType", payType + "");

        // As in requestPayment, a crowBushId of 0 leaves crowducid out.
        if (crowBushId != 0) {
            params.put("crowducid", crowBushId + "");
        }
        new HttpManager().get().
                url(ApiUrls.wxPayTestUrl).
                params(params).tag(context).build().execute(
                new JsonCallback<String>(context, new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dataResponse.onFail(e.getMessage());
                    }

                    @Override
                    public void onSucc(Object data, String json, String msg, int statusCode) {
                        parseAndRespond(json, new DataResponse() {
                            @Override
                            public void onSucc(Object data) {
                                dataResponse.onSucc(data);
                            }

                            @Override
                            public void onFail(String message) {
                                dataResponse.onFail(message);
                            }
                        });
                    }
                }
        );
    }

}
