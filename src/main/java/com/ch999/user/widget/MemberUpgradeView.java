/*
 * Inflates its own layout and, the first time showRemind gets a remind, wraps itself in a Dialog
 * that cannot be cancelled. Later reminds reuse that dialog and only rebind the content.
 * showRemind stores the remind's url, which confirm reads after it closes the dialog and calls the
 * listener. The three benefits are held in parallel image and text arrays indexed 0 to 2.
 */
package com.ch999.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.user.R;
import com.ch999.user.model.NewUserCenterData;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import kotlin.jvm.functions.Function0;

/**
 * Member level upgrade notice: a dialog with the new level's text and its three benefits. Confirming
 * closes it, tells the listener (which reports the notice as seen) and opens the remind's url if any.
 */
public class MemberUpgradeView extends FrameLayout {
    private final ImageView backgroundImage;
    private final TextView copyWritingText;
    /**
     * Index i here matches interestTexts[i]; bindInterest fills both for the same index.
     */
    private final ImageView[] interestImages = new ImageView[3];
    private final TextView[] interestTexts = new TextView[3];
    /**
     * A Kotlin Function0; whatever invoke returns is ignored.
     */
    private Function0<?> onConfirmListener;
    private Dialog dialog;
    private String url;

    public MemberUpgradeView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_member_upgrade, this, true);
        backgroundImage = findViewById(R.id.iv_upgrade_bg);
        copyWritingText = findViewById(R.id.tv_upgrade_copywriting);
        interestImages[0] = findViewById(R.id.iv_upgrade_interest1);
        interestImages[1] = findViewById(R.id.iv_upgrade_interest2);
        interestImages[2] = findViewById(R.id.iv_upgrade_interest3);
        interestTexts[0] = findViewById(R.id.tv_upgrade_interest1);
        interestTexts[1] = findViewById(R.id.tv_upgrade_interest2);
        interestTexts[2] = findViewById(R.id.tv_upgrade_interest3);
        findViewById(R.id.tv_upgrade_confirm).setOnClickListener(v -> confirm());
    }

    public void setOnConfirmListener(Function0<?> listener) {
        this.onConfirmListener = listener;
    }

    /** Shows the notice for a remind; null (nothing to announce) shows nothing. */
    public void showRemind(NewUserCenterData.MemberUpgradeRemindBean remind) {
        if (remind == null) {
            return;
        }
        // The url is replaced on every remind, even with null, so confirm only ever opens the
        // latest remind's url.
        url = remind.getUrl();
        ImageLoader.load(remind.getBackgroundImg(), backgroundImage);
        copyWritingText.setText(remind.getCopyWriting());
        bindInterest(0, remind.getInterestsOneImg(), remind.getInterestsOneDesc());
        bindInterest(1, remind.getInterestsTwoImg(), remind.getInterestsTwoDesc());
        bindInterest(2, remind.getInterestsThreeImg(), remind.getInterestsThreeDesc());
        // The dialog is created once, because this view becomes its content and a view can have
        // only one parent.
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Back presses and outside taps do not close it; only confirm does.
            dialog.setCancelable(false);
        }
        // If the dialog is already showing, the new remind's content simply replaces the old one
        // in place.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void bindInterest(int index, String image, String desc) {
        ImageLoader.load(image, interestImages[index]);
        interestTexts[index].setText(desc);
    }

    /**
     * Runs in this order: close the dialog, call the listener, then route to the url.
     */
    private void confirm() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (onConfirmListener != null) {
            onConfirmListener.invoke();
        }
        // A null or empty url closes the dialog without opening anything.
        if (!TextUtils.isEmpty(url)) {
            new Router.RouterBuilder().url(url).context(getContext()).go();
        }
    }
}
