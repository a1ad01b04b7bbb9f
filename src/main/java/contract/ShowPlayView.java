/*
 * Shows the demo-machine goods info and verify result: each show… default forwards to an on…
 * handler, and errors pass from showError through onShowPlayError to showErrorDialog.
 */
package contract;

import com.ch999.product.data.GoodsInfoApp;
import com.ch999.product.data.ShowPlayVerifyBean;

/** Screen of the demo-machine feature, fed by ShowPlayPresenter. */
public interface ShowPlayView {
    void onGoodsInfoLoaded(GoodsInfoApp goodsInfo);

    void onShowPlayVerified(ShowPlayVerifyBean result);

    default void onShowPlayError(Exception e) {
        showErrorDialog(e);
    }

    /**
     * Empty by default, so an error is silently dropped unless one of the three error methods is
     * overridden.
     */
    default void showErrorDialog(Exception e) {
    }

    default void showError(Exception e) {
        onShowPlayError(e);
    }

    default void showGoodsInfo(GoodsInfoApp goodsInfo) {
        onGoodsInfoLoaded(goodsInfo);
    }

    default void showVerifyResult(ShowPlayVerifyBean result) {
        onShowPlayVerified(result);
    }
}
