/*
 * Shows sale products in a two-column grid with square pictures, an optional styled tag before the
 * name, a points/price label and a sold-out overlay. The picture side is computed once from the
 * screen width and applied to every holder. The grid layout manager is installed when the adapter
 * is attached. Taps open the product link through the router.
 */
package com.ch999.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.GradientTagSpan;
import com.ch999.user.R;
import com.ch999.user.model.VipClubBean;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

public class VipSaleAdapter extends RecyclerView.Adapter<VipSaleAdapter.ViewHolder> {

    private Context context;
    private List<VipClubBean.ProductBean> products;
    private int itemSize;

    public VipSaleAdapter(Context context) {
        this.context = context;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int widthDpAdd = DensityUtils.dpToPx(context, 25);
        // Half the screen width after 25dp. For example, 1080px at density 3 gives (1080 - 75) / 2
        // = 502px per picture side.
        itemSize = (screenWidth - widthDpAdd) / 2;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_salelist_sale, parent, false);
        return new ViewHolder(view);
    }

    public void setProducts(List<VipClubBean.ProductBean> goods) {
        this.products = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Null-safe, so the grid is empty until setProducts supplies a list.
        return products != null ? products.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces any layout manager on the RecyclerView with a two-column vertical grid.
        GridLayoutManager manager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
    }

    public List<VipClubBean.ProductBean> getProducts() {
        return products;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipClubBean.ProductBean bean = products.get(position);
        ImageLoader.load(bean.getPic(), holder.picImage);
        if (!StringUtils.isEmpty(bean.getTag())) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(bean.getTag() + bean.getName());
            GradientTagSpan gradientTagSpan = new GradientTagSpan(context, 10, 4, 3, 1, Color.parseColor("#2D2D32"), 0, 2);
            gradientTagSpan.setSolidColor(Color.parseColor("#F5D493"));
            // The span covers only the tag characters at the start of the text, so the tag is
            // drawn as a colored label and the name follows as plain text.
            stringBuilder.setSpan(gradientTagSpan, 0, bean.getTag().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.nameText.setText(stringBuilder);
        } else {
            holder.nameText.setText(bean.getName());
        }
        StringBuilder builder = new StringBuilder();
        if (bean.getPoint() > 0) {
            builder.append(bean.getPoint() + "积分");
        }
        if (CommonUtils.parsePriceAsDouble(bean.getPrice()) > 0) {
            // The separator here is "+ " with no leading space; the points part is added only when
            // points are positive.
            builder.append(builder.length() > 0 ? "+ " : "");
            builder.append("¥" + CommonUtils.normalizePrice(bean.getPrice()));
        }
        holder.priceText.setText(builder.toString());
        // Stock of zero or below counts as sold out. The picture is dimmed to 30% opacity and the
        // overlay shown; both are reset for in-stock items because holders are recycled.
        boolean isSoldOut = bean.getSurplusCount() <= 0;
        holder.picImage.setAlpha(isSoldOut ? 0.3f : 1.0f);
        holder.statusImage.setVisibility(isSoldOut ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> openLink(bean, view));
    }

    private void openLink(VipClubBean.ProductBean bean, View view) {
        if (!StringUtils.isEmpty(bean.getLink())) {
            new Router.RouterBuilder()
                    .setLink(bean.getLink())
                    .setContext(context)
                    .start();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView picImage;
        ImageView statusImage;
        TextView nameText;
        TextView priceText;

        public ViewHolder(View view) {
            super(view);
            picImage = view.findViewById(R.id.iv_sale_product_pic);
            statusImage = view.findViewById(R.id.iv_sale_product_status);
            nameText = view.findViewById(R.id.tv_sale_product_name);
            priceText = view.findViewById(R.id.tv_sale_product_price);
            ViewGroup.LayoutParams picLayoutParams = picImage.getLayoutParams();
            picLayoutParams.height = itemSize;
            picLayoutParams.width = itemSize;
            ViewGroup.LayoutParams statusLayoutParams = statusImage.getLayoutParams();
            // The status overlay is a square at this fraction of the picture side; with 502px it
            // is 283px.
            statusLayoutParams.height = statusLayoutParams.width = (int) (itemSize * 0.5655);
        }
    }
}
