/*
 * Carries the outcome of an operation to observers: either a success with its data, or a failure
 * with a message, an exception or both, plus optional extra text and an id. The static factories
 * fill the unused parts with empty strings, 0 and null, and toastErrorMsg turns a failure into a
 * toast.
 */
package com.ch999.jiujibase.data;

import android.content.Context;
import android.text.TextUtils;

import com.ch999.commonUI.ToastUtils2;

public class BaseObserverData<T> {

    //normal
    private T data;
    /**
     * These defaults are overwritten by the constructor, so a null passed in stays null. Only the
     * factories that fill these values themselves guarantee non-null strings.
     */
    private String msg="";
    private String extra="";
    private int id;

    //error
    private boolean isSucc;
    private Exception e;

    public BaseObserverData(T data, boolean isSucc, String msg
            , String extra, int id, Exception e){
        this.data = data;
        this.isSucc = isSucc;
        this.msg = msg;
        this.extra = extra;
        this.id = id;
        this.e = e;
    }

    /**
     * Failure built from text alone: data and the exception are null and the id is 0.
     */
    public static <O> BaseObserverData<O> obtainFailData(String msg){
        return new BaseObserverData<O>(null,false,msg,
                "",0,null);
    }

    public static <O> BaseObserverData<O> obtainFailData(Exception e){
       return new BaseObserverData<O>(null,false,"",
               "",0,e);
    }

    /**
     * The only factory that passes msg, extra and id through unchanged, so they may be null if the
     * caller passes null.
     */
    public static <O> BaseObserverData<O> obtainSuccData(O data, String msg, String extra, int id){
        return new BaseObserverData<O>(data, true, msg, extra, id, null);
    }


    public static <O> BaseObserverData<O> obtainSuccData(O data){
        return new BaseObserverData<O>(data,true,"",
                "",0,null);
    }

    public T getData() {
        return data;
    }

    public Exception getE() {
        return e;
    }

    public String getExtra() {
        return extra;
    }

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSucc() {
        return isSucc;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setE(Exception e) {
        this.e = e;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSucc(boolean succ) {
        isSucc = succ;
    }

    /**
     * Prefers msg and falls back to the exception's message only when msg is empty. No toast is
     * shown when both are empty or null; for example, obtainFailData(new Exception()) shows
     * nothing.
     */
    public void toastErrorMsg(Context context){
        String err = getMsg();
        if (TextUtils.isEmpty(err) && getE()!=null){
            err = getE().getMessage();
        }
        if (!TextUtils.isEmpty(err)) {
            ToastUtils2.show(context, err);
        }
    }

}
