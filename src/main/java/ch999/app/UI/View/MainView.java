package ch999.app.UI.View;

import ch999.app.UI.Model.Bean.PolicyBean;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.model.UpdateBean;

/** Callbacks from MainPresenter to the main screen. */
public interface MainView extends BaseView {
    void showWelcomeAdv(String imgUrl, String videoUrl, String clickUrl, int delay);

    void onUpdateResult(boolean hasUpdate, UpdateBean updateBean);

    void onNotice(String notice);

    void onLoad(String msg);

    void onPolicyResult(boolean agree, PolicyBean policy);
}
