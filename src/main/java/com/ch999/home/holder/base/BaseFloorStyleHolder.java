/*
 * Lays out a row of product images across the screen width, with the image height and the column
 * count supplied by subclasses. initViews fixes the row to the screen width. The row is either the
 * root LinearLayout itself or a new LinearLayout placed inside a HorizontalScrollView root. Each
 * bindData resizes the row if needed and reuses ImageViews by index. It creates any that are
 * missing and removes surplus ones, then loads rounded images and attaches ProductClickListener.
 */
package com.ch999.home.holder.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ch999.commonUI.DensityUtils;
import com.ch999.home.R;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.ch999.statistics.Statistics;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFloorStyleHolder extends BaseHolder<HomeStyleBean> {
    //整个布局height
    private int itemHeight;
    //整个布局width
    private int itemWidth;
    //图片圆角
    private int cornerRadius = 0;
    //图片左右内边距，px
    private int itemSpacing = 0;

    /**
     * Set in initViews, which the BaseHolder constructor calls before this class's field
     * initializers run. That is why container, itemWidth and itemHeight carry no initializer. The
     * initialized fields above take their defaults only after initViews.
     */
    private LinearLayout container;
    //绑定数据时是否重新计算高度
    private boolean adaptiveHeight = false;


    private Context context;

    public BaseFloorStyleHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();
    }


    @Override
    public void initViews(View view) {
        //整个布局根view
        this.context = view.getContext();
        this.itemWidth = context.getResources().getDisplayMetrics().widthPixels;
        // This runs from the constructor chain, so a subclass calcItemHeight cannot rely on its
        // own fields being set yet.
        itemHeight = calcItemHeight(itemWidth);
        boolean isHsv = view instanceof HorizontalScrollView;
        container = isHsv ? new LinearLayout(context) : (LinearLayout) view;
        container.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
        if (isHsv) {
            ((HorizontalScrollView) view).addView(container);
            view.setHorizontalScrollBarEnabled(false);
        }

    }

    @Override
    public void bindData(HomeStyleBean data) {
        //首先确定高度是否需要更新
        int childHeight = calcItemHeight(itemWidth);
        // With adaptiveHeight off, the height from initViews is kept on every bind even if
        // calcItemHeight would now differ.
        if (adaptiveHeight) {
            if (childHeight != itemHeight) {
                itemHeight = childHeight;
            }
        }
        //设置根布局的高度及内边距
        int padding;
        padding = data.hasInterval ? DensityUtils.dp2px(context, 10.0F) : 0;
        // Top padding is added to the row height so images keep itemHeight: 300 px plus a 10 dp
        // gap of 30 px gives 330. Params and padding are reset only when this total changes.
        int height = itemHeight + padding;
        if (height != container.getLayoutParams().height) {
            container.setLayoutParams(new AbsListView.LayoutParams(itemWidth, height));
            container.setPadding(container.getPaddingLeft(), padding, container.getPaddingRight(), container.getPaddingBottom());
        }


        setBackgroundStyle(data.backgroundPicture, data.backgroundColor);

        List<CommonProductBean> productBeans = (List<CommonProductBean>) data.object;

        int cntNormal = container.getChildCount();
        int cntProduct = productBeans.size();
        // At most getColumnCount() products are bound, or all of them when it is -1: with 6
        // products, 4 columns bind 4 and -1 binds 6.
        int constraint = cntProduct <= getColumnCount() ? cntProduct : getColumnCount();

        if (getColumnCount() == -1) constraint = cntProduct;

        LinearLayout.LayoutParams imvParams;
        // Children beyond the bound count are removed, last first. The i > -1 check keeps
        // negative indices out.
        if (cntNormal > constraint) {
            for (int i = cntNormal - 1; i >= constraint; i--) {
                if (i > -1 && container.getChildAt(i) != null)
                    container.removeViewAt(i);
            }
        }


        for (int i = 0; i < constraint; i++) {
            CommonProductBean product = productBeans.get(i);
            ImageView itemIv = null;
            // Existing children are reused; their height only changes when adaptiveHeight is on.
            if (i <= cntNormal - 1) {//需要刷新内容
                //获取对应控件
                itemIv = (ImageView) container.getChildAt(i);
                if (itemIv != null) {
                    imvParams = (LinearLayout.LayoutParams) itemIv.getLayoutParams();
                    if (adaptiveHeight && imvParams.height != itemHeight) {
                        imvParams.height = itemHeight;
                        itemIv.setLayoutParams(imvParams);
                    }
                }
            } else {//需要新建控件
                itemIv = new ImageView(context);
                itemIv.setScaleType(ImageView.ScaleType.FIT_XY);
                itemIv.setBackgroundResource(R.drawable.bitmap_defualt_bg);
                itemIv.setPadding(itemSpacing, 0, itemSpacing, 0);
                // With no column limit, each image is as wide as calcItemHeight returns, so the
                // images may exceed the screen width; otherwise calcItemWidth sets the width.
                // Height fills the row.
                imvParams = new LinearLayout.LayoutParams((getColumnCount() == -1) ? calcItemHeight(itemWidth) : calcItemWidth(itemWidth, i), LinearLayout.LayoutParams.MATCH_PARENT);
                container.addView(itemIv, imvParams);
            }
            if (itemIv != null) {
                // Clears the placeholder background given to new images; reused images get a fresh
                // listener and image on every bind.
                itemIv.setBackgroundColor(Color.TRANSPARENT);
                itemIv.setOnClickListener(new ProductClickListener(context, product));
                ImageLoader.loadRounded(product.getImagePath(), cornerRadius, itemIv);
            }
        }
    }

    /**
     * 默认按照列数平分容器宽度生成物品项
     *
     * @param containerWidth 父容器宽
     */
    public int calcItemWidth(int containerWidth, int i) {
        // Splits the width inside the padding evenly: 1080 px with 20 px padding per side and 4
        // columns gives 260 per image, and integer division drops any remainder.
        return (containerWidth
                - container.getPaddingLeft() - container.getPaddingRight()
                ) / (getColumnCount());
    }

    /**
     * 定义列数，（列数决定一屏幕显示多少图），-1 表示不限制
     */
    public abstract int getColumnCount();

    /**
     * 对子view的宽高比进行计算
     *
     * @param width 父容器宽
     * @return 子view高
     */
    public abstract int calcItemHeight(int width);


    public Context getContext() {
        return context;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setAdaptiveHeight(boolean adaptiveHeight) {
        this.adaptiveHeight = adaptiveHeight;
    }

    public void setItemSpacing(int itemSpacing) {
        // Read only when an ImageView is created, so existing images keep their old spacing.
        this.itemSpacing = itemSpacing;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public static class ProductClickListener implements View.OnClickListener {
        CommonProductBean product;
        private Context context;

        public ProductClickListener(Context context, CommonProductBean product) {
            this.context = context;
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            // Without a product or a non-empty link, nothing is opened and no statistic is
            // recorded.
            if (product == null) {
                return;
            }

            if (StringUtils.isEmpty(product.getLink()))
                return;
            Bundle bundle = new Bundle();
            bundle.putString("product_image", product.getImagePath());
            bundle.putString("product_name", product.getTitle());
            bundle.putString("product_price", product.getPrice());
            Logger.log("link============================"+product.getLink());
            // Only links under the fixed product-page prefix get the image, name and price bundle;
            // any other link opens without it.
            if (product.getLink().contains("https://m.store.example/product/")){
                new Router.RouterBuilder().url(product.getLink()).withBundle(bundle).context(context).open();
            }else{
                new Router.RouterBuilder().url(product.getLink()).context(context).open();
            }

            Map<String, String> statisticsMap = new HashMap<String, String>();
            statisticsMap.put("tag", "homeAD");
            statisticsMap.put("name", "首页广告");
            statisticsMap.put("value", String.valueOf(product.getId()));
            Statistics.getInstance().recordClickView(context, product.getLink(), statisticsMap);
        }
    }
}
