/*
 * Binds the rows of a promotion dialog list, where each row's style number picks both its layout
 * and how the row is filled. Coupon rows host a vertical PromotionCouponAdapter, gift rows host a
 * horizontal PromotionGiftAdapter, package rows build a strip of goods cards joined by separators,
 * and every other style shows a title, a description and an optional arrow. The nested adapters
 * share state with the ProductDetailFragment. Gift choices are kept in its selectedSpecs map keyed
 * by ppid, and coupon claims and package description links are handed to its methods. Other rows
 * whose link starts with "http" open it through the Router when tapped.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.ProCityDetailEntity;
import com.ch999.product.data.PromotionCouponBean;
import com.ch999.product.data.PromotionStyleBean;
import com.ch999.product.utils.TextSpanUtils;
import com.ch999.product.view.fragment.ProductDetailFragment;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Row data is a list of PromotionStyleBean, whose getObject() is cast according to getStyle(). For
 * the coupon style it is a PromotionCouponBean, and for every other style it is a
 * ProCityDetailEntity.PromotionsBean.
 */
public class PromotionDialogListAdapter extends RecyclerViewAdapterCommon<PromotionStyleBean> {
    private Context context;
    /**
     * Holds the gift selection map and the navigation and coupon submit calls that the inner
     * adapters use.
     */
    private ProductDetailFragment fragment;

    public PromotionDialogListAdapter(Context context, ProductDetailFragment fragment, ArrayList<PromotionStyleBean> data) {
        super(data);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    protected void bindData(RecyclerViewHolderCommon h, PromotionStyleBean item, int position) {
        // 优惠券
        if (item.getStyle() == 2236965) {
            // A new coupon adapter is built on every bind, so a recycled row never keeps the
            // coupon list of another promotion.
            PromotionCouponBean data = (PromotionCouponBean)item.getObject();
            TextView tvTag = h.getView(R.id.tag);
            TextView tvDescription = h.getView(R.id.description);
            tvTag.setText(data.getTag());
            tvDescription.setText(data.getDescription());
            RecyclerView recyclerView = h.getView(R.id.gift_list);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            TextSpanUtils.disableNestedScrolling(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            PromotionCouponAdapter promotionCouponAdapter = new PromotionCouponAdapter(data.getPromotionId(), data.getCouponList());
            // Set straight after construction so that a later claim tap sends this promotion's
            // type along with its id.
            promotionCouponAdapter.setPromotionType(data.getPromotionType());
            recyclerView.setAdapter(promotionCouponAdapter);

        // 赠品
        } else if (item.getStyle() == 2236963) {
            ProCityDetailEntity.PromotionsBean data = (ProCityDetailEntity.PromotionsBean)item.getObject();
            TextView tvTag = h.getView(R.id.tag);
            TextView tvDescription = h.getView(R.id.description);
            tvTag.setText(data.getTitle());
            tvDescription.setText(data.getDescription());

            RecyclerView recyclerView = h.getView(R.id.gift_list);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.requestFocus();
            TextSpanUtils.disableNestedScrolling(recyclerView);
            // The gift options scroll sideways, unlike the vertical coupon list that shares the
            // same gift_list view id and layout.
            recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

            PromotionGiftAdapter promotionGiftAdapter = new PromotionGiftAdapter(context, data);
            recyclerView.setAdapter(promotionGiftAdapter);
            promotionGiftAdapter.setData((ArrayList<ProCityDetailEntity.PromotionsBean.Option>)data.getOptions());
        // 套餐
        } else if (item.getStyle() == 2236964) {
            ProCityDetailEntity.PromotionsBean data = (ProCityDetailEntity.PromotionsBean) item.getObject();
            TextView tvTag = h.getView(R.id.tag);
            TextView tvDescription = h.getView(R.id.description);
            LinearLayout packageList = h.getView(R.id.package_list);

            tvTag.setText(data.getTitle());
            tvDescription.setText(data.getDescription());
            tvDescription.setOnClickListener(v -> {
                // Tapping the description of a package hands its link to the fragment, not to the
                // Router used by other rows.
                onPromotionClicked(data, v);
            });

            // The holder may be recycled, so cards from a previous package are removed before the
            // new ones are added.
            packageList.removeAllViews();
            for (int j = 0; j < data.getGoodsListBeans().size(); j++) {
                ProCityDetailEntity.GoodsListBean goods = data.getGoodsListBeans().get(j);

                View goodsItem = LayoutInflater.from(context).inflate(R.layout.item_product_promotion_package_goods, packageList, false);
                RCImageView iv_product = goodsItem.findViewById(R.id.iv_product);
                TextView tv_save_money = goodsItem.findViewById(R.id.tv_save_money);

                ImageLoader.loadImage(goods.getPicUrl(), iv_product);
                tv_save_money.setVisibility(View.VISIBLE);
                // The saving label is empty when the reduced price parses to 0 or less. For
                // example, "0" gives an empty label, while a positive value gives "省¥" followed by
                // the normalized price.
                tv_save_money.setText(CommonUtils.parsePriceAsDouble(goods.getReducedPrice()) <= 0.0 ? "" : "省¥" + CommonUtils.normalizePrice(goods.getReducedPrice()));
                goodsItem.setOnClickListener(v -> onGoodsClicked(goods, v));
                packageList.addView(goodsItem);

                // A separator view goes between cards but not after the last one. Three goods give
                // card, separator, card, separator, card.
                if (j != data.getGoodsListBeans().size() - 1) {
                    View rootView = LayoutInflater.from(context).inflate(R.layout.tv_and, null);
                    packageList.addView(rootView);
                }
            }


        } else {
            ProCityDetailEntity.PromotionsBean data = (ProCityDetailEntity.PromotionsBean)item.getObject();
            // The 2dp bottom padding is applied only in this default branch, which covers the
            // padding style and any unlisted style.
            h.getView(R.id.root_view).setPadding(0, 0, 0, DensityUtils.dip2px(context, 2));
            TextView tvTag = h.getView(R.id.tag);
            TextView tvDescription = h.getView(R.id.description);
            tvTag.setText(data.getTitle());
            tvDescription.setText(data.getDescription());
            // 设置右侧箭头指示器
            ImageView ivArrowRight = h.getView(R.id.iv_arrow_right);
            // Not every layout has this arrow, so both branches check for null. INVISIBLE rather
            // than GONE keeps the arrow's space when there is no link.
            if (TextSpanUtils.isNotEmpty(data.getLink()) && ivArrowRight != null) {
                ivArrowRight.setVisibility(View.VISIBLE);
            } else {
                if (ivArrowRight != null) {
                    ivArrowRight.setVisibility(View.INVISIBLE);
                }
            }
        }

        // 设置分割线显隐
        h.getView(R.id.line).setVisibility(position == getDataList().size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Coupon and package rows handle their own clicks inside bindData. Every other row first drops
     * any click listener left on a recycled holder, then gets one only when its link is non-empty
     * and starts with "http".
     */
    @Override
    protected void bindListener(RecyclerViewHolderCommon h, PromotionStyleBean item, int position) {
        if (item.getStyle() != 2236964 && item.getStyle() != 2236965) {
            ProCityDetailEntity.PromotionsBean data = (ProCityDetailEntity.PromotionsBean) item.getObject();
            h.getItemView().setOnClickListener(null);
            if (TextSpanUtils.isNotEmpty(data.getLink())) {
                if (data.getLink().startsWith("http")) {
                    h.getItemView().setOnClickListener(v -> openPromotionLink(item, v));
                }
            }
        }
    }

    @Override
    protected int getViewType(int position) {
        // The style number itself serves as the view type, which is why initLayout registers
        // layouts under those same numbers.
        return getDataList().get(position).getStyle();
    }

    @Override
    protected void initLayout() {
        // Counts the rows with the gift style.
        int giftNum = 0;
        for (PromotionStyleBean promotion : getDataList()) {
            if (promotion.getStyle() == 2236963) {
                giftNum++;
            }
        }

        // Passes the number of non-gift rows plus one. For example, 5 rows of which 2 are gifts
        // give 4.
        setViewTypeCount(getDataList().size() - giftNum + 1);

        // 间隔、赠品、套餐、优惠券
        addLayout(2236962, R.layout.item_product_detail_promotion_padding);
        addLayout(2236963, R.layout.item_product_detail_promotion_dialog_gift);
        addLayout(2236964, R.layout.item_product_detail_promotion_dialog_package);
        // Coupons reuse the gift layout because both show a tag, a description and a nested
        // gift_list.
        addLayout(2236965, R.layout.item_product_detail_promotion_dialog_gift);
    }

    private void onPromotionClicked(ProCityDetailEntity.PromotionsBean data, View v) {
        fragment.navigateToUrl(data.getLink());
    }

    private void onGoodsClicked(ProCityDetailEntity.GoodsListBean goods, View v) {
        // The ppid is turned into a string, and the remaining route arguments are passed as empty
        // strings.
        UrlRouter.openProductDetail(context, goods.getPpid() +"","", goods.getName(),"","");
    }

    private void openPromotionLink(PromotionStyleBean item, View v) {
        new Router.RouterBuilder()
                .setUrl(((ProCityDetailEntity.PromotionsBean) item.getObject()).getLink())
                .setContext(context)
                .go();
    }

    /**
     * Lists the gift options of one promotion, each option being a group of gift cards.
     * promotion.getType() sets the selection rule: 0 means every gift is given and cannot be
     * unchecked, and a positive value caps how many entries selectedSpecs may hold.
     */
    public class PromotionGiftAdapter extends RecyclerViewAdapterCommon<ProCityDetailEntity.PromotionsBean.Option> {
        private Context context;
        ProCityDetailEntity.PromotionsBean promotion;
        private int selectedPosition = RecyclerView.NO_POSITION;
        private final SparseArray<CheckBox> checkBoxes = new SparseArray<>();

        private static final int VIEW_TYPE_SINGLE = 0;
        private static final int VIEW_TYPE_MULTI = 1;

        public PromotionGiftAdapter(Context context, ProCityDetailEntity.PromotionsBean promotion) {
            this.context = context;
            this.promotion = promotion;
        }

        @Override
        protected void initLayout() {
            setLayout(R.layout.item_product_detail_promotion_dialog_gift_item_layout);
        }

        @Override
        protected  void bindData(RecyclerViewHolderCommon h, ProCityDetailEntity.PromotionsBean.Option data, int position) {

            LinearLayout giftList = h.getView(R.id.ll_gif_list);
            ViewGroup.MarginLayoutParams viewGroupLayoutParams = (ViewGroup.MarginLayoutParams) giftList.getLayoutParams();
            // Only the first option gets the 38dp left inset, while every option gets a 24dp right
            // margin.
            viewGroupLayoutParams.leftMargin = position == 0 ? DensityUtils.dip2px(context, 38) : 0;
            viewGroupLayoutParams.rightMargin = DensityUtils.dip2px(context, 24);

            // Recycled holders still hold the cards of their previous option, so they are cleared
            // before rebuilding.
            giftList.removeAllViews();
            int size = data.getList().size();
            for (int i = 0; i < size; i++) {
                ProCityDetailEntity.PromotionsBean.Option.ListBean giftItem = data.getList().get(i);
                // 创建封装容器
                ViewGroup cardView = (ViewGroup) LayoutInflater.from(context)
                        .inflate(R.layout.item_product_promotion_package_goods, giftList, false);

                CheckBox checkBox = cardView.findViewById(R.id.stage_checkbox);
                ImageView iv = cardView.findViewById(R.id.iv_product);
                ImageLoader.loadImage(giftItem.getImagePath(),iv);
                iv.setOnClickListener(v -> {
                    new Router.RouterBuilder()
                            .setUrl(giftItem.getLink())
                            .setContext(context)
                            .go();
                });

                giftList.addView(cardView);

                //type 为 0 时不展示
                checkBox.setVisibility(promotion.getType() == 0 ?  View.GONE : View.VISIBLE);

                // 检查当前 ppid 是否已被选中
                if (TextSpanUtils.isNotEmpty(fragment.selectedSpecs.get(giftItem.getPpid()))) {
                    // This check happens on a freshly inflated card before the change listener is
                    // attached, so restoring a saved choice does not run onGiftCheckedChanged.
                    checkBox.setChecked(true);
                    if (promotion.getType() == 1) {
                        // 将当前选中位置记录下来
                        selectedPosition = position;
                    }
                }

                if (promotion.getType() > 0) {
                    // Tapping the card toggles its checkbox only when the type allows a choice.
                    // With type 0 the card itself is not clickable.
                    cardView.setOnClickListener(v -> toggleCheckBox(checkBox, v));
                }

                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onGiftCheckedChanged(giftItem, position, checkBox, buttonView, isChecked));
                checkBoxes.put(position, checkBox);
            }
        }

        private void toggleCheckBox(CheckBox checkBox, View v) {
            checkBox.setChecked(!checkBox.isChecked());
        }

        /**
         * Keeps fragment.selectedSpecs in step with the checkbox. Refusals are undone with
         * setChecked, which calls this listener again with the opposite state.
         */
        private void onGiftCheckedChanged(ProCityDetailEntity.PromotionsBean.Option.ListBean giftItem, int position, CheckBox checkBox, CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                if (promotion.getType() == 0) {
                    // 全选模式
                    fragment.selectedSpecs.put(giftItem.getPpid(), String.valueOf(giftItem.getPpid()));
                } else {
                    // The cap is compared with the size of the whole map. For example, with type 2
                    // and two entries already stored, a third check shows "只能选择2件赠品哦" and is
                    // reverted to unchecked, and that revert re-enters the unchecked branch below
                    // and deletes this ppid's entry.
                    if (fragment.selectedSpecs.size() < promotion.getType()) {
                        // 如果已选中数量小于限制，则允许选择
                        fragment.selectedSpecs.put(giftItem.getPpid(), String.valueOf(giftItem.getPpid()));
                    } else {
                        ToastUtils2.showToast(context, "只能选择" + promotion.getType() + "件赠品哦");
                        checkBox.setChecked(false);
                        return;
                    }
                }
            } else {
                if (promotion.getType() == 0) {
                    // For type 0 an uncheck is refused. The entry is stored again, a toast is
                    // shown, and the box is re-checked, and that re-entry takes the checked type-0
                    // branch.
                    fragment.selectedSpecs.put(giftItem.getPpid(), String.valueOf(giftItem.getPpid()));
                    ToastUtils2.showToast(context, "买即赠赠品不能取消");
                    checkBox.setChecked(true);
                    return;
                } else {
                    // 清除 selectedSpecs 中存储的值
                    fragment.selectedSpecs.delete(giftItem.getPpid());
                }
            }
        }

    }

    /**
     * Shows the coupons of one promotion. Each card's claim button either opens the coupon's limit
     * page or asks the fragment to submit the coupon code together with this promotion's id and
     * type.
     */
    public class PromotionCouponAdapter extends RecyclerViewAdapterCommon<PromotionCouponBean.CouponListEntity> {

        private String promotionId;
        private int promotionType;//促销类型

        public PromotionCouponAdapter(String promotionId, List<PromotionCouponBean.CouponListEntity> put) {
            this.promotionId = promotionId;
            setData((ArrayList<PromotionCouponBean.CouponListEntity>) put);
        }

        @Override
        protected  void initLayout() {
            setLayout(R.layout.item_product_coupons);
        }

        @Override
        protected void bindData(RecyclerViewHolderCommon h, PromotionCouponBean.CouponListEntity data1, int position) {

            TextView tvPrice = h.getView(R.id.tv_price);
            TextView tvPriceTag = h.getView(R.id.tv_price_tag);
            TextView tvPriceStr = h.getView(R.id.tv_price_str);

            tvPrice.setText(data1.getPrice());
            tvPriceStr.setText(data1.getLimitPrice());

            TextView tvConfineTag = h.getView(R.id.tv_confine_tag);
            tvConfineTag.setText(data1.getType().getName());

            ImageView ivCouponReceived = h.getView(R.id.iv_coupon_received);
            TextView tvConfineBig = h.getView(R.id.tv_confine_big);
            TextView tvConfineData = h.getView(R.id.tv_confine_date);
            TextView tvBtn = h.getView(R.id.btn_get_coupon);
            LinearLayout ll_root_left = h.getView(R.id.ll_root_left);
            // Both text fields are cleared first so that a recycled holder shows nothing when the
            // limit list is short.
            tvConfineBig.setText("");
            tvConfineData.setText("");

            String s = "";
            List<String> limit = data1.getLimit();
            int size = limit.size();
            // Every limit entry except the last is joined with "\r\n", and the trailing separator
            // is cut off. For example, ["A","B","C"] gives "A\r\nB" and puts "C" in the date field
            // unless a valid time is set, which then replaces it. A single entry leaves both
            // fields blank.
            if (size > 0) {
                for (int i = 0; i < size - 1; i++) {
                    s += limit.get(i) + "\r\n";
                }
                if (s.length() > 0) {
                    tvConfineBig.setText(s.substring(0, s.length() - 2));
                }
                if (size > 1){
                    if (StringUtils.isEmpty(data1.getValidTime())) {
                        tvConfineData.setText(limit.get(size - 1));
                    } else {
                        tvConfineData.setText(data1.getValidTime());
                    }
                }
            }

            // A received coupon hides the claim button, shows the received mark, and switches to a
            // red panel with white text. An unreceived coupon gets a light pink panel with red
            // text.
            if (data1.isIsUserReceive()) {
                tvBtn.setVisibility(View.GONE);
                ivCouponReceived.setVisibility(View.VISIBLE);

                ll_root_left.setBackgroundColor(ContextCompat.getColor(context, R.color.es_red2));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.es_w));
                tvPriceTag.setTextColor(ContextCompat.getColor(context, R.color.es_w));
                tvPriceStr.setTextColor(ContextCompat.getColor(context, R.color.es_w));
            } else {
                tvBtn.setVisibility(View.VISIBLE);
                ivCouponReceived.setVisibility(View.GONE);

                ll_root_left.setBackgroundColor(Color.parseColor("#FFE6E6"));
                tvPrice.setTextColor(ContextCompat.getColor(context, R.color.es_red2));
                tvPriceTag.setTextColor(ContextCompat.getColor(context, R.color.es_red2));
                tvPriceStr.setTextColor(ContextCompat.getColor(context, R.color.es_red2));
            }

            tvBtn.setOnClickListener(v -> onCouponClicked(data1, v));
        }

        public void setPromotionType(int promotionType) {
            this.promotionType = promotionType;
        }

        /**
         * A received coupon routes to its limit URL. Otherwise the claim goes to the fragment with
         * the id and type this adapter was given.
         */
        private void onCouponClicked(PromotionCouponBean.CouponListEntity coupon, View v) {
            if (coupon.isIsUserReceive()) {
                new Router.RouterBuilder()
                        .setUrl(coupon.getLimitUrl())
                        .setContext(context)
                        .go();
            } else {
                fragment.submitSpecSelection(coupon.getCode(), this.promotionId, this.promotionType);
            }
        }
    }
}
