package com.ch999.order.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ch999.order.R;
import com.ch999.order.model.bean.ProductCommentBean;

/** Binds item_goods_evaluate (a product row of the newer evaluation): its item, a ProductCommentBean, gives the product name. */
public class ItemGoodsEvaluateBinding extends ItemNameBinding<ProductCommentBean> {
    public ItemGoodsEvaluateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, R.id.tv_goods_name, ProductCommentBean::getProductName);
    }
}
