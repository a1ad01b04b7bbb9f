// Replacement for Glide 4 (image loading), written for this project's callers, which use real and obfuscated names.
package com.bumptech.glide.load.engine;

/** Only the obfuscated constants b and d are used; this replacement keeps no disk cache, so they change nothing. */
public final class DiskCacheStrategy {
    public static final DiskCacheStrategy b = new DiskCacheStrategy();
    public static final DiskCacheStrategy d = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
