package com.ch999.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gardevex.mylib.http.iface.DataResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Bitmap helpers and saving images to the phone's gallery. */
public class ImageUtil {

    /** Downloads the image (through Glide's cache) and adds it to the gallery, with a toast. */
    public static void downloadAndSaveImg(Context context, String url) {
        downloadAndSaveImg(context, url, null);
    }

    /**
     * As above; with a response, it gets the saved path or the failure message instead of the
     * toast. Runs off the main thread and answers on it.
     */
    public static void downloadAndSaveImg(Context context, String url, DataResponse response) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String error;
            try {
                File file = Glide.with(app).asFile().load(url).submit().get();
                String path = saveImageToGallery(app, file);
                if (path != null) {
                    main.post(() -> {
                        if (response != null) response.onSucc(path);
                        else Toast.makeText(app, "图片已保存到相册", Toast.LENGTH_SHORT).show();
                    });
                    return;
                }
                error = "保存失败";
            } catch (Exception e) {
                error = "图片下载失败";
            }
            String msg = error;
            main.post(() -> {
                if (response != null) response.onFail(msg);
                else Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    /** Inserts the image file into the gallery; returns its gallery URI as text, or null. */
    public static String saveImageToGallery(Context context, File file) {
        try {
            return MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** Writes the bitmap as a quality-100 JPEG; false when it cannot be written. */
    public static boolean saveBitmapToJPGFile(Bitmap bitmap, File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static Bitmap getBitmapFromFile(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** A copy of the bitmap with its corners rounded by the given radius in px. */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
