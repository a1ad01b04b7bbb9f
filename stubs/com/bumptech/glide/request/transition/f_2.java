// Stand-in for a Glide class under its obfuscated name (the served Glide has only the plain names): Transition.
package com.bumptech.glide.request.transition;

public interface f_2<R> extends Transition<R> {}
