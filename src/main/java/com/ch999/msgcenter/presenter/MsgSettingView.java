package com.ch999.msgcenter.presenter;

import com.ch999.View.MDToolbar;

/**
 * The no-disturb setting screen as its presenter sees it. The screen is also its toolbar's listener: the
 * toolbar's back closes the page.
 */
public interface MsgSettingView extends MDToolbar.OnMenuClickListener {
    void showLoading();

    void closePage();

    void showMessage(String msg);

    void showError(String msg);

    @Override
    default void onToolbarBack() {
        closePage();
    }
}
