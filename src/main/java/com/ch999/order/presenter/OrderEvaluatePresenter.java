/*
 * Loads an order's evaluation data, submits the evaluation and uploads image or video files for
 * comment entries, reporting every outcome to EvaluateViewContract. IMAGE_TYPE and VIDEO_TYPE tell
 * uploadFile which field of the files bean gets the uploaded path and which error callback fires.
 * A successful submit stores the current time under "TimeLastCommentProduct" before the view is
 * notified.
 */
package com.ch999.order.presenter;

import android.content.Context;

import com.ch999.jiujibase.data.FileResultBean;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.order.model.bean.OrderEvaluateData;
import com.ch999.order.view.EvaluateViewContract;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.Tools.StringUtils;

import config.PreferenceUtils;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderEvaluatePresenter {
    Context context;
    com.ch999.order.model.request.OrderManageApi orderRequest;
    public static final int IMAGE_TYPE = 0x1003001;
    public static final int VIDEO_TYPE = 0x1003002;

    EvaluateViewContract view;

    public OrderEvaluatePresenter(Context context, EvaluateViewContract view) {
        this.context = context;
        this.view = view;
        orderRequest = new com.ch999.order.model.request.OrderManageApi();
    }

    /**
     * Fetches evaluation info for the order and item and passes the result object to view.onSucc
     * unchanged; errors go to onFail.
     */
    public void getEvaluateData(String orderId,String itemId,String commentType) {
        orderRequest.getOrderEvaluateInfo(context, orderId,itemId, new JsonCallback<OrderEvaluateData>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception exception, int code) {
                view.onFail(exception.getMessage());
            }

            @Override
            public void onSucc(@NotNull Object bean, @Nullable String msgCode, @Nullable String message, int count) {
                view.onSucc(bean);
            }
        });
    }

    public void submitEvaluateData(String orderId) {
        orderRequest.addOrderComment(context, orderId, new ResponseValidatingCallback<String>(context) {
            @Override
            public void onSucc(String bean, @Nullable String msgCode, @Nullable String message, int count) {
                // Stored in milliseconds since the epoch before the view is told, so code run from
                // onSubmitSuccess already sees the new time.
                PreferenceUtils.putLong("TimeLastCommentProduct", System.currentTimeMillis());
                view.onSubmitSuccess(message);
            }

            @Override
            public void onError(Call call, Exception exception, int code) {
                view.onFail(exception.getMessage());
            }

        });
    }

    /**
     * Uploads files for one comment entry and returns with no callback when files is null. Any
     * type other than IMAGE_TYPE is treated as video. The bean is updated in place and passed back
     * with the type.
     */
    public void uploadFile(Context context, Object files, int type, OrderEvaluateData.ProductCommentsBean.FilesBean bean){
        if(files == null){
            return;
        }
        AppApi orderApi = new AppApi();
        orderApi.uploadFileWithCollection(context, files, "javaweb", new JsonCallback<FileResultBean>(context,new CallbackHandler()) {

            @Override
            public void onSucc(@NotNull Object result, @Nullable String msgCode, @Nullable String message, int count) {
                FileResultBean data = (FileResultBean)result;
                // An empty file path in the reply leaves the bean unchanged and sends no callback
                // to the view.
                if (!StringUtils.isEmpty(data.getFilePath())) {
                    if (type == OrderEvaluatePresenter.IMAGE_TYPE) {
                        bean.setImage(data.getFilePath());
                    } else {
                        bean.setVideo(data.getFilePath());
                    }
                    view.onFileOperationResult(bean,type);
                }
            }

            @Override
            public void onError(@NotNull Call call, @NotNull Exception exception, int code) {
                // Image upload failures go to onFail, and video failures go to onEvaluateError.
                if(type == OrderEvaluatePresenter.IMAGE_TYPE){
                    view.onFail(exception.getMessage());
                }else{
                    view.onEvaluateError(exception.getMessage());
                }
            }
        });
    }
}
