/*
 * Renders a product's specification parameters as grouped key/value rows inside a scrollable
 * fragment. The root view is inflated once and reused, and onViewCreated resolves the content
 * container before any data arrives. setParams is the entry point: it drops calls made before the
 * view exists or with a list equal to the last one rendered. Otherwise renderGroups rebuilds the
 * whole container, using createParamItem for each row and addDivider between rows and after
 * groups.
 */
package com.ch999.product.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.commonUI.DensityUtils;
import com.ch999.product.R;
import com.ch999.product.data.ProductDetailDetailEntity;
import com.ch999.product.view.baseview.ScrollAbleFragment;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.List;

public class ProductDetailParamFragment extends ScrollAbleFragment {
    /**
     * Kept across view recreation, so onCreateView returns the same inflated tree instead of
     * inflating again.
     */
    private View rootView;
    private LinearLayout contentLayout;
    /**
     * The last list rendered, compared with equals in setParams to skip redundant rebuilds.
     */
    private List<ProductDetailDetailEntity.ParamsBean> paramList;

    @Override
    public void findViews() {
        contentLayout = rootView.findViewById(R.id.ll_content);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_product_detail_params, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        setUp();
    }

    @Override
    public void setUp() {
    }

    public void setParams(List<ProductDetailDetailEntity.ParamsBean> list) {
        // Before the view exists contentLayout is unresolved, so the data is dropped rather than
        // stored. A later call with the same list still renders, because paramList was not
        // updated.
        if (!isViewCreated()) return;
        if (list != null && !list.equals(paramList)) {
            paramList = list;
            renderGroups(list);
        }
    }

    private void renderGroups(List<ProductDetailDetailEntity.ParamsBean> data) {
        // Everything is cleared first, so each call fully replaces earlier groups rather than
        // appending to them.
        contentLayout.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (ProductDetailDetailEntity.ParamsBean group : data) {
            View groupView = View.inflate(getContext(), R.layout.item_params_outer01, null);
            LinearLayout container = groupView.findViewById(R.id.ll_arguments);
            TextView tvTitle = groupView.findViewById(R.id.tv_title);
            // A group whose title is empty hides its title row, but its arguments still render.
            if (!StringUtils.isEmpty(group.getTitle())) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(group.getTitle());
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            for (ProductDetailDetailEntity.ParamsBean.ArgumentsBean argument : group.getArguments()) {
                View paramItem = createParamItem(argument.getKey(), argument.getValue(), argument.getLink());
                container.addView(paramItem, layoutParams);
                // no divider after the last argument of a group
                if (group.getArguments().indexOf(argument) != group.getArguments().size() - 1) {
                    addDivider(container);
                }
            }
            contentLayout.addView(groupView);
            // A divider follows every group, the last one included. For example, two groups of
            // three arguments give two inner dividers per group plus two outer ones.
            addDivider(contentLayout);
        }
    }

    private void addDivider(LinearLayout container) {
        View div = new View(getContext());
        div.setBackgroundColor(Color.parseColor("#f5f5f5"));
        // The height is 1 dp converted to pixels, so the line keeps the same physical thickness
        // across screen densities.
        container.addView(div, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 1.0F)));
    }

    private View createParamItem(String key, String value, String link) {
        View itemView = View.inflate(getContext(), R.layout.item_params_inner01, null);
        TextView tvKey = itemView.findViewById(R.id.tv_key);
        TextView tvValue = itemView.findViewById(R.id.tv_value);

        tvKey.setText(key);
        tvValue.setText(value);

        // Only a value that has both text and a link becomes clickable. A link with an empty value
        // stays plain text.
        if (!TextUtils.isEmpty(link) && !TextUtils.isEmpty(value)) {
            tvValue.setTextColor(Color.parseColor("#5465A1"));

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(value);
            // The span covers the whole value, from 0 to value.length(). Its click routes to the
            // link through Router, and updateDrawState turns the underline off.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    new Router.RouterBuilder().setUrl(link).setContext(context).go();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvValue.setText(ssb);
            tvValue.setHighlightColor(Color.TRANSPARENT);
            // Without LinkMovementMethod the ClickableSpan receives no touches. The transparent
            // highlight hides the selection colour that would show while pressing it.
            tvValue.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return itemView;
    }

    @Override
    public void refreshView() {

    }
}
