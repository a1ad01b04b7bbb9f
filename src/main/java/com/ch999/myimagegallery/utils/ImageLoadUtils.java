/*
 * Loads images into ImageView widgets through Glide and offers two bitmap helpers. Every Glide
 * request uses a cross-fade transition and the same disk cache strategy, and each one is built
 * from the static context, so setContext must run before any display method. Each URL load first
 * passes through toWebpUrl, which may append a .webp suffix. The Base64 and Drawable helpers work
 * on the calling thread without Glide.
 */
package com.ch999.myimagegallery.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoadUtils {

    /**
     * Read by every display method as the Glide owner; it stays null until setContext is called.
     */
    private static Context context;

    /**
     * 加载本地图片,无占位图
     *
     * @param res 本地图片
     * @param iv  图片控件
     */
    public static void displayResource(int res, ImageView iv) {
        Glide.with(context)
                .load(res)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.d)
                .into(iv);
    }

    /**
     * 无占位图
     */
    public static void displayUrl(String url, ImageView iv) {
        // The url is rewritten by toWebpUrl before loading, so it must be non-null.
        Glide.with(context)
                .load(toWebpUrl(url))
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.d)
                .into(iv);
    }

    /**
     * 有占位图
     */
    public static void displayUrlWithPlaceholder(String url, ImageView iv, int placeholder) {
        Glide.with(context)
                .load(toWebpUrl(url))
                .x0(placeholder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.d)
                .into(iv);
    }

    /**
     * 有默认图
     */
    public static void displayUrlWithFallback(String url, ImageView iv, int fallback, ListView listView) {
        Glide.with(context)
                .load(toWebpUrl(url))
                .transition(DrawableTransitionOptions.withCrossFade())
                .x0(fallback).diskCacheStrategy(DiskCacheStrategy.d)
                .into(iv);
    }

    /**
     * 加载图片并回调
     */
    public static void displayUrlWithCallback(String url, ImageView imageView, CustomTarget<Drawable> callback) {
        // The supplied callback is not handed to Glide as the target; a wrapping CustomTarget
        // receives the image, sets it on imageView itself and then passes on only the ready event,
        // so the callback never sees clear events.
        Glide.with(context)
                .load(toWebpUrl(url))
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.d)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        callback.onResourceReady(resource, transition);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * base64显示
     */
    public static void displayBase64Image(ImageView iv, String base, Activity activity) {
        byte[] bitmapArray;
        // Base64.decode throws IllegalArgumentException on malformed input; the bytes are then
        // decoded as any format BitmapFactory supports.
        bitmapArray = Base64.decode(base, Base64.DEFAULT);
        Bitmap bmp = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int width = dm.widthPixels;
        int height = 0;
        // Images no wider than the screen are shown unchanged; wider ones are scaled to a square
        // whose side is a fifth of the screen width, e.g. a 2000px wide image on a 1080px screen
        // becomes 216 by 216 whatever its aspect ratio.
        if (bmp.getWidth() <= width) {
            iv.setImageBitmap(bmp);
        } else {
            height = width / 5;
            bmp = Bitmap.createScaledBitmap(bmp, height, height, true);
            iv.setImageBitmap(bmp);
        }
        iv.setImageBitmap(bmp);
    }

    /**
     * Drawable转化成Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        // Both sizes must be positive, since Bitmap.createBitmap rejects zero or negative
        // dimensions, which drawables without a fixed size report.
        int width = drawable.getIntrinsicWidth();   //获取drawable 的宽
        int height = drawable.getIntrinsicHeight(); //获取drawable的长
        // Opaque drawables use RGB_565 at two bytes per pixel; anything with transparency keeps
        // alpha with ARGB_8888 at four bytes.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;      //获取drawable 的颜色格式

        Bitmap bitmap = Bitmap.createBitmap(width, height, config);          //建立对应的bitmap
        Canvas canvas = new Canvas(bitmap);                                               //建立对应的canvas
        // Bounds must match the bitmap so the drawable paints the whole canvas rather than
        // whatever bounds it already had.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);                                                            //把drawable 内容画到画布中
        return bitmap;
    }

    /**
     * 图片地址匹配
     */
    private static String toWebpUrl(String defaultUrl) {
        // Only URLs containing the image host marker and ending in jpg, png or jpeg change, e.g.
        // a.png becomes a.png.webp; the match is case-sensitive, so A.PNG is left as is.
        if (defaultUrl.contains("images.example") && (defaultUrl.endsWith("jpg") || defaultUrl.endsWith("png") || defaultUrl.endsWith("jpeg"))) {
            return defaultUrl + ".webp";
        } else {
            return defaultUrl;
        }
    }

    /**
     * Replaces the context used by every later Glide request.
     */
    public static void setContext(Context context) {
        ImageLoadUtils.context = context;
    }
}
