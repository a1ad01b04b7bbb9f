// Replacement for Glide 4 (image loading), written for this project's callers, which use real and obfuscated names.
package com.bumptech.glide.request.transition;

/** Obfuscated name of Transition. */
public interface f_2<R> extends Transition<R> {
}
