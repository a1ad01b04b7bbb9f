/*
 * Runs in the background and opens ShowPlayActivity in two cases: when the screen turns off, or
 * when the app has gone untouched for longer than the SHOWTIME setting and SHOWPLAYPPID is set. A
 * handler ticks once a second. Each tick compares the current time with the newer of two times:
 * the last touch, and the last launch stored in default SharedPreferences. A launch writes the
 * current time back, so the idle count restarts from it. The screen observer and the tick loop
 * start in onCreate and stop in onDestroy.
 */
package com.ch999.product.view;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.utils.ScreenObserver;
import com.ch999.product.view.activity.ShowPlayActivity;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import config.PreferenceUtils;

import java.util.Date;

/**
 * Listen the screen off events and launch the show video.
 */

public class ShowService extends Service {

    public ShowService() {
    }

    Context context;
    private Handler handler;
    private Runnable timerTask;
    /**
     * Idle limit in seconds. Each tick overwrites it from preferences before using it, so this
     * starting value is never used in the comparison.
     */
    private int showSeconds = 200;

    @SuppressLint("HandlerLeak")
    private void startTimer() {
        //收到不操作信息。
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Ticks arrive only from timerTask below. Any other message code falls through
                    // and does nothing.
                    case 623506:// 计时信号
                        //如果展示页正在播放。不记录定时器
                        if (ShowPlayActivity.isShowing())
                            return;
                        // SHOWTIME defaults to 30 seconds. It is read on every tick, so a changed
                        // setting takes effect within a second.
                        showSeconds = PreferenceUtils.getInt("SHOWTIME", 30);
                        lastInterceptTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("LAST_INTERCEPTOR_TIME", 0);
                        long time = JiujiBaseActivity.getLastTouchTime();
                        // The idle period counts from whichever is later, the last touch or the
                        // last launch. For example, with a touch at 100000 ms, no stored launch
                        // (0) and SHOWTIME 30, the launch fires once the current time passes
                        // 130000.
                        if (lastInterceptTime < time)
                            lastInterceptTime = time;
                        if (new Date().getTime() - lastInterceptTime >
                                (showSeconds * 1000)
                                && !TextUtils.isEmpty(PreferenceUtils.getString("SHOWPLAYPPID", ""))) {
                            // Storing the launch time stops the next tick from launching again at
                            // once. Without it, every second past the limit would relaunch the
                            // activity.
                            PreferenceManager.getDefaultSharedPreferences(context).
                                    edit().
                                    putLong("LAST_INTERCEPTOR_TIME", new Date().getTime()).
                                    apply();
                            ShowPlayActivity.launch(context);
                        }
                        break;
                }
            }
        };
        timerTask = new Runnable() {

            @Override
            public void run() {
                // The check runs on the handler's thread through a message. The runnable then
                // reposts itself 1000 ms later, which keeps the loop going until onDestroy removes
                // it.
                handler.obtainMessage(623506).sendToTarget();
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(timerTask);
    }

    /**
     * Boxed value. It is filled from getLong on each tick before it is compared.
     */
    private Long lastInterceptTime;
    private ScreenObserver screenReceiverUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        BusProvider.getInstance().j(this);
        screenReceiverUtil = new ScreenObserver(this);
        screenReceiverUtil.startObserve(new ScreenObserver.ScreenListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                // Screen-off launches skip both the idle check and the SHOWPLAYPPID check.
                ShowPlayActivity.launch(context);
            }
        });
        startTimer();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the reposting loop. Without this the runnable would keep rescheduling itself after
        // the service is gone.
        handler.removeCallbacks(timerTask);
        screenReceiverUtil.stopObserve();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported. The service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service if it is killed, which restarts the observer and
        // the timer through onCreate.
        return START_STICKY;
    }

}
