/*
 * Wraps an inflated layout that holds a com.tencent.smtt WebView, giving web screens both the
 * container and the web view through IWebLayout. The constructor inflates fragment_twk_web with no
 * parent and looks up the web view once; both getters return those same instances.
 */
package ch999.app.UI.View;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch999.app.UI.R;

import com.ch999.web.core.view.IWebLayout;
import com.tencent.smtt.sdk.WebView;

public class TwkWebLayout implements IWebLayout {
    private final LinearLayout layout;
    private WebView webView = null;

    public TwkWebLayout(Activity activity) {
        layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web, null);
        // Left null if the layout has no view with this id, which the @Nullable getter allows.
        webView = layout.findViewById(R.id.webView);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return layout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }
}
