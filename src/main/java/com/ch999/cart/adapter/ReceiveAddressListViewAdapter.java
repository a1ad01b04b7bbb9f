/*
 * Shows a list of delivery addresses in one of two row layouts, chosen once in the constructor: a
 * select style with a current-address tag, or an edit style with a default-address tag.
 * setAddressList supplies data, and onBindViewHolder fills each row. Binding also records the
 * row's check image, and in select style its tag view, at the row's position. Click handlers walk
 * those stored views to check one row and uncheck the rest, then report it through
 * OnAddressActionListener. Edit and delete taps go to onActionClick, and the listener tells them
 * apart by the view passed. selectedId decides which select-style row starts checked.
 */
package com.ch999.cart.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.cart.R;
import com.ch999.jiujibase.data.AddressBean;
import com.ch999.jiujibase.util.GradientTagSpan;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class ReceiveAddressListViewAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate row layouts, build spare placeholder views in putAt and read the tag colors.
     */
    Context context;

    /**
     * Only read by notifySelectedMoved: 0 moves the selected row to index 0, and any other value
     * moves it to index 1.
     */
    private int layoutMode;

    //地址项操作监听接口
    public interface OnAddressActionListener {
        //单击某个项目
        void onItemSelected(int index);
        //单击动作按钮
        void onActionClick(View v, int index);
        //单击勾选框
        void onCheckChanged(View v, int index);
    }

    //item 布局模式  false - 选择款   true - 编辑款
    private Boolean editMode;

    /**
     * onBindViewHolder stores each row's view at its position, and setAddressList clears it. The
     * click handlers treat an entry's list index as the adapter position.
     */
    List<ImageView> checkBoxes;

    /**
     * Only select-style rows add to this list, at the same positions as checkBoxes, so both lists
     * have the same length whenever the select-style handlers index into it.
     */
    List<TextView> defaultTags;

    /**
     * Source index used by notifySelectedMoved; starts at -1.
     */
    int selectedPosition = -1;

    /**
     * Stays null until setActionListener is called. Every click handler calls it without a null
     * check, so it must be set before the user can tap a row.
     */
    OnAddressActionListener actionListener = null;

    /**
     * A null list makes getItemCount report 0, so nothing is bound.
     */
    List<AddressBean> addressList = null;

    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder inflates the select
     * layout for viewTypeSel and the edit layout for anything else.
     */
    private int viewTypeSel = 99101;
    private int viewTypeEdit = 99102;

    //已选 id
    private int selectedId = 0;

    //构造函数
    public ReceiveAddressListViewAdapter(Boolean maintenanceNew, Context context, int layoutMode) {
        // The Boolean is unboxed in getItemViewType, so passing null makes the first layout pass
        // throw NullPointerException.
        this.context = context;
        this.editMode = maintenanceNew;
        this.layoutMode = layoutMode;
        this.checkBoxes = new ArrayList<ImageView>();
        this.defaultTags = new ArrayList<TextView>();
    }


    //设置数据源
    public void setAddressList(List<AddressBean> list) {
        // The stored views belong to rows bound from the previous list, so they are dropped. The
        // rebind triggered by notifyDataSetChanged then registers fresh ones at their new
        // positions.
        this.addressList = list;
        checkBoxes.clear();
        defaultTags.clear();
        notifyDataSetChanged();
    }

    //设置data数据操作监听
    public void setActionListener(OnAddressActionListener actionListener) {
        this.actionListener = actionListener;
    }


    /**
     * Only tells RecyclerView that a row moved; addressList itself is not reordered here, so the
     * caller must already have moved the entry in the list.
     */
    public void notifySelectedMoved(){
        if(layoutMode==0)
            notifyItemMoved(selectedPosition,0);
        else
            notifyItemMoved(selectedPosition, 1);
    }

    /**
     * 0 means no explicit choice, in which case the default address is drawn checked. Any other
     * value is matched against AddressBean.getId on the next bind.
     */
    public void setSelectedId(int i){
        this.selectedId = i;
    }

    /**
     * Stores a row's view at its position and keeps each view in the list only once, even when
     * RecyclerView reuses a holder for another position. The list is padded with detached spare
     * views so the set call is in range. If the view was already stored elsewhere, the two slots
     * swap. Example: [A,B,C] with holder A rebound at 2 gives old=0, set(2,A) returns C, and the
     * list becomes [C,B,A]. indexOf compares views by identity, since View does not override
     * equals.
     */
    private <T> void putAt(List<T> list, int position, T view, T spare) {
        while (list.size() <= position) {
            list.add(spare);
        }
        int old = list.indexOf(view);
        T prev = list.set(position, view);
        if (old >= 0 && old != position) {
            list.set(old, prev);
        }
    }

    @Override
    public int getItemCount() {
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, so a single adapter never mixes the two layouts.
        if(!editMode)
            return viewTypeSel;
        else
            return viewTypeEdit;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // City, street and detail are joined without separators. The select layout renders the
        // result as HTML, while the edit layout shows it as plain text.
        final AddressBean addressBean = addressList.get(position);
        String address = addressBean.getCityName() + addressBean.getStreetName() + addressBean.getAddress();
        if(holder instanceof ViewHolderSel){
            ViewHolderSel vh = (ViewHolderSel) holder;
            // Registering the views lets a click on any row update every other stored row's check
            // image and tag.
            putAt(checkBoxes, position, vh.cartCheckBox, new ImageView(context));
            putAt(defaultTags, position, vh.currentAddressText, new TextView(context));
            // With a single address, swiping is turned off for that row.
            if(addressList.size() == 1) {
                vh.swipeLayout.setSwipeEnabled(false);
            } else {
                vh.swipeLayout.setSwipeEnabled(true);
            }
            // The default-address badge depends only on isIsDefault, independent of which row is
            // checked.
            if(addressBean.isIsDefault()) {
                vh.tabText.setVisibility(View.VISIBLE);
            }else {
                vh.tabText.setVisibility(View.GONE);
            }
            // Checked-row rule: if selectedId is 0, the default address is checked; otherwise the
            // row whose id equals selectedId is checked. Example: selectedId 0 with default
            // address id 7 checks row 7, while selectedId 12 checks only id 12, even if another
            // address is the default.
            if(addressBean.isIsDefault() && selectedId==0){
                vh.cartCheckBox.setSelected(true);
                vh.cartCheckBox.setImageResource(R.mipmap.iv_check);
                vh.currentAddressText.setVisibility(View.VISIBLE);
            }else if(selectedId == addressBean.getId()){
                vh.cartCheckBox.setSelected(true);
                vh.cartCheckBox.setImageResource(R.mipmap.iv_check);
                vh.currentAddressText.setVisibility(View.VISIBLE);
            }else {
                vh.cartCheckBox.setSelected(false);
                vh.cartCheckBox.setImageResource(R.mipmap.iv_none_check);
                vh.currentAddressText.setVisibility(View.GONE);
            }
            vh.nickContact.setText(addressBean.getName());
            vh.address.setText(Html.fromHtml(address));
            vh.mobile.setText(addressBean.getPhone());
            // position is captured at bind time, so this row reports the index it was last bound
            // at. The logic repeats onSelRowClick, so the icon and the row body behave the same.
            vh.cartCheckBox.setOnClickListener(v -> {
                for (int i = 0; i < checkBoxes.size(); i++) {
                    //遍历存储的ImageView 当点击的位置和 之前存储的位置相等时
                    if (i == position) {
                        checkBoxes.get(i).setSelected(true);
                        checkBoxes.get(i).setImageResource(R.mipmap.iv_check);
                        defaultTags.get(i).setVisibility(View.VISIBLE);
                        actionListener.onCheckChanged(checkBoxes.get(i), position);
                    } else {
                        checkBoxes.get(i).setSelected(false);
                        checkBoxes.get(i).setImageResource(R.mipmap.iv_none_check);
                        defaultTags.get(i).setVisibility(View.GONE);
                    }
                }
            });
            // Edit and delete both call onActionClick with the same position; the listener
            // distinguishes them by the view argument.
            vh.editIcon.setOnClickListener(v-> this.onSelEditClick(position, v));
            vh.deleteText.setOnClickListener(v-> this.onSelDeleteClick(position, v));
            vh.contentLayout.setOnClickListener(v-> this.onSelRowClick(position, v));
        }else {
            ViewHolderEdit vh = (ViewHolderEdit) holder;
            // Edit rows register only the cart check image; defaultTags is left untouched, and the
            // edit-mode handlers never read it.
            putAt(checkBoxes, position, vh.cartCheckBox, new ImageView(context));
            if(addressBean.isIsDefault()) {
                vh.cartCheckBox.setSelected(true);
                vh.cartCheckBox.setImageResource(R.mipmap.iv_check);
                vh.checkBox.setSelected(true);
                vh.checkBox.setImageResource(R.mipmap.iv_check);
                vh.addressTag.setText("默认地址");
                // The two-character default label is prepended to the address and then styled as a
                // tag by a span over characters 0 to 2. SPAN_INCLUSIVE_EXCLUSIVE lets the span
                // cover text inserted at its start but not at its end.
                SpannableString spannableString = new SpannableString("默认" + address);
                GradientTagSpan gradientTagSpan = new GradientTagSpan(context, 10, 3, 2, 1, context.getResources().getColor(R.color.es_red1), (float) 0.5, 2);
                gradientTagSpan.setSolidColor(context.getResources().getColor(R.color.es_red1));
                gradientTagSpan.setTextColor(context.getResources().getColor(R.color.es_w));
                spannableString.setSpan(gradientTagSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                vh.address.setText(spannableString);
            }else {
                vh.cartCheckBox.setSelected(false);
                vh.cartCheckBox.setImageResource(R.mipmap.iv_none_check);
                vh.checkBox.setSelected(false);
                vh.checkBox.setImageResource(R.mipmap.iv_none_check);
                vh.addressTag.setText("设置为默认地址");
                vh.address.setText(address);
            }
            vh.nickContact.setText(addressBean.getName());
            vh.mobile.setText(addressBean.getPhone());
            // The check area and the whole row both run the same check-this-row logic, while the
            // edit icon and delete go to onActionClick.
            vh.checkBoxLayout.setOnClickListener(v-> this.onEditCheckClick(position, v));
            vh.deleteText.setOnClickListener(v-> this.onEditDeleteClick(position, v));
            vh.editIcon.setOnClickListener(v-> this.onEditIconClick(position, v));
            vh.itemView.setOnClickListener(v-> this.onEditRowClick(position, v));
        }
    }

    /**
     * Walks every stored check image: the clicked position is checked and its current-address tag
     * shown, all others are cleared, and the listener gets the checked view. selectedId is not
     * changed here, so a later rebind falls back to the selectedId rule unless the listener calls
     * setSelectedId.
     */
    private void onSelRowClick(int position, View v) {
        for (int i = 0; i < checkBoxes.size(); i++) {
            //遍历存储的ImageView 当点击的位置和 之前存储的位置相等时
            if (i == position) {
                checkBoxes.get(i).setSelected(true);
                checkBoxes.get(i).setImageResource(R.mipmap.iv_check);
                defaultTags.get(i).setVisibility(View.VISIBLE);
                actionListener.onCheckChanged(checkBoxes.get(i), position);
            } else {
                checkBoxes.get(i).setSelected(false);
                checkBoxes.get(i).setImageResource(R.mipmap.iv_none_check);
                defaultTags.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shares onActionClick with delete; the view argument is what differs between the two.
     */
    private void onSelEditClick(int position, View v) {
        actionListener.onActionClick(v, position);
    }

    private void onSelDeleteClick(int position, View v) {
        actionListener.onActionClick(v, position);
    }

    /**
     * Only the stored cart check images are updated; each row's second check image, checkBox,
     * keeps whatever state its last bind gave it.
     */
    private void onEditCheckClick(int position, View v) {
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (i == position) {
                checkBoxes.get(i).setSelected(true);
                checkBoxes.get(i).setImageResource(R.mipmap.iv_check);
                actionListener.onCheckChanged(checkBoxes.get(i), position);
            } else {
                checkBoxes.get(i).setSelected(false);
                checkBoxes.get(i).setImageResource(R.mipmap.iv_none_check);
            }
        }
    }

    /**
     * Reported through onActionClick along with the view, so the listener can tell edit from
     * delete.
     */
    private void onEditIconClick(int position, View v) {
        actionListener.onActionClick(v, position);
    }

    private void onEditDeleteClick(int position, View v) {
        actionListener.onActionClick(v, position);
    }

    /**
     * Same logic as onEditCheckClick, reached by tapping anywhere on the row.
     */
    private void onEditRowClick(int position, View v) {
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (i == position) {
                checkBoxes.get(i).setSelected(true);
                checkBoxes.get(i).setImageResource(R.mipmap.iv_check);
                actionListener.onCheckChanged(checkBoxes.get(i), position);
            } else {
                checkBoxes.get(i).setSelected(false);
                checkBoxes.get(i).setImageResource(R.mipmap.iv_none_check);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so the layout follows editMode as it stood
        // when the holder was created.
        if(viewType == viewTypeSel){
            View view = LayoutInflater.from(context).inflate(R.layout.item_address_info, parent, false);
            return new ViewHolderSel(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_address_info_edit, parent, false);
            return new ViewHolderEdit(view);
        }
    }

    /**
     * Holds the edit-style row views; the swipe layout is set to pull-out mode so the hidden
     * delete area slides in alongside the content.
     */
    public static class ViewHolderEdit extends RecyclerView.ViewHolder {
        ImageView checkBox;
        LinearLayout checkBoxLayout;
        ImageView cartCheckBox;
        TextView nickContact;
        TextView mobile;
        ImageView editIcon;
        TextView address, addressTag;
        TextView deleteText;
        SwipeLayout swipeLayout;
        View divider;

        /**
         * If item_address_info_edit lacks the swipelayout ID, swipeLayout is null and setShowMode
         * throws.
         */
        public ViewHolderEdit(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.check_box);
            cartCheckBox = itemView.findViewById(R.id.cart_check_box);
            checkBoxLayout = itemView.findViewById(R.id.ll_check_box);
            nickContact = itemView.findViewById(R.id.item_address_text_nickContact);
            address = itemView.findViewById(R.id.item_address_text_address);
            mobile = itemView.findViewById(R.id.item_address_text_mobile);
            editIcon = itemView.findViewById(R.id.item_address_icon_edit);
            addressTag = itemView.findViewById(R.id.tv_address);
            divider = itemView.findViewById(R.id.view_line);
            deleteText = itemView.findViewById(R.id.tv_delate);
            swipeLayout = itemView.findViewById(R.id.swipelayout);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }
    }

    /**
     * Holds the select-style row views, including the current-address tag that the click handlers
     * toggle through defaultTags.
     */
    public static class ViewHolderSel extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        ImageView cartCheckBox;
        TextView nickContact;
        TextView mobile;
        ImageView editIcon;
        TextView address;
        TextView tabText;
        TextView currentAddressText;
        TextView deleteText;
        RelativeLayout contentLayout;

        /**
         * Looks up each view in item_address_info; the delete action uses tv_delate_cart here,
         * unlike the edit layout.
         */
        public ViewHolderSel(View itemView) {
            super(itemView);
            swipeLayout = itemView.findViewById(R.id.swipelayout);
            cartCheckBox = itemView.findViewById(R.id.cart_check_box);
            tabText = itemView.findViewById(R.id.item_address_text_tab);
            currentAddressText = itemView.findViewById(R.id.item_current_address_text_tab);
            nickContact = itemView.findViewById(R.id.item_address_text_nickContact);
            address = itemView.findViewById(R.id.item_address_text_address);
            mobile = itemView.findViewById(R.id.item_address_text_mobile);
            editIcon = itemView.findViewById(R.id.iv_edit);
            contentLayout = itemView.findViewById(R.id.rlcontent);
            deleteText = itemView.findViewById(R.id.tv_delate_cart);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }
    }
}
