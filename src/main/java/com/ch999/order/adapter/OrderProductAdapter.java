/*
 * Adapts one order's products for an AdapterView and shows at most showCount of them, three until
 * setShowCount changes the limit. getCount caps the product count by that limit, so getView is
 * asked only for positions under it. getView reuses a recycled row when there is one and fills the
 * picture, name, type, price and count.
 */
package com.ch999.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.order.R;
import com.ch999.order.model.bean.NewMyOrderData;
import com.gardevex.mylib.utils.ImageLoader;

/** The products of one order row, folded to three until unfolded. */
public class OrderProductAdapter extends BaseAdapter {
    private static final int FOLDED_COUNT = 3;
    private final Context context;
    private final NewMyOrderData.OrderDataBean order;
    /**
     * Starts folded: an order with five products shows three until setShowCount(5) or more.
     */
    private int showCount = FOLDED_COUNT;

    public OrderProductAdapter(Context context, NewMyOrderData.OrderDataBean order) {
        this.context = context;
        this.order = order;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
        // The notify makes the list ask getCount again, so the new limit takes effect at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = order.getProducts() == null ? 0 : order.getProducts().size();
        // A null list counts as 0. Two products with limit 3 gives 2; seven gives 3.
        return Math.min(size, showCount);
    }

    @Override
    public Object getItem(int position) {
        return order.getProducts().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow rows, not products.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in; otherwise the old row's views are
        // overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_product, parent, false);
        }
        NewMyOrderData.OrderDataBean.ProductsBean product = order.getProducts().get(position);
        ImageLoader.displayImage(product.getImg(), (ImageView) convertView.findViewById(R.id.iv_product));
        ((TextView) convertView.findViewById(R.id.tv_product_name)).setText(product.getProductName());
        ((TextView) convertView.findViewById(R.id.tv_product_type)).setText(product.getTypeName());
        ((TextView) convertView.findViewById(R.id.tv_product_price)).setText(product.getPrice());
        ((TextView) convertView.findViewById(R.id.tv_product_count)).setText("x" + product.getCount());
        return convertView;
    }
}
