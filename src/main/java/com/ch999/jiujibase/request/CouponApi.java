/*
 * Builds the coupon-related requests: adding or selecting a temporary coupon code on an order,
 * listing the coupon codes for an order, and listing special staff users for a store area. Each
 * method makes one request through a new HttpManager, passes its arguments on as parameters
 * without checking them, and delivers the parsed result to the given callback. The methods share
 * no state and can be called in any order.
 */
package com.ch999.jiujibase.request;

import android.content.Context;

import com.ch999.jiujibase.data.StoreCustomerService;
import com.ch999.jiujibase.model.CouponBean;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.gardevex.baselib.http.HttpManager;

public class CouponApi {

    /**
     * 添加或选择优惠码
     * @param orderId 订单ID
     * @param code 新优惠码
     * @param selectCode 当前优惠码
     * @param addFlag 是否添加
     */
    public void addOrSelectTmpCoupon(Context context,
                                     String orderId,
                                     String code,
                                     String selectCode,
                                     boolean addFlag,
                                     JsonCallback<CouponBean> callBack) {
        // This is a POST: addFlag is sent as a boolean along with the new code and the currently
        // selected one. The result has the same CouponBean type that queryCouponList returns.
        new com.gardevex.baselib.http.HttpManager().post()
                .url("https://m.shop.example/web/api/youhuima/addOrSelectTmpCoupon/v1")
                .addParam("orderId", orderId)
                .addParam("code", code)
                .addParam("selectCode", selectCode)
                .addParam("addFlag", addFlag)
                .tag(context)
                .build()
                .execute(callBack);
    }

    public void getSpecialUsers(String areaId, ResponseValidatingCallback<StoreCustomerService> resultCallback) {
        // xservicename oa-org is added next to areaId; with no Context parameter, the request is
        // tagged through a static call instead.
        new HttpManager().get().url("https://m.shop.example/cloudapi_nc/org_service/inapi/ch999User/listSpecialUserInfoByAreaId/v1")
                .addParam("xservicename", "oa-org")
                .addParam("areaId", areaId)
                .tag(com.blankj.utilcode.util.a_2.P())
                .build()
                .execute(resultCallback);
    }

    /**
     * 查询订单优惠码列表
     * @param type 操作类型
     * @param id 订单ID
     * @param selectedCode 选中的优惠码
     * @param newCode 新优惠码
     * @param delivery 物流信息
     * @param area 区域
     * @param addressId 用户选择的地址ID
     * @param useMemberInterest 是否使用会员权益
     */
    public void queryCouponList(Context context, String type, String id, String selectedCode, String newCode,
                                String delivery, String area, String addressId, boolean useMemberInterest,
                                JsonCallback<CouponBean> callback) {
        // This is a GET that forwards all eight arguments as query parameters with no checks, so
        // empty strings reach the server as given; useMemberInterest is sent as a boolean.
        new HttpManager().get()
                .url("https://m.shop.example/web/api/order/queryYouHuiMaList/v2")
                .addParam("type", type)
                .addParam("id", id)
                .addParam("selectedCode", selectedCode)
                .addParam("newCode", newCode)
                .addParam("delivery", delivery)
                .addParam("area", area)
                .addParam("addressId", addressId)
                .addParam("useMemberInterest", useMemberInterest)
                .tag(context)
                .build()
                .execute(callback);
    }
}
