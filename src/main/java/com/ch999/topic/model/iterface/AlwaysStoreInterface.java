/*
 * Pairs the presenter that loads frequently visited stores with its view: the view gets the store
 * list and state switches (content, empty, error, hide loading), and detachView drops the view.
 */
package com.ch999.topic.model.iterface;

import com.ch999.topic.model.AlwaysStoreData;

import java.util.List;

/**
 * Contract of the frequently-visited stores page.
 */
public interface AlwaysStoreInterface {
    interface IAlwaysStorePresenter {
        void requestAlwaysStore();

        void detachView();
    }

    interface IAlwaysStoreView {
        void getAlwaysStoreSuccess(List<AlwaysStoreData> stores);

        void showContentView();

        void showEmptyView();

        void showErrorView();

        void hideLoading();
    }
}
