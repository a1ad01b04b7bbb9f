/*
 * Static helpers for styled text and small view tasks. The span builders wrap a string once and
 * apply a single color or bold span over [start, end). setCollapsibleText uses
 * measureLineBreakOffset to cut text to two lines (or 300 characters). It then appends a clickable
 * "展开" suffix with an arrow image, which swaps the full text back in when tapped.
 */
package com.ch999.product.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.util.UiHelper;
import com.ch999.product.R;
import com.ch999.util.CenterAlignImageSpan;
import com.gardevex.mylib.Tools.Logger;

import java.util.List;

public class TextSpanUtils {

    /**
     * 颜色处理
     */
    public static  SpannableString colorSpan(String str, int color, int start, int end){
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan span1 = new ForegroundColorSpan(color);
        // An out-of-range start or end makes setSpan throw IndexOutOfBoundsException.
        ss.setSpan(span1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 粗体处理
     */
    public static  SpannableString boldSpan(String str,int start,int end){
        SpannableString ss = new SpannableString(str);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 传入一个数据检查是否为空, 支持String和List
     */
    public static  <T> boolean isNotEmpty(T source){
        // Null is false, Strings and Lists must be non-empty, and any other non-null object counts
        // as not empty.
        if (source == null) return false;
        if (source instanceof  String) return !TextUtils.isEmpty((String) source);
        if (source instanceof List) return ((List) source).size() > 0;
        return  true;
    }

    /**
     * 禁用多个View的滚动事件
     */
    public static void disableNestedScrolling(RecyclerView... views){
        for (RecyclerView view : views) {
            // Null entries are skipped through isNotEmpty.
            if (TextSpanUtils.isNotEmpty(view)) view.setNestedScrollingEnabled(false);
        }
    }

    /**
     * 得到指定文本和指定行数所对应的截取字符文本的位置，作为截取的文本的最后一个字符的位置(也就是替换最后4个字符为“...”的前一个位置)
     * @param value 待测量的文本
     * @param shrinkWidth 指定宽度
     * @param shrinkLineNum 指定行数
     */
    public static int measureLineBreakOffset(TextView textView, String value, int shrinkWidth, int shrinkLineNum) {
        Logger.log("Jordan","宽度是"+shrinkWidth);
        TextPaint textPaint = textView.getPaint();
        // Lays the text out with the TextView's paint at the given width, spacing multiplier 1 and
        // no extra spacing or padding.
        StaticLayout staticLayout = new StaticLayout(value,textPaint,shrinkWidth, Layout.Alignment.ALIGN_NORMAL,1.0F,0.0F,false);
        int lineCount = staticLayout.getLineCount();
        if (lineCount > shrinkLineNum){
            return staticLayout.getLineStart(shrinkLineNum)-1;
        }else {
            return -1;
        }
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // A null activity yields 0 rather than a width.
            return metrics.widthPixels;
        }else return 0;

    }

    public static final String getStringRes(Context context, @StringRes int id) {
        return context.getResources().getString(id);
    }

    /**
     * 折叠展开文本
     * @param textView 定制的textview
     * @param cb 回调
     */
    public static  void setCollapsibleText(String value, final TextView textView, final View.OnClickListener cb){
        long startTime = System.currentTimeMillis();
        if (textView == null) return;
        int textViewWidth = textView.getWidth();
        // A view that has not been laid out yet reports width 0, so the text is measured against
        // 1000 pixels instead.
        int lastCharPosition = measureLineBreakOffset(textView, value, textViewWidth == 0 ? 1000 : textViewWidth, 2);
        // Text within two lines and 300 characters is shown plainly, without link handling.
        if (lastCharPosition < 0 && value.length()<= 300) {
            textView.setText(value);
            return;
        }
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Caps the cut at 300 characters; -1 reaches here only when the text is longer than 300,
        // so it also becomes 300.
        lastCharPosition = lastCharPosition > 300 || lastCharPosition < 0 ? 300 : lastCharPosition ;
        String text;
        // A newline at the cut is dropped as is; otherwise 4 characters are removed to make room
        // for the suffix. For example, position 39 keeps substring(0,35), and a position of 4 or
        // less keeps nothing.
        if (value.charAt(lastCharPosition) == '\n') text = value.substring(0,lastCharPosition);
        else if (lastCharPosition > 4) {
            Logger.log("Jordan","the last char of this line is --" + lastCharPosition);
            text = value.substring(0, lastCharPosition - 4 );
        }
        else text = "";
        int shrinkTextLength = text.length();
        text += "...  展开image";
        Drawable drawable = UiHelper.getBoundedDrawable(textView.getContext(), R.mipmap.ic_arrow_down_blue, 14,14);
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        SpannableString spannableString = new SpannableString(text);
        // The trailing five characters "image" are drawn as the arrow drawable instead of as text.
        spannableString.setSpan(imageSpan, text.length() - 5, text.length(), 1);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Logger.log("Jordan", "click showmore");
                // The full text replaces the collapsed one, and the view's own listener is
                // removed, then put back after 20 ms only if cb is not null.
                textView.setText(value);
                textView.setOnClickListener(null);
                Handler handler = new Handler();
                handler.postDelayed(() -> restoreClickListener(cb, textView), 20);
            }

            private void restoreClickListener(View.OnClickListener cb, TextView textView) {
                if (cb != null){
                    textView.setOnClickListener(cb);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The suffix is drawn in the es_b2 color without an underline.
                ds.setColor(textView.getResources().getColor(R.color.es_b2));
                ds.setAntiAlias(true);
                ds.setUnderlineText(false);
            }

        }, shrinkTextLength, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        Logger.log("Jordan", "字符串处理耗时" + (System.currentTimeMillis() - startTime));
    }

}
