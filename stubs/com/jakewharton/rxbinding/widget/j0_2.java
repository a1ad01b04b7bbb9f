// Replacement for RxBinding 1's RxTextView, written for this project's callers: j0_2 is RxTextView's obfuscated name.
package com.jakewharton.rxbinding.widget;

import android.widget.TextView;

import rx.Observable;

public final class j0_2 {
    private j0_2() {
    }

    public static Observable<CharSequence> n(TextView view) {
        return RxTextView.textChanges(view);
    }
}
