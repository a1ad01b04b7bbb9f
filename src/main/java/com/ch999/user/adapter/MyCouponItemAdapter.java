/*
 * Binds coupon cards in a RecyclerView, in either list mode or receive mode, fixed at
 * construction. Each bind fills text fields, joins the limit list with commas and picks a color
 * set: in receive mode a claimed coupon uses its received colors, and other coupons use the
 * default ones. A card tap routes to the coupon detail URL. The action button either routes to the
 * limit URL or hands the item to the OnReceiveListener to claim it. indexOfCode finds a coupon's
 * position in a list by its code.
 */
package com.ch999.user.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.UITools;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.user.R;
import com.ch999.user.model.MyCouponListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MyCouponItemAdapter extends BaseQuickAdapter<MyCouponListBean.ListBean, MyCouponItemAdapter.MyViewHolder> {
    /**
     * Decides both the color set and the button label; it has no setter, so a new adapter is
     * needed to switch modes.
     */
    private final boolean isReceiveMode;
    /**
     * Computed once on the first bind, because getContext is needed, then passed as the first
     * argument of every createSolidRoundRect background.
     */
    private int imageSize;
    private OnReceiveListener receiveListener;

    public MyCouponItemAdapter(boolean isReceiveMode) {
        super(R.layout.item_my_coupon, new ArrayList<>());
        this.isReceiveMode = isReceiveMode;
    }

    @Override
    protected void convert(@NonNull MyViewHolder holder, MyCouponListBean.ListBean item) {
        if (imageSize == 0) {
            imageSize = UITools.dp2px(getContext(), 100);
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the last card gets a bottom margin; every other card is set back to 0, because
        // holders are recycled between positions.
        params.bottomMargin = holder.getAdapterPosition() == getItemCount() - 1 ? UITools.dp2px(getContext(), 10) : 0;

        ImageLoader.loadImageWithDefault(item.getImageUrl(), holder.productImage, R.mipmap.default_log);

        holder.typeText.setText(item.getCategoryName());
        holder.priceText.setText(item.getPrice());
        holder.priceStrText.setText(item.getLimitPrice());
        holder.dateText.setText(item.getValidTime());
        /** 角标 */
        holder.tagText.setText(item.getLabel());
        // The corner tag is hidden when the label is empty, so a recycled holder never shows a
        // previous coupon's tag.
        holder.tagText.setVisibility(StringUtils.isEmpty(item.getLabel()) ? View.GONE : View.VISIBLE);
        /** 限制信息 */
        StringBuilder stringBuilder = new StringBuilder();
        // Joins limits with commas and no trailing comma: ["A", "B", "C"] gives "A,B,C", and an
        // empty list gives an empty description.
        int size = item.getLimit().size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(item.getLimit().get(i));
            stringBuilder.append(i == size - 1 ? "" : ",");
        }
        holder.descText.setText(stringBuilder.toString());

        /**
         * 领取模式下已领取的优惠券使用已领取配色，其余使用默认配色
         */
        MyCouponListBean.ListBean.YouHuiMaColorBean colorBean =
                isReceiveMode && item.isUserReceive() ? item.getReceivedYouHuiMaColor() : item.getYouHuiMaColor();
        // An unparsable label color falls back to 0, which is fully transparent in ARGB.
        holder.typeText.setBackground(UiHelper.createSolidRoundRect(imageSize, CommonUtils.parseColorOrDefault(colorBean.getLabelColor(), 0)));
        /** 角标 */
        int radius = UITools.dp2px(getContext(), 8);
        // An unparsable label background falls back to the fixed orange #FFA64D.
        holder.tagText.setBackground(
                UiHelper.createCornerRadiiRect(
                        new float[]{0, 0, 0, 0, 0, 0, radius, radius},
                        CommonUtils.parseColorOrDefault(item.getLabelBackColor(), CommonUtils.parseColorOrDefault("#FFA64D", 0)))
        );
        /** 价格文字颜色 */
        int priceTextColor = CommonUtils.parseColorOrDefault(colorBean.getButtonBackColor(), 0xFFFFFFFF);
        holder.priceText.setTextColor(priceTextColor);
        holder.priceLabelText.setTextColor(priceTextColor);
        holder.priceStrText.setTextColor(priceTextColor);
        /** 领取按钮 已领取 isUserReceive == true 已领取，按钮展示 立即使用 */
        holder.actionButton.setText(isReceiveMode && !item.isUserReceive() ? "立即领取" : "立即使用");
        holder.actionButton.setTextColor(CommonUtils.parseColorOrDefault(colorBean.getButtonTextColor(), 0));
        holder.actionButton.setBackground(UiHelper.createSolidRoundRect(imageSize, priceTextColor));

        // Vertical gradient from the card's up color to its down color; either color falls back to
        // transparent if it fails to parse.
        holder.rightRoot.setBackground(UiHelper.createGradientRect(
                0, GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                        CommonUtils.parseColorOrDefault(colorBean.getCardUpColor(), 0x00000000),
                        CommonUtils.parseColorOrDefault(colorBean.getCardDownColor(), 0x00000000)}));

        // Listeners are assigned again on every bind, so a recycled holder always acts on the item
        // it currently shows.
        holder.itemView.setOnClickListener(v -> navigateToDetail(item, v));
        holder.actionButton.setOnClickListener(v -> onActionClick(item, v));
    }

    /**
     * Returns the first index whose code equals the given code, or -1 for an empty code, a null or
     * empty list, or no match.
     */
    public int indexOfCode(List<MyCouponListBean.ListBean> data, String code) {
        B1(data);
        if (StringUtils.isEmpty(code) || data == null || data.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < data.size(); ++i) {
            if (data.get(i).getCode().equals(code)) {
                return i;
            }
        }
        return -1;
    }

    private void navigateToDetail(MyCouponListBean.ListBean item, View view) {
        new Router.RouterBuilder()
                .setUrl(item.getCouponDetailUrl())
                .setContext(getContext())
                .go();
    }

    private void onActionClick(MyCouponListBean.ListBean item, View view) {
        // This check does not read isReceiveMode. A claim goes to the listener only when a
        // listener is set and the coupon is not yet received; otherwise the button routes to the
        // limit URL.
        if (receiveListener == null || item.isUserReceive()) {
            /** 跳转使用 */
            new Router.RouterBuilder()
                    .setUrl(item.getLimitUrl())
                    .setContext(getContext())
                    .go();
        } else {
            receiveListener.onReceive(item);
        }
    }

    public void setReceiveListener(OnReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    public interface OnReceiveListener {
        /**
         * 领取优惠券
         *
         * @param item
         */
        void onReceive(MyCouponListBean.ListBean item);
    }

    /**
     * Looks up each view once when the holder is created, so convert binds fields without repeated
     * findViewById calls.
     */
    static class MyViewHolder extends BaseViewHolder {
        ImageView productImage;
        TextView typeText;
        TextView descText;
        TextView dateText;
        TextView priceLabelText;
        TextView priceText;
        TextView priceStrText;
        TextView actionButton;
        TextView tagText;
        ViewGroup rightRoot;

        public MyViewHolder(@NotNull View view) {
            super(view);
            productImage = view.findViewById(R.id.iv_coupon_product);
            typeText = view.findViewById(R.id.tv_coupon_type);
            descText = view.findViewById(R.id.tv_coupon_desc);
            dateText = view.findViewById(R.id.tv_confine_date);
            priceLabelText = view.findViewById(R.id.tv_price_label);
            priceText = view.findViewById(R.id.tv_price);
            priceStrText = view.findViewById(R.id.tv_price_str);
            actionButton = view.findViewById(R.id.btn_action);
            tagText = view.findViewById(R.id.tv_coupon_tag);
            rightRoot = view.findViewById(R.id.ll_root_right);
        }
    }
}
