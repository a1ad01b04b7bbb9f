/*
 * Lists redeemable goods in a horizontal strip, each showing a square image, a name and a cost
 * built from points and price. Square images are sized in the constructor from the screen width.
 * The adapter installs its own horizontal layout manager when attached. Taps open the item's link
 * through the router.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VipRedemptionAdapter extends RecyclerView.Adapter<VipRedemptionAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount works before setGoods is called; setGoods replaces the
     * reference rather than copying.
     */
    private List<VipClubBean.GoodsBean> goods = new ArrayList<>();
    private int itemWidth;

    public VipRedemptionAdapter(Context context) {
        this.context = context;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int widthPadding = DensityUtils.dpToPx(context, 50);
        // About two and a half image widths fit the screen after 50dp. For example, 1080px at
        // density 3 gives (1080 - 150) / 2.5 = 372px.
        itemWidth = (int) ((screenWidth - widthPadding) / 2.5f);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_redemption_product, parent, false);
        return new ViewHolder(view);
    }

    public void setGoods(List<VipClubBean.GoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces any layout manager the RecyclerView had, forcing a single horizontal row.
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipClubBean.GoodsBean bean = goods.get(position);
        StringBuilder builder = new StringBuilder();

        if (bean.getPoint() > 0) {
            // Each part is added only when positive, so the cost can be points only, price only,
            // both joined by " + ", or empty.
            builder.append(bean.getPoint() + "积分");
        }
        if (CommonUtils.parsePriceAsDouble(bean.getPrice()) > 0) {
            if (builder.length() > 0) {
                builder.append(" + ");
            }
            builder.append("¥" + CommonUtils.normalizePrice(bean.getPrice()));
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Only the last item gets a 10dp trailing margin; others are reset to 0 because views are
        // recycled across positions.
        layoutParams.rightMargin = position >= getItemCount() - 1 ? DensityUtils.dpToPx(context, 10) : 0;
        holder.nameText.setText(bean.getName());
        holder.costText.setText(builder.toString());
        ImageLoader.load(bean.getImagePath(), holder.productImage);
        holder.itemView.setOnClickListener(view -> openLink(bean, view));
    }

    private void openLink(VipClubBean.GoodsBean bean, View view) {
        // Items without a link do nothing when tapped.
        if (!StringUtils.isEmpty(bean.getLink())) {
            new Router.RouterBuilder()
                    .setLink(bean.getLink())
                    .setContext(context)
                    .start();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView costText;
        ImageView productImage;
        TextView exchangeButton;
        AppCompatTextView nameText;

        public ViewHolder(View view) {
            super(view);
            costText = view.findViewById(R.id.tv_product_cost);
            productImage = view.findViewById(R.id.iv_product_img);
            exchangeButton = view.findViewById(R.id.btn_exchange);
            nameText = view.findViewById(R.id.text_product);
            ViewGroup.LayoutParams layoutParams = productImage.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            Drawable drawable = context.getResources().getDrawable(R.mipmap.white_right_arrow);
            int p = DensityUtils.dpToPx(context, 12);
            // setCompoundDrawables uses the drawable's existing bounds, so they must be set (12dp
            // square) before the arrow is attached.
            drawable.setBounds(0, 0, p, p);
            exchangeButton.setCompoundDrawables(null, null, drawable, null);
        }
    }
}
