/*
 * Drives a shopping-cart screen built from one list of CartStyleBean rows, and each row's style
 * code picks how it is drawn: cart groups (6), an empty-cart placeholder (2), recommended products
 * (3), invalid-product groups (7), ad banners (8), and a recommendation title image for any other
 * code. Group rows hold a nested ProductViewAdapter, and invalid rows hold an
 * InvalidProductAdapter, so product-level binding and clicks happen in those inner adapters. User
 * actions go to CartPresenter (add, delete, change count, load spec), are posted as BusEvent on
 * the shared bus, are mirrored into the CartStore singleton, or open a page through the router.
 * The inner adapters and holders share adapter-wide state: `mode` decides whether check icons use
 * the checked flag or the default-selected flag, `headerCount` turns absolute positions into
 * `items` indices, `scrolling` pauses countdown text updates, a map keeps one countdown timer per
 * group holder, and one soft-keyboard layout listener is reused.
 */
package com.ch999.cart.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.p_2;
import com.ch999.View.LoadingDialog;
import com.ch999.cart.R;
import com.ch999.cart.model.CartListData;
import com.ch999.cart.model.CartStyleBean;
import com.ch999.cart.presenter.CartPresenter;
import com.ch999.cart.utils.CartStore;
import com.ch999.cart.view.CartInfoFragment;
import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.data.AdBean;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.GradientTagSpan;
import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.util.CenterAlignImageSpan;
import com.daimajia.swipe.SwipeLayout;
import com.gcssloop.widget.RCImageView;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.gardevex.mylib.utils.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the two HeaderAndFooterWrapper callbacks, so a wrapper that adds header rows can ask
 * this adapter for span sizes and can report how many header rows come before the data rows.
 */
public class CartInfoAdapter extends RecyclerView.Adapter implements HeaderAndFooterWrapper.SpanSizeProvider, HeaderAndFooterWrapper.HeaderCountListener {
    /**
     * Row list indexed by data position. Each row's getObject() is cast to the bean type that
     * matches its style code, so a row's object must agree with its style or the casts in the bind
     * and click code throw.
     */
    private List<CartStyleBean> items;
    private Context context;
    private LayoutInflater inflater;
    private CartInfoFragment fragment;
    private ArrayList<ImageView> imageViews;
    private LoadingDialog config;
    /**
     * Taken from the fragment at construction. The keyboard listener uses its window's decor view
     * to measure the visible area.
     */
    private Activity activity;
    /**
     * The global-layout listener most recently registered by addKeyboardListener.
     * removeKeyboardListener unregisters whatever this field holds, which keeps at most one
     * listener active through it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    private CartPresenter presenter;
    /**
     * When this equals "完成", check icons toggle the `checked` flag and call CartStore.setChecked.
     * In any other mode they toggle the default-selected flag and call
     * CartStore.setDefaultSelected. bindCheckState reads the same flag when drawing.
     */
    private String mode;
    /**
     * Number of header rows placed before the data by the wrapper. getDataPosition subtracts it
     * from a holder's absolute position to get an index into `items`.
     */
    private int headerCount;
    /**
     * Set from outside while the list scrolls. Countdown ticks skip their text updates while it is
     * true, and the next tick after scrolling stops shows the correct time again because each tick
     * works from millisUntilFinished.
     */
    private boolean scrolling = false;
    /**
     * Keyed by a group holder's hoursText view, so a recycled holder can find and cancel the timer
     * from its previous binding before a new one starts writing into the same views.
     */
    private Map<TextView, CountDownTimer> countDownTimers = new HashMap<>();
    /**
     * Receives the PackingEvent built by cancelPacking. While it is null, packing-cancel taps
     * build an event and then drop it.
     */
    public CartEventListener eventListener;

    public void setEventListener(CartEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /**
     * Calls fragment.getActivity() right away, so the fragment should be attached when the adapter
     * is built, or `activity` is null and the keyboard listener methods fail later.
     */
    public CartInfoAdapter(List<CartStyleBean> items, Context context, LoadingDialog config, CartInfoFragment fragment, CartPresenter presenter, String mode) {
        this.items = items;
        this.context = context;
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
        imageViews = new ArrayList<>();
        this.config = config;
        activity = fragment.getActivity();
        this.presenter = presenter;
        this.mode = mode;
    }
    /**
     * Swaps in a new list reference and a new mode, then redraws everything. A full refresh is
     * needed because a mode change alters every check icon, not just the rows whose data changed.
     */
    public void refreshData(List<CartStyleBean> data, String mode) {
        this.items = data;
        this.mode = mode;
        notifyDataSetChanged();
    }
    /**
     * Adds to the current list in place, so that list must be mutable. It then reports only the
     * new range; for example, 10 rows plus 4 new ones gives size 14, and the range starts at 14 -
     * 4 = 10 with a count of 4.
     */
    public void appendData(List<CartStyleBean> data) {
        items.addAll(data);
        notifyItemRangeInserted(items.size() - data.size(), data.size());
    }

    /**
     * Style 3 rows (recommended products) take one span and every other row takes two, so on a
     * two-span grid recommendations sit two per line and all other rows fill the width.
     */
    @Override
    public int getOriginSpanSize(int position) {
        return (getItemViewType(position) == 3) ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The view type is the row's style code itself, so onCreateViewHolder must branch on the same
     * codes that the data uses.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getStyle();
    }

    /**
     * Index of the SKU picked in the recommendation SKU dialog. showSkuDialog resets it to 0, a
     * tag tap updates it, and the confirm button reads it when pressed.
     */
    int selectedSkuIndex;

    /**
     * Installs the same one-or-two span rule when the RecyclerView already uses a
     * GridLayoutManager at attach time. Any other layout manager, or one set later, is left as it
     * is.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == 3) ? 1 : 2;
                }
            });
        }
    }

    /**
     * Dispatches by holder class rather than view type. The empty-cart holder has nothing per
     * position to bind, and for the recommendation title the row object is the image URL string.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CartInfoAdapter.CartsViewHolder) {
            bindCartGroup((CartsViewHolder) holder, position);
        } else if (holder instanceof CartInfoAdapter.NoCartsViewHolder) {

        } else if (holder instanceof CartInfoAdapter.CartsRecommendViewHolder) {
            bindRecommend((CartsRecommendViewHolder) holder, position);
        } else if (holder instanceof RecommendTitleViewHolder) {
            ImageLoader.load((String) items.get(position).getObject(), ((RecommendTitleViewHolder) holder).titleImage);
        } else if (holder instanceof InvalidViewHolder) {
            bindInvalidGroup((InvalidViewHolder) holder, (CartListData.CartBean) items.get(position).getObject());
        } else if (holder instanceof ADViewHolder) {
            bindAd((ADViewHolder) holder, (AdBean.InfoBean) items.get(position).getObject());
        }
    }

    /**
     * Codes 6, 2, 3, 7 and 8 each get their own layout and holder. Any other code falls through to
     * the recommendation title holder, including whatever code title rows use.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 6) {
            return new CartsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_layouy, parent, false));
        } else if (viewType == 2) {
            return new NoCartsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nocarts, parent, false));
        } else if (viewType == 3) {
            return new CartsRecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.cart_recommend_product_item, parent, false));
        } else if (viewType == 7) {
            return new InvalidViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_invalid_layout, parent, false));
        } else if (viewType == 8) {
            return new ADViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cart_ad, parent, false));
        }
        return new RecommendTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_title, parent, false));
    }

    /**
     * Fills the promotion, gift, bought-service and packing sections under one product. When
     * isLess is true it keeps a running count of shown lines and, once a threshold is hit, shows a
     * "view more" bar and returns early. When isLess is false (after expanding) every entry is
     * shown. It also decides edit-box versus fixed-count display from whether any bought service
     * exists.
     */
    private void bindGiftsServicesPacking(CartsProductViewHolder holder, CartListData.CartBean.ProductBean productBean, boolean isLess) {
        // Every section starts hidden because holders are recycled. Sections that this call does
        // not reach, after an early return, therefore stay hidden instead of showing the previous
        // product's content.
        holder.viewMoreLayout.setVisibility(View.GONE);
        holder.promotionLayout.setVisibility(View.GONE);
        holder.giftLayout.setVisibility(View.GONE);
        holder.serviceLayout.setVisibility(View.GONE);
        holder.packingLayout.setVisibility(View.GONE);
        List<CartListData.CartBean.ProductBean.GiftBean> gifts = productBean.getGift();
        // Only the SKU entries flagged as bought, gathered from all service groups into one flat
        // list. The gift and packing labels below check this list to decide whether to mention
        // services.
        List<CartListData.CartBean.ProductBean.ServiceBean.SkuBean> services = new ArrayList<>();
        List<CartListData.CartBean.ProductBean.PackingBean> packings = productBean.getPacking();
        if (productBean.getService() != null && productBean.getService().size() > 0) {
            for (CartListData.CartBean.ProductBean.ServiceBean service : productBean.getService()) {
                for (CartListData.CartBean.ProductBean.ServiceBean.SkuBean sku : service.getSku()) {
                    if (sku.isIsBought()) {
                        services.add(sku);
                    }
                }
            }
            // The filtered list is written back to the product only when the product has at least
            // one service group.
            productBean.setBoughtedService(services);
        }
        // Counts the promotion, gift, service and packing lines drawn so far. The collapse checks
        // compare this count with 4 before each new line.
        int cartsItemSize = 0;
        // A sale product shows one promotion line, and that line counts toward the collapse
        // threshold.
        if (productBean.isIsSale()) {
            holder.promotionLayout.setVisibility(View.VISIBLE);
            holder.promotionText.setText(productBean.getSaleText());
            cartsItemSize++;
        } else {
            holder.promotionLayout.setVisibility(View.GONE);
        }
        if (gifts != null && gifts.size() > 0) {
            holder.giftLayout.setVisibility(View.VISIBLE);
            // Cleared before adding because the same container is refilled on every bind and again
            // when "view more" is tapped.
            holder.giftListLayout.removeAllViews();
            int max = gifts.size();
            for (int i = 0; i < max; i++) {
                // Gifts collapse only once more than 4 lines are shown. For example, with a
                // promotion line the count is 1, gifts 1 to 4 raise it to 5, and the fifth gift
                // finds 5 > 4 and shows the bar instead.
                if (cartsItemSize > 4&&isLess) {
                    // Picks one of three labels, depending on whether bought services exist and
                    // whether packing entries exist as well.
                    String showMore = "展开查看赠品";
                    if (services.size() > 0) {
                        if (packings != null && packings.size() > 0) {
                            showMore = "展开查看赠品、服务和包装";
                        } else {
                            showMore = "展开查看赠品和服务";
                        }
                    }
                    showViewMore(showMore, holder, productBean);
                    // Returning here skips the service and packing sections, which keep the hidden
                    // state set at the top, and also skips the edit-box toggling further down.
                    return;
                }
                CartListData.CartBean.ProductBean.GiftBean data = gifts.get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.item_cart_zengpin, holder.giftListLayout, false);
                if (i == max - 1) {
                    //去掉最后一个分割线
                    view.setPadding(0, 0, 0, 0);
                }
                TextView name = view.findViewById(R.id.tvName);
                TextView count = view.findViewById(R.id.tvCount);
                ImageView image = view.findViewById(R.id.ivView);
                name.setText(data.getName());
                count.setText("x" + data.getCount());
                holder.giftListLayout.addView(view);
                // Tapping a gift line opens that gift's product detail page through
                // openGiftDetail.
                view.setOnClickListener((v) -> {
                    openGiftDetail(data, v);
                });
                cartsItemSize++;
            }
        } else {
            holder.giftLayout.setVisibility(View.GONE);
        }

        //服务
        if (services.size() > 0) {
            holder.serviceLayout.setVisibility(View.VISIBLE);
            holder.serviceListLayout.removeAllViews();
            int max = services.size();
            for (int i = 0; i < max; i++) {
                // Services collapse as soon as 4 lines are already shown. For example, a promotion
                // line plus 2 gifts makes 3, the first service is drawn and makes 4, and the
                // second service shows the bar.
                if (cartsItemSize >= 4&&isLess) {
                    String showMore = "展开查看服务";
                    if (packings != null && packings.size() > 0) {
                        showMore = "展开查看服务和包装";
                    }

                    showViewMore(showMore, holder, productBean);
                    return;
                }
                CartListData.CartBean.ProductBean.ServiceBean.SkuBean servicedata = services.get(i);
                View serverView = LayoutInflater.from(context).inflate(R.layout.item_cart_service, holder.serviceListLayout, false);
                if (i == max - 1) {
                    //去掉最后一个分割线
                    serverView.setPadding(0, 0, 0, 0);
                }
                TextView serviceName = serverView.findViewById(R.id.tvName);
                TextView serviceprice = serverView.findViewById(R.id.tvPrice);
                TextView serverCount = serverView.findViewById(R.id.tvCount);
                serviceName.setText(servicedata.getName());
                serviceprice.setText("¥" +CommonUtils.getDisplayPrice( servicedata.getPrice()));
                // Each bought service SKU is shown with a fixed quantity of one, whatever the
                // product's own count is.
                serverCount.setText("x1");
                holder.serviceListLayout.addView(serverView);
                cartsItemSize++;
            }
            //有勾选的服务时不可修改数量
            holder.editLayout.setVisibility(View.GONE);
            holder.onlyShowCountText.setVisibility(View.VISIBLE);
        } else {
            holder.editLayout.setVisibility(View.VISIBLE);
            holder.onlyShowCountText.setVisibility(View.GONE);
        }
//包装
        holder.packingLayout.setVisibility(View.GONE);
        if (packings != null && packings.size() > 0) {
            holder.packingLayout.setVisibility(View.VISIBLE);
            holder.packingContainer.removeAllViews();
            int max = packings.size();
            for (int i = 0; i < packings.size(); i++) {
                // Uses the same at-least-4 check as services, so packing lines are cut off when
                // the count reaches 4 before a packing entry is drawn.
                if (cartsItemSize >= 4 &&isLess) {
                    showViewMore("展开查包装", holder, productBean);
                    return;
                }
                CartListData.CartBean.ProductBean.PackingBean packingBean = packings.get(i);
                // Each pass overwrites the section's visibility, so after the loop the section is
                // shown or hidden by the isBought flag of the last packing entry drawn.
                holder.packingLayout.setVisibility(packingBean.isIsBought() ? View.VISIBLE : View.GONE);

                View packingContent = View.inflate(context, R.layout.cart_info_item_packing, null);
                if (i == max - 1) {
                    //去掉最后一个分割线
                    packingContent.setPadding(0, 0, 0, 0);
                }
                ((TextView) packingContent.findViewById(R.id.tv_packing_name)).setText(packingBean.getName());
                ((TextView) packingContent.findViewById(R.id.tv_packing_pic)).setText("¥" + CommonUtils.normalizePrice(packingBean.getPrice()));
                TextView cancel = (TextView) packingContent.findViewById(R.id.tv_packing_delate);
                // The packing ppid is stored as the cancel button's tag, and cancelPacking reads
                // it back with getTag() to fill the event.
                cancel.setTag(Integer.valueOf(packingBean.getPpid()));
                cancel.setOnClickListener((view) -> {
                    cancelPacking(productBean, view);
                });
                holder.packingContainer.addView(packingContent);
                cartsItemSize++;
            }

        } else {
            holder.packingLayout.setVisibility(View.GONE);
        }
        // Logs how many lines were drawn when no early return happened.
        Logger.log("cartservicelistsize:" + cartsItemSize);
    }

    /**
     * Shows the seven-day-return badge when the product supports it, then sets the count controls.
     * Editable products get the stepper. Others get a fixed count text, and their input field
     * shows a toast when tapped.
     */
    private void bindSevenDayAndEditMode(CartsProductViewHolder holder, CartListData.CartBean.ProductBean data) {
        if (data.getSevenDaysReturn() != null && data.getSevenDaysReturn().isSupport()) {
            holder.sevenDayLayout.setVisibility(View.VISIBLE);
            holder.sevenDayText.setText(data.getSevenDaysReturn().getText());
            ImageLoader.load(data.getSevenDaysReturn().getImagePath(), holder.sevenDayIcon);
        } else {
            holder.sevenDayLayout.setVisibility(View.GONE);
        }
        if (data.isCanEditCount()) {
            holder.editLayout.setVisibility(View.VISIBLE);
            holder.onlyShowCountText.setVisibility(View.GONE);
            // Editable case: the field can take focus on touch, which triggers onCountFocusChange
            // and the keyboard commit flow, and any earlier toast listener is removed.
            holder.countInput.setClickable(true);
            holder.countInput.setFocusableInTouchMode(true);
            holder.countInput.setOnClickListener(null);
        } else {
            //不能修改数量
            holder.editLayout.setVisibility(View.GONE);
            holder.onlyShowCountText.setVisibility(View.VISIBLE);
            // Not editable: the field stays clickable but cannot take focus on touch, so a tap
            // runs the toast listener instead of opening the keyboard.
            holder.countInput.setClickable(true);
            holder.countInput.setFocusableInTouchMode(false);
            holder.countInput.setOnClickListener((v) -> {
                showEditDisabledToast(v);
            });
        }
    }

    /**
     * Shows the collapse bar with the given label. Its tap rebinds the same product with isLess
     * false, so every gift, service and packing line is drawn.
     */
    private void showViewMore(String showMessage, CartsProductViewHolder holder, CartListData.CartBean.ProductBean productBean) {
        holder.viewMoreLayout.setVisibility(View.VISIBLE);
        holder.viewMoreText.setText(showMessage);
        holder.viewMoreLayout.setOnClickListener((v) -> {
            expandViewMore(holder, productBean, v);
        });
    }

    /**
     * The expanded state exists only in the holder's views. The next normal bind calls
     * bindGiftsServicesPacking with isLess true again and collapses the lists.
     */
    private void expandViewMore(CartsProductViewHolder holder, CartListData.CartBean.ProductBean productBean, View v) {
        bindGiftsServicesPacking(holder, productBean, false);
    }

    private void showEditDisabledToast(View v) {
        ToastUtils2.showToast(context, "该商品暂不支持修改数量");
    }

    /**
     * recommend
     */
    private void bindRecommend(CartInfoAdapter.CartsRecommendViewHolder holder, int position) {
        CartListData.RecommendBean.ListBean data = (CartListData.RecommendBean.ListBean) items.get(position).getObject();
        holder.titleText.setText(data.getName());
        holder.priceText.setText("¥" + CommonUtils.normalizePrice(data.getSku().get(0).getPrice()));
        ImageLoader.load(data.getSku().get(0).getImagePath(), holder.coverImage);
    }

    /**
     * Builds and shows a bottom sheet for a recommended product with several SKUs. The header
     * starts on SKU 0, a tag tap changes the price, number, image and selectedSkuIndex, the minus
     * and plus buttons change the quantity text, and confirm passes the chosen SKU's ppid, the
     * quantity and the dialog to presenter.addProductToCart.
     */
    private void showSkuDialog(CartListData.RecommendBean.ListBean data) {
        // Reset on every open, so a new dialog never confirms a SKU index left over from an
        // earlier product.
        selectedSkuIndex = 0;
        View sku_page = this.inflater.inflate(R.layout.dialog_chose_productparam, null);
        ImageView img = sku_page.findViewById(R.id.img);
        TextView name = sku_page.findViewById(R.id.name);
        TextView price = sku_page.findViewById(R.id.price);
        TextView ppid = sku_page.findViewById(R.id.ppid);
        TextView count_reduce = sku_page.findViewById(R.id.count_reduce);
        TextView count = sku_page.findViewById(R.id.count);
        TextView count_add = sku_page.findViewById(R.id.count_add);
        TextView sku_title = sku_page.findViewById(R.id.tv_color);
        ImageView close = sku_page.findViewById(R.id.close);
        TextView deal = sku_page.findViewById(R.id.deal);
        sku_page.findViewById(R.id.base_layout).setBackground(context.getResources().getDrawable(R.drawable.bg_bottom_dialog_corner));
        count_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is parsed from the label on every tap. The buttons only ever write
                // whole numbers, so parsing keeps working as long as the layout's starting text is
                // numeric.
                int num = Integer.parseInt(count.getText().toString());
                // One is the floor: at 1 the minus tap only shows a toast, and from 3 it goes to
                // 2.
                if (num == 1) {
                    ToastUtils2.showToast(context, "最小为1件");
                } else {
                    count.setText((num - 1) + "");
                }
            }
        });
        count_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(count.getText().toString());
                count.setText((num + 1) + "");
            }
        });
        // The header is filled from SKU 0 so that it matches selectedSkuIndex = 0 and the tag
        // preselected below.
        ImageLoader.load(data.getSku().get(0).getImagePath(), img);
        name.setText(data.getName());
        price.setText("¥" + CommonUtils.normalizePrice(data.getSku().get(0).getPrice()));
        ppid.setText("商品编号：" + data.getSku().get(0).getPpid());
        TagFlowLayout tfl_serv = sku_page.findViewById(R.id.tflColor);
        if (data.getSku() != null && data.getSku().size() > 0) {
            sku_title.setVisibility(View.VISIBLE);
            tfl_serv.setVisibility(View.VISIBLE);
            TagAdapter<CartListData.RecommendBean.ListBean.SkuBean> tcl = new TagAdapter<CartListData.RecommendBean.ListBean.SkuBean>(data.getSku()) {

                @Override
                public View getView(FlowLayout parent, int position, CartListData.RecommendBean.ListBean.SkuBean bean) {
                    TextView tv = (TextView) inflater.inflate(R.layout.item_servicesetail, tfl_serv, false);
                    tv.setText(bean.getName());
                    return tv;
                }
            };
            tfl_serv.setAdapter(tcl);
            // Preselects the first tag so the highlighted choice agrees with the header and with
            // selectedSkuIndex.
            tcl.setSelectedList(0);
            tfl_serv.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    price.setText("¥" + CommonUtils.normalizePrice(data.getSku().get(position).getPrice()));
                    ppid.setText("商品编号：" + data.getSku().get(position).getPpid());
                    ImageLoader.load(data.getSku().get(position).getImagePath(), img);
                    selectedSkuIndex = position;
                    return false;
                }
            });
        } else {
            sku_title.setVisibility(View.GONE);
            tfl_serv.setVisibility(View.GONE);
        }
        // Height is three quarters of the screen height and width is the full screen width; for
        // example, a 2400 px tall screen gives 2400 * 3 / 4 = 1800 px.
        BottomDialog bd = showBottomDialog(context.getResources().getDisplayMetrics().heightPixels * 3 / 4, context.getResources().getDisplayMetrics().widthPixels, sku_page);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bd.dismiss();
            }
        });
        deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(count.getText().toString());
                // Reads selectedSkuIndex and the quantity at the moment of the tap, so the last
                // tag tapped and the current count are what get added.
                presenter.addProductToCart(context, data.getSku().get(selectedSkuIndex).getPpid(), num, bd);
            }
        });
    }

    /**
     * Builds a bottom-anchored dialog of the given pixel size around customView and shows it right
     * away. create() runs before getDialog() so the (empty) dismiss listener can be attached. The
     * returned dialog lets callers wire close buttons and pass it to the presenter.
     */
    public BottomDialog showBottomDialog(int height, int width, View customView) {
        BottomDialog bottomDialog = new BottomDialog(this.context);
        bottomDialog.setMode(0);
        bottomDialog.setCustomView(customView);
        bottomDialog.setAnimation(R.style.ProductDetailDialogAnimation);//动画
        bottomDialog.setHeight(height);
        bottomDialog.setWidth(width);
        bottomDialog.setGravity(Gravity.BOTTOM);
        bottomDialog.create();
        bottomDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        bottomDialog.show();
        return bottomDialog;
    }

    /**
     * 组的style是6
     */
    private void bindCartGroup(CartsViewHolder holder, int position) {
        // The header is bound first, and it also handles the countdown timer. The nested list then
        // gets only the available products, plus the group flag and a rush flag that is true only
        // when a group type exists and is a rush cart.
        bindGroupHeader(holder, position);
        if (items != null) {
            CartListData.CartBean data = (CartListData.CartBean) items.get(position).getObject();
            holder.productAdapter.setProducts(data.getAvailableProduct(), data.isIsGroup(), data.getGroupType() != null && data.getGroupType().isRushCart());
        } else {
            holder.productAdapter.setProducts(null, false, false);
        }
    }

    /**
     * 组标题
     */
    private void bindGroupHeader(CartsViewHolder holder, int position) {
        CartListData.CartBean data = (CartListData.CartBean) items.get(position).getObject();
        // Days are hidden by default. A tick shows them only when the remaining time is longer
        // than a day.
        holder.daysText.setVisibility(View.GONE);
        // Any timer started by this holder's previous binding is removed and cancelled before any
        // branch runs. Without this, a recycled holder that now shows a non-rush group would keep
        // getting ticks written into its time views.
        CountDownTimer oldTimer = countDownTimers.remove(holder.hoursText);
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        if (data.isIsGroup()) {

            // A group row is expected to carry a group type here. isRushCart() decides between the
            // countdown header and the bundle header.
            if (data.getGroupType().isRushCart()) {
                holder.groupTitleLayout.setVisibility(View.GONE);
                holder.packageTitleLayout.setVisibility(View.GONE);
                holder.rushTitleLayout.setVisibility(View.VISIBLE);
                holder.dividingLine.setVisibility(View.VISIBLE);
                //抢购
                if (data.getProduct().size() == 1) {
                    CartListData.CartBean.ProductBean productBean = data.getProduct().get(0);
                    // onlyTag is true, so the tag span covers exactly the group-type title prefix,
                    // whatever tag text the product carries.
                    bindTitleWithTag(productBean, holder.countdownTitleText, productBean.getPushTitle(), data.getGroupType().getTitle(), true, false);

                }
                if (countDownTimers.get(holder.hoursText) != null) {
                    countDownTimers.get(holder.hoursText).cancel();
                }
                // A timer starts only when the remaining seconds are positive. It runs for seconds
                // × 1000 ms and ticks every 100 ms; for example, 3725 seconds gives 3,725,000 ms.
                if (data.getGroupType().getRushResidueSeconds() > 0) {
                    CountDownTimer countDownTimer = new CountDownTimer(1000L * data.getGroupType().getRushResidueSeconds(), 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            Logger.log("scrollviewIsScrolling:" + scrolling);
                            if (!scrolling) {
                                String timeStamp = formatCountdown(millisUntilFinished);
                                // formatCountdown returns "HH:MM:SS", or "HH:MM:SS:N天" when at
                                // least a day remains. Index 3 exists only in the longer form, and
                                // it goes to the days view.
                                String[] times = timeStamp.split(":");
                                holder.hoursText.setText(times[0]);
                                holder.minutesText.setText(times[1]);
                                holder.secondsText.setText(times[2]);
                                if (times.length >= 4) {
                                    holder.daysText.setVisibility(View.VISIBLE);
                                    holder.daysText.setText(times[3]);
                                } else {
                                    holder.daysText.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            BusEvent busEvent = new BusEvent();
                            busEvent.setType(10032);
                            BusProvider.getInstance().post(busEvent);
                        }
                    };
                    countDownTimer.start();
                    // Stored under hoursText so that the next bind of this holder, or another pass
                    // of the header code, can find and cancel it.
                    countDownTimers.put(holder.hoursText, countDownTimer);
                }


            } else {
                holder.rushTitleLayout.setVisibility(View.GONE);
                holder.packageTitleLayout.setVisibility(View.GONE);
                holder.groupTitleLayout.setVisibility(View.VISIBLE);
                holder.dividingLine.setVisibility(View.VISIBLE);

                //套餐
                holder.groupTitleText.setText(data.getGroupType().getTitle());
                holder.groupContentText.setText(data.getGroupType().getDescription());
                // An unselectable group gets the disabled icon and a disabled button. Otherwise
                // the icon shows checked only when getChecked() is exactly 1.
                if (data.isUnSelect()) {
                    holder.groupCheckIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_uncheck_cart));
                    holder.groupCheckIcon.setEnabled(false);
                } else {
                    holder.groupCheckIcon.setEnabled(true);
                    if (data.getChecked() == 1) {
                        holder.groupCheckIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_true_cart));

                    } else {
                        holder.groupCheckIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_false_cart));
                    }
                }

                // The right side of the bundle header follows a priority: an old-machine button if
                // the group has one, else the link title if it is non-empty, else the total price
                // with the saving.
                if (data.isHasOldMachine()) {
                    holder.addOldButton.setVisibility(View.VISIBLE);
                    holder.groupPriceLayout.setVisibility(View.GONE);
                    holder.choseLinkLayout.setVisibility(View.GONE);
                } else if (!StringUtils.isEmpty(data.getGroupType().getLinkTitle())) {
                    holder.addOldButton.setVisibility(View.GONE);
                    holder.groupPriceLayout.setVisibility(View.GONE);
                    holder.choseLinkLayout.setVisibility(View.VISIBLE);
                    holder.choseLinkText.setText(data.getGroupType().getLinkTitle());
                } else {
                    holder.groupPriceLayout.setVisibility(View.VISIBLE);
                    holder.choseLinkLayout.setVisibility(View.GONE);
                    holder.addOldButton.setVisibility(View.GONE);
                    holder.groupPriceText.setText("¥ " + CommonUtils.normalizePrice(data.getTotalPrice()));
                    // The saving line is hidden unless economize is above zero, so a zero or
                    // negative saving never shows.
                    holder.reducePriceText.setText("省 ¥ " + CommonUtils.normalizePrice(data.getEconomize() + ""));
                    holder.reducePriceText.setVisibility(data.getEconomize() > 0 ? View.VISIBLE : View.GONE);
                }


            }
        } else {
            holder.groupTitleLayout.setVisibility(View.GONE);
            holder.rushTitleLayout.setVisibility(View.GONE);
            // Non-group rows prefer the activity's group-buy bar. Next comes the group type's link
            // bar, but only when both the link and its title are non-empty. Otherwise no header is
            // shown and the divider is hidden.
            CartListData.CartBean.ActivityBean.GroupBuyBean groupBuyBean = data.getActivity() == null ? null : data.getActivity().getGroupBuy();
            if (groupBuyBean != null) {
                holder.packageTitleLayout.setVisibility(View.VISIBLE);
                holder.dividingLine.setVisibility(View.VISIBLE);
                holder.packageTitleText.setText(groupBuyBean.getTitle());
                holder.packageContentText.setText(groupBuyBean.getDescription());
                holder.packageLinkText.setText(groupBuyBean.getLinkText());
                holder.packageLinkLayout.setOnClickListener((view) -> {
                    openGroupBuyLink(groupBuyBean, view);
                });
            } else if (data.getGroupType() != null && !StringUtils.isEmpty(data.getGroupType().getLink()) && !StringUtils.isEmpty(data.getGroupType().getLinkTitle())) {
                holder.packageTitleLayout.setVisibility(View.VISIBLE);
                holder.dividingLine.setVisibility(View.VISIBLE);
                holder.packageTitleText.setText(data.getGroupType().getTitle());
                holder.packageContentText.setText(data.getGroupType().getDescription());
                holder.packageLinkText.setText(data.getGroupType().getLinkTitle());
                holder.packageLinkLayout.setOnClickListener((view) -> {
                    openGroupTypeLink(data, view);
                });
            } else {
                holder.packageTitleLayout.setVisibility(View.GONE);
                holder.dividingLine.setVisibility(View.GONE);
            }

        }
        // For a group that cannot be selected, the notice names this group's source type and the
        // fragment's rentType through getProductTypeName, and tapping it opens a fixed help page.
        if (data.isUnSelect()) {
            holder.unsupportedLineText.setVisibility(View.VISIBLE);
            holder.unsupportedLayout.setVisibility(View.VISIBLE);
            holder.unsupportedText.setText(getProductTypeName(true, data.getSourceType()) + "暂不支持与" + getProductTypeName(false, fragment.rentType) + "一起结算");
            holder.unsupportedLayout.setOnClickListener((view) -> {
                openUnsupportedHelp(view);
            });
        } else {
            holder.unsupportedLineText.setVisibility(View.GONE);
            holder.unsupportedLayout.setVisibility(View.GONE);
        }
    }

    private void openUnsupportedHelp(View view) {
        new Router.RouterBuilder().url("https://m.shop.example/doc/9/341").context(context).start();
    }

    /**
     * Builds one post bean per basket id in the group type's clear list, each tagged with the
     * group's source type, and deletes them all through one presenter call.
     */
    private void clearInvalidItems(CartListData.CartBean data, View view) {
        List<CartListData.CarPostBean> carPostBeans = new ArrayList<>();
        for (long basketId : data.getGroupType().getClearBasketIds()) {
            carPostBeans.add(new CartListData.CarPostBean(data.getSourceType(), ((int) basketId)));
        }
        presenter.deleteCartItems(context, carPostBeans);
    }

    /**
     * style 7
     */
    private void bindInvalidGroup(InvalidViewHolder holder, CartListData.CartBean data) {
        holder.titleText.setText(data.getGroupType().getTitle());
        holder.clearButton.setText(data.getGroupType().getClearText());
        holder.invalidAdapter.setItems(data.getProduct());
        holder.clearButton.setOnClickListener((view) -> {
            clearInvalidItems(data, view);
        });

    }

    /**
     * Loads the banner image and opens the ad's link through the router when tapped.
     */
    private void bindAd(ADViewHolder holder, AdBean.InfoBean data) {
        ImageLoader.load(data.getImage(), holder.adImage);
        holder.adImage.setOnClickListener((v) -> {
            openAdLink(data, v);
        });
    }

    private void openAdLink(AdBean.InfoBean data, View v) {
        new Router.RouterBuilder().url(data.getLink()).context(context).start();
    }

    private void openGroupBuyLink(CartListData.CartBean.ActivityBean.GroupBuyBean groupBuyBean, View view) {
        new Router.RouterBuilder().url(groupBuyBean.getLink()).context(context).start();
    }

    private void openGroupTypeLink(CartListData.CartBean data, View view) {
        new Router.RouterBuilder().url(data.getGroupType().getLink()).context(context).start();
    }

    /**
     * Holder for a cart group row. It keeps the header views and a nested product list whose
     * ProductViewAdapter is created once per holder and refilled on each bind. It handles the
     * group check icon, the title tap and the old-machine button itself.
     */
    class CartsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout groupTitleLayout;
        ImageView groupCheckIcon;
        TextView groupTitleText;
        TextView groupContentText;
        LinearLayout groupPriceLayout;
        TextView groupPriceText;
        LinearLayout choseLinkLayout;
        TextView choseLinkText;
        TextView reducePriceText;
        RecyclerView productList;
        TextView addOldButton;
        ProductViewAdapter productAdapter;
        TextView unsupportedLineText;
        LinearLayout unsupportedLayout;
        TextView unsupportedText;
        View dividingLine;
        LinearLayout rushTitleLayout;
        TextView countdownTitleText;
        TextView daysText;
        TextView hoursText;
        TextView minutesText;
        TextView secondsText;
        LinearLayout packageTitleLayout;
        TextView packageTitleText;
        TextView packageContentText;
        LinearLayout packageLinkLayout;
        TextView packageLinkText;

        public CartsViewHolder(View itemView) {
            super(itemView);
            groupTitleLayout = itemView.findViewById(R.id.llGroupTitle);
            groupCheckIcon = itemView.findViewById(R.id.ivGroupCheck);
            groupTitleText = itemView.findViewById(R.id.tvGroupTitle);
            groupContentText = itemView.findViewById(R.id.tvGroupContent);
            groupPriceLayout = itemView.findViewById(R.id.llGroupPrice);
            groupPriceText = itemView.findViewById(R.id.tvGroupPrice);
            choseLinkLayout = itemView.findViewById(R.id.llGroupChoseLink);
            choseLinkText = itemView.findViewById(R.id.tvGroupChoseLinkText);
            reducePriceText = itemView.findViewById(R.id.tvReducePrice);
            addOldButton = itemView.findViewById(R.id.tv_addOld);
            productList = itemView.findViewById(R.id.ll_product_list);
            unsupportedLineText = itemView.findViewById(R.id.tv_unsupported_together_line);
            unsupportedLayout = itemView.findViewById(R.id.ll_unsupported_together);
            unsupportedText = itemView.findViewById(R.id.tv_unsupported_together);
            dividingLine = itemView.findViewById(R.id.view_dividingLine);
            rushTitleLayout = itemView.findViewById(R.id.llRushTitle);
            countdownTitleText = itemView.findViewById(R.id.countDownTitle_tv);
            daysText = itemView.findViewById(R.id.tvDays);
            hoursText = itemView.findViewById(R.id.tvHours);
            minutesText = itemView.findViewById(R.id.tvMinute);
            secondsText = itemView.findViewById(R.id.tvSecond);
            packageTitleLayout = itemView.findViewById(R.id.llChosePackageTitle);
            packageTitleText = itemView.findViewById(R.id.tvChosePackageTitle);
            packageContentText = itemView.findViewById(R.id.tvChosePackageContent);
            packageLinkLayout = itemView.findViewById(R.id.ll_ChosePackageLink);
            packageLinkText = itemView.findViewById(R.id.tv_ChosePackageLinkText);
            productAdapter = new ProductViewAdapter();
            groupCheckIcon.setOnClickListener(this);
            groupTitleLayout.setOnClickListener(this);
            addOldButton.setOnClickListener(this);
            // Each holder gets its own vertical layout manager and adapter, so nested product
            // lists never share adapter state.
            productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            productList.setAdapter(productAdapter);
        }

        @Override
        public void onClick(View v) {
            Object data = items.get(getDataPosition(this)).getObject();
            if (v.getId() == R.id.ivGroupCheck) {
                BusEvent busEvent = new BusEvent();
                // Both branches flip the group flag between 1 and 0, redraw the icon at once, and
                // apply the new value to every product of the group (getProduct, not only the
                // available ones). They differ only in the CartStore setter, chosen by mode. The
                // event then carries type 1, the value "0" or "1", and the group bean.
                if (mode.equals("完成")) {

                    CartListData.CartBean cartBean = (CartListData.CartBean) data;
                    if (cartBean.getChecked() == 1) {
                        groupCheckIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_false_cart));

                        cartBean.setChecked(0);
                        for (int m = 0; m < cartBean.getProduct().size(); m++) {
                            cartBean.getProduct().get(m).setChecked(false);
                            CartStore.getInstance().setChecked(cartBean.getProduct().get(m).getBasketId(), false);
                        }
                        busEvent.setValue("0");
                    } else if (cartBean.getChecked() == 0) {
                        groupCheckIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_true_cart));

                        cartBean.setChecked(1);
                        for (int m = 0; m < cartBean.getProduct().size(); m++) {
                            cartBean.getProduct().get(m).setChecked(true);
                            CartStore.getInstance().setChecked(cartBean.getProduct().get(m).getBasketId(), true);

                        }
                        busEvent.setValue("1");
                    }

                } else {
                    CartListData.CartBean cartData = (CartListData.CartBean) data;
                    if (cartData.getChecked() == 1) {
                        groupCheckIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_false_cart));

                        cartData.setChecked(0);
                        for (int m = 0; m < cartData.getProduct().size(); m++) {
                            cartData.getProduct().get(m).setChecked(false);
                            CartStore.getInstance().setDefaultSelected(cartData.getProduct().get(m).getBasketId(), false);
                        }
                        busEvent.setValue("0");
                    } else if (cartData.getChecked() == 0) {
                        groupCheckIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_true_cart));

                        cartData.setChecked(1);
                        for (int m = 0; m < cartData.getProduct().size(); m++) {
                            cartData.getProduct().get(m).setChecked(true);
                            CartStore.getInstance().setDefaultSelected(cartData.getProduct().get(m).getBasketId(), true);
                        }
                        busEvent.setValue("1");
                    }

                }
                busEvent.setType(1);
                busEvent.setData(data);
                BusProvider.getInstance().post(busEvent);
            } else if (v.getId() == R.id.llGroupTitle) {
                CartListData.CartBean cartBean = (CartListData.CartBean) data;
                if (!StringUtils.isEmpty(cartBean.getGroupType().getLink())) {
                    new Router.RouterBuilder().url(cartBean.getGroupType().getLink()).context(context).start();
                }
            } else if (v.getId() == R.id.tv_addOld) {
                new Router.RouterBuilder().url("https://m.shop.example/huiShou?zhkey=" + BaseInfo.getInstance(context).getInfo().getUUID().toLowerCase()).context(context).start();

            }
        }

    }

    /**
     * Header-only holder with the same click handling as the header part of CartsViewHolder: the
     * group check toggle, the title link and the old-machine button.
     */
    class CartsHeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout groupTitleLayout;
        ImageView groupCheckIcon;
        TextView groupTitleText;
        TextView groupContentText;
        TextView groupPriceText;
        TextView addOldButton;

        public CartsHeaderViewHolder(View itemView) {
            super(itemView);
            groupTitleLayout = itemView.findViewById(R.id.llGroupTitle);
            groupCheckIcon = itemView.findViewById(R.id.ivGroupCheck);
            groupTitleText = itemView.findViewById(R.id.tvGroupTitle);
            groupContentText = itemView.findViewById(R.id.tvGroupContent);
            groupPriceText = itemView.findViewById(R.id.tvGroupPrice);
            addOldButton = itemView.findViewById(R.id.tv_addOld);
            groupCheckIcon.setOnClickListener(this);
            groupTitleLayout.setOnClickListener(this);
            addOldButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Object data = items.get(getDataPosition(this)).getObject();
            if (v.getId() == R.id.ivGroupCheck) {
                BusEvent busEvent = new BusEvent();
                if (mode.equals("完成")) {

                    CartListData.CartBean cartBean = (CartListData.CartBean) data;
                    if (cartBean.getChecked() == 1) {
                        groupCheckIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_false_cart));

                        cartBean.setChecked(0);
                        for (int m = 0; m < cartBean.getProduct().size(); m++) {
                            cartBean.getProduct().get(m).setChecked(false);
                            CartStore.getInstance().setChecked(cartBean.getProduct().get(m).getBasketId(), false);
                        }
                        busEvent.setValue("0");
                    } else if (cartBean.getChecked() == 0) {
                        groupCheckIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_true_cart));

                        cartBean.setChecked(1);
                        for (int m = 0; m < cartBean.getProduct().size(); m++) {
                            cartBean.getProduct().get(m).setChecked(true);
                            CartStore.getInstance().setChecked(cartBean.getProduct().get(m).getBasketId(), true);
                        }
                        busEvent.setValue("1");
                    }

                } else {
                    CartListData.CartBean cartData = (CartListData.CartBean) data;
                    if (cartData.getChecked() == 1) {
                        groupCheckIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_false_cart));

                        cartData.setChecked(0);
                        for (int m = 0; m < cartData.getProduct().size(); m++) {
                            cartData.getProduct().get(m).setChecked(false);
                            CartStore.getInstance().setDefaultSelected(cartData.getProduct().get(m).getBasketId(), false);
                        }
                        busEvent.setValue("0");
                    } else if (cartData.getChecked() == 0) {
                        groupCheckIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_true_cart));

                        cartData.setChecked(1);
                        for (int m = 0; m < cartData.getProduct().size(); m++) {
                            cartData.getProduct().get(m).setChecked(true);
                            CartStore.getInstance().setDefaultSelected(cartData.getProduct().get(m).getBasketId(), true);
                        }
                        busEvent.setValue("1");
                    }

                }
                busEvent.setType(1);
                busEvent.setData(data);
                BusProvider.getInstance().post(busEvent);
            } else if (v.getId() == R.id.llGroupTitle) {
                CartListData.CartBean cartBean = (CartListData.CartBean) data;
                if (!StringUtils.isEmpty(cartBean.getGroupType().getLink())) {
                    new Router.RouterBuilder().url(cartBean.getGroupType().getLink()).context(context).start();
                }
            } else if (v.getId() == R.id.tv_addOld) {
                new Router.RouterBuilder().url("https://m.shop.example/huiShou?zhkey=" + BaseInfo.getInstance(context).getInfo().getUUID().toLowerCase()).context(context).start();

            }
        }

    }

    /**
     * Holder for an invalid-product group. It owns one InvalidProductAdapter in a vertical list,
     * created once and refilled by bindInvalidGroup.
     */
    public class InvalidViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        TextView clearButton;
        RecyclerView productList;
        InvalidProductAdapter invalidAdapter;

        public InvalidViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_invalid_title);
            clearButton = itemView.findViewById(R.id.tv_invalid_clean);
            productList = itemView.findViewById(R.id.rv_invalid);
            invalidAdapter = new InvalidProductAdapter();
            productList.setAdapter(invalidAdapter);
            productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        }
    }

    /**
     * 失效商品
     */
    class InvalidProductAdapter extends RecyclerView.Adapter<InvalidProductAdapter.InvalidProductViewHolder> {
        private List<CartListData.CartBean.ProductBean> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull InvalidProductViewHolder holder, int position) {
            // Binds only positions inside the current list, so a position outside the range leaves
            // the holder as it was.
            if (position>-1&&position <items.size()) {
                bindInvalidProduct(holder, items.get(position));
            }
        }

        /**
         * Replaces the list reference with the group's product list and redraws all rows.
         */
        public void setItems(List<CartListData.CartBean.ProductBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public InvalidProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InvalidProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_invalid, parent, false));
        }

        /**
         * Row for one invalid product, with a swipe-out trash button and an item tap that opens
         * the detail link.
         */
        public class InvalidProductViewHolder extends RecyclerView.ViewHolder {
            RCImageView picture;
            ImageView deleteIcon;
            TextView nameText;
            RelativeLayout itemLayout;
            LinearLayout specLayout;
            TextView specText;
            TextView specHintText;
            ImageView specIcon;
            SwipeLayout swipeLayout;
            TextView trashButton;
            LinearLayout saveMoneyLayout;
            TextView saveMoneyPrefixText;
            TextView saveMoneyText;
            TextView rushTipText;
            TextView invalidStateText;

            public InvalidProductViewHolder(@NonNull View itemView) {
                super(itemView);
                picture = itemView.findViewById(R.id.ivPic);
                deleteIcon = itemView.findViewById(R.id.ivdelete);
                nameText = itemView.findViewById(R.id.tvName);
                itemLayout = itemView.findViewById(R.id.llItemProduct);
                specLayout = itemView.findViewById(R.id.ll_spec);
                specText = itemView.findViewById(R.id.tv_spec);
                specHintText = itemView.findViewById(R.id.tv_spec_hint);
                specIcon =itemView.findViewById(R.id.iv_spec);
                swipeLayout = itemView.findViewById(R.id.swipelayout);
                trashButton = itemView.findViewById(R.id.cart_trash);
                swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
                saveMoneyLayout = (LinearLayout) itemView.findViewById(R.id.llSaveMoney);
                saveMoneyPrefixText = (TextView) itemView.findViewById(R.id.tvSaveMoneyLeft);
                saveMoneyText = (TextView) itemView.findViewById(R.id.tvSaveMoneyRight);
                rushTipText = itemView.findViewById(R.id.tvRushTip);
                invalidStateText = itemView.findViewById(R.id.tv_invalidState);
                //点击
                trashButton.setOnClickListener((v) -> {
                    onDeleteClick(v);
                });
                p_2.p(itemLayout, (v) -> {
                    onItemClick(v);
                });

            }

            /**
             * getBindingAdapterPosition gives the position in this nested adapter, or -1 when the
             * holder is not bound; the guard skips the delete in that case.
             */
            private void onDeleteClick(View v) {
                int absolutePosition = getBindingAdapterPosition();
                if (absolutePosition>-1) {
                    presenter.deleteCartItem(context, new CartListData.CarPostBean(items.get(absolutePosition).getSourceType(), items.get(absolutePosition).getBasketId()));
                }
            }

            /**
             * Uses the same position guard as delete, then opens the product's detail link.
             */
            private void onItemClick(View v) {
                int absolutePosition = getBindingAdapterPosition();
                if (absolutePosition>-1) {
                    CartListData.CartBean.ProductBean data = items.get(absolutePosition);
                    new Router.RouterBuilder().url(data.getDetailLink()).context(context).start();
                }
            }
        }
    }

    /**
     * Nested adapter for the available products of one group. groupFlag and tagFlag come from
     * setProducts; bindProduct uses tagFlag as getDataFormTag for name tags and groupFlag for spec
     * loading.
     */
    class ProductViewAdapter extends RecyclerView.Adapter<CartsProductViewHolder> {
        private List<CartListData.CartBean.ProductBean> products;
        private boolean groupFlag;
        private boolean tagFlag;

        public ProductViewAdapter() {
            products = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            // A null or empty product list both count as zero rows.
            if (products != null && products.size() > 0) {
                return products.size();
            } else {
                return 0;
            }

        }


        /**
         * All listeners are set again on every bind, and each lambda captures the `position` of
         * that bind. Correct targeting therefore relies on setProducts redrawing the whole list
         * whenever products change.
         */
        @Override
        public void onBindViewHolder(CartsProductViewHolder holder, int position) {
            bindProduct(holder, products.get(position), groupFlag, tagFlag);
            holder.countInput.setOnFocusChangeListener((v, hasFocus) -> {
                onCountFocusChange(holder, position, v, hasFocus);
            });
            p_2.c(holder.checkIcon, (v) -> {
                toggleSelection(position, holder, v);
            });
            holder.starButton.setOnClickListener((v) -> {
                requireLoginCheck(position, v);
            });
            holder.trashButton.setOnClickListener((v) -> {
                deleteBasketItem(position, v);
            });
            holder.minusButton.setOnClickListener((v) -> {
                decreaseCount(position, holder, v);
            });
            holder.addButton.setOnClickListener((v) -> {
                increaseCount(position, holder, v);
            });
            holder.sevenDayLayout.setOnClickListener((v) -> {
                openSevenDayReturn(position, v);
            });
            p_2.p(holder.itemLayout, (v) -> {
                openProductDetailPage(position, v);
            });
            p_2.p(holder.productContent, (v) -> {
                openDetailLink(position, v);
            });
            holder.itemLayout.setOnLongClickListener((v) -> confirmRemove(position, v));
            holder.productContent.setOnLongClickListener((v) -> confirmRemoveProduct(position, v));
        }

        /**
         * On focus, it records the count shown now and registers a keyboard listener. When the
         * keyboard later hides, commitCount compares the typed value with that recorded count. On
         * focus loss the listener is removed.
         */
        private void onCountFocusChange(CartsProductViewHolder holder, int position, View v, boolean hasFocus) {
            if (hasFocus) {
                int finalOldCount = Integer.parseInt(holder.countInput.getText().toString());
                CartListData.CartBean.ProductBean product = products.get(position);
                addKeyboardListener(activity, (height1, isShow) -> {
                    commitCount(holder, finalOldCount, product, height1, isShow);
                });
            } else {
                removeKeyboardListener(activity);
            }
        }

        /**
         * In "完成" mode it toggles the product's checked flag and CartStore.setChecked. Otherwise
         * it reads the current default-selected state from CartStore (not from the bean), so
         * CartStore must hold an entry for this basket id. The icon changes at once, and a type 0
         * event carries "0" or "1" and the product.
         */
        private void toggleSelection(int position, CartsProductViewHolder holder, View v) {
            BusEvent busEvent = new BusEvent();
            if (mode.equals("完成")) {
                if (products.get(position).isChecked()) {
                    holder.checkIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_false_cart));

                    products.get(position).setChecked(false);
                    CartStore.getInstance().setChecked(products.get(position).getBasketId(), false);
                    busEvent.setValue("0");

                } else {
                    holder.checkIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_true_cart));

                    products.get(position).setChecked(true);
                    CartStore.getInstance().setChecked(products.get(position).getBasketId(), true);
                    busEvent.setValue("1");

                }
            } else {
                if (CartStore.getInstance().getProduct(products.get(position).getBasketId()).isDefaultSelected()) {
                    holder.checkIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_false_cart));

                    products.get(position).setDefaultSelected(false);

                    CartStore.getInstance().setDefaultSelected(products.get(position).getBasketId(), false);
                    busEvent.setValue("0");

                } else {
                    holder.checkIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_true_cart));

                    products.get(position).setDefaultSelected(true);
                    CartStore.getInstance().setDefaultSelected(products.get(position).getBasketId(), true);

                    busEvent.setValue("1");

                }
            }
            busEvent.setType(0);
            busEvent.setData(products.get(position));

            BusProvider.getInstance().post(busEvent);
        }

        private void deleteBasketItem(int position, View v) {
            presenter.deleteCartItem(context, new CartListData.CarPostBean(products.get(position).getSourceType(), products.get(position).getBasketId()));
        }

        private void openDetailLink(int position, View v) {
            new Router.RouterBuilder().url(products.get(position).getDetailLink()).context(context).start();
        }

        private void openProductDetailPage(int position, View v) {
            new Router.RouterBuilder().url(products.get(position).getDetailLink()).context(context).start();
        }

        private void openSevenDayReturn(int position, View v) {
            new Router.RouterBuilder().url(products.get(position).getSevenDaysReturn().getUrl()).context(context).start();
        }

        /**
         * Sends the shown count plus one to the presenter; for example, "2" sends "3". This method
         * sets no upper limit and does not change the text itself; the input view is passed along
         * to updateCount.
         */
        private void increaseCount(int position, CartsProductViewHolder holder, View v) {
            if (!products.get(position).isCanEditCount()) {
                ToastUtils2.showTip(context, "该商品暂不支持修改数量");
                return;
            }
            int newCount = Integer.parseInt(holder.countInput.getText().toString());
            updateCount(products.get(position), newCount + 1 + "", holder.countInput);
        }

        /**
         * Stops at one: "1" or less shows a tip and sends nothing, while "2" sends "1".
         */
        private void decreaseCount(int position, CartsProductViewHolder holder, View v) {
            if (!products.get(position).isCanEditCount()) {
                ToastUtils2.showTip(context, "该商品暂不支持修改数量");
                return;
            }
            int newCount = Integer.parseInt(holder.countInput.getText().toString());
            if (newCount <= 1) {
                ToastUtils2.showTip(context, "最少购买1件哦");
                return;
            }
            updateCount(products.get(position), newCount - 1 + "", holder.countInput);
        }

        private void requireLoginCheck(int position, View v) {
            BaseInfo.getInstance(context).checkLogin().I4(logged -> onLoginChecked(position, logged));
        }

        /**
         * Only a true login result sends this product, as a one-element list, to
         * presenter.syncCarPosts; false does nothing.
         */
        private void onLoginChecked(int position, Boolean logged) {
            if (logged) {
                List<CartListData.CarPostBean> carPostBeans = new ArrayList<>();
                carPostBeans.add(new CartListData.CarPostBean(products.get(position).getSourceType(), products.get(position).getBasketId()));
                presenter.syncCarPosts(context, carPostBeans);
            }
        }

        /**
         * The long press shows a yes/no confirm dialog and deletes the product only on the
         * positive button. Returning false leaves the long click unconsumed.
         */
        private boolean confirmRemoveProduct(int position, View v) {
            DensityUtils.showConfirmDialog(context, "温馨提示", "您确定要删除该商品吗？", "是", "否", false, (dialog, which) -> {
                removeProductAfterConfirm(position, dialog, which);
            }, null);
            return false;
        }

        private void removeProductAfterConfirm(int position, DialogInterface dialog, int which) {
            presenter.deleteCartItem(context, new CartListData.CarPostBean(products.get(position).getSourceType(), products.get(position).getBasketId()));

        }

        /**
         * Same confirm-then-delete flow as confirmRemoveProduct, attached to the outer item layout
         * instead of the product content.
         */
        private boolean confirmRemove(int position, View v) {
            DensityUtils.showConfirmDialog(context, "温馨提示", "您确定要删除该商品吗？", "是", "否", false, (dialog, which) -> {
                removeProduct(position, dialog, which);
            }, null);
            return false;
        }

        private void removeProduct(int position, DialogInterface dialog, int which) {
            presenter.deleteCartItem(context, new CartListData.CarPostBean(products.get(position).getSourceType(), products.get(position).getBasketId()));

        }

        /**
         * Acts only when the keyboard has just hidden. Empty or non-numeric input counts as 0, so
         * the field resets to "1" with a toast and no server call. A valid value different from
         * the recorded count is sent. For example, a recorded 2 and typed "5" sends 5, while typed
         * "2" sends nothing.
         */
        private void commitCount(CartsProductViewHolder holder, int oldCount, CartListData.CartBean.ProductBean product, int height1, boolean isShow) {
            if (!isShow) {
                int newCount;
                try {
                    newCount = Integer.parseInt(holder.countInput.getText().toString());
                } catch (NumberFormatException e) {
                    // 输入为空或非数字时按无效数量处理
                    newCount = 0;
                }
                if (newCount < 1) {
                    ToastUtils2.showToast(context, "最少购买1件哦");
                    holder.countInput.setText("1");
                } else if (oldCount != newCount) {
                    updateCount(product, newCount + "", holder.countInput);
                }
            }

        }

        @Override
        public CartsProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CartsProductViewHolder(LayoutInflater.from(context).inflate(R.layout.cart_info_item, parent, false));
        }

        /**
         * A null list is accepted because getItemCount treats it as empty. Both flags are stored
         * for the next bind, and everything is redrawn.
         */
        public void setProducts(List<CartListData.CartBean.ProductBean> products, boolean groupFlag, boolean tagFlag) {
            this.products = products;
            this.groupFlag = groupFlag;
            this.tagFlag = tagFlag;
            notifyDataSetChanged();
        }
    }

    /**
     * Event holder with public fields and empty-string defaults except `action`. The listener
     * interface below declares a callback that takes it.
     */
    public class ServiceEvent {
        public String action;
        public String id = "";
        public String extra = "";
    }

    /**
     * Event sent to eventListener. cancelPacking fills `action`, `ppid` and `basketId`, and the
     * remaining fields keep their empty defaults.
     */
    public class PackingEvent {
        public String action = "";
        public String basketId = "";
        public String ppid = "";
        public String extraD = "";
        public String extraE = "";
        public String extraF = "";
    }

    public interface CartEventListener {
        void onCommitPackingEvent(PackingEvent packingEvent);

        void onCommitSerciceEvent(ServiceEvent serviceEvent);
    }

    /**
     * Converts a holder's absolute position into an `items` index; for example, with one header
     * row, absolute position 3 maps to index 2.
     */
    private int getDataPosition(RecyclerView.ViewHolder holder) {
        return holder.getAbsoluteAdapterPosition() - headerCount;
    }

    /**
     * style 2
     */
    class NoCartsViewHolder extends RecyclerView.ViewHolder {

        public NoCartsViewHolder(View itemView) {
            super(itemView);
            final TextView tvGoTo = (TextView) itemView.findViewById(R.id.cart_go_to_shop_btn);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DensityUtils.dp2px(context, 15));
            drawable.setStroke(DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.es_gr));
            drawable.setColor(context.getResources().getColor(R.color.es_w));
            tvGoTo.setBackgroundDrawable(drawable);
            itemView.findViewById(R.id.cart_go_to_shop_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 0);
                    new Router.RouterBuilder().withBundle(bundle).url(RouterPaths.mainPath).context(context).start();
                }
            });
        }
    }

    /**
     * Holds every view of one product row. ProductViewAdapter sets its listeners on each bind and
     * bindProduct fills the content.
     */
    class CartsProductViewHolder extends RecyclerView.ViewHolder {
        ImageView checkIcon;
        RCImageView pictureView;
        TextView nameText;
        TextView priceText;
        TextView minusPriceText;
        TextView minusButton;
        EditText countInput;
        TextView addButton;
        LinearLayout packingContainer;
        LinearLayout promotionLayout;
        TextView promotionText;
        LinearLayout packingLayout;
        LinearLayout giftLayout;
        LinearLayout serviceLayout;
        LinearLayout serviceListLayout;
        LinearLayout giftListLayout;
        LinearLayout sevenDayLayout;
        ImageView sevenDayIcon;
        TextView sevenDayText;
        TextView memberDiscountText;

        LinearLayout viewMoreLayout;
        TextView viewMoreText;
        SwipeLayout swipeLayout;
        TextView starButton;
        TextView trashButton;
        TextView recycleTipText;

        LinearLayout editLayout;
        View dividerLine;
        LinearLayout itemLayout;
        ConstraintLayout productContent;
        TextView onlyShowCountText;
        LinearLayout specLayout;
        TextView specText;
        TextView specHintText;
        ImageView specIcon;
        LinearLayout saveMoneyLayout;
        TextView saveMoneyPrefixText;
        TextView saveMoneyText;
        TextView rushTipText;
        TextView depreciateInfoText;

        public CartsProductViewHolder(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.ivCheck);
            pictureView = itemView.findViewById(R.id.ivPic);
            nameText = itemView.findViewById(R.id.tvName);
            priceText = itemView.findViewById(R.id.tvPrice);
            minusPriceText = itemView.findViewById(R.id.tvMinusPrice);
            minusButton = itemView.findViewById(R.id.ivMinus);
            countInput = itemView.findViewById(R.id.etCount);
            addButton = itemView.findViewById(R.id.ivAdd);
            packingContainer = (LinearLayout) itemView.findViewById(R.id.ll_packing_content);
            promotionLayout = itemView.findViewById(R.id.llTejia);
            promotionText = itemView.findViewById(R.id.tvTejiaText);
            packingLayout = itemView.findViewById(R.id.llBaozhuang);
            giftLayout = itemView.findViewById(R.id.llZengpin);
            serviceLayout = itemView.findViewById(R.id.llService);
            serviceListLayout = itemView.findViewById(R.id.llServiceList);
            giftListLayout = itemView.findViewById(R.id.llZenpinList);
            sevenDayLayout = itemView.findViewById(R.id.llSevenDay);
            sevenDayIcon = itemView.findViewById(R.id.ivSevenDay);
            sevenDayText = itemView.findViewById(R.id.tvSevenDay);
            memberDiscountText = itemView.findViewById(R.id.tvMemberDiscountTag);

            viewMoreLayout = itemView.findViewById(R.id.ll_viewMore);
            viewMoreText = itemView.findViewById(R.id.tv_viewMore);
            swipeLayout = itemView.findViewById(R.id.swipelayout);
            starButton = itemView.findViewById(R.id.cart_star);
            trashButton = itemView.findViewById(R.id.cart_trash);
            recycleTipText = itemView.findViewById(R.id.tvhuishouTip);
            editLayout = itemView.findViewById(R.id.ll_edit);
            dividerLine = itemView.findViewById(R.id.line);
            // PullOut mode makes the star and trash buttons slide in beside the row content when
            // the row is swiped.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            itemLayout = itemView.findViewById(R.id.llItemProduct);
            productContent = itemView.findViewById(R.id.sw_productContent);
            onlyShowCountText = itemView.findViewById(R.id.tv_only_show_count);
             specLayout = itemView.findViewById(R.id.ll_spec);
             specText = itemView.findViewById(R.id.tv_spec);
             specHintText = itemView.findViewById(R.id.tv_spec_hint);
             specIcon =itemView.findViewById(R.id.iv_spec);
             saveMoneyLayout = (LinearLayout) itemView.findViewById(R.id.llSaveMoney);
             saveMoneyPrefixText = (TextView) itemView.findViewById(R.id.tvSaveMoneyLeft);
                 saveMoneyText = (TextView) itemView.findViewById(R.id.tvSaveMoneyRight);
            rushTipText = itemView.findViewById(R.id.tvRushTip);
            depreciateInfoText = itemView.findViewById(R.id.tvDepreciateInfo);

        }
    }

    public class CartsRecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleText;
        TextView priceText;
        ImageView coverImage;
        ImageView addCartButton;

        public CartsRecommendViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tv_title);
            priceText = itemView.findViewById(R.id.tv_price);
            coverImage = itemView.findViewById(R.id.iv_cover);
            addCartButton = itemView.findViewById(R.id.iv_addcart);
            addCartButton.setOnClickListener(this);
            itemView.findViewById(R.id.llItemRecommend).setOnClickListener(this);
        }


        @Override
        public void onClick(View view) {
            int itemId = view.getId();
            Object data = ((CartStyleBean) items.get(getDataPosition(this))).getObject();
            if (itemId == R.id.iv_addcart) {
                CartListData.RecommendBean.ListBean rec_data = (CartListData.RecommendBean.ListBean) data;
                if (rec_data.getSku().size() > 1) {
                    showSkuDialog(rec_data);
                } else {
                    presenter.addProductToCart(context, rec_data.getSku().get(0).getPpid(), 1, null);
                }
            } else if (itemId == R.id.llItemRecommend) {
                CartListData.RecommendBean.ListBean rec_data = (CartListData.RecommendBean.ListBean) data;
                UrlRouter.openProductDetailWithReferer(context, rec_data.getSku().get(0).getPpid() + "", rec_data.getSku().get(0).getImagePath(), rec_data.getSku().get(0).getName(), rec_data.getSku().get(0).getPrice() + "", "", rec_data.isRecommend() ? "cart_recommend" : "");
            }
        }


    }

    public class RecommendTitleViewHolder extends RecyclerView.ViewHolder {

        ImageView titleImage;

        public RecommendTitleViewHolder(View itemView) {
            super(itemView);

            titleImage = itemView.findViewById(R.id.ivTitle);
        }

    }

    /**
     * Called by the wrapper whenever its header count changes, so later getDataPosition calls use
     * the new offset.
     */
    @Override
    public void onHeaderCountChanged(@NonNull int count) {
        headerCount = count;

    }

    /**
     * Callback with the computed keyboard height and whether the keyboard just showed (true) or
     * just hid (false).
     */
    public interface SoftKeyboardListener {
        void onSoftKeyBoardChange(int softKeyboardHeight, boolean softKeyBoardShow);
    }

    /**
     * Detects the soft keyboard by comparing the root view height with the window's visible frame
     * on each layout pass, and reports only show/hide changes. Any previous listener is removed
     * first. Example: screen 2400, status bar 80, visible frame 80 to 2280 gives gap 120, so
     * present = true and delta = 120. When the keyboard opens to bottom 1380, raw = 2400 - 1300 -
     * 80 = 1020, height = 1020 - 120 = 900, and the callback gets (900, true).
     */
    public void addKeyboardListener(Activity activity, SoftKeyboardListener listener) {
        View decorView = activity.getWindow().getDecorView();
        int statusBarHeight = StringUtils.getStatusBarHeight(activity);


        // Unregisters the earlier listener so repeated focus events never stack several listeners
        // on the same decor view.
        removeKeyboardListener(activity);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int keyboardHeight;
            private boolean softKeyboardShown;
            private boolean keyboardPresent;
            private int lastKeyboardDelta = 0;

            @Override
            public void onGlobalLayout() {
                // The field is also set when the listener is registered, so
                // removeKeyboardListener can unregister it before it has run.
                keyboardListener = this;
                Rect visibleRect = new Rect();
                decorView.getWindowVisibleDisplayFrame(visibleRect);
                int screenHeight = decorView.getRootView().getHeight();
                int displayHeight = visibleRect.bottom;
                // A gap below a quarter of the screen is treated as a permanent bottom inset
                // rather than a keyboard; it is stored as lastKeyboardDelta so that later heights
                // subtract it. A gap of exactly zero clears both values.
                if (screenHeight - displayHeight < screenHeight / 4) {
                    keyboardPresent = true;
                    lastKeyboardDelta = screenHeight - displayHeight;
                } else if (screenHeight - displayHeight == 0) {
                    lastKeyboardDelta = 0;
                    keyboardPresent = false;
                }
                // Screen height minus visible height minus status bar. With no keyboard this is
                // about the permanent inset, and with a keyboard it is the keyboard plus that
                // inset.
                int rawKeyboardHeight = screenHeight - (visibleRect.bottom - visibleRect.top) - statusBarHeight;
                // The stored height changes only for a new raw value above a quarter of the
                // screen, so small layout changes never overwrite a real keyboard height.
                if (keyboardHeight != rawKeyboardHeight && rawKeyboardHeight > screenHeight / 4) {
                    if (keyboardPresent) {
                        keyboardHeight = rawKeyboardHeight - lastKeyboardDelta;
                    } else {
                        keyboardHeight = rawKeyboardHeight;
                    }

                }
                if (keyboardPresent) {
                    if (softKeyboardShown) {
                        // The hide threshold includes lastKeyboardDelta. In the example, closing
                        // brings raw back to 120, which is at most 80 + 120 = 200, so the callback
                        // gets (900, false).
                        if (rawKeyboardHeight <= statusBarHeight + lastKeyboardDelta) {
                            softKeyboardShown = false;
                            listener.onSoftKeyBoardChange(keyboardHeight, false);
                        }

                    } else {
                        // The show threshold needs both more than the status bar and more than a
                        // quarter of the screen, so a raw value equal to the permanent inset never
                        // counts as a keyboard.
                        if (rawKeyboardHeight > statusBarHeight && rawKeyboardHeight > screenHeight / 4) {
                            softKeyboardShown = true;
                            listener.onSoftKeyBoardChange(keyboardHeight, true);
                        }
                    }
                } else {
                    if (softKeyboardShown) {
                        if (rawKeyboardHeight <= statusBarHeight) {
                            softKeyboardShown = false;
                            listener.onSoftKeyBoardChange(keyboardHeight, false);
                        }
                    } else {
                        if (rawKeyboardHeight > statusBarHeight) {
                            softKeyboardShown = true;
                            listener.onSoftKeyBoardChange(keyboardHeight, true);
                        }
                    }
                }

            }
        });
    }

    /**
     * Below API 16 the older removeGlobalOnLayoutListener name is used; from 16 on,
     * removeOnGlobalLayoutListener.
     */
    public void removeKeyboardListener(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (keyboardListener != null) {
            if (Build.VERSION.SDK_INT < 16) {
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardListener);
            } else {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            }
        }
    }

    /**
     * 格式化倒计时,以00:00:00为例，超过一天时追加":N天"
     */
    private String formatCountdown(Long ms) {
        // Unit sizes in milliseconds; for example, dd = 1000 × 60 × 60 × 24 = 86,400,000.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Each unit is taken from what remains after the larger units, so hours stay between 0 and
        // 23 once days are split off. For example, 3,725,000 ms gives 0 days, 1 hour, 2 minutes
        // and 5 seconds, so "01:02:05".
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        sb.append(String.format("%02d", hour) + ":");//小时
        sb.append(String.format("%02d", minute) + ":");//分钟
        sb.append(String.format("%02d", second));//秒
        // Days are added as a fourth field only when at least one remains; for example, 90,061,000
        // ms gives "01:01:01:1天", which the tick code splits into four parts.
        if (day > 0) {
            sb.append(":" + day + "天");//天
        }
        return sb.toString();
    }

    /**
     * Binds an invalid product much like a valid one: tagged name, image, spec text (with no click
     * handler), saving tag and limit text. The invalid-reason text is set to an empty string
     * rather than hidden, so a recycled row never shows the previous product's reason.
     */
    private void bindInvalidProduct(InvalidProductAdapter.InvalidProductViewHolder holder, CartListData.CartBean.ProductBean productData) {
        CartListData.CartBean.ProductBean.SourceTypeTagBean tag = productData.getSourceTypeTag();
        if (tag != null && !StringUtils.isEmpty(tag.getText())) {
            bindTitleWithTag(productData,holder.nameText, productData.getName(), tag.getText(), false, false);
        } else {
            holder.nameText.setText(productData.getName());
        }
        ImageLoader.load(productData.getImagePath(), holder.picture);
        // 规格
        CartListData.CartBean.ProductBean.SpecChooseBean specData = productData.getSpecChoose();
        if (specData == null || specData.isEmptyBean()) {
            holder.specLayout.setVisibility(View.GONE);
        } else {
            holder.specLayout.setVisibility(View.VISIBLE);
            holder.specText.setText(specData.getSpecText());
            // Indents the hint by 6 dp only when spec text comes before it, so a hint with no spec
            // text starts flush left.
            int leftPadding = StringUtils.isEmpty(specData.getSpecText()) ? 0 : DensityUtils.dp2px(context, 6);
            holder.specHintText.setPadding(leftPadding, 0, 0, 0);
            if (specData.isShowFlag()) {
                holder.specHintText.setVisibility(View.VISIBLE);
                holder.specHintText.setText(specData.getEditText());
                holder.specIcon.setVisibility(View.VISIBLE);
            } else {
                holder.specHintText.setVisibility(View.GONE);
                holder.specIcon.setVisibility(View.GONE);
            }
        }
        // 省多少钱
        CartListData.CartBean.ProductBean.SaveMoneyTagBean saveMoneyData = productData.getSaveMoneyTag();
        if (null == saveMoneyData || StringUtils.isEmpty(saveMoneyData.getPrefix()) || StringUtils.isEmpty(saveMoneyData.getText())) {
            holder.saveMoneyLayout.setVisibility(View.GONE);
        } else {
            holder.saveMoneyLayout.setVisibility(View.VISIBLE);
            holder.saveMoneyPrefixText.setText(saveMoneyData.getPrefix());
            holder.saveMoneyText.setText(saveMoneyData.getText());
        }
        // 限购文案
        if (!StringUtils.isEmpty(productData.getLimitTips())) {
            holder.rushTipText.setVisibility(View.VISIBLE);
            holder.rushTipText.setText(productData.getLimitTips());
        } else {
            holder.rushTipText.setVisibility(View.GONE);
        }

        // 失效原因
        if(!StringUtils.isEmpty(productData.getAvailableText())){
            holder.invalidStateText.setText(productData.getAvailableText());
        } else {
            holder.invalidStateText.setText("");
        }
    }


    public class ADViewHolder extends RecyclerView.ViewHolder {
        ImageView adImage;

        public ADViewHolder(@NonNull View itemView) {
            super(itemView);
            adImage = itemView.findViewById(R.id.iv_cart_ad);
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams adLayoutParam = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
            // Height is (screen width − 24 dp) × 0.28869, cut to an int. For example, on a 1080 px
            // screen at density 3 this is (1080 − 72) × 0.28869 = 290.9995, stored as 290.
            adLayoutParam.height = (int) (((double) (screenWidth - DensityUtils.dp2px(context,24))) * 0.28869);
        }
    }

    /**
     * Shows and fills the view for non-empty text and hides it otherwise. The return value tells
     * the caller whether anything was shown, which bindSelectArrival uses to choose a fallback.
     */
    private boolean setTextOrHide(String text, TextView targetTextView) {
        if (!StringUtils.isEmpty(text)) {
            targetTextView.setVisibility(View.VISIBLE);
            targetTextView.setText(text);
            return true;
        } else {
            targetTextView.setVisibility(View.GONE);
            return false;
        }

    }

    /**
     * Source types 3, 4, 5 and 14 get the gradient tag before their name in bindTitleWithTag;
     * every other type shows the plain title.
     */
    private boolean isTagSourceType(int source) {
        switch (source) {
            case 3:
            case 4:
            case 5:
            case 14:
                return true;
            default:
                return false;
        }
    }

    /**
     * Source types 3 and 5 use the rush original price in bindOriginalPrice.
     */
    private boolean isRushType(int sourceType) {
        switch (sourceType) {
            case 3:
            case 5:
                return true;
            default:
                return false;

        }
    }

    /**
     * For tagged source types, the text becomes tag + title, with a gradient tag span over the tag
     * prefix. With onlyTag the span length is tag.length(); otherwise it is the product's own
     * source-type tag text length, which matches because the other callers pass that same text as
     * `tag`. getDataFormTag switches to fixed gradient colours with white text. Untagged types
     * show only the title.
     */
    private void bindTitleWithTag(CartListData.CartBean.ProductBean productData, TextView targetTextView, String title, String tag, boolean onlyTag, boolean getDataFormTag) {
        if (isTagSourceType(productData.getSourceType())) {
            GradientTagSpan gradientTagSpan = new GradientTagSpan(context, 10f, 5f, 5f, 1f, ContextCompat.getColor(context, R.color.es_red1), 0.5f, 8f);
            String combinedTitle = tag + title;
            SpannableString spannableString = new SpannableString(combinedTitle);
            if (onlyTag) {
                spannableString.setSpan(gradientTagSpan, 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(gradientTagSpan, 0, productData.getSourceTypeTag().getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (getDataFormTag) {
                    gradientTagSpan.setGradientColors(Color.parseColor("#FF6404"), Color.parseColor("#F21C1C"));
                    gradientTagSpan.setTextColor(ColorUtils.getColor(R.color.white));
                }
            }

            targetTextView.setText(spannableString);
        } else {
            targetTextView.setText(title);
        }
    }

    private void openGiftDetail(CartListData.CartBean.ProductBean.GiftBean data, View v) {
        UrlRouter.openProductDetail(context, data.getPpid() + "", "", data.getName(), "", "");
    }

    /**
     * Fills a cancel PackingEvent with the ppid stored on the tapped button's tag and this
     * product's basket id, and sends it to eventListener when one is set.
     */
    private void cancelPacking(CartListData.CartBean.ProductBean productBean, View v) {
        PackingEvent packingEvent = new PackingEvent();
        packingEvent.action = "cancel";
        packingEvent.ppid = v.getTag() + "";
        packingEvent.basketId = productBean.getBasketId() + "";
        if (eventListener != null) {
            eventListener.onCommitPackingEvent(packingEvent);
        }
    }

    /**
     * Shown only when the member-discount tag exists and is marked for display. The text colour
     * and the two gradient end colours are parsed with Color.parseColor, so each must be a colour
     * string that method accepts or it throws IllegalArgumentException.
     */
    private void bindMemberDiscount(CartsProductViewHolder holder, CartListData.CartBean.ProductBean productData) {
        if (productData.getMemberInterest() != null && productData.getMemberInterest().getMemberDiscountTag() != null &&
                productData.getMemberInterest().getMemberDiscountTag().isDisplay()) {
            CartListData.CartBean.ProductBean.MemberInterestBean.MemberDiscountTagBean memberDiscountData = productData.getMemberInterest().getMemberDiscountTag();
            holder.memberDiscountText.setVisibility(View.VISIBLE);
            holder.memberDiscountText.setText(memberDiscountData.getText());
            holder.memberDiscountText.setTextColor(Color.parseColor(memberDiscountData.getTextColor()));
            int[] arr = new int[]{Color.parseColor(memberDiscountData.getStartColor()), Color.parseColor(memberDiscountData.getEndColor())};
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, arr);
            drawable.setCornerRadius(DensityUtils.dp2px(context, 2));
            holder.memberDiscountText.setBackground(drawable);
        } else {
            holder.memberDiscountText.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the presenter to load spec options for this basket entry. The boolean comes from
     * bindProduct's groupFlag through bindSpec.
     */
    private void updateSpecFlag(CartListData.CartBean.ProductBean productData, boolean groupFlag, View v) {
        presenter.loadProductSpec(context, productData.getBasketId() + "", productData.getPpid() + "", productData.getSourceType(), groupFlag, true);
    }

    /**
     * Parses the new count and sends it to the presenter with the basket id, source type, the
     * input view and the product's current count, so the presenter has both the old and the new
     * value.
     */
    private void updateCount(CartListData.CartBean.ProductBean productData, String countString, EditText countView) {
        presenter.updateProductCount(context, productData.getBasketId(), Integer.parseInt(countString), productData.getSourceType(), countView, productData.getCount());
    }

    private void bindSaveMoney(CartsProductViewHolder holder, CartListData.CartBean.ProductBean productData) {
        CartListData.CartBean.ProductBean.SaveMoneyTagBean saveMoneyData = productData.getSaveMoneyTag();
        if (null == saveMoneyData || StringUtils.isEmpty(saveMoneyData.getPrefix()) || StringUtils.isEmpty(saveMoneyData.getText())) {
            holder.saveMoneyLayout.setVisibility(View.GONE);
        } else {
            holder.saveMoneyLayout.setVisibility(View.VISIBLE);
            holder.saveMoneyPrefixText.setText(saveMoneyData.getPrefix());
            holder.saveMoneyText.setText(saveMoneyData.getText());
        }
    }

    /**
     * The arrival price takes priority. Only when it is empty does the same view show the
     * depreciation info, and when both are empty the view is hidden.
     */
    private void bindSelectArrival(CartsProductViewHolder holder, CartListData.CartBean.ProductBean productData) {
        boolean show = setTextOrHide(productData.getSelectArrivalPrice(), holder.depreciateInfoText);
        if (!show) {
            setTextOrHide(productData.getDepreciateInfo(), holder.depreciateInfoText);
        }
    }

    private void bindLimitAndDivider(CartsProductViewHolder holder, CartListData.CartBean.ProductBean productData) {
        // 限购文案
        if (!StringUtils.isEmpty(productData.getLimitTips())) {
            holder.rushTipText.setVisibility(View.VISIBLE);
            holder.rushTipText.setText(productData.getLimitTips());
        } else {
            holder.rushTipText.setVisibility(View.GONE);
        }
        // The divider follows the product's showline flag on every bind, so recycled rows do not
        // keep a previous product's divider.
        if (productData.isShowline()) {
            holder.dividerLine.setVisibility(View.VISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.GONE);
        }
    }

    private void setCheckIcon(CartsProductViewHolder holder, boolean isSelected) {
        if (isSelected) {
            holder.checkIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_true_cart));
        } else {
            holder.checkIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_false_cart));
        }
    }

    /**
     * In "完成" mode every icon can be tapped and shows the checked flag. In other modes an
     * unselectable product shows the disabled icon and ignores taps, while others show the
     * default-selected flag.
     */
    private void bindCheckState(CartInfoAdapter.CartsProductViewHolder holder, CartListData.CartBean.ProductBean productData) {
        if ("完成".equals(mode)) {

            holder.checkIcon.setEnabled(true);
            setCheckIcon(holder, productData.isChecked());

        } else {
            if (productData.isUnSelect()) {
                holder.checkIcon.setImageBitmap(DensityUtils.loadBitmap(context, R.mipmap.icon_check_uncheck_cart));
                holder.checkIcon.setEnabled(false);
            } else {
                holder.checkIcon.setEnabled(true);
                setCheckIcon(holder, productData.isDefaultSelected());

            }
        }
    }

    /**
     * Known source types 0, 3, 4, 5 and 14 map to fixed labels whatever isSelf is. isSelf only
     * picks the fallback label for any other code.
     */
    private String getProductTypeName(boolean isSelf, int sourceType) {
        String name = isSelf ? "该商品" : "已选商品";
        if (sourceType == 0) {
            name = "普通商品";
        } else if (sourceType == 3) {
            name = "二手良品";
        } else if (sourceType == 4) {
            name = "一手优品";
        } else if (sourceType == 5) {
            name = "限时抢购";
        } else if (sourceType == 14) {
            name = "久久租商品";
        }
        return name;
    }

    /**
     * The struck-through price shows when the original price parses higher than the price, or, for
     * rush types, when a rush original price exists and is not "0". Rush types show that rush
     * price text and the others show the original-price text. INVISIBLE rather than GONE keeps the
     * row layout steady.
     */
    private void bindOriginalPrice(CartsProductViewHolder holder, CartListData.CartBean.ProductBean productData) {
        //划线价
        if (CommonUtils.parsePriceAsDouble(productData.getOriginalPrice()) > CommonUtils.parsePriceAsDouble(productData.getPrice()) ||
                (isRushType(productData.getSourceType()) && (!StringUtils.isEmpty(productData.getRushOriginalPrice()) && !productData.getRushOriginalPrice().equals("0")))) {
            holder.minusPriceText.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag with the strike-through flag alone.
            // bindRentPrice's ANTI_ALIAS_FLAG branch clears it again, so a recycled view does not
            // keep a strike from a previous product.
            holder.minusPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.minusPriceText.setText(isRushType(productData.getSourceType()) ? productData.getRushOriginalPrice() : productData.getOriginalPriceText());
        } else {
            holder.minusPriceText.setVisibility(View.INVISIBLE);

        }
    }
    /**
     * Rent products always show the secondary price line. When the original price parses higher
     * than the price it shows the struck "¥original/天起", for example "¥15/天起" for original 15 and
     * price 9; otherwise it shows an unstruck suffix only.
     */
    private void bindRentPrice(CartsProductViewHolder holder, CartListData.CartBean.ProductBean productData){
        holder.minusPriceText.setVisibility(View.VISIBLE);
        if (CommonUtils.parsePriceAsDouble(productData.getOriginalPrice()) > CommonUtils.parsePriceAsDouble(productData.getPrice())){
            holder.minusPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.minusPriceText.setText(String.format("¥%s/天起",productData.getOriginalPrice()));
        } else {
            holder.minusPriceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            holder.minusPriceText.setText("/天起");
        }
    }

    /**
     * Shows spec text and, when the spec allows editing, a hint and icon whose tap loads spec
     * options. Without the flag the click listener is cleared, so a recycled row cannot open
     * another product's spec.
     */
    private void bindSpec(CartsProductViewHolder holder, CartListData.CartBean.ProductBean productData, boolean getDataFormTag) {
        CartListData.CartBean.ProductBean.SpecChooseBean specData = productData.getSpecChoose();
        if (specData == null || specData.isEmptyBean()) {
            holder.specLayout.setVisibility(View.GONE);
        } else {
            holder.specLayout.setVisibility(View.VISIBLE);
            holder.specText.setText(specData.getSpecText());
            int leftPadding = StringUtils.isEmpty(specData.getSpecText()) ? 0 : DensityUtils.dp2px(context, 6);
            holder.specHintText.setPadding(leftPadding, 0, 0, 0);
            if (specData.isShowFlag()) {
                holder.specHintText.setVisibility(View.VISIBLE);
                holder.specHintText.setText(specData.getEditText());
                holder.specIcon.setVisibility(View.VISIBLE);
                holder.specLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateSpecFlag(productData, getDataFormTag, view);
                    }
                });
            } else {
                holder.specHintText.setVisibility(View.GONE);
                holder.specIcon.setVisibility(View.GONE);
                holder.specLayout.setOnClickListener(null);
            }
        }
    }

    /**
     * Old-machine products show a recycling tip, hide the count editor and put an icon before the
     * name; others get the tagged or plain name. The five-character "image" placeholder is covered
     * by an image span two text-heights wide and one high, and the space after it stays as a gap.
     */
    private void bindOldMachine(CartsProductViewHolder holder, CartListData.CartBean.ProductBean productData, boolean getDataFormTag) {
        if (productData.isIsOldMachine()) {
            holder.recycleTipText.setVisibility(View.VISIBLE);
            holder.editLayout.setVisibility(View.GONE);
            holder.editLayout.getRootView().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            SpannableString spannableString = new SpannableString("image " + productData.getName());
            Drawable d = ContextCompat.getDrawable(context, R.mipmap.icon_recycle);
            int height = (int) holder.nameText.getTextSize();
            d.setBounds(0, 0, 2 * height, height);
            CenterAlignImageSpan img = new CenterAlignImageSpan(d);
            spannableString.setSpan(img, 0, 5, 1);
            holder.nameText.setText(spannableString);
        } else {
            holder.recycleTipText.setVisibility(View.GONE);
            CartListData.CartBean.ProductBean.SourceTypeTagBean tag = productData.getSourceTypeTag();
            if (tag != null && !StringUtils.isEmpty(tag.getText())) {
                bindTitleWithTag(productData, holder.nameText, productData.getName(), tag.getText(), false, getDataFormTag);
            } else {
                holder.nameText.setText(productData.getName());

            }

        }
    }

    /**
     * Binds one product row through helpers whose order matters. bindGiftsServicesPacking sets the
     * count editor from bought services, bindSevenDayAndEditMode then overrides it from
     * isCanEditCount, and bindOldMachine last hides it for old-machine products. The name is set
     * only in bindOldMachine, so a tag from getDataFormTag appears there.
     */
    private void bindProduct(CartInfoAdapter.CartsProductViewHolder holder, CartListData.CartBean.ProductBean productData, boolean groupFlag, boolean getDataFormTag) {
        // 状态
        bindCheckState(holder, productData);

        ImageLoader.load(productData.getImagePath(), holder.pictureView);
        //价格
        String priceString = CommonUtils.getDisplayPrice(productData.getPrice());
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder("¥ " + priceString);
        // The currency sign is drawn at 10 dp (the size span's dip flag is true) and the whole
        // price string is bold.
        priceBuilder.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        priceBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, priceBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A rent product whose original price parses higher than its price gets a per-day suffix,
        // and the last two characters of the text are coloured black.
        if (productData.getSourceType() == 14 &&
                CommonUtils.parsePriceAsDouble(productData.getOriginalPrice()) > CommonUtils.parsePriceAsDouble(productData.getPrice())) {
            priceBuilder.append("/天起");
            priceBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), priceBuilder.length() - 2, priceBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        holder.priceText.setText(priceBuilder);
        if (productData.getSourceType() == 14) {
            //久久租价格
            bindRentPrice(holder, productData);
        }else {
            bindOriginalPrice(holder, productData);
        }
        holder.countInput.setText(productData.getCount() + "");
        holder.onlyShowCountText.setText(String.format("x%s", productData.getCount()));
        // At a count of 1 the minus button is greyed, matching decreaseCount, which refuses to go
        // below one.
        if (productData.getCount() == 1) {
            holder.minusButton.setTextColor(ContextCompat.getColor(context, R.color.es_gr));
        } else {
            holder.minusButton.setTextColor(ContextCompat.getColor(context, R.color.es_b));
        }
        // spec
        bindSpec(holder, productData, groupFlag);

        //赠品服务套餐
        bindGiftsServicesPacking(holder, productData, true);
        //七天无理由与数量编辑
        bindSevenDayAndEditMode(holder, productData);

        //旧机回收与名称
        bindOldMachine(holder, productData, getDataFormTag);
        //省多少钱
        bindSaveMoney(holder, productData);
        //限购和分割线
        bindLimitAndDivider(holder, productData);
        //到手价与降价信息
        bindSelectArrival(holder, productData);
        //会员折扣
        bindMemberDiscount(holder, productData);
    }
}
