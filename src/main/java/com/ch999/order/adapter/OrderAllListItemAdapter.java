/*
 * Binds each order of a NewMyOrderData list into a card with order number, status, product list,
 * price, shop, time and action buttons, and reports clicks through OrderItemListener.
 * onBindViewHolder fills the card and hands the button row to addButtons. When an order has three
 * or more buttons, addButtons shows only the last one inline. The rest go into a bubble popup
 * built by showMoreWindow. The popupWindow field holds the open popup between showMoreWindow, its
 * click handlers and onPopupDismissed, and the more arrow rotates when the popup opens and rotates
 * back when it closes.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.ArrowDirection;
import com.ch999.View.BubbleLayout;
import com.ch999.commonUI.MyListView;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.order.R;
import com.ch999.order.model.bean.NewMyOrderData;
import com.ch999.util.SoftKeyboardHelper;
import com.ch999.util.StatusBarUtil;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import contract.BaseContract;

/**
 * 全部 订单
 **/

public class OrderAllListItemAdapter extends RecyclerView.Adapter<OrderAllListItemAdapter.ViewHolder> implements BaseContract.BaseView {
    private Context context;
    /**
     * Receiver of item and button clicks; while it is null, onBindViewHolder sets no card click
     * and taps on buttons or product rows report nothing.
     */
    private OrderItemListener listener;
    private NewMyOrderData orderData;
    /**
     * The bubble popup that is open now; showMoreWindow sets it and onPopupDismissed clears it.
     */
    private PopupWindow popupWindow;

    /**
     * orderData may be null, and getItemCount then reports 0; appendOrderData needs it non-null.
     */
    public OrderAllListItemAdapter(Context context, NewMyOrderData orderData) {
        this.context = context;
        this.orderData = orderData;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Zero when there is no data or the order list is empty, so nothing is bound.
        if (orderData != null && orderData.getOrderData().size() > 0) {
            return orderData.getOrderData().size();
        } else
            return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_allorder_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is captured by the click lambdas below, so every callback reports the position
        // this card had when it was bound.
        final NewMyOrderData.OrderDataBean bean = orderData.getOrderData().get(position);
        //item的点击响应
        if (listener != null) {
            // Disables the card for 500 ms after a tap, so a double tap fires onItemClick only
            // once.
            holder.itemView.setOnClickListener(v -> {
                v.setEnabled(false);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 500);
                listener.onItemClick(position, v, "");
            });
        }
        // A new product adapter is made on every bind, so the fold toggle on this card works on
        // this bind's adapter.
        OrderProductAdapter unfoldAdapter = new OrderProductAdapter(context, bean);
        //订单编号
        holder.orderId.setText(StringUtils.isEmpty(bean.getTextField()) ? "订单号: " + bean.getId() : bean.getTextField() + bean.getId());
        //订单状态

        if (!StringUtils.isEmpty(bean.getStatus().getImage())) {
            // A status image, when given, replaces the status text; otherwise the text is shown in
            // the status font colour.
            holder.stateText.setVisibility(View.GONE);
            ImageLoader.displayImage(bean.getStatus().getImage(), holder.finishIcon);
            holder.finishIcon.setVisibility(View.VISIBLE);
        } else {
            holder.stateText.setVisibility(View.VISIBLE);
            holder.finishIcon.setVisibility(View.GONE);
            holder.stateText.setTextColor(Color.parseColor(bean.getStatus().getFontColor()));
            holder.stateText.setText(bean.getStatus().getText());
        }

        //共计 + 数量
        holder.numText.setText(Html.fromHtml("共<font color=\"#000000\">" + bean.getProductCount() + "</font>件商品"));

        //合计（产品实际花费）
        holder.moneyText.setText(Html.fromHtml(bean.getPayText() + " <font color=\"#f21c1c\">" + bean.getPay().replace("￥", "¥") + "</font>"));
        // The full-width yen sign is swapped for ¥ above; the price row is hidden when
        // CommonUtils.isPricePlaceholder reports the pay value as a placeholder.
        holder.moneyText.setVisibility(CommonUtils.isPricePlaceholder(bean.getPay()) ? View.GONE : View.VISIBLE);

        // Product rows use the same listener as the card and report this order's position.
        if (bean.getProducts() != null) {
            holder.evaluateList.setAdapter(unfoldAdapter);
            unfoldAdapter.notifyDataSetChanged();
            bindItemClick(holder.evaluateList, position);
        }
        // The fold arrow appears only above three products, for example five products show the
        // arrow and two products hide it.
        if (bean.getProducts() != null && bean.getProducts().size() > 3) {
            holder.unfoldArrow.setVisibility(View.VISIBLE);
            holder.unfoldArrow.setImageResource(R.mipmap.iv_unfold);
        } else {
            holder.unfoldArrow.setVisibility(View.GONE);
        }
        // Set on every bind; toggleFold only acts through the arrow and adapter of this card.
        holder.unfoldLayout.setOnClickListener(v -> onFoldClick(holder, bean, position, unfoldAdapter, v));

        //商店店名
        NewMyOrderData.OrderDataBean.ShopBean shopBean = bean.getShop();
        // A shop without a name falls back to the app name, with no arrow and no link.
        if (shopBean != null && !StringUtils.isEmpty(shopBean.getName())) {
            holder.storeName.setText(shopBean.getName());
            holder.storeArrow.setVisibility(View.VISIBLE);
            holder.storeLayout.setOnClickListener(v -> openShop(shopBean, v));
        } else {
            holder.storeName.setText(context.getString(R.string.app_name));
            holder.storeArrow.setVisibility(View.GONE);
            // Clears any listener left on a recycled view by an earlier order's shop.
            holder.storeLayout.setOnClickListener(null);
        }
        // The row is hidden when there are no buttons; addButtons still runs and clears its old
        // views.
        if (bean.getButtons() != null && bean.getButtons().size() > 0) {
            holder.buttonsLayout.setVisibility(View.VISIBLE);
        } else {
            holder.buttonsLayout.setVisibility(View.GONE);
        }
        //handle button layout
        addButtons(holder.buttonsLayout, bean, position, holder.moreLayout);
        //order time
        holder.orderTime.setText(bean.getSubDate());

        // Opens the popup of extra buttons; the more layout is visible only when addButtons found
        // three or more buttons.
        holder.moreLayout.setOnClickListener(v -> onMoreClick(holder, bean, position, v));

        // The last card hides its divider line.
        if (position == orderData.getOrderData().size() - 1) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the arrow, product list and adapter are used; the view argument is not read.
     */
    private void onFoldClick(ViewHolder holder, NewMyOrderData.OrderDataBean bean, int position, OrderProductAdapter unfoldAdapter, View v) {
        toggleFold(holder.unfoldArrow, bean, position, unfoldAdapter);
    }

    /**
     * An empty shop link does nothing; otherwise the Router opens the link.
     */
    private void openShop(NewMyOrderData.OrderDataBean.ShopBean shopBean, View v) {
        if (!StringUtils.isEmpty(shopBean.getLink())) {
            new Router.RouterBuilder()
                    .url(shopBean.getLink())
                    .context(context)
                    .go();
        }
    }

    /**
     * The arrow turns to -180 degrees about its centre over 200 ms and stays there because of
     * fillAfter, until onPopupDismissed turns it back.
     */
    private void onMoreClick(ViewHolder holder, NewMyOrderData.OrderDataBean bean, int position, View v) {
        showMoreWindow(holder.moreLayout, holder.moreArrow, bean, position);
        Animation unfoldAnim = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        unfoldAnim.setFillAfter(true);
        unfoldAnim.setDuration(200);
        unfoldAnim.setInterpolator(new AccelerateInterpolator());
        holder.moreArrow.startAnimation(unfoldAnim);
    }


    /**
     * Caches the views of one order card so binds do not look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView storeName;
        private ImageView storeArrow;
        private TextView stateText;
        private TextView orderId;
        private MyListView evaluateList;
        private TextView numText;
        private TextView moneyText;
        private ImageView unfoldArrow;
        private LinearLayout unfoldLayout;
        private ImageView finishIcon;
        private LinearLayout buttonsLayout;
        private LinearLayout storeLayout;
        private TextView orderTime;
        private LinearLayout moreLayout;
        private ImageView moreArrow;
        private TextView dividerLine;

        public ViewHolder(View itemView) {
            super(itemView);
            storeName = itemView.findViewById(R.id.tv_store_name);
            storeArrow = itemView.findViewById(R.id.ic_store_arrow);
            stateText = itemView.findViewById(R.id.tv_state);
            orderId = itemView.findViewById(R.id.tv_order_id);
            evaluateList = itemView.findViewById(R.id.mlv_evaluate);
            numText = itemView.findViewById(R.id.tv_num);
            moneyText = itemView.findViewById(R.id.tv_money);
            unfoldArrow = itemView.findViewById(R.id.iv_unfold);
            unfoldLayout = itemView.findViewById(R.id.ll_unfold);
            finishIcon = itemView.findViewById(R.id.iv_finish);
            buttonsLayout = itemView.findViewById(R.id.ll_handle_button);
            storeLayout = itemView.findViewById(R.id.layout_store);
            orderTime = itemView.findViewById(R.id.tv_order_time);
            moreLayout = itemView.findViewById(R.id.layout_look_more_all);
            moreArrow = itemView.findViewById(R.id.iv_show_window_all);
            dividerLine = itemView.findViewById(R.id.tv_line);
        }
    }

    /**
     * A tap on any product row reports the outer order position, not the row index, and disables
     * the list for 500 ms against double taps.
     */
    private void bindItemClick(MyListView listView, int position) {
        listView.setOnItemClickListener((parent, view, position1, id) -> {
            if (listener != null) {
                listView.setEnabled(false);
                listView.postDelayed(() -> listView.setEnabled(true), 500);
                listener.onItemClick(position, view, "");
            }
        });
    }

    /**
     * Adds the next page to the list already held and redraws every card; orderData must already
     * be set.
     */
    public void appendOrderData(List<NewMyOrderData.OrderDataBean> data) {
        orderData.getOrderData().addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A count of 3 means folded: it widens to all products and shows the up arrow. Any other count
     * folds back to 3. For example with 5 products the count goes 3 → 5 → 3 on each tap.
     */
    private void toggleFold(ImageView arrow, NewMyOrderData.OrderDataBean bean, int position, OrderProductAdapter unfoldAdapter) {
        if (unfoldAdapter.getCount() == 3) {
            unfoldAdapter.setShowCount(bean.getProducts().size());
            arrow.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_up));
        } else {
            unfoldAdapter.setShowCount(3);
            arrow.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_unfold));
        }
    }

    /**
     * Rebuilds the button row from scratch each bind, so buttons from a recycled card never
     * remain.
     */
    private void addButtons(LinearLayout linearLayout, NewMyOrderData.OrderDataBean bean, int position, LinearLayout moreLayout) {
        linearLayout.removeAllViews();
        int start;
        if (bean.getButtons() != null && bean.getButtons().size() > 0) {
            // With one or two buttons, all are shown inline and the more entry is hidden.
            if (bean.getButtons().size() < 3) {
                moreLayout.setVisibility(View.GONE);
                start = 0;
            } else {
                moreLayout.setVisibility(View.VISIBLE);
                // With three or more, only the last button is inline; indices 0 to size-2 go to
                // showMoreWindow. For example four buttons show index 3 inline and put 0, 1 and 2
                // in the popup.
                start = bean.getButtons().size() - 1;
            }
            // Each button is a 69×24 dp pill with a 12 dp radius, a 0.5 dp stroke in its font
            // colour and a 10 dp left gap.
            for (int i = start; i < bean.getButtons().size(); i++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        DensityUtils.dip2px(context, 69), DensityUtils.dip2px(context, 24));
                layoutParams.setMargins(DensityUtils.dip2px(context, 10), 0, 0, 0);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor(bean.getButtons().get(i).getFontColor()));
                textView.setTextSize(12);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtils.dip2px(context, 12));
                gradientDrawable.setStroke(DensityUtils.dip2px(context, 0.5f),
                        Color.parseColor(bean.getButtons().get(i).getFontColor()));
                gradientDrawable.setColor(context.getResources().getColor(R.color.es_w));
                textView.setBackgroundDrawable(gradientDrawable);
                textView.setText(bean.getButtons().get(i).getText());
                int finalI = i;
                // finalI keeps the button's index in the order's full button list, so a click
                // reports the same index in either layout.
                textView.setOnClickListener(v -> handleButtonClick(position, finalI, v));
                linearLayout.addView(textView);
            }
        } else {
            moreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the order position and button index to the listener; the button is disabled for 500
     * ms against double taps.
     */
    private void handleButtonClick(int position, int index, View v) {
        if (listener != null) {
            v.setEnabled(false);
            v.postDelayed(() -> v.setEnabled(true), 500);
            listener.onButtonClick(position, index);
        }
    }

    /**
     * Replaces the whole data set and redraws every card.
     */
    public void setOrderData(NewMyOrderData orderData) {
        this.orderData = orderData;
        notifyDataSetChanged();
    }

    //显示全部具体的方法
    public void showMoreWindow(LinearLayout layout, ImageView imageView, NewMyOrderData.OrderDataBean orderDataBean, int position) {
        //根据自定义布局文件加载PopupWindow
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_more_action, null, false);
        LinearLayout itemsContainer = view.findViewById(R.id.gv_type);
        itemsContainer.setBackgroundColor(context.getResources().getColor(R.color.es_gr1));
        // The popup fills the screen with a transparent background, so a tap outside the bubble
        // lands on the root view, and the bubble is placed using margins.
        popupWindow = new PopupWindow(view);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Shown at the top-left of the screen before its contents are filled; the margins set
        // below decide where the bubble appears.
        popupWindow.showAtLocation(layout, Gravity.START | Gravity.TOP, 0, 0);

        //设置全部popupwindow自定义属性
        int horMargin = DensityUtils.dip2px(context, 16);
        // Spacing is set in dp: the popup's own arrow offset, the height of one row, and the gap
        // between rows.
        int vertical = DensityUtils.dip2px(context, 2);
        int itemHeight = DensityUtils.dip2px(context, 30);
        int itemGap = DensityUtils.dip2px(context, 0.5f);

        //设置点击全部时弹框小箭头的位置
        int[] location = new int[2];
        // The x position of the more layout becomes the bubble's left margin; location is reused
        // below for the card's position.
        layout.getLocationOnScreen(location);
        //设置弹框位置
        BubbleLayout bubbleLayout = view.findViewById(R.id.bubble_layout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bubbleLayout.getLayoutParams();
        layoutParams.leftMargin = location[0];

        // Builds rows only with more than two buttons, which matches the case where addButtons
        // hides the first size-1 buttons.
        if (orderDataBean.getButtons() != null && orderDataBean.getButtons().size() > 2) {
            int height = 0;
            // The last button is left out because it is already shown inline in the card.
            for (int i = 0; i < orderDataBean.getButtons().size() - 1; i++) {
                TextView tv = new TextView(context);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setTextColor(context.getResources().getColor(R.color.dark));
                tv.setBackgroundColor(context.getResources().getColor(R.color.es_gr3));
                tv.setText(orderDataBean.getButtons().get(i).getText());
                tv.setPadding(horMargin, 0, horMargin, 0);
                tv.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        itemHeight
                );
                // Only rows after the first get a top gap, which gives the thin line between them.
                if (i > 0) {
                    params.topMargin = itemGap;
                }
                itemsContainer.addView(tv, params);
                final int buttonIndex = i;
                tv.setOnClickListener(view1 -> onMoreItemClick(position, buttonIndex, view1));
                height = height + itemHeight;
            }
            // height is rows times row height plus one gap per button. For example 4 buttons give
            // 3 × 30 dp + 4 × 0.5 dp = 92 dp in pixels.
            height = height + orderDataBean.getButtons().size() * itemGap;
            //气泡弹框位置的设置
            View contentView = (View) layout.getParent();
            // Measures the card's parent to place the bubble right below it.
            contentView.getLocationOnScreen(location);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
            //根据偏差选择展示方向(上/下)
            int deltaTopToBottom = location[1] + contentView.getHeight();
            // Space left below the card: screen height minus the card's bottom edge minus the
            // navigation bar.
            int deltaBottomToTop = context.getResources().getDisplayMetrics().heightPixels - deltaTopToBottom - SoftKeyboardHelper.getNavigationBarHeight(context);

            // By default the bubble sits under the card; the status bar height is taken off.
            layoutParams.topMargin = deltaTopToBottom - statusBarHeight;

            // If the bubble would not fit below, it moves above the card, up by its height less
            // the small vertical offset, and its arrow points down.
            if (deltaBottomToTop < height) {
                layoutParams.topMargin = location[1] - height + vertical - statusBarHeight;
                bubbleLayout.setArrowDirection(ArrowDirection.BOTTOM);
            }
            bubbleLayout.setLayoutParams(layoutParams);
            //添加事件监听
            view.setOnClickListener(view12 -> dismissMorePopup(view12));
            // Turns the more arrow back when the popup closes for any reason.
            popupWindow.setOnDismissListener(() -> onPopupDismissed(imageView));

        }
    }

    /**
     * Closes the popup first, then reports buttonIndex, the button's index in the order's full
     * list.
     */
    private void onMoreItemClick(int position, int buttonIndex, View view1) {
        popupWindow.dismiss();
        if (listener != null) {
            listener.onButtonClick(position, buttonIndex);
        }
    }

    /**
     * Tapping the full-screen root outside a row closes the popup if it is still showing.
     */
    private void dismissMorePopup(View view12) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void onPopupDismissed(ImageView imageView) {
        // Clears the field so the next showMoreWindow starts with a new popup.
        popupWindow = null;
        Animation unfoldAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        unfoldAnim.setFillAfter(true);
        unfoldAnim.setDuration(200);
        unfoldAnim.setInterpolator(new AccelerateInterpolator());
        imageView.startAnimation(unfoldAnim);
    }

    //以系统弹出菜单展示更多按钮
    private void showMorePopupMenu(View anchor, ImageView arrow, int position, NewMyOrderData.OrderDataBean bean) {
        // A system popup menu as another way to list the extra buttons, using the same rule: all
        // but the last, and only when there are more than two.
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        Menu menu = popupMenu.getMenu();
        List<CharSequence> texts = new ArrayList<>();
        if (bean.getButtons() != null && bean.getButtons().size() > 2) {
            for (int i = 0; i < bean.getButtons().size() - 1; i++) {
                texts.add(bean.getButtons().get(i).getText());
            }
        }
        for (int i = 0; i < texts.size(); i++) {
            // Menu item ids start at 1, so the text at button index 0 gets id 1, and that id is
            // what onButtonClick receives.
            menu.add(0, i + 1, i, texts.get(i));
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (listener != null) {
                    anchor.setEnabled(false);
                    anchor.postDelayed(() -> anchor.setEnabled(true), 500);
                    // The anchor is disabled for 500 ms so a quick second tap does not fire again.
                    listener.onButtonClick(position, itemId);
                }
                return true;
            }
        });
        popupMenu.setOnDismissListener(menu1 -> onPopupMenuDismissed(arrow, menu1));
        popupMenu.show();
    }

    /**
     * Turns the arrow from -180 back to 0 over 200 ms, the reverse of the opening turn.
     */
    private static void onPopupMenuDismissed(ImageView arrow, PopupMenu popupMenu) {
        Animation foldAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        foldAnim.setFillAfter(true);
        foldAnim.setDuration(200);
        foldAnim.setInterpolator(new AccelerateInterpolator());
        arrow.startAnimation(foldAnim);
    }

    public void setListener(OrderItemListener listener) {
        this.listener = listener;
    }

    /**
     * onButtonClick gets the order position and the button index; onItemClick gets the order
     * position, the tapped view and an extra string that this adapter always passes empty.
     */
    public interface OrderItemListener {
        void onButtonClick(int position, int index);

        void onItemClick(int position, View v, String extra);
    }

    /**
     * Shows the result text in a dialog with a single confirm button that closes it; isClearBack
     * is not read.
     */
    @Override
    public void onSuccess(Object afterGoBack, Boolean isClearBack) {
        DensityUtils.showDialog(context, "温馨提示",
                afterGoBack.toString(), "确认", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

    }

    /**
     * Notices are ignored.
     */
    @Override
    public void onNotice(String msg, boolean needRetry) {

    }

    /**
     * Shows the error text in a dialog whose one button closes it.
     */
    @Override
    public void onFail(String error) {
        DensityUtils.showDialog(context, "温馨提示",
                error, "知道了", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }


}
