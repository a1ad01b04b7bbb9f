// Replacement for Glide 4 (image loading), written for this project's callers, which use real and obfuscated names.
package com.bumptech.glide.request.transition;

/** How a result is shown; this replacement shows results at once and passes null. */
public interface Transition<R> {
}
