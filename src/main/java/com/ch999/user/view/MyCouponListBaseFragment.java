/*
 * Common base for the pages of the coupon screen. Each page uses MyCouponViewModel and receives
 * MyCouponView callbacks, which are empty here and overridden as needed. findViews runs in
 * onViewCreated and setUp in onActivityCreated. loadData runs once, when the page is both set up
 * and the visible menu page, whichever comes last. applyCouponCode stores a code and reloads;
 * subclasses read couponCode when their data arrives and then clear it. addBottomLinks builds a
 * row of link labels that open through the router.
 */
package com.ch999.user.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.aacBase.BaseAACFragment;
import com.ch999.jiujibase.data.BaseObserverData;
import com.ch999.user.model.AddCouponResultBean;
import com.ch999.user.model.ExchangeCouponListBean;
import com.ch999.user.model.MyCouponListBean;
import com.ch999.user.model.RecommendCouponBean;
import com.ch999.user.model.ServiceCouponBean;
import com.ch999.user.viewmodel.MyCouponViewModel;
import com.gardevex.mylib.Routers.Router;

import callback.MyCouponView;

import java.util.List;

public abstract class MyCouponListBaseFragment extends BaseAACFragment<MyCouponViewModel> implements MyCouponView {
    /**
     * Code to locate on the next data arrival; subclasses reset it to "" after use.
     */
    protected String couponCode;
    /**
     * Cleared when the first lazy load fires, so later visibility changes do not reload the page.
     */
    protected boolean needLoad = true;
    /**
     * Last value passed to setMenuVisibility.
     */
    protected boolean menuVisible = false;
    /**
     * Set only after setUp, so a load never starts before the views and adapters exist.
     */
    protected boolean activityCreated = false;
    @Override
    public Class<MyCouponViewModel> getViewModelClass() {
        return MyCouponViewModel.class;
    }

    public abstract void loadData();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUp();
        activityCreated = true;
        // Covers the page that is already visible when its activity is created; otherwise
        // setMenuVisibility starts the load later.
        if (needLoad && menuVisible) {
            needLoad = false;
            loadData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated precedes onActivityCreated, so findViews always runs before setUp.
        findViews();
    }

    /**
     * 定位指定优惠码
     * @param code
     */
    public void applyCouponCode(String code){
        // Bypasses needLoad and reloads at once, whether or not the page is visible.
        this.couponCode = code;
        loadData();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;
        // Covers a page that becomes visible after setup; needLoad is cleared first so the load
        // runs only once.
        if (needLoad && menuVisible && activityCreated){
            needLoad = false;
            loadData();
        }
    }

    /**
     * Default no-op callbacks; each subclass overrides only the ones its data needs.
     */
    @Override
    public void onAddCouponResult(BaseObserverData<AddCouponResultBean> data) {

    }

    @Override
    public void onRecommendCoupon(BaseObserverData<RecommendCouponBean> data) {

    }

    @Override
    public void onServiceCoupon(BaseObserverData<ServiceCouponBean> data) {

    }

    @Override
    public void onExchangeCouponList(BaseObserverData<ExchangeCouponListBean> data) {

    }

    @Override
    public void onCodeCopied(BaseObserverData<String> data) {

    }

    @Override
    public void onMyCouponList(BaseObserverData<MyCouponListBean> data) {

    }

    protected void addBottomLinks(LinearLayout bottomLinksLayout, List<RecommendCouponBean.BottomLinksBean> bottomLinks) {
        int len = bottomLinks.size();
        // Old labels are removed first, so repeated calls replace the row instead of appending to
        // it.
        bottomLinksLayout.removeAllViews();
        // An empty list hides the whole row.
        bottomLinksLayout.setVisibility(len==0? View.GONE:View.VISIBLE);
        // Divider size is converted from dp to px once, outside the loop.
        int dividerHeight = DensityUtils.dp2px(context, 14);
        int dividerWidth = DensityUtils.dp2px(context, 0.5f);
        for (int i = 0; i < len; i++){
            RecommendCouponBean.BottomLinksBean linkBean = bottomLinks.get(i);
            TextView tvLink = new TextView(context);
            tvLink.setText(linkBean.getTitle());
            tvLink.setTextSize(14f);
            tvLink.setGravity(Gravity.CENTER);
            tvLink.setTextColor(Color.parseColor("#2d2d32"));
            tvLink.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvLink.setOnClickListener(v->openBottomLink(linkBean, v));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Weight 1 on every label makes the links share the row width equally.
            params.weight = 1;
            bottomLinksLayout.addView(tvLink, params);
            // Dividers go only between labels; for example, 3 links give 5 children: link,
            // divider, link, divider, link.
            if (i < len-1){
                //添加分割线
                View lineView = new View(context);
                lineView.setBackgroundColor(Color.parseColor("#EBEBEB"));
                bottomLinksLayout.addView(lineView, new LinearLayout.LayoutParams(dividerWidth, dividerHeight));
            }
        }
    }

    private void openBottomLink(RecommendCouponBean.BottomLinksBean linkBean, View v) {
        // Opens the link's URL through Router using this fragment's context.
        new Router.Builder().setUrl(linkBean.getLink()).setContext(context).go();
    }
}
