package com.ch999.product.common;

/** Screen side of a product presenter: the presenter registers itself and shows its busy state. */
public interface BaseView<P> {
    void setPresenter(P presenter);

    void showLoading();
}
