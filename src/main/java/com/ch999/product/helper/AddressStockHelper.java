package com.ch999.product.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ch999.product.R;
import com.ch999.product.data.DetailNoCacheEntity;

/**
 * Stock shown for the stores of the product detail's address and store dialogs.
 */
public class AddressStockHelper {

    public static class SheetAutoDismissCallback {
        /**
         * The stock label of a store the server gave no stock text for: in stock (green) or none (grey).
         */
        public static void showStockStatus(Context context, TextView view, DetailNoCacheEntity.ShopStockBean.ShopListBean store, boolean inStock) {
            view.setVisibility(View.VISIBLE);
            view.setText(inStock ? R.string.product_dialogs_in_stock : R.string.product_dialogs_no_stock);
            view.setTextColor(ContextCompat.getColor(context, inStock ? R.color.es_g : R.color.es_gr));
        }
    }
}
