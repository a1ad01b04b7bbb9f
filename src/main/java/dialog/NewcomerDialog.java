/*
 * Builds a dialog with a transparent window that holds one image, fills it through setData and
 * records each showing in PreferenceUtils. setData should come before show, because show stores
 * the current image path and frequency, which are an empty path and 0 if setData was never called.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import config.PreferenceUtils;

/**
 * Popup advert of a home tab: one image that opens its link. Each showing stores the image, the
 * time and the minimum interval under the tab's category id, which the tab reads before showing
 * the next advert.
 */
public class NewcomerDialog {
    private final Context context;
    private final String categoryId;
    private final Dialog dialog;
    private final ImageView imageView;
    private String imagePath = "";
    private String link = "";
    private long frequency;

    public NewcomerDialog(Context context, String categoryId) {
        this.context = context;
        this.categoryId = categoryId;
        dialog = new Dialog(context);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        FrameLayout root = new FrameLayout(context);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        // The transparent background leaves only the image visible; the check skips this step when
        // the dialog has no window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A tap opens the link only when it has text and dismisses the dialog either way, so an
        // advert without a link still closes when tapped.
        imageView.setOnClickListener(v -> {
            if (!StringUtils.isEmpty(link)) {
                new Router.RouterBuilder().url(link).context(context).open();
            }
            dialog.dismiss();
        });
    }

    public void setData(String imagePath, String link, long frequency) {
        // A null path is stored as empty, so the saved last_adv_img_ value is never null; the link
        // is kept as given.
        this.imagePath = imagePath == null ? "" : imagePath;
        this.link = link;
        this.frequency = frequency;
        ImageLoader.load(this.imagePath, imageView);
    }

    public void show() {
        dialog.show();
        // Written after dialog.show on every call, even while already showing. For category id 7
        // the keys are last_adv_img_7, last_show_time_7 (epoch milliseconds) and
        // home_adv_duration_7, which holds frequency unchanged.
        PreferenceUtils.putString("last_adv_img_" + categoryId, imagePath);
        PreferenceUtils.putLong("last_show_time_" + categoryId, System.currentTimeMillis());
        PreferenceUtils.putLong("home_adv_duration_" + categoryId, frequency);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
