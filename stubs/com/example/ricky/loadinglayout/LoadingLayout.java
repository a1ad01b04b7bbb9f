// Stand-in for the loading-state layout library (not served): a FrameLayout that lays a loading, empty or error notice over its content.
// Layers: 0 loading, 1 empty, 2 error, 3 no network, 4 content (notice hidden). Tapping the error or no-network
// notice calls the repeat listener's onLoadingRepeat, the empty notice its onEmptyClick. c = prepare, f = showEmpty.
package com.example.ricky.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
  private static final Config CONFIG = new Config();
  private final TextView notice;
  private int layer = 4;
  private LoadingListener listener;
  private android.widget.LinearLayout emptyButtons;

  public LoadingLayout(Context context) {
    this(context, null);
  }

  public LoadingLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    notice = new TextView(context);
    notice.setGravity(Gravity.CENTER);
    notice.setVisibility(GONE);
    // The library's empty view has the id empty_data (declared in the app's values, looked up by name).
    notice.setId(getResources().getIdentifier("empty_data", "id", context.getPackageName()));
    notice.setOnClickListener(v -> onNoticeClick());
    addView(notice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public static Config getConfig() {
    return CONFIG;
  }

  private void onNoticeClick() {
    if (listener == null) return;
    if (layer == 1) listener.onEmptyClick();
    else if (layer == 2 || layer == 3) listener.onLoadingRepeat();
  }

  public void setOnLoadingRepeatListener(LoadingListener listener) {
    this.listener = listener;
  }

  public int getDisplayViewLayer() {
    return layer;
  }

  public void setDisplayViewLayer(int layer) {
    this.layer = layer;
    if (emptyButtons != null) emptyButtons.setVisibility(GONE);
    switch (layer) {
      case 0: show(CONFIG.loadingText); break;
      case 1: show(CONFIG.emptyText); break;
      case 2: show(CONFIG.errorText + "\n" + CONFIG.errorRetryText); break;
      case 3: show(CONFIG.noNetworkText + "\n" + CONFIG.noNetworkRetryText); break;
      default: notice.setVisibility(GONE);
    }
  }

  private void show(CharSequence text) {
    notice.setText(text);
    notice.setVisibility(VISIBLE);
    notice.bringToFront();
  }

  /** Shows the loading notice. */
  public void prepare() {
    setDisplayViewLayer(0);
  }

  public void c() {
    prepare();
  }

  public void reset() {
    prepare();
  }

  public void showLoading() {
    setDisplayViewLayer(0);
  }

  /** Shows the empty notice with this text (and the second line, when given). */
  public void showEmpty(int imageType, String text, String subText, int gravity) {
    setDisplayViewLayer(1);
    notice.setText(subText == null || subText.isEmpty() ? text : text + "\n" + subText);
    notice.setGravity(gravity);
  }

  /**
   * Shows the empty notice with a title (image res -1: none) and up to two buttons under it; a button with no text
   * is left out.
   */
  public void showEmpty(String title, int imageRes, String firstText, OnClickListener first, String secondText,
      OnClickListener second) {
    setDisplayViewLayer(1);
    notice.setText(title);
    if (emptyButtons == null) {
      emptyButtons = new android.widget.LinearLayout(getContext());
      emptyButtons.setGravity(Gravity.CENTER);
      LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
      params.topMargin = (int) (64 * getResources().getDisplayMetrics().density);
      addView(emptyButtons, params);
    }
    emptyButtons.removeAllViews();
    addEmptyButton(firstText, first);
    addEmptyButton(secondText, second);
    emptyButtons.setVisibility(VISIBLE);
    emptyButtons.bringToFront();
  }

  private void addEmptyButton(String text, OnClickListener listener) {
    if (text == null || text.isEmpty()) return;
    TextView button = new TextView(getContext());
    int pad = (int) (12 * getResources().getDisplayMetrics().density);
    button.setPadding(pad, pad / 2, pad, pad / 2);
    button.setText(text);
    button.setOnClickListener(listener);
    emptyButtons.addView(button);
  }

  /** Shows the notice of this layer (1 empty, 2 error, 3 no network) with this text (and the second line, when given). */
  public void showLayerMessage(int layer, String text, String subText, int gravity) {
    setDisplayViewLayer(layer);
    notice.setText(subText == null || subText.trim().isEmpty() ? text : text + "\n" + subText);
    notice.setGravity(gravity);
  }

  public void showMessage(int imageType, String text, String subText, int gravity) {
    showEmpty(imageType, text, subText, gravity);
  }

  public void f(int imageType, String text, String subText, int gravity) {
    showEmpty(imageType, text, subText, gravity);
  }

  /** Sizes and colour of the loading image and text; the stand-in shows text only, so only the text style applies. */
  public void setLoadingStyle(int imageType, int width, int height, String textColor, int textSize, int marginTop) {
    notice.setTextColor(android.graphics.Color.parseColor(textColor));
    notice.setTextSize(textSize);
  }

  public void setEmptyImage(int imageType, int width, int height, String textColor, int textSize, int marginTop) {
    setLoadingStyle(imageType, width, height, textColor, textSize, marginTop);
  }

  /**
   * Called when a notice is tapped. Implementations name the retry differently, so each name forwards to the next
   * (onLoadingRepeat, onReload, onRetry, onRetryClick, onLoadingRetry) until one is implemented.
   */
  public interface LoadingListener {
    default void onLoadingRepeat() {
      onReload();
    }

    default void onReload() {
      onRetry();
    }

    default void onRetry() {
      onRetryClick();
    }

    default void onRetryClick() {
      onLoadingRetry();
    }

    default void onLoadingRetry() {}

    /** A request the notice waits for has started. */
    default void onRequestStart() {}

    /** The content is being refreshed. */
    default void onRefresh() {}

    /** The empty notice was tapped; by default a retry. */
    default void onEmptyClick() {
      onLoadingRepeat();
    }
  }

  /** Texts and images shared by every loading layout. */
  public static class Config {
    String loadingText = "";
    String emptyText = "";
    String errorText = "";
    String errorRetryText = "";
    String noNetworkText = "";
    String noNetworkRetryText = "";
    int emptyImage;
    int errorImage;
    int noNetworkImage;
    int loadingImage;

    public Config setEmptyText(String text) { emptyText = text; return this; }
    public Config setErrorText(String text) { errorText = text; return this; }
    public Config setErrorRetryText(String text) { errorRetryText = text; return this; }
    public Config setNoNetworkText(String text) { noNetworkText = text; return this; }
    public Config setNoNetworkRetryText(String text) { noNetworkRetryText = text; return this; }
    public Config setEmptyImage(int res) { emptyImage = res; return this; }
    public Config setErrorImage(int res) { errorImage = res; return this; }
    public Config setNoNetworkImage(int res) { noNetworkImage = res; return this; }
    public Config setLoadingImage(int res) { loadingImage = res; return this; }
  }
}
