/*
 * Lists product records for either a collection view or a browsing-history view, chosen once by
 * isCollection. In edit mode the rows become selectable checkboxes. Selection lives on each
 * record's chosen flag, so selectAll, deselectAll, getSelectedCount and getSelectedIds all read or
 * write the records themselves, and the state survives rebinding. Record ids differ by mode:
 * collections use the record id and history uses ppid-productType, and the same format goes to
 * onRemove and getSelectedIds. The owning screen receives add-to-cart, remove and selection events
 * through CollectionActionListener, and setRecords, appendRecords and setEditMode each rebind the
 * whole list.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.GradientTagSpan;
import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.lib.statistics.Statistics2;
import com.ch999.user.R;
import com.ch999.user.model.CollectionsOrHistoriesData;
import com.ch999.util.StatusBarUtil;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionOrHistoryAdapter extends RecyclerView.Adapter<CollectionOrHistoryAdapter.RecordViewHolder> {
    private Context context;
    /**
     * When true, rows show checkboxes and row taps toggle selection instead of opening the
     * product.
     */
    private boolean editMode;
    private boolean isCollection;
    /**
     * setRecords copies into this list and appendRecords adds to it, so the caller's list object
     * is not kept.
     */
    private List<CollectionsOrHistoriesData.RecordsBean> records = new ArrayList();
    private CollectionActionListener listener;

    public CollectionOrHistoryAdapter(Context context, boolean isCollection, CollectionActionListener listener) {
        this.isCollection = isCollection;
        this.context = context;
        this.listener = listener;
    }

    /**
     * The start point is the image centre and the end point is its top-right corner, both with the
     * status bar height subtracted from screen y. Take an image at (100, 500) that is 200 wide and
     * 160 high, with a status bar of 60. The start is (100+100, 500-60+80) = (200, 520) and the
     * end is (100+200, 500-60) = (300, 440). The tracking event is sent only when a listener
     * exists, and it is tagged by mode.
     */
    private void onAddToCartClick(RecordViewHolder holder, CollectionsOrHistoriesData.RecordsBean record, String imgPath, View v) {
        if (this.listener != null) {
            int[] location = new int[2];
            holder.imageView.getLocationOnScreen(location);
            int x = location[0] + (holder.imageView.getWidth() / 2);
            int y = (location[1] - StatusBarUtil.getStatusBarHeight(this.context)) + (holder.imageView.getHeight() / 2);
            this.listener.onAddToCart(record.getProductType(), record.getPpid(), imgPath, new Point(x, y), new Point(location[0] + holder.imageView.getWidth(), location[1] - StatusBarUtil.getStatusBarHeight(this.context)));
            Map<String, String> data = new HashMap<>();
            data.put("tag", this.isCollection ? "collect" : "record");
            Statistics2.INSTANCE.trackEvent("cartProduct", String.valueOf(record.getPpid()), "商品加购", true, data);
        }
    }

    /**
     * Builds the same id format as getSelectedIds: the record id for collections, and for history
     * ppid 12 with productType 3 gives 12-3.
     */
    private void onRemoveClick(CollectionsOrHistoriesData.RecordsBean record, View v) {
        String id;
        if (this.isCollection) {
            id = String.valueOf(record.getId());
        } else {
            id = record.getPpid() + "-" + record.getProductType();
        }
        if (this.listener != null) {
            this.listener.onRemove(id);
        }
    }

    /**
     * The flag is stored before counting, so the count passed to the listener already includes
     * this change.
     */
    private void onItemCheckedChanged(CollectionsOrHistoriesData.RecordsBean item, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            item.setChosen(true);
        } else {
            item.setChosen(false);
        }
        if (this.listener != null) {
            this.listener.onSelectionChanged(isChecked, getSelectedCount());
        }
    }

    /**
     * Toggling the checkbox fires the change listener set in onBindViewHolder, which updates the
     * record and informs the listener.
     */
    private void onItemRowClick(RecordViewHolder holder, View v) {
        boolean nextChecked = !holder.checkBox.isChecked();
        holder.checkBox.setChecked(nextChecked);
    }

    private void onItemContentClick(CollectionsOrHistoriesData.RecordsBean record, String imgPath, View v) {
        if (TextUtils.isEmpty(record.getLink())) {
            UrlRouter.openProductDetail(this.context, String.valueOf(record.getPpid()), imgPath, record.getProductName(), record.getPrice(), "");
        } else {
            new Router.RouterBuilder().setUrl(record.getLink()).setContext(this.context).navigate();
        }
    }

    /**
     * Only the last four radii, the bottom-right and bottom-left pairs, are set to 8dp, so the
     * badge has square top corners and rounded bottom ones. An alpha of exactly 0 is treated as
     * unset and becomes fully opaque.
     */
    private void applyStatusBackground(RecordViewHolder holder, CollectionsOrHistoriesData.RecordsBean record) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        float dimension = DensityUtils.dp2px(this.context, 8.0f);
        gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, dimension, dimension, dimension, dimension});
        gradientDrawable.setColor(Color.parseColor(record.getColor()));
        holder.statusLayout.setBackground(gradientDrawable);
        if (record.getAlpha() != 0.0f) {
            holder.statusLayout.setAlpha(record.getAlpha());
        } else {
            holder.statusLayout.setAlpha(1.0f);
        }
    }

    /**
     * Adds records to the end of the list for paging, and chosen flags on existing records are
     * kept.
     */
    public void appendRecords(List<CollectionsOrHistoriesData.RecordsBean> newRecords) {
        this.records.addAll(newRecords);
        notifyDataSetChanged();
    }

    /**
     * Changes the flags only. Unlike a checkbox tap, this does not inform the listener, because
     * rebinding clears the checkbox listener before restoring its state.
     */
    public void selectAll() {
        for (CollectionsOrHistoriesData.RecordsBean item : this.records) {
            item.setChosen(true);
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (CollectionsOrHistoriesData.RecordsBean item : this.records) {
            item.setChosen(false);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        int count = 0;
        for (CollectionsOrHistoriesData.RecordsBean item : this.records) {
            if (item.isChosen()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Take history records where ppid 12 type 0 and ppid 34 type 3 are chosen. The loop builds
     * 12-0,34-3, with a trailing comma, and that comma is removed to give 12-0,34-3. With no
     * chosen record the result is an empty string.
     */
    public String getSelectedIds() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.records.size(); i++) {
            if (this.records.get(i).isChosen()) {
                if (this.isCollection) {
                    sb.append(this.records.get(i).getId());
                } else {
                    sb.append(this.records.get(i).getPpid());
                    sb.append("-");
                    sb.append(this.records.get(i).getProductType());
                }
                sb.append(",");
            }
        }
        String ids = sb.toString();
        if (ids.endsWith(",")) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView currencySymbolView;
        TextView loseEfficacyView;
        TextView dateView;
        CheckBox checkBox;
        View spaceView;
        ImageView imageView;
        TextView nameView;
        TextView priceView;
        TextView statusView;
        ImageView deleteIcon;
        FrameLayout statusLayout;
        ConstraintLayout itemLayout;
        View bottomLine;
        ImageView addCartIcon;

        RecordViewHolder(@NonNull View view) {
            super(view);
            dateView = (TextView) view.findViewById(R.id.tv_date);
            spaceView = view.findViewById(R.id.space);
            nameView = (TextView) view.findViewById(R.id.tv_product_name);
            priceView = (TextView) view.findViewById(R.id.tv_product_price);
            currencySymbolView = (TextView) view.findViewById(R.id.tv_money_symbol);
            loseEfficacyView = (TextView) view.findViewById(R.id.tv_lose_efficacy);
            checkBox = (CheckBox) view.findViewById(R.id.cb_edit);
            imageView = (ImageView) view.findViewById(R.id.iv_product);
            statusView = (TextView) view.findViewById(R.id.tv_status);
            statusLayout = (FrameLayout) view.findViewById(R.id.fl_status);
            deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
            addCartIcon = (ImageView) view.findViewById(R.id.iv_add_cart);
            itemLayout = (ConstraintLayout) view.findViewById(R.id.cl_item);
            bottomLine = view.findViewById(R.id.bottom_line);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        // Steps run in a fixed order and later ones override earlier visibility. The add-to-cart
        // icon is first set by product type and price, then hidden by a status badge, by an
        // expired record or by edit mode.
        CollectionsOrHistoriesData.RecordsBean item = this.records.get(position);
        // Collection rows have no date header, and every row except the last shows a divider.
        if (this.isCollection) {
            holder.dateView.setVisibility(View.GONE);
            holder.spaceView.setVisibility(View.GONE);
            if (position == this.records.size() - 1) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.isEmpty(item.getVisitStr())) {
            holder.dateView.setVisibility(View.GONE);
            holder.spaceView.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.dateView.setText(item.getVisitStr());
            // The header appears on the first row of each run of equal visit strings, with a
            // spacer above it except at position 0. The divider appears only when the next row is
            // in the same run. For A, A, B: row 0 has a header and a divider, row 1 has neither,
            // and row 2 has a header and spacer but no divider as the last row.
            if (position == 0) {
                holder.dateView.setVisibility(View.VISIBLE);
                holder.spaceView.setVisibility(View.GONE);
            } else if (item.getVisitStr().equals(this.records.get(position - 1).getVisitStr())) {
                holder.dateView.setVisibility(View.GONE);
                holder.spaceView.setVisibility(View.GONE);
            } else {
                holder.dateView.setVisibility(View.VISIBLE);
                holder.spaceView.setVisibility(View.VISIBLE);
            }
            if (position == this.records.size() - 1) {
                holder.bottomLine.setVisibility(View.GONE);
            } else if (item.getVisitStr().equals(this.records.get(position + 1).getVisitStr())) {
                holder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                holder.bottomLine.setVisibility(View.GONE);
            }
        }
        String imgPath;
        // Collections prefer imagePath and fall back to image, while history uses image only. An
        // empty path issues no image load.
        if (this.isCollection && !TextUtils.isEmpty(item.getImagePath())) {
            imgPath = item.getImagePath();
        } else if (!TextUtils.isEmpty(item.getImage())) {
            imgPath = item.getImage();
        } else {
            imgPath = "";
        }
        if (!TextUtils.isEmpty(imgPath)) {
            ImageLoader.loadImage(imgPath, holder.imageView);
        }
        String labelName = !TextUtils.isEmpty(item.getGleavelName()) ? item.getGleavelName() : "";
        // Label L, name N and colour C give LN C, and the tag span covers only the label's
        // characters.
        String name = TextUtils.isEmpty(item.getProductColor()) ? labelName + item.getProductName() : labelName + item.getProductName() + " " + item.getProductColor();
        if (!TextUtils.isEmpty(labelName)) {
            SpannableString spanName = new SpannableString(name);
            spanName.setSpan(new GradientTagSpan(this.context, 10.0f, 3.0f, 5.0f, 1.5f, ContextCompat.getColor(this.context, R.color.es_red1), 0.5f, 8.0f), 0, labelName.length(), 17);
            holder.nameView.setText(spanName);
        } else {
            holder.nameView.setText(name);
        }
        // Only product types 0 and 3 can offer add-to-cart, and only when the price is not a
        // placeholder.
        if (item.getProductType() == 0 || item.getProductType() == 3) {
            holder.addCartIcon.setVisibility(CommonUtils.isPricePlaceholder(item.getPrice()) ? View.GONE : View.VISIBLE);
        } else {
            holder.addCartIcon.setVisibility(View.GONE);
        }
        // The listener is bound on every pass, even when the icon is hidden, so the captured item
        // and imgPath match the current row of a recycled holder.
        holder.addCartIcon.setOnClickListener(v -> onAddToCartClick(holder, item, imgPath, v));
        // The status badge needs both status text and a colour; with status text alone it stays
        // hidden.
        if (TextUtils.isEmpty(item.getStatus())) {
            holder.statusLayout.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(item.getStatus()) && !TextUtils.isEmpty(item.getColor())) {
            holder.statusView.setText(item.getStatus());
            // A visible status badge hides the add-to-cart icon.
            applyStatusBackground(holder, item);
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.addCartIcon.setVisibility(View.GONE);
        } else {
            holder.statusLayout.setVisibility(View.GONE);
        }
        if (item.isEffective()) {
            holder.imageView.setAlpha(1.0f);
            holder.nameView.setAlpha(1.0f);
            holder.loseEfficacyView.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.VISIBLE);
            // A placeholder price uses the fallback text, product type 3 takes its own spanned
            // format, and other prices are shown as given.
            if (CommonUtils.isPricePlaceholder(item.getPrice())) {
                holder.priceView.setText(CommonUtils.getPriceDisplayFallback(item.getPrice()));
            } else if (item.getProductType() == 3) {
                SpanUtils.b0(holder.priceView).a(item.getPrice()).a("/天起").G(ColorUtils.getColor(R.color.black)).E(12, true).p();
            } else {
                holder.priceView.setText(item.getPrice());
            }
            holder.currencySymbolView.setVisibility(View.VISIBLE);
            holder.deleteIcon.setVisibility(View.GONE);
        } else {
            // Expired records are dimmed to 0.4. They swap the price for the expiry label and show
            // a delete icon that removes the record through onRemoveClick.
            holder.imageView.setAlpha(0.4f);
            holder.nameView.setAlpha(0.4f);
            // With no effectiveStatus, the label keeps whatever text the view already holds.
            if (!TextUtils.isEmpty(item.getEffectiveStatus())) {
                holder.loseEfficacyView.setText(item.getEffectiveStatus());
            }
            holder.loseEfficacyView.setVisibility(View.VISIBLE);
            holder.priceView.setVisibility(View.GONE);
            holder.currencySymbolView.setVisibility(View.GONE);
            holder.addCartIcon.setVisibility(View.GONE);
            holder.statusLayout.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.deleteIcon.setOnClickListener(v -> onRemoveClick(item, v));
        }
        if (this.editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The old listener is cleared before setChecked, so restoring a recycled row's state
            // does not call onItemCheckedChanged for this item or a previous one.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(item.isChosen());
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onItemCheckedChanged(item, buttonView, isChecked));
            holder.itemLayout.setOnClickListener(v -> onItemRowClick(holder, v));
            holder.addCartIcon.setVisibility(View.GONE);
            holder.deleteIcon.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            // Unlike the loaded image, this path has no fallback: collections pass imagePath even
            // when it is empty.
            String recordImgPath = this.isCollection ? item.getImagePath() : item.getImage();
            holder.itemLayout.setOnClickListener(v -> onItemContentClick(item, recordImgPath, v));
        }
    }

    @Override
    @NonNull
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_or_history, parent, false));
    }

    /**
     * Clears and copies so the adapter keeps its own list. Chosen flags come from the new records.
     */
    public void setRecords(List<CollectionsOrHistoriesData.RecordsBean> records2) {
        this.records.clear();
        this.records.addAll(records2);
        notifyDataSetChanged();
    }

    /**
     * Every row is rebound so that checkboxes, click handlers and icons switch together.
     */
    public void setEditMode(boolean editMode2) {
        this.editMode = editMode2;
        notifyDataSetChanged();
    }

    /**
     * onAddToCart gets the product type, ppid, image path and two screen points from
     * onAddToCartClick. onRemove gets an id in the mode's format, and onSelectionChanged gets the
     * new state and the total chosen count.
     */
    public interface CollectionActionListener {
        void onAddToCart(int productType, int ppid, String image, Point startPoint, Point endPoint);

        void onRemove(String id);

        void onSelectionChanged(boolean checked, int selectedCount);
    }

    @Override
    public int getItemCount() {
        return this.records == null ? 0 : this.records.size();
    }
}
