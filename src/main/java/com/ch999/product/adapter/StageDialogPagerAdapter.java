/*
 * Builds the pages of the instalment dialog's ViewPager, one page per entry of titles, each drawn
 * from the DetailBean at the same index. instantiateItem inflates a page and picks a route: a plan
 * with children becomes either a nested tabbed pager built from another instance of this adapter
 * or, when CommonUtils.isZlfPlatform is true, a single list of the children; a plan without
 * children becomes a list of monthly-payment rows plus tips and link rows. The link row uses the
 * title and url given to setLinkInfo, which are read while a page is built, so that call must come
 * before the pager creates pages.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.f1_2;
import com.blankj.utilcode.util.ColorUtils;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.view.RoundButtonDrawable;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.utils.TextSpanUtils;
import com.ch999.product.view.fragment.ProductDetailFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期弹窗viewpager适配器
 */
public class StageDialogPagerAdapter extends PagerAdapter {
    private Context ctx;
    /**
     * Either the caller's list or, when the constructor gets null, a list rebuilt from
     * childenBeans; it needs an entry for every title.
     */
    private List<ProCityDetailEntity.InstalmentBean.DetailBean> detailBeans;
    private final ArrayList<String> titles;
    private ProductDetailFragment productDetailFragment;
    private String subTitle;
    /**
     * title and url are set only by setLinkInfo; title labels the extra link row and url is where
     * openInstallmentLink and openStageLink navigate.
     */
    private String title;
    private String url;

    public StageDialogPagerAdapter(Context ctx, ProductDetailFragment productDetailFragment,
                                   List<ProCityDetailEntity.InstalmentBean.DetailBean> detailBeans,
                                   List<ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean> childenBeans,
                                   ArrayList<String> titles, String subTitle) {
        this.ctx = ctx;
        this.productDetailFragment = productDetailFragment;
        // A null detailBeans marks the nested-pager case: each child is copied into a DetailBean
        // with its name, tips, type, flag, image, list and own children, so childenBeans must then
        // be non-null.
        if (detailBeans == null) {
            this.detailBeans = new ArrayList<>();
            for (ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean childrenBean : childenBeans) {
                this.detailBeans.add(new ProCityDetailEntity.InstalmentBean.DetailBean(childrenBean.getName(),
                        childrenBean.getTips(), childrenBean.getTip2(), childrenBean.getType(),childrenBean.isIsBaitiao(),
                        childrenBean.getImagePath(), childrenBean.getList(), childrenBean.getChilden()));
            }
        } else {
            this.detailBeans = detailBeans;
        }
        this.titles = titles;
        this.subTitle = subTitle;
    }

    @Override
    public int getCount() {
        // The page count comes from titles while instantiateItem indexes detailBeans, so the two
        // lists need equal length and matching order.
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Returns an empty title rather than indexing an empty list.
        if (titles.size() == 0) {
            return "";
        }
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.dialog_stage_list, container, false);

        LinearLayout stage_info_linear = (LinearLayout) view.findViewById(R.id.stage_info_linear);
        LinearLayout rl_child = (LinearLayout) view.findViewById(R.id.rl_child);
        // A non-empty child list sends the page to bindChildStages and hides the plain detail
        // section; otherwise the reverse.
        if (detailBeans.get(position).getChilden() != null && detailBeans.get(position).getChilden().size() > 0) {
            stage_info_linear.setVisibility(View.GONE);
            rl_child.setVisibility(View.VISIBLE);
            bindChildStages(view, position);
        } else {
            stage_info_linear.setVisibility(View.VISIBLE);
            rl_child.setVisibility(View.GONE);
            bindStageDetail(view, position);
        }
        // The page is added to the container here and removed again in destroyItem.
        container.addView(view);

        return view;
    }

    private void bindChildStages(View view, int position) {
        // On this platform the children are shown as one flat list instead of nested tabs.
        if (CommonUtils.isZlfPlatform()) {
            bindInstallmentStage(view, position);
            return;
        }

        SlidingTabLayout tab = (SlidingTabLayout) view.findViewById(R.id.title);
        ViewPager pager = (ViewPager) view.findViewById(R.id.content_pager);

        pager.setCurrentItem(0); // 回到第一页
        List<ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean> childenList = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (ProCityDetailEntity.InstalmentBean.DetailBean.ChildenBean childenBean : detailBeans.get(position).getChilden()) {
            childenList.add(childenBean); // 获取子项
            titles.add(childenBean.getName()); // 子项标题
        }
        // 子级分期嵌套一层ViewPager
        StageDialogPagerAdapter adapter = new StageDialogPagerAdapter(ctx, productDetailFragment, null, detailBeans.get(position).getChilden(), titles, subTitle);

        pager.setAdapter(adapter);
        // setViewPager is called after setAdapter so the tab strip can be built from the nested
        // adapter's page titles.
        tab.setViewPager(pager);
    }

    private void bindInstallmentStage(View view, int position) {
        // 隐藏子项布局
        LinearLayout stage_info_linear = (LinearLayout) view.findViewById(R.id.stage_info_linear);
        View rl_child = (View) view.findViewById(R.id.rl_child);
        rl_child.setVisibility(View.GONE);
        stage_info_linear.setVisibility(View.VISIBLE);

        LinearLayout ll_links = (LinearLayout) view.findViewById(R.id.layout_installment_links);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));

        ProCityDetailEntity.InstalmentBean.DetailBean detail = detailBeans.get(position);

        // The child list and the plan's image path go straight to StageDialogList3Adapter.
        StageDialogList3Adapter adapter = new StageDialogList3Adapter(detail.getChilden(), detail.getImagePath());

        list.setAdapter(adapter);

        // 提示 tip_stage
        TextView tv_tips = (TextView) view.findViewById(R.id.tv_stage_hint);
        if (!StringUtils.isEmpty(detail.getTips())) {
            tv_tips.setVisibility(View.VISIBLE);
            // tip2, when present, goes on a second line after the main tip.
            tv_tips.setText(detail.getTips() + (!StringUtils.isEmpty(detail.getTip2()) ? "\n" + detail.getTip2() : ""));
            // The tips view is detached in both branches so it can be added under ll_links later,
            // because an Android view can have only one parent.
            stage_info_linear.removeView(tv_tips);
        } else {
            tv_tips.setVisibility(View.GONE);
            stage_info_linear.removeView(tv_tips);
        }

        // 设置背景色浅灰
        setGrayBackground(view);

        list.setBackgroundColor(ColorUtils.getColor(R.color.es_gr3));

        // 点击更多链接

        View linkView = LayoutInflater.from(ctx).inflate(R.layout.item_installment_link, ll_links, false);
        TextView tvName = linkView.findViewById(R.id.tv_link_name);
        tvName.setText(title);
        linkView.setOnClickListener(
                v -> {
                    openInstallmentLink(v);
                }
        );
        // The link row is inflated regardless but added only when a title is set.
        if (!StringUtils.isEmpty(title)) {
            ll_links.addView(linkView);
        }

        LinearLayout.LayoutParams layoutParamsStageToTips = (LinearLayout.LayoutParams) tv_tips.getLayoutParams();
        // Margins are edited in place on the existing params: space below the tips and above the
        // links block.
        layoutParamsStageToTips.setMargins(0, 0, 0, f1_2.b(20f));

        LinearLayout.LayoutParams layoutParamsStageLink = (LinearLayout.LayoutParams) ll_links.getLayoutParams();
        layoutParamsStageLink.setMargins(0, f1_2.b(5f), 0, 0);
        // 提示和链接一起作为列表底部视图
        ll_links.addView(tv_tips);
        stage_info_linear.removeView(ll_links);
        adapter.o1(ll_links);
    }

    private void bindStageDetail(View view, int position) {
        // 显示列表
        ProCityDetailEntity.InstalmentBean.DetailBean detail = detailBeans.get(position);
        RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        LinearLayout ll_links = (LinearLayout) view.findViewById(R.id.layout_installment_links);
        // 提示tips
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_stage_hint);
        if (!StringUtils.isEmpty(detail.getTips())) {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(detail.getTips() + (!StringUtils.isEmpty(detail.getTip2()) ? "\n" + detail.getTip2() : ""));
        } else {
            tv_tip.setVisibility(View.GONE);
        }

        // 设置背景色浅灰
        setGrayBackground(view);

        // The page itself is gray while the list sits on a white rounded card from
        // applyRoundedBackground.
        applyRoundedBackground(list);

        TextSpanUtils.disableNestedScrolling(list);
        // 点击更多链接

        View linkView = LayoutInflater.from(ctx).inflate(R.layout.item_installment_link, ll_links, false);
        TextView tvName = linkView.findViewById(R.id.tv_link_name);
        tvName.setText(title);
        linkView.setOnClickListener(
                v -> {
                    openStageLink(v);
                }
        );
        if (!StringUtils.isEmpty(title)) {
            ll_links.addView(linkView);
        }

        // Each extra link item gets its own row, added after the title row, that opens that item's
        // own url.
        if (detail.getLinkItems() != null && !detail.getLinkItems().isEmpty()) {
            for (ProCityDetailEntity.InstalmentBean.DetailBean.LinkItem linkItem : detail.getLinkItems()) {
                View itemView = LayoutInflater.from(ctx).inflate(R.layout.item_installment_link, ll_links, false);
                TextView tv = itemView.findViewById(R.id.tv_link_name);
                tv.setText(linkItem.getText());

                itemView.setOnClickListener(
                        v -> {
                            openLinkItem(linkItem, v);
                        }
                );
                ll_links.addView(itemView);
            }
        }

        list.setNestedScrollingEnabled(false);

        list.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
        // false hides each row's checkbox, so on these pages rows can't be checked and no
        // selection reaches currentTab.
        RecyclerViewAdapterCommon<ProCityDetailEntity.InstalmentBean.DetailBean.ListBean> adapter = new StageDialogListAdapter(false);

        list.setAdapter(adapter);


        // The cast needs getList to return an ArrayList at runtime; any other List type throws
        // ClassCastException.
        adapter.setData((ArrayList<ProCityDetailEntity.InstalmentBean.DetailBean.ListBean>) detail.getList());
    }

    private void openInstallmentLink(View v) {
        new Router.RouterBuilder().setUrl(url)
                .setContext(ctx)
                .navigate();
    }

    /**
     * Navigates to the shared url from setLinkInfo, the same target as openInstallmentLink.
     */
    private void openStageLink(View v) {
        new Router.RouterBuilder().setUrl(url)
                .setContext(ctx)
                .navigate();
    }

    /**
     * Opens the url carried by that link item rather than the shared url.
     */
    private void openLinkItem(ProCityDetailEntity.InstalmentBean.DetailBean.LinkItem item, View v) {
        new Router.RouterBuilder().setUrl(item.getUrl())
                .setContext(ctx)
                .navigate();
    }


    /**
     * Row adapter for monthly-payment options that keeps one checked row by storing each row's
     * checkbox in checkBoxes, keyed by position, and the last checked position in
     * selectedPosition.
     */
    private class StageDialogListAdapter
            extends RecyclerViewAdapterCommon<ProCityDetailEntity.InstalmentBean.DetailBean.ListBean> {
        private final SparseArray<CheckBox> checkBoxes = new SparseArray<>();
        /**
         * -1 means nothing checked yet; the SparseArray has no entry under -1, so the first check
         * finds no box to clear.
         */
        private int selectedPosition = -1;
        private boolean showCheckBox = true;

        public StageDialogListAdapter(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
        }

        @Override
        protected void bindLayout() {
            setLayoutId(R.layout.item_product_detail_stage_dialog_list);
        }

        @Override
        protected void bindData(RecyclerViewHolderCommon holder,
                          ProCityDetailEntity.InstalmentBean.DetailBean.ListBean entity, int position) {
            CheckBox checkbox = (CheckBox) holder.getView(R.id.stage_checkbox);
            checkbox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
            TextView stage_price = (TextView) holder.getView(R.id.stage_price);
            TextView tvTips = (TextView) holder.getView(R.id.tvTips);
            TextView tvInfo = (TextView) holder.getView(R.id.stage_info);
            tvInfo.setText(entity.getDescription());

            if (!StringUtils.isEmpty(entity.getTips())) {
                tvTips.setVisibility(View.VISIBLE);
                tvTips.setText(entity.getTips());
                // The description is indented by 10dp only when a tip is shown; with no tip,
                // INVISIBLE keeps the tip's space in the row.
                tvInfo.setPadding(DensityUtils.dip2px(ctx, 10.0f), 0, 0, 0);
            } else {
                tvTips.setVisibility(View.INVISIBLE);
                tvInfo.setPadding(0, 0, 0, 0);
            }
            stage_price.setText(entity.getMonthPays().replace("\uffe5", "\u00a5")); // 将全角的人民币符号换成半角
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a check reacts: the previously checked box is cleared, and this row
                    // becomes both selectedPosition and the fragment's currentTab. Example:
                    // checking row 1 then row 3 clears row 1 and leaves 3 in both; unchecking row
                    // 3 changes neither.
                    if (isChecked) {
                        if (TextSpanUtils.isNotEmpty(checkBoxes.get(selectedPosition))) {
                            checkBoxes.get(selectedPosition).setChecked(false);
                        }
                        selectedPosition = position;
                        productDetailFragment.currentTab = position;
                    }
                }
            });

            // Stored after its listener is set, replacing any box stored earlier for this
            // position.
            checkBoxes.put(position, checkbox);
            // The divider line is hidden on the last row.
            holder.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    private void applyRoundedBackground(RecyclerView view) {
        GradientDrawable drawable = new RoundButtonDrawable();
        drawable.setColor(ColorUtils.getColor(R.color.es_w));
        // White fill with a 6-unit corner radius converted by f1_2.b, set as the list's
        // background.
        drawable.setCornerRadius(f1_2.b(6.0f));
        view.setBackground(drawable);
    }

    private void setGrayBackground(View view) {
        view.setBackgroundColor(ColorUtils.getColor(R.color.es_gr3));
    }
    /**
     * Only stores the values; pages already built keep their old link row, so call this before the
     * pager builds pages.
     */
    public void setLinkInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
