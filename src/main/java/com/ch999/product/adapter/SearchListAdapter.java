/*
 * Binds product search results to a RecyclerView as either list rows or two-column grid cards,
 * each showing a product's image, badges, title, price, tags, installment text, rank entry,
 * alternate-condition prices and a compare toggle. Before each new data set reaches the base
 * adapter, setData reloads the compare selection from a cookie and marks matching items as
 * checked. The contrastIds map is the shared compare state: onContrastClick edits it, writes it
 * back to the cookie through joinContrastIds and reports the new count to the callback. The string
 * mode hides or shows whole sections, and getLayoutMode() picks the list or grid layout and its
 * spacing.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.request.transition.Transition;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.data.HintTag;
import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.jiujibase.util.GradientTagSpan;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.jiujibase.view.FlowLayout;
import com.ch999.jiujibase.view.RoundButton;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.data.ProducListSearchEntity;
import com.ch999.product.data.SpaciaPriceEntity;
import com.ch999.util.CenterAlignImageSpan;
import com.ch999.util.CookieTools;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchListAdapter extends RecyclerViewAdapterCommon<ProducListSearchEntity.ProductBean.PorductListEntity> {

    /**
     * Kept for inflating views, resolving resources and colors, routing, and reading and writing
     * cookies.
     */
    private Context context;
    /**
     * Read once in the constructor, so every image and badge size below uses the width at
     * construction time.
     */
    private int screenWidth;
    /**
     * Compared only against "1", "2" and "3"; any other value falls through each check, so all
     * mode-specific extras stay hidden.
     */
    private String mode;
    /**
     * Product ids picked for comparison, in pick order. The value is the map size at insertion
     * time and is never read back; only the key order matters when the ids are joined for the
     * cookie.
     */
    private LinkedHashMap<String, Integer> contrastIds = new LinkedHashMap<>();
    /**
     * Called without a null check in setData, onContrastClick and syncContrastChecked, so it must
     * be non-null.
     */
    private ContrastCallback callback;

    /**
     * Lets the host react when the list is replaced and whenever the number of picked products
     * changes.
     */
    public interface ContrastCallback {
        void onDataRefresh();

        void onContrastCountChanged(int count);
    }

    public SearchListAdapter(Context context, String mode, ContrastCallback callback) {
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.mode = mode;
        this.callback = callback;
    }

    /**
     * Ignores itemType, so every row in one pass uses the same layout: id 1 (linear) when the
     * layout mode is 3, id 2 (grid) otherwise.
     */
    @Override
    protected int getViewType(int itemType) {
        if (getLayoutMode() == 3) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * These ids must match the values getViewType returns.
     */
    @Override
    protected void registerLayouts() {
        addLayout(1, R.layout.item_product_search_list_linear);
        addLayout(2, R.layout.item_product_search_list_grid);
    }

    /**
     * The order matters: the host is told first, the cookie is read into contrastIds, and each
     * item's checked flag is set before the base adapter gets the list. This way the first bind
     * already shows the right compare state.
     */
    @Override
    public void setData(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> data) {
        callback.onDataRefresh();
        loadContrastIds();
        syncContrastChecked(data);
        super.setData(data);
    }

    @Override
    protected void bindItem(RecyclerViewHolderCommon holder, ProducListSearchEntity.ProductBean.PorductListEntity productListEntity, int position) {
        ImageView img = holder.getView(R.id.product_image);
        ImageView promotionImage = holder.getView(R.id.product_promotion_image);
        TextView tvName = holder.getView(R.id.product_name);
        RoundButton btnStatus = holder.getView(R.id.tv_product_status);
        TextView tvEv = holder.getView(R.id.evaluate);
        TextView tvGood = holder.getView(R.id.consult);
        TextView tvAppPrice = holder.getView(R.id.tv_isAppPrice);
        LinearLayout llRank = holder.getView(R.id.llRank);
        TextView tvRank = holder.getView(R.id.rank);
        TextView tvPrice = holder.getView(R.id.product_price);
        RoundButton memberDiscountTv = holder.getView(R.id.member_discount_tv);
        FlowLayout discountTags = holder.getView(R.id.list_discount_tag);
        int itemWidth;
        //处理item布局的参数控制
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        int leftMargin = DensityUtils.dp2px(context, 10f);
        // Grid mode. With a 10dp outer margin and a 2.5dp gutter, position 0 gets top 5dp, left
        // 10dp, right 2.5dp; position 1 gets top 5dp, left 2.5dp, right 10dp; position 2 onward
        // gets top 2.5dp. The square image side is half the screen minus 10dp plus 2.5dp.
        if (getLayoutMode() == 4) {
            itemWidth = DensityUtils.dp2px(context, 2.5f);
            margins.topMargin = position < 2 ? leftMargin / 2 : itemWidth;
            margins.leftMargin = position % 2 == 0 ? leftMargin : itemWidth;
            margins.rightMargin = position % 2 == 1 ? leftMargin : itemWidth;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) img.getLayoutParams();
            layoutParams.width = layoutParams.height = screenWidth / 2 - leftMargin + itemWidth;
            img.setLayoutParams(layoutParams);
        } else {
            margins.topMargin = 0;
            margins.leftMargin = 0;
            margins.rightMargin = 0;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) img.getLayoutParams();
            // In list mode the square image is about 34.7% of screen width, for example 374 px on
            // a 1080 px screen.
            layoutParams.width = layoutParams.height = (int) (screenWidth * 0.34722);
            img.setLayoutParams(layoutParams);
        }

        bindProductName(productListEntity, tvName);
        ImageLoader.loadImageWithDefault(productListEntity.getImagePath(), img, R.mipmap.default_log);
        //广告图片处理
        if (productListEntity.getProductAd() != null && !productListEntity.getProductAd().isEmpty()) {
            promotionImage.setVisibility(View.VISIBLE);
            int width;
            if (getLayoutMode() == 4) {
                width = (int) ((screenWidth - DensityUtils.dp2px(context, 15)) / 2.0f * 0.27);
            } else {
                // This uses the square side set above for the list-mode image.
                width = (int) (img.getLayoutParams().width * 0.27);
            }
            Logger.debug("width:" + width);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
            // The first non-empty corner image wins: upper-left, then upper-right, then right
            // corner with an extra 10dp inset. The second promotion image gets no alignment rule.
            if (!StringUtils.isEmpty(productListEntity.getProductAd().getUpperLeftCorner())) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ImageLoader.loadImage(productListEntity.getProductAd().getUpperLeftCorner(), promotionImage);
            } else if (!StringUtils.isEmpty(productListEntity.getProductAd().getUpperRightCorner())) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ImageLoader.loadImage(productListEntity.getProductAd().getUpperRightCorner(), promotionImage);
            } else if (!StringUtils.isEmpty(productListEntity.getProductAd().getRightCorner())) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ImageLoader.loadImage(productListEntity.getProductAd().getRightCorner(), promotionImage);
                layoutParams.rightMargin = DensityUtils.dp2px(context, 10f);
            } else if (!TextUtils.isEmpty(productListEntity.getPromotionImage2().trim())) {
                ImageLoader.loadImage(productListEntity.getPromotionImage2(), promotionImage);
            }
            promotionImage.setLayoutParams(layoutParams);
        } else {
            promotionImage.setVisibility(View.GONE);
        }
        //商品状态位渐变处理
        if (productListEntity.getProductStatus() == null || StringUtils.isEmpty(productListEntity.getProductStatus().getText())) {
            btnStatus.setVisibility(View.GONE);
        } else {
            btnStatus.setVisibility(View.VISIBLE);
            btnStatus.setGradient(productListEntity.getProductStatus().gradientColor());
            // The text is split at the yen sign so the two parts can take different sizes. For
            // example, "到手价¥2999" shows "到手价¥ " at 13sp and "2999" at 15sp.
            if (productListEntity.getProductStatus().getText().contains("¥")) {
                String[] price = productListEntity.getProductStatus().getText().split("\u00A5");
                SpanUtils.with(btnStatus)
                        .a(price[0] + "¥ ")
                        .setFontSize(13, true)
                        .t()
                        .a(price[1])
                        .setFontSize(15, true)
                        .t()
                        .p();
            } else {
                btnStatus.setText(productListEntity.getProductStatus().getText());
            }
        }
        bindTagsArea(tvPrice, discountTags, productListEntity);
        // The member-discount pill depends on the special-price block, so it is hidden whenever
        // that block is absent.
        if (productListEntity.getSpaciaPriceEntity() != null) {
            bindMemberDiscount(productListEntity.getSpaciaPriceEntity().getMemberDiscountTag(), memberDiscountTv);
        } else {
            memberDiscountTv.setVisibility(View.GONE);
        }
        //分期信息
        TextView byStage = holder.getView(R.id.by_stage);
        TextView stageInfo = holder.getView(R.id.stage_info);
        List<String> tags = productListEntity.getTag();
        LinearLayout tag = holder.getView(R.id.product_tag);
        // The tag row and the app-price label are built only when the product has at least one
        // tag.
        if (tags != null && tags.size() > 0) {
            tag.setVisibility(View.VISIBLE);
            //item支持点击
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.itemView.performClick();
                }
            });
            // Clears the chips from the previous bind. Without this, a recycled row would pile up
            // tags from earlier products.
            tag.removeAllViews();
            for (String tagStr : tags) {
                View view = LayoutInflater.from(context).inflate(R.layout.view_tag, null);
                TextView textView = view.findViewById(R.id.tv_tag);

                int strokeColor = Color.parseColor("#f5f5f5"); // 边框颜色
                int fillColor = Color.parseColor("#f5f5f5"); // 内部填充颜色
                GradientDrawable gd = new GradientDrawable();// 创建drawable
                gd.setColor(fillColor);
                // A large corner radius with a matching stroke and fill draws each tag as a flat
                // grey pill.
                gd.setCornerRadius(100);
                gd.setStroke(1, strokeColor);
                textView.setBackground(gd);

                textView.setText(tagStr);
                tag.addView(view);
            }
            if (productListEntity.isHasAppPrice()) {
                tvAppPrice.setVisibility(View.VISIBLE);

                int fillColor = Color.parseColor("#F9D5D5"); // 内部填充颜色
                GradientDrawable bgDrawable = new GradientDrawable();// 创建drawable
                bgDrawable.setColor(fillColor);
                bgDrawable.setCornerRadius(5);
                tvAppPrice.setBackground(bgDrawable);
                tvAppPrice.setOnClickListener(v -> onConsultClick(productListEntity, v));
                // Inserted at index 0 so the app-price label comes before the tag chips.
                tag.addView(tvAppPrice, 0);
            }
        } else {
            tag.setVisibility(View.GONE);
        }
        // Installment text appears only in mode "1" and only when the product has installment
        // text.
        if (!TextUtils.isEmpty(productListEntity.getInstallment()) && "1".equals(mode)) {//分期不是空 并且是新机模块
            //分期信息
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(DensityUtils.dp2px(context, 100f));
            gd.setColor(context.getResources().getColor(R.color.es_red1));
            byStage.setBackgroundDrawable(gd);
            byStage.setTextColor(context.getResources().getColor(R.color.es_w));
            byStage.setTextColor(context.getResources().getColor(R.color.es_red1));
            byStage.setBackground(context.getResources().getDrawable(R.drawable.cornerbg_red));
            byStage.setVisibility(View.VISIBLE);
            stageInfo.setVisibility(View.VISIBLE);
            stageInfo.setText(productListEntity.getInstallment());
        } else {
            byStage.setVisibility(View.GONE);
            stageInfo.setVisibility(View.GONE);
        }
        //排行入口的显示控制
        if (productListEntity.getRankBean() == null || !productListEntity.getRankBean().isHas()) {
            llRank.setVisibility(View.GONE);
        } else {
            llRank.setVisibility(View.VISIBLE);
            tvRank.setText(productListEntity.getRankBean().getText());
            llRank.setOnClickListener(v -> onRankClick(productListEntity, v));
        }
        TextView tvStockName = holder.getView(R.id.tv_stock_name);
        TextView tvSecondHand = holder.getView(R.id.ershou);
        TextView tvBargain = holder.getView(R.id.bargain);
        CheckedTextView btnContrast = holder.getView(R.id.btn_contrast);
        // Bounds are set explicitly because setCompoundDrawables uses a drawable's own bounds.
        // This one 12dp arrow instance is shared by both price links.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_right_arrow_black);
        int dp = DensityUtils.dp2px(context, 12);
        drawable.setBounds(0, 0, dp, dp);
        tvSecondHand.setCompoundDrawables(null, null, drawable, null);
        tvBargain.setCompoundDrawables(null, null, drawable, null);
        if (StringUtils.isEmpty(productListEntity.getStockName())) {
            tvStockName.setVisibility(View.GONE);
        } else {
            tvStockName.setVisibility(View.VISIBLE);
            tvStockName.setText("库存位置：" + productListEntity.getStockName());
        }
        bindSecondaryPrices(tvBargain, tvSecondHand, productListEntity);
        // The checked state was filled in by syncContrastChecked or changed by onContrastClick, so
        // the button text follows the model rather than the view's old state.
        btnContrast.setChecked(productListEntity.isChecked());
        btnContrast.setText(productListEntity.isChecked() ? "取消" : "对比");
        // The compare button exists only in mode "3", and never for a product flagged as sold.
        if ("3".equals(mode) && !productListEntity.isSoldFlag()) {
            btnContrast.setVisibility(View.VISIBLE);
        } else {
            btnContrast.setVisibility(View.GONE);
        }
        // Grid cards rearrange the alternate-price links by mode. In mode "3" they stack
        // vertically with no right margin and the compare hook is centered. Otherwise they sit
        // side by side 10dp apart and the hook is pinned right. Each branch removes the other's
        // rule, because recycled params keep the old rule.
        if (getLayoutMode() == 4) {
            View hook = holder.getView(R.id.btn_contrast_hook);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hook.getLayoutParams();
            LinearLayout.LayoutParams bargainLayoutParams = (LinearLayout.LayoutParams) ((View) tvBargain.getParent()).getLayoutParams();
            LinearLayout.LayoutParams secondHandLayoutParams = (LinearLayout.LayoutParams) ((View) tvSecondHand.getParent()).getLayoutParams();
            if ("3".equals(mode)) {
                ((LinearLayout) ((View) tvBargain.getParent()).getParent()).setOrientation(LinearLayout.VERTICAL);
                bargainLayoutParams.rightMargin = 0;
                secondHandLayoutParams.rightMargin = 0;
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                bargainLayoutParams.rightMargin = secondHandLayoutParams.rightMargin = DensityUtils.dp2px(context, 10f);
                ((LinearLayout) ((View) tvBargain.getParent()).getParent()).setOrientation(LinearLayout.HORIZONTAL);
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            hook.setLayoutParams(layoutParams);
            ((View) tvBargain.getParent()).setLayoutParams(bargainLayoutParams);
        }



        //评论数
        tvEv.setVisibility(View.VISIBLE);
        // Comment count shows only in mode "1". A count of "0" becomes "暂无评论" instead of a
        // formatted count.
        if (!"1".equals(mode)) {
            tvEv.setVisibility(View.GONE);
        }
        if (productListEntity.getCommentCount().equals("0")) {
            tvEv.setText("暂无评论");
        } else {
            tvEv.setText(String.format(context.getResources().getString(R.string.evaluate), productListEntity.getCommentCount()));
        }

        if (StringUtils.isEmpty(productListEntity.getPraiseRate())) {
            tvGood.setVisibility(View.GONE);
        } else {
            tvGood.setVisibility(View.VISIBLE);
            // Adds a percent sign only when one is missing, so "98" and "98%" both show as
            // "好评98%".
            if (!productListEntity.getPraiseRate().contains("%")) {
                tvGood.setText("好评" + productListEntity.getPraiseRate() + "%");
            } else
                tvGood.setText("好评" + productListEntity.getPraiseRate());
        }
    }

    /**
     * The item click is debounced, while the compare button toggles selection directly and does
     * not open the product.
     */
    @Override
    protected void bindListener(RecyclerViewHolderCommon holder, ProducListSearchEntity.ProductBean.PorductListEntity productListEntity, int position) {
        //整个item点击进入详情，对比按钮切换对比状态
        CommonUtils.setDebouncedClickListener(holder.getItemView(), v -> onProductClick(productListEntity, v));
        holder.getView(R.id.btn_contrast).setOnClickListener(v -> onContrastClick(productListEntity, v));
    }

    @Override
    protected void bindPayloads(RecyclerViewHolderCommon holder, ProducListSearchEntity.ProductBean.PorductListEntity productListEntity, int position, List<Object> payloads) {
    }

    /**
     * Builds the title from an optional active-tag chip, then the name with the name-tag span
     * covering only the tag characters. When a promotion image is set, the title is set again
     * once the image has loaded.
     */
    private void bindProductName(ProducListSearchEntity.ProductBean.PorductListEntity productListEntity, TextView tvName) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Records which product this TextView shows, so the async image callback below can tell
        // whether the view was rebound in the meantime.
        tvName.setTag(R.id.product_name, productListEntity);
        if (CommonUtils.isActiveTagEnabled() && productListEntity.getActiveTag() != null && !productListEntity.getActiveTag().isEmpty()) {
            SpannableString ss = new SpannableString(productListEntity.getActiveTag().getTagDes());
            GradientTagSpan graientTagSpan = new GradientTagSpan(context, 10, 5, 5, 1, ContextCompat.getColor(context, R.color.es_red1), 0.5f, 8);
            graientTagSpan.setGradientColors(Color.parseColor("#FF6404"), Color.parseColor("#F21C1C"));
            graientTagSpan.setTextColor(ColorUtils.getColor(R.color.white));
            ss.setSpan(graientTagSpan, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
        }
        if (!StringUtils.isEmpty(productListEntity.getNameTag())) {
            // The name tag is prefixed to the name and only its characters are spanned. For
            // example, tag "新品" and name "X" give "新品X", with the span over indices 0 to 2.
            final String content = productListEntity.getNameTag() + productListEntity.getName();
            SpannableString ss = new SpannableString(content);
            GradientTagSpan graientTagSpan = new GradientTagSpan(context, 10, 5, 5, 1, context.getResources().getColor(R.color.es_red1), 0.5f, 8);
            ss.setSpan(graientTagSpan, 0, productListEntity.getNameTag().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
            tvName.setText(ssb);
        } else {
            if (StringUtils.isEmpty(productListEntity.getPromotionImage())) {
                ssb.append(productListEntity.getName());
                tvName.setText(ssb);
                return;
            }
            // Shows the plain title right away using a copy, so ssb still holds only the active
            // tag when the image callback appends to it, and the name is not duplicated.
            tvName.setText(new SpannableStringBuilder(ssb).append(productListEntity.getName()));
            ImageLoader.loadDrawable(productListEntity.getPromotionImage(), new ImageLoader.ImageTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                    // Drops a late result when the recycled view now belongs to another product.
                    if (tvName.getTag(R.id.product_name) != productListEntity) {
                        return;
                    }
                    // The five letters of "image" are replaced by the image span; the following
                    // space stays as a gap before the name. The drawable is drawn twice as wide as
                    // the text size and as tall as it.
                    SpannableString ss = new SpannableString("image " + productListEntity.getName());
                    int drawableSize = (int) tvName.getTextSize();
                    resource.setBounds(0, 0, drawableSize * 2, drawableSize);
                    ss.setSpan(new CenterAlignImageSpan(resource), 0, 5, 1);
                    ssb.append(ss);
                    tvName.setText(ssb);
                }
            });
        }
    }

    private void onProTagClick(ProducListSearchEntity.ProductBean.PorductListEntity.ProTagBean item, View view) {
        new Router.RouterBuilder().setUrl(item.getUrl()).setContext(context).navigate();
    }

    /**
     * Opens the product detail page, passing the id, image, name, price and profile straight
     * through to the router.
     */
    private void onConsultClick(final ProducListSearchEntity.ProductBean.PorductListEntity productListEntity, View v) {
        UrlRouter.openProductDetail(context, productListEntity.getPpid(), productListEntity.getImagePath(), productListEntity.getName(), productListEntity.getPrice(), productListEntity.getProfile());
    }

    private void onRankClick(final ProducListSearchEntity.ProductBean.PorductListEntity productListEntity, View v) {
        new Router.RouterBuilder().setUrl(productListEntity.getRankBean().getLink()).setContext(context).navigate();
    }

    /**
     * Only mode "1" fills the bundle: the name is joined with its tags by spaces (name "A", tags
     * "x" and "y" give "A x y"), followed by the image and the price. Other modes navigate with an
     * empty bundle.
     */
    private void onProductClick(final ProducListSearchEntity.ProductBean.PorductListEntity productListEntity, View view) {
        StringBuilder tags = new StringBuilder();
        Bundle bundle = new Bundle();
        if ("1".equals(mode)) {
            if (productListEntity.getTag() != null) {
                for (String tag : productListEntity.getTag()) {
                    tags.append(" ").append(tag);
                }
            }
            String name = productListEntity.getName() + tags.toString();
            bundle.putString("product_name", name);
            bundle.putString("product_image", productListEntity.getImagePath());
            bundle.putString("product_price", productListEntity.getPrice());
        }
        new Router.RouterBuilder().setUrl(productListEntity.getUrl()).setBundle(bundle).setContext(context).navigate();
    }

    private void onContrastClick(final ProducListSearchEntity.ProductBean.PorductListEntity productListEntity, View v) {
        // The model flag is flipped first and then copied to the view, so the button, its text and
        // contrastIds all follow the same value.
        productListEntity.setChecked(!productListEntity.isChecked());
        CheckedTextView checkedTextView = (CheckedTextView) v;
        checkedTextView.setChecked(productListEntity.isChecked());
        checkedTextView.setText(productListEntity.isChecked() ? "取消" : "对比");
        if (productListEntity.isChecked()) {
            // A newly checked id goes to the end of the insertion order. An id that is unchecked
            // and then checked again moves to the end.
            contrastIds.put(productListEntity.getId(), contrastIds.size());
        } else {
            contrastIds.remove(productListEntity.getId());
        }

        // Rewrites the whole selection into the cookie on every toggle, so loadContrastIds can
        // rebuild it at the next setData.
        CookieTools.setCookie(context, ".shop.example", "contrast_lpids=" + joinContrastIds());
        callback.onContrastCountChanged(contrastIds.size());
    }

    /**
     * Joins keys in insertion order with commas and no trailing comma. For example, ids 11, 22 and
     * 33 give "11,22,33"; an empty map gives "".
     */
    public String joinContrastIds() {
        String id = "";
        int index = 0;
        for (Map.Entry<String, Integer> item : contrastIds.entrySet()) {
            id += item.getKey();
            if (index != contrastIds.size() - 1) {
                id += ",";
            }
            index++;
        }
        return id;
    }

    //加载优惠标签
    private void bindTagsArea(TextView priceView, FlowLayout discountTagsView, ProducListSearchEntity.ProductBean.PorductListEntity productListEntity) {
        // The flow layout holds both the tag chips and the price area, so everything from the
        // previous bind is removed first.
        discountTagsView.removeAllViews();
        ArrayList<HintTag> allTags = new ArrayList<>();
        // Tag order is the trade-in tag (only when its type is positive), then hint tags, then
        // discount tags.
        if (productListEntity.getSpaciaPriceEntity() != null && productListEntity.getSpaciaPriceEntity().getTradeIn() != null
                && productListEntity.getSpaciaPriceEntity().getTradeIn().getType() > 0) {
            allTags.add(productListEntity.getSpaciaPriceEntity().getTradeIn());
        }
        if (productListEntity.getHintTags() != null && productListEntity.getHintTags().size() > 0) {
            allTags.addAll(productListEntity.getHintTags());
        }
        if (productListEntity.getDiscountTags() != null && productListEntity.getDiscountTags().size() > 0) {
            allTags.addAll(productListEntity.getDiscountTags());
        }
        if (allTags.size() > 0) {
            UiHelper.addHintTagsSized(context, allTags, discountTagsView, -2, 10, 10, 10, 1, 2,
                    5, 5, 3);
        }


        //加载价格数据
        View priceAreaView = LayoutInflater.from(context).inflate(R.layout.item_product_list_price_area, discountTagsView, false);
        ImageView discountImage = priceAreaView.findViewById(R.id.img_black_price);
        bindPriceArea(priceView, discountImage, productListEntity);
        if (discountImage.getVisibility() == View.VISIBLE) {
            discountTagsView.addView(priceAreaView);
        }
    }

    //优惠信息和价格显示
    private void bindPriceArea(TextView priceView, ImageView discountImage, ProducListSearchEntity.ProductBean.PorductListEntity productListEntity) {
        if (productListEntity.getSpaciaPriceEntity() != null) {
            discountImage.setVisibility(View.VISIBLE);
            SpaciaPriceEntity spaciaPriceEntity = productListEntity.getSpaciaPriceEntity();
            String finalPrice;
            String oriPrice = spaciaPriceEntity.getAreaPrice();
            // The special price and its image need all three conditions: a logged-in user, a
            // special-price flag, and an area price that is not a placeholder. Otherwise the area
            // price is shown and the image is hidden.
            if (CommonUtils.isUserLoggedIn(context) && spaciaPriceEntity.checkIsSpecialPrice()
                    && !CommonUtils.isPricePlaceholder(oriPrice)) {
                finalPrice = spaciaPriceEntity.getSpecialPrice();
                discountImage.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(spaciaPriceEntity.getListImg(), discountImage);
            } else {
                discountImage.setVisibility(View.GONE);
                finalPrice = spaciaPriceEntity.getAreaPrice();
            }
            // The chosen price is passed both as the placeholder check value and as the display
            // value.
            setPriceSpan(priceView, finalPrice, finalPrice, spaciaPriceEntity.getLimitBuyPrice(), spaciaPriceEntity.getMemberPrice(), spaciaPriceEntity.getLimitBuyText());
        } else {
            setPriceSpan(priceView, productListEntity.getPrice(), productListEntity.getPriceText(), "", "", "");
            discountImage.setVisibility(View.GONE);
        }
    }

    private void setPriceSpan(TextView priceView, String priceText, String displayPrice, String limitBuyPrice, String memberPrice, String limitBuyText) {
        // A placeholder price shows "¥" plus the fallback text, bold from index 1 so the yen sign
        // stays regular, at the 14 size. Any other price tries the limit-buy layout first.
        if (CommonUtils.isPricePlaceholder(priceText)) {
            SpannableString spannableString = new SpannableString("¥" + CommonUtils.getPriceDisplayFallback(priceText));
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, spannableString.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(spannableString);
            priceView.setTextSize(DensityUtils.getFontSizeSp(context, R.dimen.es_font14));
        } else if (!bindSpecialPrice(limitBuyPrice, memberPrice, limitBuyText, priceView)) {
            String content = "¥" + displayPrice;
            SpannableString priceString = new SpannableString(content);
            priceString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // For a rate such as "¥5/天起", the last three characters "/天起" get 12sp and the
            // secondary color, and only "¥5" is bold. Any other price is bold throughout. In both
            // cases the yen sign is 12sp.
            if (content.contains("/天起")) {
                priceString.setSpan(new AbsoluteSizeSpan(12, true), content.length() - 3, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                priceString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.es_b)), content.length() - 3, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceString.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                priceString.setSpan(new StyleSpan(Typeface.BOLD), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            priceView.setText(priceString);
            priceView.setTextSize(DensityUtils.getFontSizeSp(context, R.dimen.es_font16));
        }
    }

    private void bindProTag(TextView tv, String label, ProducListSearchEntity.ProductBean.PorductListEntity.ProTagBean bean) {
        tv.setVisibility(View.VISIBLE);
        // Renders label, yen sign and normalized price, for example "优品¥1999". Tapping routes to
        // the tag's own URL.
        String price = CommonUtils.normalizePrice(bean.getPrice());
        SpannableString priceSpanStr = new SpannableString(label + "¥" + price);
        tv.setText(priceSpanStr);
        tv.setOnClickListener(v -> onProTagClick(bean, v));
    }

    private void bindMemberDiscount(DetailNoCacheEntity.MemberDiscountTagBean discountTagBean, RoundButton memberDiscountTv) {
        // Shown only when the server marks the tag for display. The start, end and text colors are
        // parsed from the tag's color strings.
        if (discountTagBean != null && discountTagBean.isDisplay()) {
            memberDiscountTv.applyGradient(0, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                    ColorUtils.string2Int(discountTagBean.getStartColor()),
                    ColorUtils.string2Int(discountTagBean.getEndColor())
            });
            memberDiscountTv.setText(discountTagBean.getText());
            memberDiscountTv.setTextColor(ColorUtils.string2Int(discountTagBean.getTextColor()));
            memberDiscountTv.setVisibility(View.VISIBLE);
        } else {
            memberDiscountTv.setVisibility(View.GONE);
        }

    }

    private boolean bindSpecialPrice(String userLimit1, String memberDiscountPrice, String limitText, TextView tvPrice) {
        // Accepts only a positive integer or a positive decimal. For example, "1999" and "0.5"
        // pass, while "0", "" and "abc" fail. On a pass, the limit-buy price is drawn large, then
        // the limit text, then the member price, both at 10sp, and true tells setPriceSpan to skip
        // the normal layout.
        if (RegexUtils.isMatch("^[1-9]\\d*$", userLimit1) || RegexUtils.isMatch("^[1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*$", userLimit1)) {
            SpanUtils.with(tvPrice)
                    .a("\u00A5")
                    .G(ColorUtils.getColor(R.color.es_r))
                    .setFontSize(12, true)
                    .t()
                    .a(userLimit1)
                    .G(ColorUtils.getColor(R.color.es_r))
                    .setFontSize(16, true)
                    .t()
                    .a(" " + limitText + " ")
                    .G(ColorUtils.string2Int("#bfF21C1C"))
                    .setFontSize(10, true)
                    .a("\u00A5" + memberDiscountPrice)
                    .G(ColorUtils.getColor(R.color.es_gr))
                    .setFontSize(10, true)
                    .R()
                    .p();
            return true;
        }
        return false;
    }

    /**
     * Only mode "3" uses compare state. For example, cookie "a=1; contrast_lpids=11%2C22; b=2" is
     * cut at the key, decoded to "11,22; b=2", trimmed at ";" to "11,22", and stored as 11 to 0
     * and 22 to 1.
     */
    private synchronized void loadContrastIds() {
        if (!"3".equals(mode)) return;

        // Clears first, so ids no longer present in the cookie do not survive from an earlier
        // load.
        contrastIds.clear();
        String contrastLpids = CookieTools.getCookie(context, ".shop.example");
        if (contrastLpids.contains("contrast_lpids=")) {
            contrastLpids = contrastLpids.substring(contrastLpids.indexOf("contrast_lpids="));
            contrastLpids = URLDecoder.decode(contrastLpids.substring(contrastLpids.indexOf("=") + 1));
            if (!StringUtils.isEmpty(contrastLpids)) {
                int end = contrastLpids.indexOf(";");
                contrastLpids = contrastLpids.substring(0, end < 0 ? contrastLpids.length() : end);
                if (!StringUtils.isEmpty(contrastLpids)) {
                    String[] ids = contrastLpids.split(",");
                    for (int i = 0; i < ids.length; i++) {
                        contrastIds.put(ids[i], i);
                    }
                }
            }
        }
    }

    /**
     * Each mode leaves out one category: "1" drops 新机, "2" drops 优品 and "3" drops 良品. Only entries
     * with a non-empty price count. At most two are shown in insertion order: the first in
     * tvBargain, the second in tvSecondHand. A third is ignored.
     */
    private void bindSecondaryPrices(TextView tvBargain, TextView tvSecondHand, ProducListSearchEntity.ProductBean.PorductListEntity productListEntity) {
        int i = 0;
        LinkedHashMap<String, ProducListSearchEntity.ProductBean.PorductListEntity.ProTagBean> priceMap = new LinkedHashMap<>();
        if (!"1".equals(mode) && productListEntity.getNewProduct() != null && !TextUtils.isEmpty(productListEntity.getNewProduct().getPrice())) {
            priceMap.put("新机", productListEntity.getNewProduct());
        }
        if (!"2".equals(mode) && productListEntity.getBargain() != null && !TextUtils.isEmpty(productListEntity.getBargain().getPrice())) {
            priceMap.put("优品", productListEntity.getBargain());
        }
        if (!"3".equals(mode) && productListEntity.getSecondHand() != null && !TextUtils.isEmpty(productListEntity.getSecondHand().getPrice())) {
            priceMap.put("良品", productListEntity.getSecondHand());
        }
        if (priceMap.size() < 1) {
            tvBargain.setVisibility(View.GONE);
            tvSecondHand.setVisibility(View.GONE);
        } else {
            for (Map.Entry<String, ProducListSearchEntity.ProductBean.PorductListEntity.ProTagBean> item : priceMap.entrySet()) {
                if (i == 0) {
                    bindProTag(tvBargain, item.getKey(), item.getValue());
                } else if (i == 1) {
                    bindProTag(tvSecondHand, item.getKey(), item.getValue());
                }
                i++;
            }
            if (priceMap.size() < 2) {
                tvSecondHand.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Changing the mode does not reload compare ids or rebind rows. The new value takes effect on
     * the next setData or bind.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Marks each incoming item checked exactly when its id is in contrastIds, then reports the
     * count so the host's badge matches the cookie.
     */
    private void syncContrastChecked(ArrayList<ProducListSearchEntity.ProductBean.PorductListEntity> dataList) {
        if (!"3".equals(mode)) return;

        for (ProducListSearchEntity.ProductBean.PorductListEntity item : dataList) {
            item.setChecked(contrastIds.containsKey(item.getId()));
        }
        callback.onContrastCountChanged(contrastIds.size());
    }
}
