// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
package rx;

import java.util.ArrayList;
import java.util.List;

/** An Observer that can be unsubscribed; resources added to it are released with it. */
public abstract class Subscriber<T> implements Observer<T>, Subscription {
    private List<Subscription> resources = new ArrayList<>();
    private volatile boolean unsubscribed;

    /** Releases s when this subscriber is unsubscribed (at once if it already is). */
    public final void add(Subscription s) {
        synchronized (this) {
            if (!unsubscribed) {
                resources.add(s);
                return;
            }
        }
        s.unsubscribe();
    }

    @Override
    public final void unsubscribe() {
        List<Subscription> list;
        synchronized (this) {
            if (unsubscribed) return;
            unsubscribed = true;
            list = resources;
            resources = null;
        }
        for (Subscription s : list) s.unsubscribe();
    }

    @Override
    public final boolean isUnsubscribed() {
        return unsubscribed;
    }
}
