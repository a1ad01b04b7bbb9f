// Replacement for Glide 4 (image loading), written for this project's callers, which use real and obfuscated names.
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.f_2;

/** Obfuscated name of CustomTarget; callers override onResourceReady with either Transition or f_2. */
public abstract class e_2<T> extends CustomTarget<T> {
    @Override
    public void onResourceReady(T resource, Transition<? super T> transition) {
        onResourceReady(resource, transition instanceof f_2 ? (f_2<? super T>) transition : null);
    }

    public void onResourceReady(T resource, f_2<? super T> transition) {
    }
}
