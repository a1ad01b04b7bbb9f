/*
 * Sends invoice-related requests through two API helpers and passes each outcome to one
 * InvoiceResultView, tagged with a CODE_* integer so the view can tell which request answered.
 * Each public method builds a new callback object. Its onSucc hands the view either the parsed
 * payload or, for several write operations, only the server's code string. Its onError usually
 * hands over the exception message through view.onFailure. The presenter keeps no state besides
 * the view and the two API objects made in the constructor, and results arrive through the
 * callbacks rather than as return values.
 */
package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.data.StoryInfoEntity;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.order.model.bean.InvoiceApplyResultBean;
import com.ch999.order.model.bean.InvoiceCompanyInfoData;
import com.ch999.order.model.bean.InvoiceData;
import com.ch999.order.model.bean.InvoiceDetailBean;
import com.ch999.order.model.bean.InvoiceHistory;
import com.ch999.order.model.bean.InvoiceRiseData;
import com.ch999.order.model.bean.InvoiceRiseDefaultData;
import com.ch999.order.model.bean.InvoiceTipEntity;
import com.ch999.order.model.request.OrderManageApi;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.List;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InvoicePresenter {
    /**
     * Tags passed as the first argument to view.onSuccess and view.onFailure. The values 0 to 14
     * are distinct, so a view can switch on them. Methods use tags whose names differ from their
     * own: loadInvoiceContent reports under CODE_RISE_DETAIL, submitInvoiceRise under
     * CODE_INVOICE_CONTENT, loadInvoiceList under CODE_INVOICE_DATA and loadRiseDataById under
     * CODE_INVOICE_RISE.
     */
    public static final int CODE_APPLY_RESULT = 0;
    public static final int CODE_RISE_LIST=1;
    public static final int CODE_RISE_DETAIL=2;
    public static final int CODE_INVOICE_DATA=3;
    public static final int CODE_INVOICE_DETAIL=4;
    public static final int CODE_INVOICE_TITLE=5;

    public static final int CODE_INVOICE_CONTENT = 6;
    public static final int CODE_INVOICE_RISE = 7;
    public static final int CODE_INVOICE_SAVE = 8;
    public static final int CODE_COMPANY_INFO = 9;

    public static final int CODE_STORY_INFO = 10;

    public static final int CODE_DEFAULT_RISE = 11;

    public static final int CODE_INVOICE_HISTORY = 12;

    public static final int CODE_ADDRESS_LIST = 13;

    public static final int CODE_INVOICE_TIP = 14;

    /**
     * Receives every result of this presenter; it is set once in the constructor and never
     * replaced.
     */
    private invoice.InvoiceResultView view;
    /**
     * Serves all order and invoice endpoints; invoiceRequest below is used only for the store
     * lookup and the address list.
     */
    private OrderManageApi orderRequest;
    private AppApi invoiceRequest;

    public InvoicePresenter(invoice.InvoiceResultView view) {
        this.view = view;
        orderRequest = new OrderManageApi();
        invoiceRequest = new AppApi();
    }

    /**
     * Queries stores for cityName, passing empty strings for the two further arguments of
     * getCityAndNearStore. On success the parsed StoryInfoEntity reaches the view as a plain
     * Object under CODE_STORY_INFO.
     */
    public void loadStoryInfo(Context context,String cityName){
        invoiceRequest.getCityAndNearStore(context, cityName, "", "", new JsonCallback<StoryInfoEntity>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFailure(CODE_STORY_INFO, e.getMessage());
            }

            @Override
            public void onSucc(Object jsonData, String msg, String code, int id) {
                view.onSuccess(CODE_STORY_INFO,jsonData);
            }
        });
    }

    /**
     * Calls deleteInvoiceTitle for oid. On success only the response code string, not the body, is
     * forwarded under CODE_INVOICE_TITLE, so the view must judge the outcome from that code.
     */
    public void loadInvoiceTitle(Context context,String oid){
        orderRequest.deleteInvoiceTitle(context, oid, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFailure(CODE_INVOICE_TITLE, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object jsonData, @Nullable String msg, @Nullable String code, int id) {
                view.onSuccess(CODE_INVOICE_TITLE, code);
            }
        });
    }
    /**
     * Asks sendInvoiceEmail to mail the invoice of orderId to mail; a successful reply forwards
     * only the response code under CODE_INVOICE_CONTENT.
     */
    public void submitInvoiceRise(Context context,String orderId,String mail){
        orderRequest.sendInvoiceEmail(context, orderId, mail, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onSuccess(CODE_INVOICE_CONTENT, e.getMessage());
            }

            @Override
            public void onSucc(Object jsonData, String msg, String code, int id) {
                view.onSuccess(CODE_INVOICE_CONTENT,code);
            }
        });
    }

    /**
     * Fetches one title by numeric id. Inside the callback the name id means the callback's
     * request id, which shadows this parameter; neither callback body reads it.
     */
    public void loadRiseDataById(Context context,int id){
        orderRequest.getInvoiceTitleById(context, id, new JsonCallback<InvoiceRiseData>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFailure(CODE_INVOICE_RISE, e.getMessage());
            }

            @Override
            public void onSucc(Object jsonData, String msg, String code, int id) {
                view.onSuccess(CODE_INVOICE_RISE,jsonData);

            }
        });
    }

    /**
     * Uses ResponseValidatingCallback rather than JsonCallback, so onSucc already receives a typed
     * List<InvoiceTipEntity> and needs no cast before it is forwarded under CODE_INVOICE_TIP.
     */
    public void loadInvoiceTips(Context context){
        orderRequest.getInvoicePageContent(context, new ResponseValidatingCallback<List<InvoiceTipEntity>>(context) {
            @Override
            public void onSucc(List<InvoiceTipEntity> jsonData, @Nullable String msg, @Nullable String code, int id) {
                view.onSuccess(CODE_INVOICE_TIP, jsonData);
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFailure(CODE_INVOICE_TIP, e.getMessage());
            }
        });

    }

    /**
     * Looks up companies matching name; a successful reply forwards the parsed list of
     * InvoiceCompanyInfoData under CODE_COMPANY_INFO.
     */
    public void loadCompanyInfo(Context context,String name){
        orderRequest.getCompanyInfo(context, name, new JsonCallback<List<InvoiceCompanyInfoData>>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {

            }

            @Override
            public void onSucc(@NotNull Object jsonData, @Nullable String msg, @Nullable String code, int id) {
                view.onSuccess(CODE_COMPANY_INFO,jsonData);
            }
        });
    }

    /**
     * Fetches the default title with no arguments beyond the context and reports it under
     * CODE_DEFAULT_RISE.
     */
    public void loadDefaultRise(Context context){
        orderRequest.getDefaultInvoice(context, new JsonCallback<InvoiceRiseDefaultData>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFailure(CODE_DEFAULT_RISE,e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object jsonData, @Nullable String msg, @Nullable String code, int id) {
                view.onSuccess(CODE_DEFAULT_RISE,jsonData);
            }
        });
    }

    /**
     * onCache forwards a cached copy under the same CODE_INVOICE_DETAIL tag as the network result,
     * so one call can reach the view more than once and the view must accept repeated updates.
     * super.onCache runs first so the base class still handles the cache.
     */
    public void loadInvoiceDetail(Context context, String id) {
        orderRequest.getInvoiceDetail(context, id, new JsonCallback<InvoiceDetailBean>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object cache, int id) {
                super.onCache(cache, id);
                view.onSuccess(CODE_INVOICE_DETAIL, cache);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFailure(CODE_INVOICE_DETAIL, e.getMessage());
            }

            @Override
            public void onSucc(Object jsonData, String msg, String code, int id) {
                view.onSuccess(CODE_INVOICE_DETAIL, jsonData);
            }
        });
    }
    /**
     * page is passed to getInvoiceRecords unchanged; each page arrives separately under
     * CODE_INVOICE_HISTORY, and merging pages is left to the view.
     */
    public void loadInvoiceHistory(Context context,int page){
        orderRequest.getInvoiceRecords(context, page, new JsonCallback<InvoiceHistory>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFailure(CODE_INVOICE_HISTORY,e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object jsonData, @Nullable String msg, @Nullable String code, int id) {
                view.onSuccess(CODE_INVOICE_HISTORY,jsonData);
            }
        });
    }
    /**
     * Calls getElectronicInvoices for id and reports the parsed list of InvoiceData under
     * CODE_INVOICE_DATA.
     */
    public void loadInvoiceList(Context context,int id){
        orderRequest.getElectronicInvoices(context, id, new JsonCallback<List<InvoiceData>>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFailure(CODE_INVOICE_DATA, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object jsonData, @Nullable String msg, @Nullable String code, int id) {

                view.onSuccess(CODE_INVOICE_DATA, jsonData);
            }
        });
    }
    /**
     * Fetches the user's addresses through AppApi and reports the list of AddressBean under
     * CODE_ADDRESS_LIST.
     */
    public void loadAddressList(Context context){
        invoiceRequest.getAddressList(context, new JsonCallback<List<AddressBean>>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.onFailure(CODE_ADDRESS_LIST,e.getMessage());
            }

            @Override
            public void onSucc(Object jsonData, String msg, String code, int id) {
                view.onSuccess(CODE_ADDRESS_LIST,jsonData);
            }
        });
    }
    /**
     * Fetches the title list for id and reports the list of InvoiceRiseData under CODE_RISE_LIST.
     */
    public void loadRiseDataList(Context context, int id) {
        orderRequest.getInvoiceTitleList(context, id, new JsonCallback<List<InvoiceRiseData>>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFailure(CODE_RISE_LIST, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object jsonData, @Nullable String msg, @Nullable String code, int id) {

                view.onSuccess(CODE_RISE_LIST, jsonData);
            }
        });
    }
    /**
     * Every argument goes to saveInvoiceTitle in the same order, so adding or moving a field means
     * changing both signatures together. Success forwards only the response code under
     * CODE_INVOICE_SAVE.
     */
    public void saveInvoiceDraft(
            Context context,
            int isPerson,
            int invoiceId,
            String invoiceHead,
            String socialCreditCode,
            String bankName,
            String bankAccountNumber,
            String address,
            String phone,
            int receipt,
            String areaStr,
            String detailsAddress,
            boolean isUpdate
    ) {
        orderRequest.saveInvoiceTitle(
                context,
                isPerson,
                invoiceId,
                invoiceHead,
                socialCreditCode,
                bankName,
                bankAccountNumber,
                address,
                phone,
                receipt,
                areaStr,
                detailsAddress,
                isUpdate,
                new JsonCallback<String>(context, new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFailure(CODE_INVOICE_SAVE, e.getMessage());
                    }

                    @Override
                    public void onSucc(Object jsonData, String msg, String code, int id) {
                        view.onSuccess(CODE_INVOICE_SAVE, code);
                    }
                }
        );
    }

    /**
     * Calls setDefaultInvoice with id and reports only the response code, under CODE_RISE_DETAIL.
     */
    public void loadInvoiceContent(Context context,String id){
        orderRequest.setDefaultInvoice(context, id, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.onFailure(CODE_RISE_DETAIL, e.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object jsonData, @Nullable String msg, @Nullable String code, int id) {
                view.onSuccess(CODE_RISE_DETAIL, code);
            }
        });
    }

    /**
     * Forwards every field to submitInvoiceApply by position. On success the code string is
     * attached to the result object, so the view receives payload and code together under
     * CODE_APPLY_RESULT.
     */
    public void submitInvoice(Context context,String oid,
                              int mInvoiceTitle,
                              String mInvoiceHome,
                              String mInvoiceStartCode,
                              String mInvoiceBank,
                              String mInvoiceBankNumber,
                              int mInvoiceContent,
                              int mTax,
                              String mInvoiceTitleAdress,
                              String mInvoicePhoneNum,
                              String mInvoiceMail,
                              String mInvoiceNumber,
                              int addressId,
                              int storeId,
                              int orderType
                              ) {
        orderRequest.submitInvoiceApply(context, oid, mInvoiceTitle, mInvoiceHome, mInvoiceStartCode, mInvoiceBank, mInvoiceBankNumber, mInvoiceContent, mTax, mInvoiceTitleAdress, mInvoicePhoneNum, mInvoiceMail, mInvoiceNumber, addressId, storeId, orderType,
                new JsonCallback<InvoiceApplyResultBean>(context,new CallbackHandler()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFailure(CODE_APPLY_RESULT,e.getMessage());
                    }

                    @Override
                    public void onSucc(Object jsonData, String mag, String code, int id) {
                        // The cast holds because the callback is typed InvoiceApplyResultBean. The
                        // msg argument, here named mag, is not used; only code is stored through
                        // setMyMsgInfo.
                        InvoiceApplyResultBean bean = (InvoiceApplyResultBean) jsonData;
                        bean.setMyMsgInfo(code);
                        view.onSuccess(CODE_APPLY_RESULT,bean);
                    }
                });
    }
}
