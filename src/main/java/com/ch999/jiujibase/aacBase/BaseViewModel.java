package com.ch999.jiujibase.aacBase;

import androidx.lifecycle.ViewModel;

/**
 * Base of the screens' view models. The screen that owns it is the view: BaseAACActivity hands itself
 * over once it is created, then initObserver() runs, where a subclass registers its observers on the
 * view, and init(), where it starts its first requests.
 */
public abstract class BaseViewModel<V> extends ViewModel {
    protected V view;

    /** Called by the owning screen in its onCreate. */
    public void attach(V view) {
        this.view = view;
        initObserver();
        observeLiveData();
        init();
    }

    protected void initObserver() {
    }

    /** Where a view model observes its LiveData on the view (the live player's view model does). */
    protected void observeLiveData() {
    }

    protected void init() {
    }
}
