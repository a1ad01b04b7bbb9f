/*
 * Holds a privacy-policy payload: a version number, the dialog to show for the policy, and the
 * dialog to show when the user declines it. SplashPresenter compares version with the locally
 * stored accepted version.
 */
package ch999.app.UI.Model.Bean;

import com.ch999.jiujibase.model.DialogBean;

/**
 * 隐私协议
 */
public class PolicyBean {
    //版本号
    private int version;
    //隐私政策弹窗
    private DialogBean privacyPolicyDialog;
    //拒绝隐私政策时的弹窗
    private DialogBean disagreeDialog;

    public DialogBean getDisagreeDialog() {
        return disagreeDialog;
    }

    public DialogBean getPrivacyPolicyDialog() {
        return privacyPolicyDialog;
    }

    public int getVersion() {
        return version;
    }

    public void setDisagreeDialog(DialogBean disagreeDialog) {
        this.disagreeDialog = disagreeDialog;
    }

    public void setPrivacyPolicyDialog(DialogBean privacyPolicyDialog) {
        this.privacyPolicyDialog = privacyPolicyDialog;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
