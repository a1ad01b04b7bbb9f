// Replacement for Glide 4 (image loading), written for this project's callers, which use real and obfuscated names.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

/** A target that is not a view; start and failure are ignored unless overridden. */
public abstract class CustomTarget<T> implements Target<T> {
    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
