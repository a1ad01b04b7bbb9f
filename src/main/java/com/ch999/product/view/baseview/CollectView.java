/*
 * Callbacks that a ProductOperationPresenter uses to report collect, collect-cancel, progress and
 * deposit-reminder results back to a screen.
 */
package com.ch999.product.view.baseview;

import com.ch999.product.common.BaseView;
import com.ch999.product.data.ProductCollectResultBean;
import com.ch999.product.presenter.ProductOperationPresenter;

public interface CollectView extends BaseView<ProductOperationPresenter> {
    void showCollectStatus(boolean success, String message);
    void showCollectResult(boolean success, Object data);
    /**
     * The extra code string passes along the status code of the cancel request.
     */
    void showCancelCollect(boolean success, String message, String code);
    void showCollectDetail(ProductCollectResultBean resultBean, String message);
    void showCollectError(boolean success, Object message);
    void showCollectProgress(boolean status, String statusText, String tips, int status1);
    void showCollectMessage(String message);
    void showDepositRemind(boolean success, Object data);
}
