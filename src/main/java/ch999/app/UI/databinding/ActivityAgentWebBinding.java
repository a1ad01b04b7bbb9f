/*
 * Holds typed references to the views of the activity_agent_web layout. inflate builds the layout,
 * adds it to a parent if asked, and passes the root to bind. bind looks up each required child by
 * id and throws if one is absent; the private constructor only stores the views found. Callers use
 * the public final fields and getRoot instead of repeated findViewById calls.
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

public final class ActivityAgentWebBinding implements ViewBinding {
  /**
   * Layout root; bind casts it to FrameLayout, so a root of another type fails with
   * ClassCastException.
   */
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

  @NonNull
  public final FrameLayout webviewContainer;

  @NonNull
  public final FrameLayout webviewContainerWtitle;

  @NonNull
  public final LinearLayout webviewLayout;

  private ActivityAgentWebBinding(@NonNull FrameLayout rootView, @NonNull View line,
      @NonNull LoadingLayout loadingLayout, @NonNull ProgressBar progressBar,
      @NonNull MDToolbar toolbar, @NonNull FrameLayout webviewContainer,
      @NonNull FrameLayout webviewContainerWtitle, @NonNull LinearLayout webviewLayout) {
    this.rootView = rootView;
    this.line = line;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webviewContainer = webviewContainer;
    this.webviewContainerWtitle = webviewContainerWtitle;
    this.webviewLayout = webviewLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the add below is the only attach step; passing attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_agent_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before the null check, so leaving the block early keeps the
    // id of the first missing view, checked in this order: line, loading_layout, progressBar,
    // toolbar, webview_container, webview_container_wtitle, webview_layout.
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

      id = R.id.webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = R.id.webview_container_wtitle;
      FrameLayout webviewContainerWtitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainerWtitle == null) {
        break missingId;
      }

      id = R.id.webview_layout;
      LinearLayout webviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webviewLayout == null) {
        break missingId;
      }

      return new ActivityAgentWebBinding((FrameLayout) rootView, line, loadingLayout, progressBar,
          toolbar, webviewContainer, webviewContainerWtitle, webviewLayout);
    }
    // Turns the numeric id into its resource name in package:id/name form, so the exception names
    // the missing view, such as the toolbar entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
