// Replacement for Glide 4 (image loading), written for this project's callers, which use real and obfuscated names.
package com.bumptech.glide.load.resource.drawable;

/** Cross-fade request option; this replacement shows images without animation. */
public final class DrawableTransitionOptions {
    private DrawableTransitionOptions() {
    }

    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}
