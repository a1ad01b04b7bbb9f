/*
 * Every load goes through the private request helper, which completes string urls with fullUrl
 * and, when the placeholder is nonzero, sets it as both the loading and the error image. The many
 * public methods are aliases that forward, directly or in a chain, to loadImage, displayRes,
 * loadWithPlaceholder, load or the target loaders. Loads into a view take their Glide context from
 * that view. Loads into a bare target use the context saved by init, so init must run before them,
 * and setImageHosts must run before relative paths are loaded.
 */
package com.gardevex.mylib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Image loading through Glide. Urls without a scheme are completed: "//host/a.png" gets https:,
 * "/a.png" is taken from the image host set by {@link #setImageHosts}. A placeholder also serves
 * as the error image. Corner radii are in pixels.
 */
public class ImageLoader {
    /**
     * Application context saved by init; it stays null until then, and the target-only loads pass
     * it to Glide.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static String qrHost;
    /**
     * While this is null, fullUrl returns root-relative paths unchanged.
     */
    private static String imageHost;

    /** Callback target for a loaded image; onLoadCleared does nothing unless overridden. */
    public abstract static class ImageTarget<T> extends CustomTarget<T> {
        /**
         * CustomTarget leaves onLoadCleared abstract, so this empty body lets subclasses implement
         * only onResourceReady.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }

    public static void init(Context context) {
        // getApplicationContext keeps the static field from holding on to an activity that was
        // passed in.
        appContext = context.getApplicationContext();
    }

    /** The QR-code host and the host that serves images for relative paths. */
    public static void setImageHosts(String qrCodeHost, String imgHost) {
        qrHost = qrCodeHost;
        imageHost = imgHost;
    }

    static String fullUrl(String url) {
        if (url == null) return null;
        if (url.startsWith("//")) return "https:" + url;
        if (url.startsWith("/") && imageHost != null) return "https://" + imageHost + url;
        return url;
    }

    /**
     * Only String models go through fullUrl; resource ids and other models reach Glide as they
     * are.
     */
    private static RequestBuilder<Drawable> request(Context context, Object model, int placeholder) {
        RequestBuilder<Drawable> builder = Glide.with(context)
                .load(model instanceof String ? fullUrl((String) model) : model);
        // 0 means no placeholder and no error image.
        if (placeholder != 0) builder = builder.placeholder(placeholder).error(placeholder);
        return builder;
    }

    // ---- into an ImageView

    public static void load(String url, ImageView view) {
        loadImage(url, view, 0);
    }

    public static void loadImage(String url, ImageView view) {
        loadImage(url, view, 0);
    }

    public static void loadImage(String url, ImageView view, int placeholder) {
        // A null view returns quietly here, while the other view overloads call view.getContext()
        // without a check.
        if (view == null) return;
        request(view.getContext(), url, placeholder).into(view);
    }

    /** Loads a size x size image, showing the placeholder meanwhile. */
    public static void loadImage(String url, int placeholder, int size, ImageView view) {
        request(view.getContext(), url, placeholder).override(size).into(view);
    }

    /**
     * display, displayImage and loadUrl, like load(url, view) above, forward to loadImage with no
     * placeholder, and the four placeholder variants below forward the placeholder unchanged.
     */
    public static void display(String url, ImageView view) {
        loadImage(url, view, 0);
    }

    public static void displayImage(String url, ImageView view) {
        loadImage(url, view, 0);
    }

    public static void loadUrl(String url, ImageView view) {
        loadImage(url, view, 0);
    }

    public static void loadWithPlaceholder(String url, ImageView view, int placeholder) {
        loadImage(url, view, placeholder);
    }

    public static void loadWithDefault(String url, ImageView view, int placeholder) {
        loadImage(url, view, placeholder);
    }

    public static void loadImageWithDefault(String url, ImageView view, int placeholder) {
        loadImage(url, view, placeholder);
    }

    public static void loadImageWithPlaceholder(String url, ImageView view, int placeholder) {
        loadImage(url, view, placeholder);
    }

    /**
     * The int goes to Glide as a drawable resource id, so it never passes through fullUrl.
     */
    public static void displayRes(int res, ImageView view) {
        request(view.getContext(), res, 0).into(view);
    }

    public static void loadResource(int res, ImageView view) {
        displayRes(res, view);
    }

    /**
     * loadRounded and loadRoundImage both end in loadWithPlaceholder; loadRounded uses placeholder
     * 0.
     */
    public static void loadRounded(String url, int radius, ImageView view) {
        loadWithPlaceholder(url, radius, 0, view);
    }

    public static void loadRoundImage(String url, int radius, int placeholder, ImageView view) {
        loadWithPlaceholder(url, radius, placeholder, view);
    }

    public static void loadWithPlaceholder(String url, int radius, int placeholder, ImageView view) {
        RequestBuilder<Drawable> builder = request(view.getContext(), url, placeholder);
        // A radius of 0 or less leaves the corners square.
        if (radius > 0) builder = builder.transform(new RoundedCorners(radius));
        builder.into(view);
    }

    // ---- into a target

    /** The view only supplies the context; the image goes to the target. */
    /** Shows the image in the view and hands it to the target as well (callers act once it is shown). */
    public static void load(String url, ImageView view, CustomTarget<Drawable> target) {
        // Placeholder 0, so no loading or error image. Each callback forwards to the caller's
        // target.
        request(view.getContext(), url, 0).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                target.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                target.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The drawable is put in the view first, so the caller's handler runs with the
                // image already shown.
                view.setImageDrawable(resource);
                target.onResourceReady(resource, transition);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                target.onLoadCleared(placeholder);
            }
        });
    }

    /**
     * loadImage and loadTarget with a view are aliases of load(url, view, target).
     */
    public static void loadImage(String url, ImageView view, CustomTarget<Drawable> target) {
        load(url, view, target);
    }

    public static void loadTarget(String url, ImageView view, CustomTarget<Drawable> target) {
        load(url, view, target);
    }

    /**
     * Glide's request follows the application context rather than a screen, and it needs init to
     * have run.
     */
    public static void loadImage(String url, CustomTarget<Drawable> target) {
        request(appContext, url, 0).into(target);
    }

    /**
     * loadDrawable, loadAsDrawable and loadIntoTarget without a placeholder all forward here.
     */
    public static void loadDrawable(String url, CustomTarget<Drawable> target) {
        loadImage(url, target);
    }

    /** The placeholder goes to the target's onLoadStarted and, on failure, onLoadFailed. */
    public static void loadDrawable(String url, int placeholder, CustomTarget<Drawable> target) {
        request(appContext, url, placeholder).into(target);
    }

    /**
     * Alias of loadDrawable with a placeholder.
     */
    public static void loadIntoTarget(String url, int placeholder, CustomTarget<Drawable> target) {
        loadDrawable(url, placeholder, target);
    }

    public static void loadAsDrawable(String url, CustomTarget<Drawable> target) {
        loadImage(url, target);
    }

    public static void loadIntoTarget(String url, CustomTarget<Drawable> target) {
        loadImage(url, target);
    }
}
