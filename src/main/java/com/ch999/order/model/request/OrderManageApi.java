/*
 * Wraps the order-detail, logistics, invoice, evaluation and staff requests of the store's web
 * API. Each method builds one HttpManager request and tags it, with the passed Context or with
 * a_2.P() where no Context is taken. It then hands the reply to the caller's callback. Most
 * requests add parameters one by one, while changeOrderAddress, addOrderComment and
 * submitInvoiceApply send a body, built from a fastjson JSONObject in two of them. Paged invoice
 * lists fix the page size at 10, and no fields are kept, so calls are independent of each other.
 */
package com.ch999.order.model.request;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.a_2;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.order.model.WuliuLogs;
import com.ch999.order.model.bean.ChangeOrderAddressEntity;
import com.ch999.order.model.bean.DeliveryDetailData;
import com.ch999.order.model.bean.InvoiceApplyResultBean;
import com.ch999.order.model.bean.InvoiceCompanyInfoData;
import com.ch999.order.model.bean.InvoiceData;
import com.ch999.order.model.bean.InvoiceDetailBean;
import com.ch999.order.model.bean.InvoiceHistory;
import com.ch999.order.model.bean.InvoiceOrderInfoEntity;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.model.bean.InvoiceRiseDefaultData;
import com.ch999.order.model.bean.InvoiceTipEntity;
import com.ch999.order.model.bean.NewOrderData;
import com.ch999.order.model.bean.NewOrderEvaluateData;
import com.ch999.order.model.bean.OrderData;
import com.ch999.order.model.bean.OrderEvaluateData;
import com.ch999.order.model.bean.StaffListData;
import com.ch999.order.model.bean.StaffWechatInfo;
import com.gardevex.baselib.http.HttpManager;

import java.util.Date;
import java.util.List;

public class OrderManageApi {

    /**
     * Static, so it needs no OrderManageApi instance; only orderId is sent.
     */
    public static void getDeliveryDetail(Context context, String orderId, JsonCallback<DeliveryDetailData> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/order/logistics/v2")
                .addParam("orderId", orderId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 修改订单地址
     *
     * @param addressId
     * @param orderId
     */
    public void changeOrderAddress(Integer addressId, String orderId, ResponseValidatingCallback<Object> callback){
        // Sent as a JSON body through json(data) rather than as parameters; the two keys are all
        // it holds.
        JSONObject data = new JSONObject();
        data.put("addressId", addressId);
        data.put("orderId",orderId);

        // No Context parameter exists here, so the tag comes from a_2.P().
        new HttpManager().postString().url("https://m.store.example/web/api/order/changeOrderAddress/v1")
                .json(data)
                .tag(a_2.P())
                .build()
                .execute(callback);
    }

    /**
     * POST with the title's id as a String.
     */
    public void deleteInvoiceTitle(Context context, String id, JsonCallback<String> callback) {
        new HttpManager().post().url("https://m.store.example/web/api/invoiceManage/deleteTitle/v1")
                .addParam("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Uses GET even though it asks for an email to be sent; id and email both go as request
     * parameters.
     */
    public void sendInvoiceEmail(Context context, String id, String email, JsonCallback<String> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/invoiceManage/sendEmail/v1")
                .addParam("id", id)
                .addParam("email", email)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * id is an int here, while deleteInvoiceTitle and setDefaultInvoice take it as a String.
     */
    public void getInvoiceTitleById(Context context, int id, JsonCallback<InvoiceRiseData> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/invoiceManage/findTitleById/v1")
                .addIntParam("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * moduleId and pageId are fixed, so every call fetches the same page content; the reply passes
     * through a ResponseValidatingCallback rather than a JsonCallback.
     */
    public void getInvoicePageContent(Context context, ResponseValidatingCallback<List<InvoiceTipEntity>> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/pageContent/query/list/v1")
                .addParam("moduleId", "m-member")
                .addParam("pageId", "invoice")
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * key is sent as given; the reply is a list of InvoiceCompanyInfoData.
     */
    public void getCompanyInfo(Context context, String key, JsonCallback<List<InvoiceCompanyInfoData>> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/invoiceManage/comanyInfo/v1")
                .addParam("key", key)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Sends no parameters at all; the reply is parsed into InvoiceRiseDefaultData.
     */
    public void getDefaultInvoice(Context context, JsonCallback<InvoiceRiseDefaultData> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/invoiceManage/getDefaultInvoice/v2")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getInvoiceDetail(Context context, String id, JsonCallback<InvoiceDetailBean> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/invoiceManage/getDetail/v1")
                .addParam("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * size is fixed at 10 entries per page, so callers choose only current.
     */
    public void getInvoiceRecords(Context context, int current, JsonCallback<InvoiceHistory> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/invoiceManage/getRecord/v1")
                .addIntParam("current", current)
                .addIntParam("size", 10)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Same endpoint and parameters as getOrderEvaluateInfo; only the reply type,
     * NewOrderEvaluateData, and the callback kind differ.
     */
    public void getNewOrderEvaluateInfo(Context context, String code, String type, ResponseValidatingCallback<NewOrderEvaluateData> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/orderComment/info/v1")
                .addParam("code", code)
                .addParam("type", type)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getOrderDetail(Context context, String orderId, JsonCallback<NewOrderData> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/order/detail/v1")
                .addParam("orderId", orderId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * Parses the same endpoint's reply into OrderEvaluateData through a plain JsonCallback.
     */
    public void getOrderEvaluateInfo(Context context, String code, String type, JsonCallback<OrderEvaluateData> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/orderComment/info/v1")
                .addParam("code", code)
                .addParam("type", type)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * page plus a fixed rows of 10; getInvoiceTitleList pages the same way.
     */
    public void getElectronicInvoices(Context context, int page, JsonCallback<List<InvoiceData>> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/invoiceManage/getElectronicList/v1")
                .addIntParam("page", page)
                .addIntParam("rows", 10)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getStaffWechatInfo(Context context, int userId, JsonCallback<StaffWechatInfo> callback) {
        // Goes to a different service path than the web API and adds the xservicename header with
        // oa-org to this request alone.
        new HttpManager().get().url("https://m.store.example/cloudapi_nc/org_service/inApi/wechat/corp/external/contact/staff")
                .addHeader("xservicename", "oa-org")
                .addIntParam("userId", userId)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getInvoiceTitleList(Context context, int page, JsonCallback<List<InvoiceRiseData>> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/invoiceManage/getTitleList/v1")
                .addIntParam("page", page)
                .addIntParam("rows", 10)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * money and orderDate are strings sent as given, with no formatting here; the reply comes back
     * as a String.
     */
    public void getWeixinInvoiceAuthUrl(Context context, String orderId, String money, String orderDate, JsonCallback<String> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/jiuji/weixin/invoice/getAuthUrl/v1")
                .addParam("orderId", orderId)
                .addParam("money", money)
                .addParam("orderDate", orderDate)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void getLogisticsTrace(Context context, String wlCompany, String wlNum, JsonCallback<WuliuLogs> callback) {
        // Posts to webApi.aspx with act=wuliuLog. t is the current time in milliseconds, so
        // repeated lookups of the same parcel normally differ in that parameter.
        new HttpManager().post().url("https://m.store.example/webView/webApi.aspx")
                .addParam("act", "wuliuLog")
                .addParam("wlCompany", wlCompany)
                .addParam("wlNum", wlNum)
                .addParam("t", new Date().getTime() + "")
                .tag(context)
                .build()
                .execute(callback);
    }

    public void addOrderComment(Context context, String content, ResponseValidatingCallback<String> callback) {
        // content becomes the raw body, so the caller must pass it already serialized; nothing is
        // added to it here.
        new HttpManager().postString().url("https://m.store.example/web/api/orderComment/add/v2")
                .content(content)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * subId and type are sent as given; type is an int code this class does not define.
     */
    public void getInvoiceableOrders(Context context, String subId, int type, JsonCallback<InvoiceOrderInfoEntity> callback) {
        new HttpManager().get().url("https://m.store.example/web/api/invoiceManage/getUserCanInvoiceOrderList/v1")
                .addParam("subId", subId)
                .addIntParam("type", type)
                .tag(context)
                .build()
                .execute(callback);
    }

    /**
     * 获取修改订单地址信息
     *
     * @param orderId
     */
    public void getChangeOrderAddressInfo(String orderId,ResponseValidatingCallback<ChangeOrderAddressEntity> callback){
        // Like changeOrderAddress, it takes no Context and tags the request with a_2.P().
        new HttpManager().get().url("https://m.store.example/web/api/order/getChangeOrderAddressInfo/v1")
                .addParam("orderId", orderId)
                .tag(a_2.P())
                .build()
                .execute(callback);
    }

    public void saveInvoiceTitle(Context context, int id, int kind, String name, String creditCode, String companyAddress, String companyBank, String companyBankName, String companyPhone, int customType, String receiveEmail, String phone, boolean isDefault, JsonCallback<String> callback) {
        // Form parameters: id, kind and customType go as ints, and isDefault goes as a boolean
        // under the key isdefaut, so renaming the Java parameter does not change the key the
        // server reads.
        new HttpManager().post().url("https://m.store.example/web/api/invoiceManage/saveTitle/v2")
                .addIntParam("id", id)
                .addIntParam("kind", kind)
                .addParam("name", name)
                .addParam("creditCode", creditCode)
                .addParam("companyAddress", companyAddress)
                .addParam("companyBank", companyBank)
                .addParam("companyBankName", companyBankName)
                .addParam("companyPhone", companyPhone)
                .addIntParam("customType", customType)
                .addParam("receiveEmail", receiveEmail)
                .addParam("phone", phone)
                .addBoolParam("isdefaut", isDefault)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void setDefaultInvoice(Context context, String id, JsonCallback<String> callback) {
        new HttpManager().post().url("https://m.store.example/web/api/invoiceManage/setDefault/v1")
                .addParam("id", id)
                .tag(context)
                .build()
                .execute(callback);
    }

    public void submitInvoiceApply(Context context, String subId, int type, String title, String taxNumber, String mobile, String email, int invoiceType, int areaId, String companyAddress, String companyPhone, String bankAccount, String openingBank, int takeWay, int addressId, int piaoKind, JsonCallback<InvoiceApplyResultBean> callback) {
        // Built as a fastjson JSONObject and sent as text through content(data.toJSONString()),
        // unlike changeOrderAddress, which passes the object to json(). All fifteen values are
        // put, and none is skipped for being empty or 0.
        JSONObject data = new JSONObject();
        data.put("subId", subId);
        data.put("type", type);
        data.put("invoiceType", invoiceType);
        data.put("title", title);
        data.put("taxNumber", taxNumber);
        data.put("mobile", mobile);
        data.put("email", email);
        data.put("areaId", areaId);
        data.put("companyAddress", companyAddress);
        data.put("companyPhone", companyPhone);
        data.put("bankAccount", bankAccount);
        data.put("openingBank", openingBank);
        data.put("takeWay", takeWay);
        data.put("addressId", addressId);
        data.put("piaoKind", piaoKind);

        new HttpManager().postString().url("https://m.store.example/web/api/invoiceManage/submitInvoiceApply/v5")
                .content(data.toJSONString())
                .tag(context)
                .build()
                .execute(callback);
    }

    /** The staff member's home: the member (of order subId) with the scores customers gave them. */
    public void getStaffHome(Context context, int ch999Id, String subId, JsonCallback<OrderData.SubCh999UserListBean> callback) {
        // ch999Id goes as an int and subId as text; the reply is parsed into OrderData's nested
        // SubCh999UserListBean.
        new HttpManager().get().url("https://m.store.example/web/api/staff/home/v1")
                .addIntParam("ch999Id", ch999Id)
                .addParam("subId", subId)
                .tag(context)
                .build()
                .execute(callback);
    }

    /** One page of the ranking of staff of this job around ch999Id: index 1 own store, 2 region, 3 nationwide. */
    public void getStaffCharts(Context context, int ch999Id, int job, int index, int page, JsonCallback<StaffListData> callback) {
        // All four int parameters are sent even when 0, and index is not checked against the range
        // 1 to 3 here.
        new HttpManager().get().url("https://m.store.example/web/api/staff/ranking/v1")
                .addIntParam("ch999Id", ch999Id)
                .addIntParam("job", job)
                .addIntParam("index", index)
                .addIntParam("page", page)
                .tag(context)
                .build()
                .execute(callback);
    }
}
