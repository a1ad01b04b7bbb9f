// Replacement for Glide 4 (image loading), written for this project's callers, which use real and obfuscated names.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts requests for one Context. While paused, requests into views and targets wait and start on resume.
 * Obfuscated twins: m asBitmap, I pauseRequests, K resumeRequests.
 */
public class RequestManager {
    final Context context;
    private boolean paused;
    private final List<Runnable> waiting = new ArrayList<>();

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(this, Drawable.class);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(this, Bitmap.class);
    }

    public RequestBuilder<Bitmap> m() {
        return asBitmap();
    }

    public RequestBuilder<File> asFile() {
        return new RequestBuilder<>(this, File.class);
    }

    public RequestBuilder<Drawable> load(Object model) {
        return asDrawable().load(model);
    }

    public synchronized void pauseRequests() {
        paused = true;
    }

    public void I() {
        pauseRequests();
    }

    public void resumeRequests() {
        List<Runnable> run;
        synchronized (this) {
            paused = false;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) r.run();
    }

    public void K() {
        resumeRequests();
    }

    synchronized void start(Runnable request) {
        if (paused) waiting.add(request);
        else request.run();
    }
}
