// Replacement for RxBinding 1's RxTextView (on this project's RxJava 1 replacement), written for this project's callers.
package com.jakewharton.rxbinding.widget;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscription;

/** Obfuscated twins: n textChanges (also j0_2.n). */
public final class RxTextView {
    private RxTextView() {
    }

    /**
     * On subscribe (on the main thread) emits the current text, then the text after each change, through a
     * TextWatcher that is removed on unsubscribe. Never completes.
     */
    public static Observable<CharSequence> textChanges(TextView view) {
        return Observable.create(s -> {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    if (!s.isUnsubscribed()) s.onNext(text);
                }

                @Override
                public void afterTextChanged(Editable text) {
                }
            };
            view.addTextChangedListener(watcher);
            s.add(new Subscription() {
                private volatile boolean unsubscribed;

                @Override
                public void unsubscribe() {
                    unsubscribed = true;
                    if (Looper.myLooper() == Looper.getMainLooper()) view.removeTextChangedListener(watcher);
                    else new Handler(Looper.getMainLooper()).post(() -> view.removeTextChangedListener(watcher));
                }

                @Override
                public boolean isUnsubscribed() {
                    return unsubscribed;
                }
            });
            s.onNext(view.getText());
        });
    }

    public static Observable<CharSequence> n(TextView view) {
        return textChanges(view);
    }
}
