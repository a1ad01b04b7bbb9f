/*
 * Shows a bottom sheet of a store's WeChat service staff. showDialog inflates the layout, attaches
 * a new adapter and shows the sheet right away, then asks CouponApi.getSpecialUsers for storeId
 * and fills the list when the answer comes. setStoreId comes first, because the request uses
 * whatever id is held at that moment.
 */
package com.ch999.jiujibase.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.BottomDialog;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.R;
import com.ch999.jiujibase.adapter.WechatServiceAdapter;
import com.ch999.jiujibase.data.StoreCustomerService;
import com.ch999.jiujibase.request.CouponApi;
import com.ch999.jiujibase.util.ResponseValidatingCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Bottom dialog listing the WeChat customer service staff of a store (fetched by store id when
 * shown), each with a button that opens the staff member's mini program.
 */
public class StoreWechatDialog {
    private final Context context;
    private String storeId;

    public StoreWechatDialog(Context context) {
        this.context = context;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void showDialog() {
        View view = View.inflate(context, R.layout.dialog_store_wechat, null);
        RecyclerView recycler = view.findViewById(R.id.rv_wechat_service);
        View empty = view.findViewById(R.id.tv_wechat_empty);
        WechatServiceAdapter adapter = new WechatServiceAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        BottomDialog dialog = new BottomDialog(context);
        dialog.setCustomView(view);
        dialog.setGravity(Gravity.BOTTOM);
        view.findViewById(R.id.tv_wechat_close).setOnClickListener(v -> dialog.dismiss());
        // The sheet opens before the request is sent, so it stays empty until the data arrives.
        dialog.show();
        new CouponApi().getSpecialUsers(storeId, new ResponseValidatingCallback<StoreCustomerService>(context) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure closes the sheet rather than leaving it empty, and the exception's
                // message is shown as a short toast.
                dialog.dismiss();
                ToastUtils2.showShortToast(context, e.getMessage());
            }

            @Override
            public void onSucc(StoreCustomerService data, String response, String msg, int id) {
                // A null list and an empty list both count as no staff: the empty view is shown
                // and the adapter gets a new empty list, never null.
                boolean none = data.getList() == null || data.getList().isEmpty();
                empty.setVisibility(none ? View.VISIBLE : View.GONE);
                adapter.setList(none ? new ArrayList<>() : data.getList());
            }
        });
    }
}
