/*
 * Binds a home floor's products to a list of ImageViews, which starts empty here. initViews is run
 * from the BaseHolder constructor and sets the grey root background, a corner radius of 10 and the
 * list. bindData pairs products with views by index. It loads each image rounded and attaches the
 * click listener from BaseFloorStyleHolder.
 */
package com.ch999.home.holder.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ch999.commonUI.DensityUtils;
import com.ch999.home.R;
import com.ch999.home.model.bean.CommonProductBean;
import com.ch999.home.model.bean.HomeStyleBean;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFloorStyleComplexHolder extends BaseHolder<HomeStyleBean> {

    protected Context context;
    protected List<ImageView> imageViews;
    protected int roundRadius;
    /**
     * Stays true until a bind with at least one product finishes, because the empty-list return
     * skips the reset at the end of bindData.
     */
    private boolean firstBind = true;

    public BaseFloorStyleComplexHolder(View itemView) {
        super(itemView);

    }


    @Override
    public void initViews(View view) {
        //整个布局根view
        context = itemView.getContext();
        int paddingcolor = context.getResources().getColor(R.color.es_gr3);
        itemView.setBackgroundColor(paddingcolor);
        roundRadius = 10;
        imageViews = new ArrayList<>();
    }

    @Override
    public void bindData(HomeStyleBean data) {
        List<CommonProductBean> productBeans = (List<CommonProductBean>) data.object;
        // A null or empty list hides the floor and returns before any background, padding or image
        // is touched.
        if (productBeans == null || productBeans.size() == 0) {
            itemView.setVisibility(View.GONE);
            return;
        }

        setBackgroundStyle(data.backgroundPicture, data.backgroundColor);
        itemView.setVisibility(View.VISIBLE);

        int padding = 0;
        // The top gap is 10 dp converted to pixels when hasInterval is set; the other three
        // paddings are kept.
        padding = data.hasInterval ? DensityUtils.dp2px(context, 10.0F) : 0;
        itemView.setPadding(itemView.getPaddingLeft(), padding, itemView.getPaddingRight(), itemView.getPaddingBottom());

        // Only the smaller count is bound, so extra products or extra views are left alone: 5
        // products and 3 views bind 3.
        int constraint = productBeans.size() >= imageViews.size() ? imageViews.size() : productBeans.size();
        for (int i = 0; i < constraint; i++) {
            CommonProductBean product = productBeans.get(i);
            ImageView itemIv = imageViews.get(i);
            // The placeholder is only shown on the first bind that has products; later binds load
            // straight into the view.
            if (firstBind) //首次使用，需要添加占位图
                ImageLoader.loadWithPlaceholder(product.getImagePath(), roundRadius, R.mipmap.default_log, itemIv);
            else //多次使用，直接加载，不需要占位图
                ImageLoader.loadRounded(product.getImagePath(), roundRadius, itemIv);
            itemIv.setOnClickListener(new BaseFloorStyleHolder.ProductClickListener(context, product));

        }
        firstBind = false;
    }

}
