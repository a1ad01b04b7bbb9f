/*
 * Binds the activity_extras layout, a FrameLayout root holding a toolbar, loading and progress
 * views, a container layout and two com.tencent.smtt WebViews. inflate creates the view and passes
 * it to bind, which finds each required child in a fixed order. bind stops at the first child that
 * is absent and throws with that child's resource name; otherwise it hands all the views to the
 * constructor.
 */
package ch999.app.UI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch999.app.UI.R;

import com.ch999.View.MDToolbar;
import com.example.ricky.loadinglayout.LoadingLayout;
import com.tencent.smtt.sdk.WebView;

public final class ActivityExtrasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MDToolbar toolbar;

  /**
   * Found through the id webView_content, so the field name and the layout id differ.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webviewLayout;

  /**
   * Second web view, found through the id wv_with_title; it is kept separate from webView.
   */
  @NonNull
  public final WebView wvWithTitle;

  private ActivityExtrasBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull LoadingLayout loadingLayout, @NonNull ProgressBar progressBar,
      @NonNull MDToolbar toolbar, @NonNull WebView webView, @NonNull LinearLayout webviewLayout,
      @NonNull WebView wvWithTitle) {
    this.rootView = rootView;
    this.line = line;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webviewLayout = webviewLayout;
    this.wvWithTitle = wvWithTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_extras, parent, false);
    // The root is added to parent only here; passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtrasBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is line, loading_layout, progressBar, toolbar, webView_content, webview_layout,
    // wv_with_title; id keeps the last one tried, so the error names the earliest missing view.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MDToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView_content;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview_layout;
      LinearLayout webviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLayout == null) {
        break missingId;
      }

      id = R.id.wv_with_title;
      WebView wvWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (wvWithTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type fails here even when every child was
      // found.
      return new ActivityExtrasBinding((FrameLayout) rootView, line, loadingLayout, progressBar,
          toolbar, webView, webviewLayout, wvWithTitle);
    }
    // Resolves the failed id to its package:id/name resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
