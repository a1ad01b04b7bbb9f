/*
 * Shows user-center entries in a RecyclerView in one of several modes held in viewType: 0 renders
 * menu items with an extra count line, 4 renders menu items with icon, title, hint tag and badge
 * only, and 1 renders property title and number pairs. The constructor and updateData choose the
 * mode from which list is non-null, and switchToPersonalMode forces mode 4. getItemCount,
 * onCreateViewHolder and onBindViewHolder all branch on that one field, so every row in a pass
 * uses the same holder type. Row taps go from PersonalHolder back to onItemClick, which either
 * starts a login check that ends in the presenter loading sign status, or routes to the item's
 * link.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.data.HintTag;
import com.ch999.user.R;
import com.ch999.user.model.NewUserCenterData;
import com.ch999.user.presenter.UserCenterPresenter;
import com.ch999.user.request.StaffVipCallbacks;
import com.ch999.user.widget.HintTagLayout;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty so that getItemCount in mode 0 or 4 returns 0 before setMenuItems or updateData
     * supply a list.
     */
    private List<NewUserCenterData.MenuBean.ItemBean> menuItems = new ArrayList();
    private UserCenterPresenter presenter;
    private List<NewUserCenterData.PropertyBean> propertyList;
    /**
     * One layout mode for the whole list: 0 menu with count, 1 properties, 4 personal menu, -1
     * nothing. getItemViewType returns it for every position.
     */
    private int viewType;

    /**
     * Binds one menu item's icon, title, optional hint tag and numeric badge, and forwards row
     * taps to the adapter. AccountHolder extends it for mode 0.
     */
    class PersonalHolder extends RecyclerView.ViewHolder {
        protected ImageView iconView;
        protected TextView titleView;
        protected HintTagLayout hintTagLayout;
        protected TextView badgeView;

        public PersonalHolder(@NonNull View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.iv_item_img);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
            this.hintTagLayout = (HintTagLayout) itemView.findViewById(R.id.ll_item_hinttag);
            this.badgeView = (TextView) itemView.findViewById(R.id.tv_item_count);
            itemView.setOnClickListener(v -> onItemViewClick(v));
        }

        private void onItemViewClick(View v) {
            // getAdapterPosition indexes menuItems in the current list, and is NO_POSITION while
            // the list waits for its next layout pass.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;
            AccountAdapter.this.onItemClick((NewUserCenterData.MenuBean.ItemBean) AccountAdapter.this.menuItems.get(position));
        }

        public void bindItem(NewUserCenterData.MenuBean.ItemBean itemBean) {
            ImageLoader.loadImageWithPlaceholder(itemBean.getImagePath(), this.iconView, R.mipmap.default_log);
            this.titleView.setText(itemBean.getTitle());
            HintTag hintTag = itemBean.getHintTag();
            // Only a type 3 hint tag carrying both text and suffix is shown. Anything else hides
            // the tag with INVISIBLE, so its space in the row stays reserved.
            if (hintTag == null || hintTag.getType() != 3 || hintTag.getSuffix() == null || hintTag.getText() == null) {
                this.hintTagLayout.setVisibility(4);
            } else {
                // Values above 99 are capped at "99"
                if (Integer.parseInt(hintTag.getText()) > 99) {
                    this.hintTagLayout.setHintTag("99", hintTag.getSuffix());
                } else {
                    this.hintTagLayout.setHintTag(hintTag.getText(), hintTag.getSuffix());
                }
                this.hintTagLayout.setVisibility(0);
            }
            // Badge 0 hides the badge and clears its text. Above 99 it reads 99+, so 150 shows 99+
            // while 7 shows 7.
            if (itemBean.getBadge() != 0) {
                this.badgeView.setVisibility(0);
                if (itemBean.getBadge() > 99) {
                    this.badgeView.setText("99+");
                    return;
                }
                TextView textView = this.badgeView;
                textView.setText("" + itemBean.getBadge());
                return;
            }
            this.badgeView.setVisibility(4);
            this.badgeView.setText("");
        }
    }

    /**
     * Used in mode 0. It adds a count line made of count followed by description, so count 3 with
     * description X reads 3X. The line is GONE when count is null or empty.
     */
    class AccountHolder extends PersonalHolder {
        TextView countTextView;

        public AccountHolder(View itemView) {
            super(itemView);
            this.countTextView = (TextView) itemView.findViewById(R.id.tv_item_show);
        }

        @Override
        public void bindItem(NewUserCenterData.MenuBean.ItemBean itemBean) {
            super.bindItem(itemBean);
            if (itemBean.getCount() == null || TextUtils.isEmpty(itemBean.getCount())) {
                this.countTextView.setVisibility(8);
                return;
            }
            this.countTextView.setText(itemBean.getCount() + itemBean.getDescription());
            this.countTextView.setVisibility(0);
        }
    }

    static class NoIconAccountHolder extends RecyclerView.ViewHolder {
        TextView countView;
        TextView titleView;

        public NoIconAccountHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_account_title);
            this.countView = (TextView) itemView.findViewById(R.id.tv_account_count);
        }
    }

    /**
     * Picks mode 1 when a property list is given and mode 0 otherwise. The presenter is built
     * around the passed view so that sign-status results go back to it.
     */
    public AccountAdapter(Context context, StaffVipCallbacks.VipStaffView VipStaffView, List<NewUserCenterData.PropertyBean> propertyList) {
        this.context = context;
        this.propertyList = propertyList;
        if (propertyList != null) {
            this.viewType = 1;
        } else {
            this.viewType = 0;
        }
        this.presenter = new UserCenterPresenter(VipStaffView);
    }

    /**
     * Only a logged-in user triggers loadSignStatus; otherwise nothing happens.
     */
    private void onLoginChecked(Boolean isLogin) {
        if (isLogin) {
            this.presenter.loadSignStatus(this.context);
        }
    }

    private void checkLoginForPayPassword() {
        BaseInfo.getInstance(this.context).checkLogin()
                .I4(this::onLoginChecked);
    }

    /**
     * Replaces the list reference without changing the mode, then rebinds every row.
     */
    public void setMenuItems(List<NewUserCenterData.MenuBean.ItemBean> menuItems) {
        this.menuItems = menuItems;
        notifyDataSetChanged();
    }

    /**
     * Sets mode 4 without notifying, so the new holder type appears only after the next notify,
     * such as the one from setMenuItems.
     */
    public void switchToPersonalMode() {
        this.viewType = 4;
    }

    @Override
    public int getItemCount() {
        // Mode 1 counts properties and modes 0 and 4 count menu items. Any other mode, such as -1
        // from updateData, shows no rows.
        int i = this.viewType;
        if (i == 1) {
            return this.propertyList.size();
        }
        if (i == 0 || i == 4) {
            return this.menuItems.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return this.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int i = this.viewType;
        if (i == 0) {
            // In mode 0 the holder was created as an AccountHolder, so this bindItem call also
            // fills its count line.
            PersonalHolder accountHolder = (PersonalHolder) holder;
            accountHolder.bindItem(this.menuItems.get(position));
        } else if (i == 1) {
            NoIconAccountHolder accountHolder2 = (NoIconAccountHolder) holder;
            accountHolder2.titleView.setText(this.propertyList.get(position).getTitle());
            if (StringUtils.isEmpty(this.propertyList.get(position).getNumber())) {
                // An empty number is displayed as 0.
                accountHolder2.countView.setText("0");
            } else if (this.propertyList.get(position).getNumber().contains(".")) {
                // Keep at most two decimal places
                String number = this.propertyList.get(position).getNumber();
                // For 12.3456 the dot is at index 2 and the end is min(5, 7) = 5, giving 12.34.
                // For 5.1 the end is min(4, 3) = 3, so the text stays 5.1.
                accountHolder2.countView.setText(number.substring(0, Math.min(number.indexOf('.') + 3, number.length())));
            } else {
                accountHolder2.countView.setText(this.propertyList.get(position).getNumber());
            }
        } else if (i == 4) {
            ((PersonalHolder) holder).bindItem(this.menuItems.get(position));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType2) {
        // viewType2 is ignored and the field decides, which matches getItemViewType. Mode 1 and
        // any other value fall through to the property layout.
        int i = this.viewType;
        if (i == 0) {
            return new AccountHolder(LayoutInflater.from(this.context).inflate(R.layout.item_orders_gridview, parent, false));
        }
        if (i == 4) {
            return new PersonalHolder(LayoutInflater.from(this.context).inflate(R.layout.item_personal_gridview, parent, false));
        }
        return new NoIconAccountHolder(LayoutInflater.from(this.context).inflate(R.layout.item_useraccount_gridview, parent, false));
    }

    /**
     * The property list takes priority: if it is non-null the adapter shows properties even when
     * menu items are also given. Both null selects mode -1 with zero rows, and a mode 4 set
     * earlier is overwritten here.
     */
    public void updateData(List<NewUserCenterData.PropertyBean> propertyList, List<NewUserCenterData.MenuBean.ItemBean> menuItems) {
        this.propertyList = propertyList;
        this.menuItems = menuItems;
        if (propertyList == null && menuItems == null) {
            this.viewType = -1;
        } else if (propertyList != null) {
            this.viewType = 1;
        } else {
            this.viewType = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * A title containing the fixed text starts the login check instead of routing. Other items
     * navigate only when their link is non-empty.
     */
    public void onItemClick(NewUserCenterData.MenuBean.ItemBean item) {
        if (item.getTitle().contains("支付密码")) {
            checkLoginForPayPassword();
        } else if (!StringUtils.isEmpty(item.getLink())) {
            new Router.RouterBuilder().setUrl(item.getLink()).setContext(this.context).navigate();
        }
    }
}
