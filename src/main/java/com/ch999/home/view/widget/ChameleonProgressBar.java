/*
 * Draws a rounded progress bar with a percentage or custom label at its left, shown in the
 * progress color and turned white where the fill covers it. The constructor only reads styled
 * attributes; paints, the inset rect and an offscreen bitmap are built in onMeasure once a size is
 * known and rebuilt when it changes, so drawing depends on measurement having run. Each onDraw
 * paints the background, the stroke, the fill through that bitmap, the colored label and then a
 * white clipped copy of it. setProgress, setText and reset change state and request a redraw.
 */
package com.ch999.home.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ch999.home.R;
import com.gardevex.mylib.Tools.StringUtils;

public class ChameleonProgressBar extends View {
    /**
     * 进度条画笔的xfermode
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    /**
     * 描边
     */
    private Paint strokePaint;
    /**
     * 背景
     */
    private Paint backgroundPaint;
    /**
     * 进度条
     */
    private Paint progressPaint;
    /**
     * 文字
     */
    private Paint textPaint;
    /**
     * 默认高度 16dp
     */
    private int defaultHeight = 16;
    /**
     * 文字大小 默认11px
     */
    private int textSize;
    /**
     * 描边宽度
     */
    private int strokeWidth = 1;
    /**
     * 圆角 默认8dp
     */
    private int radius;

    /**
     * Colors both the fill and the stroke; read from cp_loadingColor.
     */
    private int progressColor;

    private int backgroundColor;
    /**
     * 最大进度
     */
    private float maxProgress = 100f;
    /**
     * 当前进度
     */
    private float progress = 0f;


    /**
     * Offscreen layer the fill is painted into on each draw and then used as a shader; rebuilt on
     * size change and by reset.
     */
    private Bitmap bitmap;

    private Canvas bitmapCanvas;

    private BitmapShader shader;
    /**
     * 范围
     */
    private RectF rect;
    /**
     * 文字
     */
    private String text;
    /**
     * 文字边界
     */
    private Rect textBounds;

    private String customText; // 自定义的文字内容


    public ChameleonProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Converts dp to px by the display density, truncating: 16 at density 2.75 gives 44.
     */
    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    public ChameleonProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChameleonProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }


    /**
     * 初始化笔
     */
    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dp(strokeWidth));
        strokePaint.setColor(progressColor);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        backgroundPaint.setColor(backgroundColor);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(progressColor);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setTextSize(textSize);
        textBounds = new Rect();
        // Inset by the stroke width on every side so the stroke, centered on this edge, stays
        // inside the view; it needs the measured size, so this runs from onMeasure after
        // setMeasuredDimension.
        rect = new RectF(dp(strokeWidth), dp(strokeWidth), getMeasuredWidth() - dp(strokeWidth), getMeasuredHeight() - dp(strokeWidth));
        initBitmap();
    }

    private String getTextContent(){
        if(StringUtils.isEmpty(customText)) {
            // With no custom text this is the float followed by %, so progress 42 renders as
            // 42.0%.
            return progress + "%";
        } else {
            return customText;
        }
    }

    /**
     * 读取styleable
     */
    private void readAttributes(AttributeSet attr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attr,
                R.styleable.ChameleonProgressBar);
        try {
            // The text-size default of 11 is raw pixels; the radius default of 8 goes through dp
            // only when cp_radius is absent, since a given dimension already comes back in pixels
            // (8 at density 3 gives 24).
            textSize = (int) typedArray.getDimension(R.styleable.ChameleonProgressBar_cp_textSize, 11);
            radius = (int) typedArray.getDimension(R.styleable.ChameleonProgressBar_cp_radius, 8);
            if (!typedArray.hasValue(R.styleable.ChameleonProgressBar_cp_radius)) {
                radius = dp(radius);
            }
            progressColor = typedArray.getColor(R.styleable.ChameleonProgressBar_cp_loadingColor, Color.parseColor("#fa6571"));
            backgroundColor= typedArray.getColor(R.styleable.ChameleonProgressBar_cp_backgroundColor, Color.parseColor("#19c80f1e"));
        } finally {
            typedArray.recycle();
        }
    }

    private void initBitmap() {
        // Bitmap.createBitmap throws on a zero or negative size, so each side is at least 1px.
        bitmap = Bitmap.createBitmap(Math.max(1, getMeasuredWidth() - strokeWidth), Math.max(1, getMeasuredHeight() - strokeWidth), Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    /**
     * @return 当前进度
     */
    public float getProgress() {
        return progress;
    }

    /**
     * customText is left alone, so a custom label survives a reset.
     */
    public void reset(){
        progress = 0.0f;
        text = "";
        // Replaces the bitmap with a new blank one.
        initBitmap();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: drawClippedText reuses the text and textBounds that drawText fills in the
        // same pass, and each layer paints over the one before.
        drawBackground(canvas);
        drawStroke(canvas);
        drawProgress(canvas);
        drawText(canvas);
        drawClippedText(canvas);
    }

    /**
     * 绘制背景
     */
    private void drawBackground(Canvas canvas) {
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
    }


    /**
     * 绘制描边
     */
    private void drawStroke(Canvas canvas) {
        canvas.drawRoundRect(rect, radius, radius, strokePaint);
    }

    /**
     * 绘制进度条
     */
    @SuppressLint("WrongConstant")
    private void drawProgress(Canvas canvas) {
        // Fill width scales with progress over the full measured width: width 300 and progress 40
        // of 100 give 120.
        float right = (progress / maxProgress) * getMeasuredWidth();
        // The layer is cleared, clipped to a rounded rectangle of that width, filled with
        // progressColor and restored, so no earlier progress remains.
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        bitmapCanvas.save();
        Path clipPath = new Path();
        clipPath.addRoundRect(new RectF(0, 0, right, getMeasuredHeight()), radius, radius, Path.Direction.CCW);
        bitmapCanvas.clipPath(clipPath);
        bitmapCanvas.drawColor(progressColor);
        bitmapCanvas.restore();
        progressPaint.setXfermode(xfermode);
        progressPaint.setXfermode(null);
        // A new clamped shader over the layer fills rect, so the fill also takes rect's rounded
        // outline.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        progressPaint.setShader(shader);
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }

    /**
     * 绘制文字
     */
    private void drawText(Canvas canvas) {
        //测量文字

        textPaint.setColor(Color.parseColor("#fa6571"));
        text = getTextContent();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int textHeight = textBounds.height();


        float textStartX = dp(9);
        // Baseline that centers the measured text bounds vertically, raised 2px: height 48 and
        // text height 20 give 32.
        float textStartY = (getMeasuredHeight() + textHeight) / 2.0f - 2f;
        canvas.drawText(text, textStartX, textStartY, textPaint);
    }

    /**
     * 进度覆盖到的文字部分用白色重绘
     */
    @SuppressLint("WrongConstant")
    private void drawClippedText(Canvas canvas){
        textPaint.setColor(Color.WHITE);
        int textWidth = textBounds.width(), textHeight = textBounds.height();
        float textXStart = dp(9);
        float textYStart = (getMeasuredHeight() + textHeight) / 2.0f - 2f;
        float left = (progress / maxProgress) * getMeasuredWidth();
        // White text is drawn only once the fill passes the text start, clipped to the filled part
        // and to at most 10% beyond the text width. Example: start 27, fill edge 30 and text width
        // 60 give a clip from 27 to 30, whitening 3px.
        if(left > textXStart) {
            canvas.save();
            canvas.clipRect(textXStart,0, Math.min(left, textWidth * 1.1f + textXStart),getMeasuredHeight());
            canvas.drawText(text, textXStart, textYStart, textPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY and UNSPECIFIED keep the spec height, AT_MOST (as from wrap_content) uses the
        // 16dp default, and the width always takes the spec size.
        switch (specModeHeight) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                break;
            case MeasureSpec.AT_MOST:
                specHeight = dp(defaultHeight);
                break;
            default:
                specHeight = 0;
        }
        setMeasuredDimension(specWidth, specHeight);
        // Paints, rect and bitmap are built on the first measure and rebuilt when the measured
        // size changes.
        if (rect == null || rect.right != getMeasuredWidth() - dp(strokeWidth)
                || rect.bottom != getMeasuredHeight() - dp(strokeWidth)) {
            initPaints();
        }
    }

    public void setProgress(float progress) {
        // Values above maxProgress are clamped to it (150 becomes 100); lower values, negatives
        // included, are stored as given.
        if (progress < maxProgress) {
            this.progress = progress;
        } else {
            this.progress = maxProgress;
        }
        invalidate();
    }

    /**
     * Does not invalidate; the new radius appears on the next draw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * A null or empty text switches back to the percentage label.
     */
    public void setText(String text){
        customText = text;
        invalidate();
    }
}
