/*
 * Shows the user-center grid in one of two modes chosen from which lists are given: account
 * property tiles (title, amount, optional bubble) or menu tiles (icon, title, badge, count text).
 * The constructor and setData both derive mode from the two lists, and getCount, getView and the
 * click handlers all branch on that shared state. Menu taps go straight to the router, or first
 * through the login check in BaseInfo. Only after that check does the password entry ask the
 * presenter to load sign status, or an account page open.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.user.R;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.StaffVipCallbacks;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

public class UserCenterGridAdapter extends BaseAdapter {
    private Context context;
    private List<NewUserCenterData.PropertyBean> properties;
    private List<NewUserCenterData.MenuBean.ItemBean> menuItems;
    /**
     * -1 when both lists are null, 1 whenever properties is non-null (even if menuItems is also
     * set), 0 when only menuItems is given.
     */
    private int mode;
    private UserCenterPresenter presenter;

    public UserCenterGridAdapter(
            Context context,
            StaffVipCallbacks.VipStaffView viewCallback,
            List<NewUserCenterData.PropertyBean> properties,
            List<NewUserCenterData.MenuBean.ItemBean> menuItems) {
        this.context = context;
        this.properties = properties;
        this.menuItems = menuItems;
        if (properties == null && menuItems == null) {
            mode = -1;
        } else {
            if (properties != null) {
                mode = 1;
            } else {
                mode = 0;
            }
        }
        // The presenter reports back through the given view callback; only the password menu entry
        // uses it.
        presenter = new UserCenterPresenter(viewCallback);
    }

    private void checkLoginForPassword() {
        BaseInfo.getInstance(context).checkLogin().I4(result -> onPasswordLoginChecked(result));
    }

    /**
     * Callback handed to the login check; a false result leaves the tap with no effect.
     */
    private void onPasswordLoginChecked(Boolean isLoggedIn) {
        if (isLoggedIn) {
            presenter.loadSignStatus(context);
        }
    }

    /**
     * Re-reads the item at position when the check completes, so it relies on menuItems not having
     * been replaced in between.
     */
    private void onMenuLoginChecked(int position, Boolean isLoggedIn) {
        if (isLoggedIn && !StringUtils.isEmpty(menuItems.get(position).getLink())) {
            new Router.RouterBuilder().setLink(menuItems.get(position).getLink()).setContext(context).start();
        }
    }

    /**
     * Three-way choice: a title with the fixed marker text runs the password flow; a link matching
     * one of the fixed account, event, member or invoice patterns opens only after login; any
     * other non-empty link opens at once.
     */
    private void onMenuItemClick(int position, View view) {
        if (menuItems.get(position).getTitle().contains("支付密码")) {
            checkLoginForPassword();
        } else if (menuItems.get(position).getLink() != null && (menuItems.get(position).getLink().contains("https://m.shop.example/user/")
                || menuItems.get(position).getLink().equals("https://m.shop.example/event/1363.html")
                || menuItems.get(position).getLink().contains("https://m.shop.example/member")
                || menuItems.get(position).getLink().contains("https://m.shop.example/invoice/menu.aspx"))) {
            // these pages need a logged-in user before opening
            BaseInfo.getInstance(context).checkLogin().I4(result -> onMenuLoginChecked(position, result));
        } else if (!StringUtils.isEmpty(menuItems.get(position).getLink())) {
            new Router.RouterBuilder().setLink(menuItems.get(position).getLink()).setContext(context).start();
        }
    }

    /**
     * Recomputes mode with the same rules as the constructor, then redraws. Passing null for both
     * lists empties the grid.
     */
    public void setData(List<NewUserCenterData.PropertyBean> properties, List<NewUserCenterData.MenuBean.ItemBean> menuItems) {
        this.properties = properties;
        this.menuItems = menuItems;
        if (properties == null && menuItems == null) {
            mode = -1;
        } else {
            if (properties != null) {
                mode = 1;
            } else {
                mode = 0;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mode == 1) {
            return properties.size();
        } else if (mode == 0) {
            return menuItems.size();
        }
        // Mode -1 shows no tiles, so getView is never asked for a row.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemViewType(position) == 1 ? properties.get(position) : menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by properties alone, so it agrees with mode 1 versus mode 0 whenever mode is not
        // -1.
        return properties != null ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (mode == 0) {// menu item mode
            MenuItemHolder holder = null;
            if (convertView == null) {
                holder = new MenuItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_orders_gridview, null);
                holder.titleText = convertView.findViewById(R.id.tv_item_title);
                holder.countText = convertView.findViewById(R.id.tv_item_count);
                holder.icon = convertView.findViewById(R.id.iv_item_img);
                holder.showText = convertView.findViewById(R.id.tv_item_show);
                convertView.setTag(holder);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }

            ImageLoader.loadWithPlaceholder(menuItems.get(position).getImagePath(), holder.icon, R.mipmap.default_log);
            holder.titleText.setText(menuItems.get(position).getTitle());
            // A custom badge is drawn only when the item supplies a non-empty text color. The
            // border and background colors are then parsed from the same color object.
            if (menuItems.get(position).getBadgeColor() != null && !StringUtils.isEmpty(menuItems.get(position).getBadgeColor().getText())) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtils.dpToPx(context, 50));
                gradientDrawable.setSize(DensityUtils.dpToPx(context, 50), DensityUtils.dpToPx(context, 50));
                gradientDrawable.setStroke(DensityUtils.dpToPx(context, 1.5f), Color.parseColor(menuItems.get(position).getBadgeColor().getBorder()));
                gradientDrawable.setColor(Color.parseColor(menuItems.get(position).getBadgeColor().getBackground()));
                holder.countText.setBackgroundDrawable(gradientDrawable);
                holder.countText.setTextColor(Color.parseColor(menuItems.get(position).getBadgeColor().getText()));
            } else {
                // Otherwise, reset to the default red outline, because a recycled view may still
                // carry the previous item's custom badge.
                holder.countText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_red_stroke_round));
                holder.countText.setTextColor(context.getResources().getColor(R.color.es_red1));
            }
            if (menuItems.get(position).getBadge() != 0) {
                holder.countText.setVisibility(View.VISIBLE);
                // Badges above 99 are capped. For example, 150 shows as "99" and 42 as "42".
                if (menuItems.get(position).getBadge() > 99) {
                    holder.countText.setText("99");
                } else {
                    holder.countText.setText(menuItems.get(position).getBadge() + "");
                }
            } else {
                // INVISIBLE keeps the badge's space, so titles stay aligned across tiles with and
                // without badges.
                holder.countText.setVisibility(View.INVISIBLE);
                holder.countText.setText("");
            }
            if (menuItems.get(position).getCount() == null || TextUtils.isEmpty(menuItems.get(position).getCount())) {
                holder.showText.setVisibility(View.GONE);
            } else {
                // The count string and description are joined with no separator.
                holder.showText.setText(menuItems.get(position).getCount() + menuItems.get(position).getDescription());
                holder.showText.setVisibility(View.VISIBLE);
            }
            // Re-set on every bind so the captured position matches the item now shown in this
            // recycled view.
            convertView.setOnClickListener(view -> onMenuItemClick(position, view));
            return convertView;
        } else if (mode == 1) {// property item mode
            PropertyItemHolder holder = null;
            if (convertView == null) {
                holder = new PropertyItemHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_useraccount_gridview, parent, false);
                holder.titleText = convertView.findViewById(R.id.tv_account_title);
                holder.countText = convertView.findViewById(R.id.tv_account_count);
                holder.bubbleText = convertView.findViewById(R.id.tv_bubble_tips);
                // Each tile gets an equal share of the screen width minus 24dp. For example, at
                // 1080px and density 3, w = 1080 - 72 = 1008, and 4 properties give 252px each.
                // This is set only when the view is first inflated.
                int w = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(context, 24);
                convertView.setLayoutParams(new RecyclerView.LayoutParams(w / getCount(), ViewGroup.LayoutParams.WRAP_CONTENT));
                convertView.setTag(holder);
            } else {
                holder = (PropertyItemHolder) convertView.getTag();
            }
            NewUserCenterData.PropertyBean bean = properties.get(position);
            NewUserCenterData.PropertyBean lastBean = properties.get(getCount() - 1);
            PropertyItemHolder finalHolder = holder;
            if (bean.getMyPointOverVO() != null && bean.getMyPointOverVO().isShow()) {
                Paint paint = new Paint();
                paint.setTextSize(DensityUtils.spToPx(context, 10));
                SpannableStringBuilder builder = UiHelper.buildSizedColorText(bean.getMyPointOverVO().getTexts(), 10, 10);
                // The bubble width is measured with a 10sp paint plus horizontal padding, then
                // fixed on the layout params so the bubble hugs its text.
                float textWidth = paint.measureText(builder.toString()) + finalHolder.bubbleText.getPaddingLeft() + finalHolder.bubbleText.getPaddingRight();
                finalHolder.bubbleText.getLayoutParams().width = Math.round(textWidth);
                finalHolder.bubbleText.setText(builder);
                finalHolder.bubbleText.setVisibility(View.VISIBLE);
            } else {
                // If the last property has bubble data, other tiles keep the bubble's space
                // (INVISIBLE) so rows line up; otherwise the space is removed (GONE).
                finalHolder.bubbleText.setVisibility(lastBean.getMyPointOverVO() == null ? View.GONE : View.INVISIBLE);
            }
            holder.titleText.setText(bean.getTitle());

            if (StringUtils.isEmpty(bean.getNumber())) {
                holder.countText.setText("0");
            } else {
                if (bean.getNumber().contains(".")) {
                    // The amount is cut, not rounded, to two decimals. "12.3456" gives index 2 + 3
                    // = 5 and shows "12.34"; "7.5" is capped by its length 3 and stays "7.5".
                    holder.countText.setText(bean.getNumber().substring(0, Math.min(bean.getNumber().length(), bean.getNumber().indexOf('.') + 3)));
                } else {
                    holder.countText.setText(bean.getNumber());
                }
            }
            return convertView;
        }
        // Reached only for mode -1, which getCount already limits to zero rows.
        return convertView;
    }

    static class PropertyItemHolder {
        public TextView titleText;
        public TextView countText;
        public TextView bubbleText;
    }

    static class MenuItemHolder {
        public TextView titleText;
        public TextView countText;
        public TextView showText;
        public ImageView icon;
    }
}
