/*
 * Fills the store list of a product detail page, one row per ShopListBean, and hides rows that
 * fail the active filters by setting their height to 0 rather than removing them from the data
 * list. bindData first decides visibility from the two filter flags. For visible rows only, it
 * then styles the row for the current mode and selected store id and fills name, address, hours,
 * stock, distance and tags. bindEvents wires row and arrow taps to the StoreActionListener and, on
 * one platform, a WeChat dialog. countVisibleStores repeats the hiding rule, so it and bindData
 * must change together.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.view.StoreWechatDialog;
import com.ch999.product.R;
import com.ch999.product.common.RecyclerViewAdapterCommon;
import com.ch999.product.common.RecyclerViewHolderCommon;
import com.ch999.product.data.DetailNoCacheEntity;
import com.ch999.product.helper.AddressStockHelper;
import com.gardevex.mylib.Tools.StringUtils;

import java.util.List;

/**
 * 详情页门店列表 Adapter
 * 1.筛选的指标有两个: 门店营业状态和门店是否有真机, 被筛掉的门店高度置为0
 * 2.共三个模式: 0 不可选择门店, 1 可选择门店(显示勾选和箭头), 其余 标记当前门店
 */
public class NearbyStoreAdapter extends RecyclerViewAdapterCommon<DetailNoCacheEntity.ShopStockBean.ShopListBean> {
    //门店列表模式
    private int mode = 0;

    //选择的门店
    private String selectedId = "";

    //上下文
    private Context context;

    //item事件监听
    private StoreActionListener listener;

    //是否开启状态筛选
    private boolean statusFilterEnabled = false;

    //是否开启是否拥有真机筛选
    private boolean realMachineFilterEnabled = false;

    /**
     * selectedId is compared with equals on every bind in modes other than 0, so it must not be
     * null for those modes.
     */
    public NearbyStoreAdapter(Context context, int mode, String selectedId) {
        this.context = context;
        this.mode = mode;
        this.selectedId = selectedId;
    }

    @Override
    protected void initLayout() {
        setLayoutId(R.layout.item_product_detail_store_stock);
    }

    @Override
    protected void bindData(RecyclerViewHolderCommon holder, DetailNoCacheEntity.ShopStockBean.ShopListBean item, int position) {
        // The holder's layout params are changed in place, and the height set below is what shows
        // or hides the row. The first branch covers at most one filter: with only the real-machine
        // filter, a store without a real-machine image is hidden; with only the status filter, a
        // store whose status is not 1, 6 or 11 is hidden. The second branch covers both filters
        // and hides a store failing either test. Example: status filter alone and status 2 gives
        // height 0; with both filters off, every store gets wrap_content.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        //1.全不选: 全部可售
        //2.有选任意一个
        //2.1只选状态,   拥有真机不确定
        //2.2只选拥有真机, 状态不确定
        //2.3都选

        //隐藏: (2.1只选状态 && 该门店不是指定状态) || (2.2只选拥有真机 && 门店不拥有真机) || (2.3都选 && (该门店不是指定状态 || 门店不拥有真机))
        if (!(statusFilterEnabled && realMachineFilterEnabled) && (realMachineFilterEnabled ? StringUtils.isEmpty(item.getRealMachineImg())
                : (statusFilterEnabled && item.getStatus() != 1 && item.getStatus() != 6 && item.getStatus() != 11))) {
            //重置为0
            params.height = 0;

        }
        //筛选门店
        else if ((statusFilterEnabled) && (realMachineFilterEnabled) && (((item.getStatus() != 1 && item.getStatus() != 6 && item.getStatus() != 11))
                || StringUtils.isEmpty(item.getRealMachineImg()))) {
            //重置为0
            params.height = 0;
        } else {
            //重置为wrap_content, 因为高度有可能之前会被改成0
            params.height = -2;
            // Views are looked up on each bind of a visible row; hidden rows skip all of this and
            // keep whatever content they last showed, which cannot be seen at height 0.
            TextView tvStoreName = holder.getItemView().findViewById(R.id.tv_store_name);
            TextView tvStockStatus = holder.getItemView().findViewById(R.id.tv_stock_status);
            TextView tvDistance = holder.getItemView().findViewById(R.id.tv_store_distance);
            TextView tvLine = holder.getItemView().findViewById(R.id.tv_line);
            TextView tvAddress = holder.getItemView().findViewById(R.id.tv_store_address);
            //有真机
            TextView tvRealMachineTag = holder.getItemView().findViewById(R.id.tv_realMachine_tag);
            //状态
            TextView tvStatusTag = holder.getItemView().findViewById(R.id.tv_status_tag);
            TextView tvOpenTime = holder.getItemView().findViewById(R.id.tv_store_openTime);
            ImageView ivSelected = holder.getItemView().findViewById(R.id.iv_selected);
            TextView tvCurrent = holder.getItemView().findViewById(R.id.current_tag);
            ImageView ivStoreArrow = holder.getItemView().findViewById(R.id.iv_store_arrow);
            ConstraintLayout cl_content = holder.getItemView().findViewById(R.id.cl_content);
            // Mode 0 hides the arrow, current tag and check icon. Mode 1 shows the arrow and check
            // icon and gives the selected store the cornerbg_gray8_red background and checked
            // icon. Any other mode hides arrow and check icon and shows the current tag only on
            // the selected store.
            switch (mode) {
                case 0:
                    ivStoreArrow.setVisibility(View.GONE);
                    tvCurrent.setVisibility(View.GONE);
                    ivSelected.setVisibility(View.GONE);
                    cl_content.setBackgroundResource(R.drawable.cornerbg_gray8);
                    break;
                case 1:
                    ivStoreArrow.setVisibility(View.VISIBLE);
                    tvCurrent.setVisibility(View.GONE);
                    ivSelected.setVisibility(View.VISIBLE);
                    if (selectedId.equals(item.getId())) {
                        cl_content.setBackgroundResource(R.drawable.cornerbg_gray8_red);
                        ivSelected.setImageResource(R.mipmap.icon_check_true_cart);
                    } else {
                        cl_content.setBackgroundResource(R.drawable.cornerbg_gray8);
                        ivSelected.setImageResource(R.mipmap.check_false);
                    }
                    break;
                default:
                    ivStoreArrow.setVisibility(View.GONE);
                    ivSelected.setVisibility(View.GONE);
                    if (selectedId.equals(item.getId())) {
                        cl_content.setBackgroundResource(R.drawable.cornerbg_gray8_red);
                        ivSelected.setImageResource(R.mipmap.icon_check_true_cart);
                        tvCurrent.setVisibility(View.VISIBLE);
                    } else {
                        cl_content.setBackgroundResource(R.drawable.cornerbg_gray8);
                        ivSelected.setImageResource(R.mipmap.check_false);
                        tvCurrent.setVisibility(View.GONE);
                    }
                    break;
            }
            //显示当前门店标签时顶部不留内边距
            cl_content.setPadding(DensityUtils.dp2px(context, 12.0F), tvCurrent.getVisibility() == View.VISIBLE ? 0 : DensityUtils.dp2px(context, 8.0F), 0, DensityUtils.dp2px(context, 12.0F));

            // Name and code are joined with a middle dot, so name "A" and code "12" show as
            // "A·12".
            tvStoreName.setText(item.getName() + "·" + item.getCode());
            tvAddress.setText(item.getAddress());
            tvOpenTime.setText("营业时间 " + item.getOpenTime());
            // Stock text from the item wins when present; otherwise AddressStockHelper fills the
            // stock view from the item.
            if (!StringUtils.isEmpty(item.getStockText())) {
                tvStockStatus.setVisibility(View.VISIBLE);
                tvStockStatus.setText(item.getStockText());
            } else {
                AddressStockHelper.SheetAutoDismissCallback.showStockStatus(context, tvStockStatus, item, false);
            }

            // The separator view before the distance is shown or hidden together with it, so an
            // empty distance leaves no stray separator.
            String distance = item.getDistance();
            if (!StringUtils.isEmpty(distance)) {
                tvDistance.setText(distance);
                tvDistance.setVisibility(View.VISIBLE);
                tvLine.setVisibility(View.VISIBLE);
            } else {
                tvDistance.setVisibility(View.GONE);
                tvLine.setVisibility(View.GONE);
            }

            // The real-machine tag follows the same image field that the real-machine filter
            // checks.
            if (StringUtils.isEmpty(item.getRealMachineImg())) {
                tvRealMachineTag.setVisibility(View.GONE);
            } else {
                tvRealMachineTag.setVisibility(View.VISIBLE);
            }

            // Status text is wrapped in brackets; statuses 2, 3 and 7 get es_g and every other
            // status gets es_r. Example: status 5 with text "X" shows "[X]" in es_r.
            if (StringUtils.isEmpty(item.getStatusText())) {
                tvStatusTag.setVisibility(View.GONE);
            } else {
                tvStatusTag.setVisibility(View.VISIBLE);
                tvStatusTag.setText("[" + item.getStatusText() + "]");
                if (item.getStatus() != 2 && item.getStatus() != 3 && item.getStatus() != 7) {
                    tvStatusTag.setTextColor(ColorUtils.getColor(R.color.es_r));
                } else {
                    tvStatusTag.setTextColor(ColorUtils.getColor(R.color.es_g));
                }
            }
        }
    }

    @Override
    protected void bindEvents(RecyclerViewHolderCommon holder, DetailNoCacheEntity.ShopStockBean.ShopListBean item, int position) {
        // Handlers capture this bind's item and position and are set again on every bind, so a
        // recycled holder reports its current store.
        holder.setOnItemClickListener(l -> onItemClickInternal(item, position, l));

        holder.getView(R.id.iv_store_arrow).setOnClickListener(l -> onArrowClickInternal(item, position, l));

        // Off that platform the WeChat view is INVISIBLE rather than GONE, so it still keeps its
        // layout space.
        if (CommonUtils.isZlfPlatform()) {
            holder.getView(R.id.tiv_wechat).setVisibility(View.VISIBLE);
            holder.getView(R.id.tiv_wechat).setOnClickListener(l -> onWechatClick(item, l));
        } else {
            holder.getView(R.id.tiv_wechat).setVisibility(View.INVISIBLE);
        }

    }

    //统计被筛选隐藏的门店数量
    public int countVisibleStores() {
        // Returns the number of stores the active filters hide, using the same rule as bindData.
        // Example: with only the status filter on and stores of status 1, 2 and 6, it returns 1;
        // with both filters off it returns 0.
        List<DetailNoCacheEntity.ShopStockBean.ShopListBean> list = getDataList();
        int hiddenStores = 0;
        for (DetailNoCacheEntity.ShopStockBean.ShopListBean shop : list) {
            boolean isHidden = statusFilterEnabled && realMachineFilterEnabled
                    ? (shop.getStatus() != 1 && shop.getStatus() != 6 && shop.getStatus() != 11) || StringUtils.isEmpty(shop.getRealMachineImg())
                    : (realMachineFilterEnabled ? StringUtils.isEmpty(shop.getRealMachineImg())
                    : statusFilterEnabled && shop.getStatus() != 1 && shop.getStatus() != 6 && shop.getStatus() != 11);

            if (isHidden) {
                hiddenStores++;
            }
        }
        return hiddenStores;
    }

    /**
     * Each filter setter rebinds all rows, so heights are recalculated at once.
     */
    public void setStatusFilterEnabled(boolean havePreviousDetail) {
        statusFilterEnabled = havePreviousDetail;
        notifyDataSetChanged();
    }

    public void setRealMachineFilterEnabled(boolean ddd) {
        realMachineFilterEnabled = ddd;
        notifyDataSetChanged();
    }

    /**
     * Changes mode and selection and turns both filters off without notifying, so the caller must
     * refresh the list for rows to pick up the new state.
     */
    public void resetSelection(int mode, String previousStoreAtDetailAddress) {
        this.mode = mode;
        selectedId = previousStoreAtDetailAddress;
        statusFilterEnabled = false;
        realMachineFilterEnabled = false;
    }

    /**
     * 门店 item 点击事件
     */
    private void onItemClickInternal(DetailNoCacheEntity.ShopStockBean.ShopListBean item, int position, View v) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    private void onArrowClickInternal(DetailNoCacheEntity.ShopStockBean.ShopListBean item, int position, View v) {
        if (listener != null) {
            listener.onArrowClick(item, position);
        }

    }

    private void onWechatClick(DetailNoCacheEntity.ShopStockBean.ShopListBean item, View v) {
        // Opens a new dialog on each tap, keyed by this store's id.
        StoreWechatDialog launcher = new StoreWechatDialog(context);
        launcher.setStoreId(item.getId());
        launcher.showDialog();
    }

    public void setStoreActionListener(StoreActionListener listener) {
        this.listener = listener;
    }

    /**
     * Like resetSelection, this does not rebind; selected styling changes only when rows are bound
     * again.
     */
    public void setSelectedId(String id){
        this.selectedId = id;
    }

    /**
     * Both callbacks get the item and position captured when the row was last bound.
     */
    public interface StoreActionListener {

        void onItemClick(DetailNoCacheEntity.ShopStockBean.ShopListBean item, int position);

        void onArrowClick(DetailNoCacheEntity.ShopStockBean.ShopListBean item, int position);
    }
}
