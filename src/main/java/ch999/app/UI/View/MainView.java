package ch999.app.UI.View;

import com.ch999.jiujibase.model.UpdateBean;

/**
 * Callbacks from MainPresenter to the main screen; the welcome info, update check and policy come through
 * SplashView's callbacks, the boot advert and the update under the main screen's names.
 */
public interface MainView extends SplashView {
    void showWelcomeAdv(String imgUrl, String videoUrl, String clickUrl, int delay);

    void onUpdateResult(boolean hasUpdate, UpdateBean updateBean);

    @Override
    default void onUpdate(boolean hasUpdate, UpdateBean updateBean) {
        onUpdateResult(hasUpdate, updateBean);
    }

    @Override
    default void onMessage(String imgUrl, String videoUrl, String clickUrl, int delay) {
        showWelcomeAdv(imgUrl, videoUrl, clickUrl, delay);
    }
}
