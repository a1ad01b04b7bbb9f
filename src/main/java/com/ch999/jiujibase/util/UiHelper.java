/*
 * Static Android UI helpers that build styled text spans, create rounded and gradient backgrounds,
 * compute heights from the screen's pixel height, inflate rows of hint tags into a container, and
 * show confirm dialogs described by a DialogBean or JSON string. Dialogs flow from
 * showDialogFromJson or showDialog into showDialogAfterEmit, which emits the bean through an Rx
 * Observable and, on completion, calls showDefaultDialog and then buildDialog. buildDialog gets
 * its body text from buildMessageText and hands it to ToastUtils2. The only shared state is the
 * static dialogOpen flag, which is read and written only through its two accessors.
 */
package com.ch999.jiujibase.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.data.HintTag;
import com.ch999.jiujibase.data.TextAttributeBean;
import com.ch999.jiujibase.model.DialogBean;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UiHelper {


    /*
     *修改ViewPager2中子RecyclerView的TouchSlop
     */
    public static void enlargeViewPagerTouchSlop(ViewPager2 vprecPager) {
        try {
            // Private fields are looked up by name at run time, so if either name is absent the
            // lookup throws and the catch below handles it.
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(vprecPager);

            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int touchSlop = (int) touchSlopField.get(recyclerView);
            // The new slop is double the old plus 12 pixels; for example, a slop of 16 becomes
            // 16*2+12 = 44, so the inner RecyclerView needs a longer drag before it treats the
            // gesture as its own scroll.
            touchSlopField.set(recyclerView, touchSlop * 2 + 12);
        } catch (Exception e) {
            // Any reflection failure (missing field, denied access, failed cast) goes to the crash
            // reporter as a caught exception, and the pager keeps its old slop.
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Global flag shared by every caller; nothing in this class checks it before showing a dialog,
     * so callers must set and read it themselves.
     */
    private static boolean dialogOpen;

    public static boolean isDialogOpen() {
        return dialogOpen;
    }

    /**
     * The boxed Boolean is unboxed on assignment, so passing null throws NullPointerException.
     */
    public static void setDialogOpen(Boolean dialogOpen) {
        UiHelper.dialogOpen = dialogOpen;
    }

    /**
     * Appends each bean's content in list order and sets a size span and a color span over the
     * range just appended; the true argument makes sizes dp. A null or empty list returns an empty
     * builder. Example: beans "¥" (normal) and "99" (bigger) with sizes 12 and 18 set 12dp on
     * [0,1) and 18dp on [1,3).
     */
    public static SpannableStringBuilder buildSizedColorText(List<TextAttributeBean> list, int normalSize , int biggerSize) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        if (list != null && list.size() > 0) {
            for (TextAttributeBean bean : list) {
                int start = spannableString.length();
                spannableString.append(bean.getContent());
                int end = spannableString.length();
                int textSize = bean.isBigger() ? biggerSize : normalSize;
                spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Color.parseColor throws IllegalArgumentException for a string it cannot read,
                // and nothing here catches it, so one bad color aborts the whole build.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(bean.getColor())), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 将"&#165;"及其之前的文字设置为指定字号，"&#165;"本身也包含在内，所以需要多1
     * @param content 字符串
     * @param size 字号
     * @return SpannableString span字符串
     */
    public static SpannableString sizeYenPrefix(String content, int size) {
        SpannableString spannableString = new SpannableString(content);
        try {
            // Adding 1 makes the end index exclusive and covers the ¥ itself; with no ¥, indexOf
            // gives -1, so the span covers no characters. Example: "到手价¥99" has ¥ at index 3, so
            // [0,4) is sized.
            int _number = content.indexOf("\u00A5") + 1;
            // Any setSpan failure is swallowed, and the string comes back without the size span.
            spannableString.setSpan(new AbsoluteSizeSpan(size, true), 0, _number, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
        }
        return spannableString;
    }

    /**
     * Sizes the ¥ and everything before it, then the part from the first dot to the end, leaving
     * the integer digits at their own size. Example: "¥128.50" with size 12 sizes [0,1) and, with
     * the dot at index 4, [4,7) ".50", so "128" is left as is.
     */
    public static SpannableString formatPriceText(String content, int size) {
        SpannableString spannableString = new SpannableString(content);
        try {
            int _number = content.indexOf("\u00A5") + 1;
            spannableString.setSpan(new AbsoluteSizeSpan(size, true), 0, _number, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            int dotIndex = content.indexOf(".");
            int strLength = content.length();
            // A missing dot (-1), or a dot at or before the end of the ¥ prefix, adds no second
            // span.
            if (dotIndex > _number && dotIndex < strLength) {
                spannableString.setSpan(new AbsoluteSizeSpan(size, true), dotIndex, strLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
        }
        return spannableString;
    }

    public static SpannableString colorSpan(String str, int color, int start, int end) {
        SpannableString span = new SpannableString(str);
        // Exclusive-exclusive flags keep text inserted at either edge uncolored. The indexes must
        // lie within str with start not after end, and unlike sizeSpan, any setSpan exception here
        // reaches the caller.
        span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The same as colorSpan, by the name the news reply screen calls. */
    public static SpannableString colorize(String str, int color, int start, int end) {
        return colorSpan(str, color, start, end);
    }

    public static SpannableString sizeSpan(String content, int size, int start, int end) {
        SpannableString spannableString = new SpannableString(content);
        try {
            // Sizes are in dp; out-of-range indexes are swallowed by the catch, and the text comes
            // back without a size span.
            spannableString.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
        }
        return spannableString;
    }

    /** The screen height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕的高度的一半
     */
    public static double getHalfScreenHeight(Context context) {
        int h = context.getResources().getDisplayMetrics().heightPixels;
        // Returns a double with no rounding, so an odd height such as 2341 gives 1170.5.
        return h * 0.5;
    }

    /**
     * 获取屏幕的高度的0.51
     */
    public static int getHeightRatio51(Context context) {
        int h = context.getResources().getDisplayMetrics().heightPixels;
        // The cast truncates toward zero: 2340 * 0.51 = 1193.4 becomes 1193.
        return (int) (h * 0.51);
    }

    /**
     * 获取屏幕的高度的0.887
     */
    public static int getHeightRatio887(Context context) {
        int h = context.getResources().getDisplayMetrics().heightPixels;
        // Float math rounded to nearest: 2340 * 0.887 = 2075.58 becomes 2076.
        return Math.round(h * 0.887f);
    }

    /**
     * 获取屏幕的高度的0.699
     */
    public static int getHeightRatio699(Context context) {
        int h = context.getResources().getDisplayMetrics().heightPixels;
        // 2340 * 0.699 = 1635.66 rounds to 1636.
        return Math.round(h * 0.699f);
    }

    /**
     * 处理消息文本
     */
    public static SpannableStringBuilder buildMessageText(Context context, DialogBean messageBean, int titleTextColorResId, int priceIconColorResId) {
        // Both color parameters go straight to ForegroundColorSpan, so they must be resolved ARGB
        // ints, which is what showDefaultDialog supplies through getColor. With message items
        // present, each item is styled on its own and getMessage is ignored; otherwise the single
        // message is colored whole.
        SpannableStringBuilder message = new SpannableStringBuilder();
        if (messageBean.getMessageItems()!= null && messageBean.getMessageItems().size() > 0) {
            for (DialogBean.MessageItemsBean obj : messageBean.getMessageItems()) {
                int start = message.length();
                message.append(obj.getMessage());
                /*
                    link为空的时候，就是普通消息对象
                    link不为空的时候，就是链接消息对象
                */
                if (StringUtils.isEmpty(obj.getLink())) {
                    // Plain items take titleTextColorResId from their start to the current end of
                    // the builder.
                    message.setSpan(new ForegroundColorSpan(titleTextColorResId), start, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    // This equals message.length() here too, since the item's text was just
                    // appended.
                    int end = start + obj.getMessage().length();
                    message.setSpan(new ForegroundColorSpan(priceIconColorResId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Link items get a click span that routes to the item's own link with the
                    // given context. Clicks fire only if the TextView showing this text has a
                    // movement method such as LinkMovementMethod, which this method does not set.
                    message.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            new Router.RouterBuilder().setLink(obj.getLink()).setContext(context).navigate();
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // super applies the default link styling; only the underline is then
                            // removed.
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }
                    }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }else{
            message.append(messageBean.getMessage());
            message.setSpan(new ForegroundColorSpan(titleTextColorResId), 0, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return message;
    }
   /*
    *处理的是json弹框
    *
    */
   public static void showDialogFromJson(final Context context, String dialogJson) {
       try {
           // fastjson maps the JSON onto DialogBean; a parse failure lands in the catch below,
           // where it is printed and no dialog is shown.
           final DialogBean dialogBean = JSON.parseObject(dialogJson, DialogBean.class);
           showDialogAfterEmit(context, dialogBean,
                   (dialog, which) -> {
                       // Each button routes only when its own link is non-empty; an empty link
                       // leaves the click with no navigation.
                       if(!StringUtils.isEmpty(dialogBean.getConfirmLink())) {
                           new Router.RouterBuilder()
                                   .setLink(dialogBean.getConfirmLink())
                                   .setContext(context)
                                   .navigate();
                       }
                   },
                   (dialog, which) -> {
                       if (!StringUtils.isEmpty(dialogBean.getCancelLink())) {
                           new Router.RouterBuilder()
                                   .setLink(dialogBean.getCancelLink())
                                   .setContext(context)
                                   .navigate();
                       }
                   }
           );
       } catch (Exception e) {
           e.printStackTrace();
       }
   }

   /*
    *显示弹框，确认和取消时跳转到对应的链接
    *
    */
   public static void showDialog(final Context context, DialogBean dialogBean) {
       // Same routing as showDialogFromJson but for a bean already built; the lambdas capture
       // dialogBean, yet a null bean never reaches them because showDialogAfterEmit returns first.
       showDialogAfterEmit(context, dialogBean,
               (dialog, which) -> {
                   if (!StringUtils.isEmpty(dialogBean.getConfirmLink())) {
                       new Router.RouterBuilder()
                               .setLink(dialogBean.getConfirmLink())
                               .setContext(context)
                               .navigate();
                   }
               },
               (dialog, which) -> {
                   if (!StringUtils.isEmpty(dialogBean.getCancelLink())) {
                       new Router.RouterBuilder()
                               .setLink(dialogBean.getCancelLink())
                               .setContext(context)
                               .navigate();
                   }
               }
       );
   }

    /**
     * 经过 Observable 切换到主线程后显示弹框
     */
    public static void showDialogAfterEmit(final Context context, DialogBean dialogBean, final DialogInterface.OnClickListener okClickListener, final DialogInterface.OnClickListener noClickListener) {
        // A null bean shows nothing and subscribes to nothing.
        if (dialogBean == null)
            return;
        // The chain built from emitDialogBean, Schedulers.e() and AndroidSchedulers.mainThread()
        // ends in this subscriber. The dialog is built only in onCompleted, using the captured
        // dialogBean parameter, while onNext's value and any error are ignored.
        Observable.<DialogBean>F0(subscriber -> emitDialogBean(dialogBean, subscriber)).L4(Schedulers.e()).X2(AndroidSchedulers.mainThread()).G4(new Subscriber<DialogBean>() {
            @Override
            public void onCompleted() {
                showDefaultDialog(context, dialogBean, okClickListener, noClickListener);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DialogBean dialogBean) {

            }
        });
    }

   /*
    *触发 dialogBean
    *
    */
   private static void emitDialogBean(DialogBean dialogBean, Subscriber<? super DialogBean> subscriber) {
        // onNext then onCompleted, with no error path, so the subscriber above always reaches its
        // completion callback.
        subscriber.onNext(dialogBean);
        subscriber.onCompleted();
    }

   /*
    *使用默认颜色并居中显示弹框
    *
    */
   public static BottomDialog showDefaultDialog(final Context context, DialogBean dialogBean, final DialogInterface.OnClickListener okClickListener, final DialogInterface.OnClickListener noClickListener) {
       // Resolves the dark and es_red1 colors from resources and fixes gravity to center and
       // cancelable to true; it returns whatever buildDialog returns, including null.
       return buildDialog(context, dialogBean,
               context.getResources().getColor(R.color.dark),
               context.getResources().getColor(R.color.es_red1),
               Gravity.CENTER, true, okClickListener, noClickListener);
    }
    /**
     * 根据 DialogBean 创建弹框，isShowCancelBtn 为 false 时只有确认按钮
     */

    public static BottomDialog buildDialog(final Context context, DialogBean dialogBean,
                                        int titleTextColorResId, int priceIconColorResId, int gravity, boolean isCancelable,
                                        final DialogInterface.OnClickListener confirmClickListener, final DialogInterface.OnClickListener cancelClickListener) {
        // A null bean returns null before any text or view work.
        if (dialogBean == null)
            return null;
        try {
            BottomDialog bottomDialog=null;
            SpannableStringBuilder message = buildMessageText(context, dialogBean, titleTextColorResId, priceIconColorResId);
            // The two-button path receives isCancelable and both listeners; the single-button path
            // gets only the confirm listener and no isCancelable value.
            if (dialogBean.isShowCancelBtn()) {
                bottomDialog =ToastUtils2.showCustomDialog(context,dialogBean.getTitle(), message, dialogBean.getConfirmBtnText(), dialogBean.getCancelBtnText(),gravity,false,isCancelable,
                        confirmClickListener,cancelClickListener);

            } else {
                bottomDialog =ToastUtils2.showSingleButtonDialog(context,dialogBean.getTitle(), message, dialogBean.getConfirmBtnText(),  gravity,false, confirmClickListener);
            }
            return bottomDialog;
        } catch (Exception e) {
            // Any failure while building the text or dialog is printed and turned into a null
            // return, so callers must null-check the result.
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 用 DialogBean 填充已有的弹框，出错时返回原弹框
     */
    public static BottomDialog fillCustomDialog( final Context context,BottomDialog builer,  final DialogBean dialogBean,
                                            int titleTextColorResId, int priceIconColorResId, int gravity, boolean isCancelable,
                                             DialogInterface.OnClickListener okClickListener,
                                             DialogInterface.OnClickListener noClickListener) {
        // Both the bean and the existing dialog must be non-null; otherwise null is returned, not
        // the dialog passed in.
        if (dialogBean != null&&builer!=null) {
            try {
                SpannableStringBuilder message = buildMessageText(context, dialogBean, titleTextColorResId, priceIconColorResId);
                if (dialogBean.isShowCancelBtn()){
                    builer=ToastUtils2.fillCustomDialog(builer,dialogBean.getTitle(), message, dialogBean.getConfirmBtnText(), dialogBean.getCancelBtnText(),gravity,false,isCancelable,
                            okClickListener,noClickListener);
                }else{
                    // The single-button fill passes a literal false where the two-button fill
                    // passes isCancelable.
                    builer=ToastUtils2.fillSingleButtonDialog(builer,dialogBean.getTitle(), message, dialogBean.getConfirmBtnText(),  gravity,false,false, okClickListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return builer;
        }
        return null;
    }


    public static void showLocationServiceDialog(Context context, DialogInterface.OnClickListener listener) {
        // Both location prompts pass cancel text before ok text; showPromptDialog reorders them
        // when calling DensityUtils.
        showPromptDialog(context, "还不能找到您，开启您的定位服务后为您提供精准的位置信息，现在去开启吧", "下次吧", "去开启", listener);
    }

    public static void showLocationAuthDialog(Context context, DialogInterface.OnClickListener listener) {
        showPromptDialog(context, "需要获取您的位置信息，以便向您展示附近线下门店，快速配送服务，商品库存。您有权拒绝或取消授权，取消后不影响您使用其他服务。", "暂不允许", "允许", listener);
    }

    public static void showPromptDialog(Context context, String message, String cancelText, String okText, DialogInterface.OnClickListener listener) {
        // Title and message both start with the comp_jiuji_nick_name string; the message argument
        // is appended directly after it with no separator.
        String title =context.getString(R.string.comp_jiuji_nick_name) + "提示您";
        // One listener serves both buttons: the first callback after the text arguments reports
        // which = 0 and the second reports 1, so callers tell the buttons apart by that value.
        // Each callback dismisses the dialog before notifying.
        DensityUtils.showConfirmDialog(context,title, context.getString(R.string.comp_jiuji_nick_name) + message, okText, cancelText, false, (dialog, which) -> {
            dialog.dismiss();
            listener.onClick(dialog,0);
        }, (dialog, which) -> {
            dialog.dismiss();
            listener.onClick(dialog,1);
        });
    }

    public static void showResponseDialog(Context context,String response) {
        try{
            // Parses a response body: a non-empty dialog object wins and is passed to
            // showDialogFromJson; otherwise the chosen message is shown as a toast.
            JSONObject body = JSON.parseObject(response);
            // userMsg wins when non-empty; for example, {"userMsg":"","msg":"fail"} yields "fail",
            // and with both missing the text is "".
            String msg =  StringUtils.isEmpty(body.getString("userMsg"))?StringUtils.isEmpty(body.getString("msg"))?"":body.getString("msg"):body.getString("userMsg");//userMsg 和 msg 参数存在一个都需要展示
            JSONObject dialog = body.getJSONObject("dialog");
            if (dialog != null && dialog.size() > 0 ) {
                // The dialog value is fetched again as a string so the same JSON path as
                // showDialogFromJson can parse it into a DialogBean.
                showDialogFromJson(context, body.getString("dialog"));
            } else {
                ToastUtils2.showMessage(context, msg);
            }
        }catch (Exception e) {
            // Any parse failure is printed, and neither a dialog nor a toast appears.
            e .printStackTrace();
        }
    }


    /**
     * 在动态的添加标签Tag(Ex:会员)
     */
    public static void addHintTags(Context context, List<HintTag> tags, LinearLayout llHintTagsContainer, int height) {
        if (context == null || llHintTagsContainer == null)
            return;
        if (tags == null || tags.size() == 0)
            return;
        // Fixed defaults: prefix and content text 10, price text 11, vertical padding 2dp,
        // horizontal padding 4dp, right gap 10dp, bottom gap 0, corner radius 100dp; clicks stay
        // off through addHintTagsSized.
        addHintTagsSized(context, tags, llHintTagsContainer, height, 10, 10, 11, 2, 4, 10,0, 100);
    }

    /**
     * 在动态的添加标签Tag(Ex:会员)
     */
    public static void addHintTagsSized(Context context, List<HintTag> tags, ViewGroup llHintTagsContainer, int height, int titleTextSize, int descriptionTextSize
            , int priceTextSize, int verticalPadding, int horizontalPadding, int rightDistance, int bottomDistance, int borderRadius) {
        // Passes isClick as false, so tags added this way never route on tap.
        addHintTagsFull(context, tags, llHintTagsContainer, height, titleTextSize, descriptionTextSize
                , priceTextSize, verticalPadding, horizontalPadding, rightDistance, bottomDistance, borderRadius, false);
    }

    /**
     * 在动态的添加标签Tag(Ex:会员)
     */
    public static void addHintTagsFull(Context context, List<HintTag> tags, ViewGroup llHintTagsContainer, int height, int leftTagTextSize, int rightTagTextSize
            , int priceTextSize, int verticalPadding, int horizontalPadding, int rightDistance, int bottomDistance, int borderRadius, boolean isClick) {
        // Adds one inflated row per tag to the container and never removes existing children, so
        // calling it twice on the same container shows the tags twice.
        if (context == null || llHintTagsContainer == null)
            return;
        if (tags == null || tags.size() == 0)
            return;
        // Padding, margin and radius arguments are dp and converted to pixels once here; text
        // sizes go to setTextSize, which reads them as sp.
        int verticalPaddingValue = DensityUtils.dp2px(context, verticalPadding);
        int horizontalPaddingValue = DensityUtils.dp2px(context, horizontalPadding);
        int rightDistanceValue = DensityUtils.dp2px(context, rightDistance);
        int bottomDistanceValue = DensityUtils.dp2px(context, bottomDistance);
        int borderRadiusValue = DensityUtils.dp2px(context, borderRadius);
        // es_red1 is used as fill, stroke and accent text color, and es_w as the light fill and
        // light text color, in every branch below.
        int borderColor = context.getResources().getColor(R.color.es_red1);
        int tagContentColor = context.getResources().getColor(R.color.es_w);
        for (HintTag tagData : tags) {
            /*
                type
                0 : 不添加
                1 : 前缀有背景 前缀+文字
                3 : 前缀文字红色，内容背景红色
                4 : 文字白色，背景红色
                5、13 : 前缀有边框，内容为额外文字
                6 : 文字白色，背景渐变
                其他 : 隐藏前缀
             */
            View tagView = LayoutInflater.from(context).inflate(R.layout.item_hint_tag, null, false);
            View tagContainer = tagView.findViewById(R.id.rl_tag_content);
            TextView tvTagLeft = tagView.findViewById(R.id.tv_tag_prefix);
            TextView tvTagContent = tagView.findViewById(R.id.tv_tag_content);
            TextView tvTagLast = tagView.findViewById(R.id.tv_tag_extra);
            tvTagLeft.setTextSize(leftTagTextSize);
            tvTagContent.setTextSize(rightTagTextSize);
            tvTagContent.setText(tagData.getText());
            // Default styling applied before the type branches; the prefix gets half the right
            // padding so it sits close to the content.
            tvTagLeft.setPadding(horizontalPaddingValue, verticalPaddingValue, horizontalPaddingValue / 2, verticalPaddingValue);
            tvTagContent.setPadding(horizontalPaddingValue, verticalPaddingValue, horizontalPaddingValue, verticalPaddingValue);
            //前缀左侧圆角背景
            GradientDrawable drawable = new GradientDrawable();
            // Corner radii come as x/y pairs from top-left clockwise, so only the two left corners
            // are rounded, matching the prefix at the start of the row.
            drawable.setCornerRadii(new float[]{borderRadiusValue, borderRadiusValue, 0, 0, 0, 0, borderRadiusValue, borderRadiusValue});
            drawable.setColor(borderColor);
            tvTagLeft.setBackground(drawable);
            GradientDrawable draw_2 = new GradientDrawable();
            draw_2.setCornerRadius(borderRadiusValue);
            // draw_2 is a white card with a half-dp es_red1 stroke; type 5 and 13 reuse this same
            // drawable instance on the prefix after clearing the container's background.
            draw_2.setStroke(DensityUtils.dp2px(context, 0.5f), borderColor);
            draw_2.setColor(tagContentColor);
            tagContainer.setBackground(draw_2);
            // Type 0 leaves the loop before addView, so its inflated view is dropped and nothing
            // appears.
            if (tagData.getType() == 0) {
                continue;
            }
            if (tagData.getType() == 1) {
                tvTagLeft.setText(tagData.getPrefix());
                tvTagLast.setText(tagData.getExStr());
                /*
                    当prefix、text和exStr为空的时候，就隐藏
                 */
                tvTagLeft.setVisibility(StringUtils.isEmpty(tagData.getPrefix()) ? View.GONE : View.VISIBLE);
                tvTagContent.setVisibility(StringUtils.isEmpty(tagData.getText()) ? View.GONE : View.VISIBLE);
                tvTagLast.setVisibility(StringUtils.isEmpty(tagData.getExStr()) ? View.GONE : View.VISIBLE);
            } else if (tagData.getType() == 3) {
                tvTagLeft.setVisibility(View.VISIBLE);
                tvTagLeft.setText(tagData.getText());
                tvTagContent.setText(tagData.getPrefix());
                tvTagLeft.setTextColor(borderColor);
                tvTagContent.setTextColor(tagContentColor);
                tvTagLeft.setBackgroundColor(Color.TRANSPARENT);
                GradientDrawable drawable3 = new GradientDrawable();
                // The mirror of the default prefix shape: the two right corners are rounded and
                // the left ones are square.
                drawable3.setCornerRadii(new float[]{0, 0, borderRadiusValue, borderRadiusValue,
                        borderRadiusValue, borderRadiusValue, 0, 0});
                drawable3.setColor(borderColor);
                tvTagContent.setBackground(drawable3);
                tvTagLeft.setPadding(horizontalPaddingValue, verticalPaddingValue, horizontalPaddingValue, verticalPaddingValue);
                // The content's top padding is halved here, while its bottom padding stays full.
                tvTagContent.setPadding(horizontalPaddingValue, verticalPaddingValue / 2, horizontalPaddingValue, verticalPaddingValue);
            } else if (tagData.getType() == 4) {
                tvTagContent.setTextColor(tagContentColor);
                tvTagLeft.setVisibility(View.GONE);
                // Type 4 puts a fully rounded red fill on the inflated root view rather than on
                // the container and shows only the content text, in white.
                GradientDrawable drawableRegular = new GradientDrawable();
                drawableRegular.setCornerRadius(borderRadiusValue);
                drawableRegular.setColor(borderColor);
                tagView.setBackground(drawableRegular);
            } else if (tagData.getType() == 5 || tagData.getType() == 13) {
                // Type 5 and 13 show text in the red-bordered prefix and exStr in the content view
                // at priceTextSize in font_dark.
                tagContainer.setBackgroundColor(Color.TRANSPARENT);
                tvTagLeft.setVisibility(View.VISIBLE);
                tvTagLeft.setPadding(horizontalPaddingValue, verticalPaddingValue, horizontalPaddingValue, verticalPaddingValue);
                tvTagLeft.setTextColor(borderColor);
                tvTagLeft.setBackground(draw_2);
                tvTagLeft.setText(tagData.getText());
                tvTagContent.setTextSize(priceTextSize);
                tvTagContent.setTextColor(context.getResources().getColor(R.color.font_dark));
                tvTagContent.setText(tagData.getExStr());
            } else if (tagData.getType() == 6) {
                tvTagContent.setTextColor(tagContentColor);
                tvTagLeft.setVisibility(View.GONE);
                // The gradient runs left to right between two fixed colors with a 4dp radius,
                // regardless of borderRadius.
                tvTagContent.setBackground(createGradientRect(DensityUtils.dp2px(context, 4), GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FF6404"), Color.parseColor("#F21C1C")}));
            } else {
                // Any type without a branch above, such as 2, keeps the default styling with the
                // prefix hidden.
                tvTagLeft.setVisibility(View.GONE);
            }
            if (isClick) {
                // The lambda captures this iteration's tag, so each row routes to its own link.
                tagView.setOnClickListener(v -> routeHintTag(tagData, context, v));
            }
            // Width wraps content, while height is the caller's value used as raw pixels, not
            // converted from dp like the margins.
            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    height);
            tagParams.rightMargin = rightDistanceValue;
            tagParams.bottomMargin = bottomDistanceValue;
            llHintTagsContainer.addView(tagView, tagParams);
        }
    }

    /**
     * HintTag页面跳转
     */
    private static void routeHintTag(HintTag tagData, Context context, View v) {
        // The view argument is unused; routing depends only on the tag's link and the context.
        new Router
                .RouterBuilder()
                .setLink(tagData.getLink())
                .setContext(context)
                .navigate();
    }



    /**
     * 获取代有尺寸的图片drawable
     *
     * @param size dp单位，内部自动转换
     */

    public static Drawable getSizedDrawable(Context context, int id, int size) {
        Drawable drawable = context.getResources().getDrawable(id);
        // One converted size is used for both width and height, so the bounds are always square.
        int imageSize = DensityUtils.dp2px(context, size);
        /// 一定要设置Bounds，要不然会显示不出来
        drawable.setBounds(0, 0, imageSize, imageSize);
        return drawable;
    }

    public static Drawable getBoundedDrawable(Context context, int id, int width, int height) {
        // Width and height are converted from dp separately, so the bounds may be non-square.
        Drawable drawable = context.getResources().getDrawable(id);
        // 一定要设置Bounds，要不然会显示不出来
        drawable.setBounds(0, 0, DensityUtils.dp2px(context, width), DensityUtils.dp2px(context, height));
        return drawable;
    }
    /**
     * colorResId goes straight to setColor, so it must be a resolved color int; cornerRadius is
     * used as pixels with no dp conversion.
     */
    public static GradientDrawable createSolidRoundRect(int cornerRadius, int colorResId) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(colorResId);
        return drawable;
    }

    /**
     * The colors are spread evenly along the given orientation; the radius is in pixels.
     */
    public static GradientDrawable createGradientRect(int cornerRadius, GradientDrawable.Orientation orientation, int[] colors) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColors(colors);
        //设置渐变的方向
        drawable.setOrientation(orientation);
        return drawable;
    }


    /**
     * cornerRadii holds eight values, an x/y pair per corner from top-left clockwise, as in the
     * tag backgrounds above.
     */
    public static GradientDrawable createCornerRadiiRect(float[] cornerRadii, int colorResid) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(cornerRadii);
        drawable.setColor(colorResid);
        return drawable;
    }

    /*
     * 脱敏显示 手机号前三位与后四位
     * */
    public static String maskPhoneNumber(String phoneNumber) {
        StringBuilder builder =new StringBuilder();
        // Needs at least 11 characters; it keeps the first three, puts four asterisks in place of
        // indexes 3 to 6, keeps indexes 7 to 10 and drops anything after. Example: "13812345678"
        // gives "138****5678", while a 10-character input gives "".
        if (phoneNumber.length()>10){
            StringBuilder mobile_1 =builder.append(phoneNumber.substring(0, 3));
            String phoneStr_2 = phoneNumber.substring(3, 7);
            // Replacing the slice with "****" always yields four asterisks, whatever the four
            // digits were.
            phoneStr_2 = phoneStr_2.replace(phoneStr_2, "****");
            String mobile_2 =mobile_1.append(phoneStr_2).append(phoneNumber.substring(7, 11)).toString();
            return mobile_2;
        }
        return "";
    }


    /** The height of a bottom choice dialog: 0.473 of the screen height, rounded. */
    public static int getDialogHeight(Context context) {
        // For example, a height of 2340 px gives 2340 * 0.473 = 1106.82, which rounds to 1107.
        return Math.round(context.getResources().getDisplayMetrics().heightPixels * 0.473F);
    }
}
