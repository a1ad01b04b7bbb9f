/*
 * Loads repayments through the static CreditInfoRequest.loadRepayments and reports the result to a
 * RepaymentCallback, tagged with the type the caller passed.
 */
package com.ch999.finance.presenter;

import android.content.Context;

import com.ch999.finance.data.RepaymentsEntity;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;

import app.baitiao.CreditInfoRequest;
import okhttp3.Call;

 public class RepaymentPresenter {
     /**
      * type is only echoed back so one callback can serve several loads and tell them apart; it
      * does not change the request itself.
      */
     public interface RepaymentCallback{
         void onSuccess(int type,Object data);
         void onFail(int type,String error);
     }

     private Context context;
     private RepaymentCallback callback;

     public RepaymentPresenter(Context context, RepaymentCallback callback) {
         this.context = context;
         this.callback = callback;
     }

     public void loadRepayments(int type){
         CreditInfoRequest.loadRepayments(context, new JsonCallback<RepaymentsEntity>(context,new CallbackHandler()){

             @Override
             public void onError(Call call, Exception e, int id) {
                 callback.onFail(type,e.getLocalizedMessage());
             }

             @Override
             public void onSucc(Object data, String code, String message, int requestCode) {
                 // data is the parsed RepaymentsEntity passed on as a plain Object, so the
                 // receiver has to cast it.
                 callback.onSuccess(type,data);
             }
         });
     }
}
