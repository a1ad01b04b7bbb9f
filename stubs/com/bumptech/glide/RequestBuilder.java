// Replacement for Glide 4 (image loading), written for this project's callers, which use real and obfuscated names.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One image request: the model (http(s) url, file path, File, Uri, resource id, Bitmap, Drawable or bytes) is
 * fetched over OkHttp or read, decoded on a background thread and delivered on the main thread; an override
 * size scales larger images down to fit. The error image defaults to the placeholder. No cache is kept.
 * Obfuscated twins: i load, x0 placeholder, h1 submit(width, height).
 */
public class RequestBuilder<T> {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Object, Object> CURRENT = new WeakHashMap<>();

    private final RequestManager manager;
    private final Class<T> type;
    private Object model;
    private int placeholder;
    private int error;
    private int width = Target.SIZE_ORIGINAL;
    private int height = Target.SIZE_ORIGINAL;
    private int radius;

    RequestBuilder(RequestManager manager, Class<T> type) {
        this.manager = manager;
        this.type = type;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> i(Object model) {
        return load(model);
    }

    public RequestBuilder<T> placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public RequestBuilder<T> x0(int resId) {
        return placeholder(resId);
    }

    public RequestBuilder<T> error(int resId) {
        error = resId;
        return this;
    }

    public RequestBuilder<T> override(int size) {
        return override(size, size);
    }

    public RequestBuilder<T> override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public RequestBuilder<T> transform(RoundedCorners corners) {
        radius = corners.radius;
        return this;
    }

    /**
     * The options are ignored and the image appears at once, whereas Glide runs the given
     * transition, such as a cross-fade.
     */
    public RequestBuilder<T> transition(DrawableTransitionOptions options) {
        return this;
    }

    /**
     * The strategy is ignored because this stub caches nothing on disk, while Glide uses it to
     * choose what it stores in its disk cache.
     */
    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public Future<T> submit() {
        return WORKERS.submit(this::fetch);
    }

    public Future<T> submit(int width, int height) {
        return override(width, height).submit();
    }

    public Future<T> h1(int width, int height) {
        return submit(width, height);
    }

    @SuppressWarnings("unchecked")
    public void into(ImageView view) {
        // Unlike Glide, the image is not sized to the view's measured bounds, and the view's scale
        // type adds no transformation, so without override the image is decoded at full size.
        into(new Target<T>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(T resource, com.bumptech.glide.request.transition.Transition<? super T> transition) {
                if (resource instanceof Bitmap) view.setImageBitmap((Bitmap) resource);
                else view.setImageDrawable((Drawable) resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }
        }, view);
    }

    public <Y extends Target<T>> Y into(Y target) {
        into(target, target);
        return target;
    }

    /** The newest request for a view or target wins; an older one finishing later is dropped. */
    private void into(Target<T> target, Object key) {
        Object token = new Object();
        synchronized (CURRENT) {
            CURRENT.put(key, token);
        }
        target.onLoadStarted(drawable(placeholder));
        manager.start(() -> WORKERS.execute(() -> {
            T resource = null;
            try {
                resource = fetch();
            } catch (Exception ignored) {
            }
            T result = resource;
            MAIN.post(() -> {
                synchronized (CURRENT) {
                    if (CURRENT.get(key) != token) return;
                }
                if (result != null) target.onResourceReady(result, null);
                else target.onLoadFailed(drawable(error != 0 ? error : placeholder));
            });
        }));
    }

    private Drawable drawable(int resId) {
        return resId == 0 ? null : manager.context.getResources().getDrawable(resId, manager.context.getTheme());
    }

    private T fetch() throws IOException {
        Context context = manager.context;
        Object m = model;
        if (m == null) throw new IOException("no model");
        // Each non-File model is written to a new temp file in the cache directory on every call,
        // whereas Glide hands back the file it keeps in its disk cache.
        if (type == File.class) return type.cast(m instanceof File ? m : toFile(bytes(m)));
        if (m instanceof Integer && type == Drawable.class) return type.cast(round(drawable((Integer) m)));
        if (m instanceof Drawable && type == Drawable.class) return type.cast(m);
        Bitmap bitmap;
        if (m instanceof Bitmap) bitmap = (Bitmap) m;
        else if (m instanceof Integer) bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) m);
        else {
            byte[] data = bytes(m);
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        if (bitmap == null) throw new IOException("cannot decode " + m);
        bitmap = fit(bitmap);
        // Bitmap results are returned before round(), so RoundedCorners is applied only to
        // Drawable results, unlike Glide, which also rounds Bitmap results.
        if (type == Bitmap.class) return type.cast(bitmap);
        return type.cast(round(new BitmapDrawable(context.getResources(), bitmap)));
    }

    private Drawable round(Drawable drawable) {
        if (radius <= 0 || !(drawable instanceof BitmapDrawable)) return drawable;
        RoundedBitmapDrawable rounded =
                RoundedBitmapDrawableFactory.create(manager.context.getResources(), ((BitmapDrawable) drawable).getBitmap());
        rounded.setCornerRadius(radius);
        return rounded;
    }

    private Bitmap fit(Bitmap bitmap) {
        if (width <= 0 || height <= 0) return bitmap;
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private byte[] bytes(Object m) throws IOException {
        if (m instanceof byte[]) return (byte[]) m;
        if (m instanceof File) return Files.readAllBytes(((File) m).toPath());
        if (m instanceof Uri && !"http".equals(((Uri) m).getScheme()) && !"https".equals(((Uri) m).getScheme())) {
            try (InputStream in = manager.context.getContentResolver().openInputStream((Uri) m)) {
                if (in == null) throw new IOException("cannot open " + m);
                return in.readAllBytes();
            }
        }
        String url = m.toString();
        if (!url.startsWith("http://") && !url.startsWith("https://")) return Files.readAllBytes(new File(url).toPath());
        OkHttpClient client = Glide.http();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
            return response.body().bytes();
        } finally {
            client.connectionPool().evictAll(); // the load's own client keeps no connection open
        }
    }

    private File toFile(byte[] data) throws IOException {
        File file = File.createTempFile("image", ".img", manager.context.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }
}
