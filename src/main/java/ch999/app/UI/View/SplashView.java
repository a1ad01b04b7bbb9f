/*
 * Callbacks a splash screen implements for its presenter: update, notice, message and load events,
 * plus onPolicyResult, which says whether a policy prompt is needed and carries its data.
 */
package ch999.app.UI.View;

import ch999.app.UI.Model.Bean.PolicyBean;

import com.ch999.baseres.BaseView;
import com.ch999.jiujibase.model.UpdateBean;

public interface SplashView extends BaseView {
    void onUpdate(boolean isMustUpdate, UpdateBean updateBean);
    void onNotice(String content);
    void onMessage(String msg, String imgUrl, String retmsg, int style);
    void onLoad(String type);
    void onPolicyResult(boolean showPrivacyPolicy, PolicyBean policyBean);
}
