/*
 * Asks the server whether a newer app version exists and reports the outcome through the single
 * UpdateListener method given at construction.
 */
package com.ch999.user.presenter;

import android.content.Context;

import com.ch999.jiujibase.model.UpdateBean;
import com.ch999.jiujibase.request.AppApi;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import org.jetbrains.annotations.NotNull;

import okhttp3.Call;

public class UpdatePresenter {
    UpdateListener listener;

    public interface UpdateListener{
        void onUpdateResult(boolean isNeed,UpdateBean bean,String msg);
    }

    Context context;
    public UpdatePresenter(Context context,UpdateListener listener){

        this.context = context;
        this.listener = listener;
    }

    /**
     * A new AppApi is made for each call. Success always reports isNeed as true, with the parsed
     * UpdateBean and the raw response text as msg. Failure reports false, a null bean and the
     * exception message, so listeners must check isNeed before they use the bean.
     */
    public void checkUpdate(){
        AppApi api = new AppApi();
        api.checkUpdate(context, false, new JsonCallback<UpdateBean>(context,new CallbackHandler()) {
                    @Override
                    public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                        listener.onUpdateResult(false,null,e.getMessage());
                    }

                    @Override
                    public void onSucc(@NotNull Object beanData, String message, String dataResult, int id) {
                        listener.onUpdateResult(true,(UpdateBean)beanData,dataResult);
                    }
                }
        );
    }

}
