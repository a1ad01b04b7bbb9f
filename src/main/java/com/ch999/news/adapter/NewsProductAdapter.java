/*
 * Binds NewsProduct items to the item_news_product layout through BaseQuickAdapter, showing image,
 * name, selling point and a price formatted by CommonUtils. A tap on a row routes to that
 * product's link.
 */
package com.ch999.news.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.news.R;
import com.ch999.news.model.NewsData.NewsProduct;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

public class NewsProductAdapter extends BaseQuickAdapter<NewsProduct, NewsProductAdapter.ViewHolder> {
    public NewsProductAdapter(@Nullable List<NewsProduct> data) {
        super(R.layout.item_news_product, data);
    }

    private void openProductLink(NewsProduct data, View v) {
        new Router.RouterBuilder()
                .setUrl(data.getLink())
                .setContext(getContext())
                .navigate();
    }

    @Override
    protected void convert(ViewHolder helper, NewsProduct item) {
        ImageLoader.displayImage(item.getImagePath(), helper.productImage);
        helper.setText(R.id.tv_news_product_name, item.getProductName())
                .setText(R.id.tv_news_product_desc, item.getSellingPoint())
                .setText(R.id.tv_news_product_price, CommonUtils.getDisplayPrice(item.getPrice()));
        helper.itemView.setOnClickListener(v -> openProductLink(item, v));
    }

    /**
     * Finds the product image view once per holder, so convert can load into it directly.
     */
    class ViewHolder extends BaseViewHolder {

        ImageView productImage;

        public ViewHolder(View view) {
            super(view);
            productImage = view.findViewById(R.id.iv_news_product);
        }
    }
}
