/*
 * Provides a blocking HTTP download that decodes the response into a Bitmap, and a formatter that
 * turns a millisecond duration into a clock string. Which fields the string shows depends on flags
 * kept in a VideoData, which formatDuration reads and, when asked, also sets, so one VideoData
 * carries its layout across calls.
 */
package com.ch999.myimagegallery.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ch999.myimagegallery.definedVideo.VideoData;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaUtils {


    /**
     * Runs on the calling thread, so it must not be called on the main thread; any failure,
     * including a connect taking over six seconds, is printed and yields null.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL uri = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Example on a fresh VideoData with flage true: 3,725,000 ms gives hour 1, min 2, s 5, sets
     * the hour and minute flags and returns 01:02:05; 65,000 ms gives 01:05 and 5,000 ms gives
     * 00:05.
     */
    public static String formatDuration(int duration, VideoData videoData,boolean flage) {
        /* 毫秒单位换算 */
        /* 天 */
        int day = duration / (60 * 60 * 24 * 1000);
        /* 小时 */
        int hour = (duration / (60 * 60 * 1000) - day * 24);
        /* 分钟 */
        int min = ((duration / (60 * 1000)) - day * 24 * 60 - hour * 60);
        /* 秒 */
        int s = (duration / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        // Flags are only ever set true here, so after 01:02:05 a later 5,000 ms on the same
        // VideoData prints 00:00:05.
        if (flage){
            if (day>0){
                videoData.setDayFlage(true);
            }
            if (hour>0){
                videoData.setHourFlage(true);
            }
            if (min>0){
                videoData.setMinFlage(true);
            }
        }
        String durationFormat = "";
        // Days never appear in the string; past one day only the remaining hours show.
        if (videoData.isHourFlage()) {
            if (hour < 10) {
                durationFormat = durationFormat + "0" + hour + ":";
            } else if (hour == 0) {
                durationFormat =durationFormat+ "00:";
            } else {
                durationFormat = durationFormat+hour + ":";
            }
        }
        if (videoData.isMinFlage()) {
            if (min < 10) {
                durationFormat=durationFormat+"0" + min + ":";
            } else if (min == 0) {
                durationFormat=durationFormat+"00:";
            } else {
                durationFormat=durationFormat+min + ":";
            }
        } else {
            durationFormat=durationFormat+"00:";
        }
        if (s < 10) {
            durationFormat = durationFormat+"0" + s ;
        } else {
            durationFormat =durationFormat+s ;
        }

        return durationFormat;
    }
}
