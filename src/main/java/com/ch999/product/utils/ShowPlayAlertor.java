/*
 * Lifecycle observer that calls ShowPlayPresenter.submitShowPlay while the owner is started.
 * ON_START posts an immediate message with arg1 1, and each handled message submits and schedules
 * the next one 14 minutes later with arg1 0. ON_STOP drops all pending messages. The constructor
 * restores startTime from the last stored submit time, and the Handler is tied to the looper of
 * the thread that constructs this object.
 */
package com.ch999.product.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.ch999.product.presenter.ShowPlayPresenter;
import com.gardevex.mylib.Tools.Logger;

import config.PreferenceUtils;

public class ShowPlayAlertor implements LifecycleObserver, Handler.Callback {

    public static String submitTimeKey = "showPlaySubmitTime";

    private long startTime;
    private Handler handler;
    /**
     * 14 * 60 * 1000 = 840000 ms.
     */
    private static final int SUBMIT_INTERVAL = 14 * 60 * 1000;
    private ShowPlayPresenter presenter;
    private String userId, productId, shopId;
    private static final String TAG = "ShowPlayAlertor";

    public ShowPlayAlertor(LifecycleOwner owner, ShowPlayPresenter presenter, String userId, String productId, String shopId){
        owner.getLifecycle().addObserver(this);
        this.presenter = presenter;
        handler = new Handler(this);
        // Shifts startTime back into the uptime clock by the wall-clock time since the last
        // submit. For example, a submit 5 minutes ago gives uptime minus 300000. With no stored
        // value, the current wall-clock time is saved.
        long submitTime = PreferenceUtils.getLong(submitTimeKey, -1L);
        if (submitTime != -1) {
            long time = System.currentTimeMillis() - submitTime;
            startTime = SystemClock.uptimeMillis() - time;
            Logger.debug(TAG, "初始化，sp中有值， spendTime:" + time  );
        } else{
            startTime = SystemClock.uptimeMillis();
            PreferenceUtils.put(submitTimeKey, System.currentTimeMillis());
        }
        this.shopId = shopId;
        this.userId = userId;
        this.productId = productId;

    }

    /**
     * 生成一个相差14分钟且是整秒的时间
     */
    private long getNextSubmitTime(){
        // Example: startTime 1234 gives 1234 + 840000 - 234 = 841000, a whole second.
        return startTime + SUBMIT_INTERVAL - startTime % 1000;
    }

    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == 0){
          startTime = SystemClock.uptimeMillis();
          Message message = new Message();
          message.what = 0;
          message.arg1 = 0;
          // Clearing first keeps at most one scheduled submit pending, even when onStart's message
          // and a delayed one overlap.
          handler.removeCallbacksAndMessages(null);
          handler.sendMessageDelayed(message, SUBMIT_INTERVAL );
          // Uses the incoming message's arg1, so the first submit after start carries 1 and the
          // periodic ones carry 0.
          presenter.submitShowPlay(userId, productId, shopId, msg.arg1);
          Logger.debug(TAG, "submit, time:" + startTime);
      }
      return true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart(){
        Message message = new Message();
        message.what = 0;
        message.arg1 = 1;
        handler.sendMessage(message);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop(){
        Logger.debug(TAG, "onStop:" );
        // Nothing is submitted while stopped; the next ON_START submits immediately and restarts
        // the 14-minute cycle.
        handler.removeCallbacksAndMessages(null);
    }



}
