package com.ch999.baseres;

/** Result callbacks of a presenter to its screen. */
public interface BaseView {
    void onFail(String msg);

    void onSucc(Object result);

    /** The presenter has nothing running; screens that show a busy state override it. */
    default void onIdle() {
    }

    /** A paged list has no further page. */
    default void onNoMore() {
    }
}
