/*
 * A mutable holder with public fields, whose defaults are set at declaration, so any option the
 * builder leaves alone keeps the value below. The fields fall into groups: the source and its
 * behaviour (images, start position, video, playback, long-click and save switches), then the
 * close button, the download button and the index text. The index text has its own colours, size,
 * gravity and margins.
 */
package com.ch999.myimagegallery;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/** Options of one gallery, filled by GalleryBuilder and read by ImageGalleryView. */
public class GalleryConfig {
    public Activity activity;
    public Context context;
    /** Parent of the gallery; null puts it on the activity's decor view. */
    public ViewGroup container;
    public List<String> imageUrls;
    public int position;
    public String videoUrl;
    /**
     * Only videoControlsVisible, viewEnabled and showIndex start true; every other boolean here
     * starts false, as Java field defaults do.
     */
    public boolean videoControlsVisible = true;
    public boolean autoPlay;
    public boolean loop;
    public boolean viewEnabled = true;
    public boolean needLongClick;
    public boolean longClickFlag;
    public boolean saveImageEnabled;
    public boolean saveVideoEnabled;
    public boolean inlineMode;
    public boolean showIndex = true;
    /** -1 keeps the layout's background. */
    public int backgroundColor = -1;
    /**
     * Unlike backgroundColor, this has no -1 case; it starts as opaque black.
     */
    public int pagerBackground = Color.BLACK;

    public Drawable closeIcon;
    public int closeWidth;
    public int closeHeight;
    public int closeMargin;
    public int closeMarginEnd;
    /**
     * Gravity flags combine with |. TOP | RIGHT places the item in the top right corner, and the
     * download default below, BOTTOM | RIGHT, places it in the bottom right.
     */
    public int closeGravity = Gravity.TOP | Gravity.RIGHT;
    /**
     * The visibility fields take View.VISIBLE, View.INVISIBLE or View.GONE, and each starts as
     * VISIBLE.
     */
    public int closeVisibility = View.VISIBLE;

    public String downLoadingImage;
    public String downloadImageUrl;
    /**
     * These defaults are FrameLayout.LayoutParams.WRAP_CONTENT, the layout-size constant, rather
     * than a pixel count. A positive value here gives a fixed size instead.
     */
    public int downWidth = FrameLayout.LayoutParams.WRAP_CONTENT;
    public int downHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
    public int downloadGravity = Gravity.BOTTOM | Gravity.RIGHT;
    public int downloadPaddingLeft;
    public int downloadPaddingTop;
    public int downloadPaddingRight;
    public int downloadPaddingBottom;
    public int downloadMarginLeft;
    public int downloadMarginTop;
    public int downloadMarginRight;
    public int downloadMarginBottom;
    public int saveButtonVisibility = View.VISIBLE;
    /** Tints the save (download) button; 0 leaves it as drawn. */
    public int saveButtonColor;

    public Drawable indexBackground;
    public int indexSpanColor = Color.WHITE;
    public int indexTextColor = Color.WHITE;
    public int indexTextSize = 14;
    public int indexVisibility = View.VISIBLE;
    public int indexGravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    public int indexMargin;
    public int indexMarginEnd;
    public int indexMarginLeft;
    public int indexMarginTop;
    public int indexMarginRight;
    public int indexMarginBottom;
}
