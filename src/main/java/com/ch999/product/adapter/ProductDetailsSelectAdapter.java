/*
 * Renders the rows of a popup menu, each built from a map holding an image resource, a label and a
 * target url. Tapping a row first dismisses the popup, then opens the url through the router. Urls
 * containing "member" are opened only after a login check reports a logged-in user. The last row
 * hides its divider.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.product.R;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductDetailsSelectAdapter extends RecyclerView.Adapter<ProductDetailsSelectAdapter.MyViewHolder>{

    private Context context;
    /**
     * Each map is read by the keys "img" (an Integer resource id), "tab" (any value, shown as
     * text) and "url" (a String).
     */
    private List<Map<String,Object>> items;
    private PopupWindow popupWindow;

    public ProductDetailsSelectAdapter(Context context,PopupWindow popupWindow) {
        items = new ArrayList<>();
        this.context = context;
        this.popupWindow = popupWindow;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_product_selsect_popupwindow,null,false);
        return new MyViewHolder(inflate);
    }

    public void setItems(List<Map<String, Object>> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Map<String, Object> item = items.get(position);
        // "img" must hold an Integer; any other type throws ClassCastException here.
        ImageLoader.loadResource((Integer) item.get("img"),holder.photo);
        // Concatenating with an empty string turns any value into text, so a missing "tab" key
        // shows the word null.
        holder.tab.setText(item.get("tab")+"");
        // Both branches set visibility, so a recycled row never keeps the hidden divider of a
        // former last row. For example, with 3 items only position 2 hides it.
        if(position == items.size()-1){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        String url  = (String) item.get("url");
        holder.itemView.setOnClickListener(v -> {
            // The popup closes before navigation in both branches, even when the login check later
            // reports the user as logged out.
            popupWindow.dismiss();
            // This is a substring match anywhere in the url. A null url throws here, on click
            // rather than at bind time.
            if(url.contains("member")){
                // The callback receives the login state. When it is false the popup is already
                // gone and nothing is opened.
                BaseInfo.getInstance(context).checkLogin()
                        .I4(isLogin -> {
                            if(isLogin){
                                new Router.RouterBuilder()
                                        .setUrl(url)
                                        .setContext(context)
                                        .navigate();
                            }
                        });
            }else {
                new Router.RouterBuilder()
                        .setUrl(url)
                        .setContext(context)
                        .navigate();
            }
        });

    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;
        TextView tab;
        View divider;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            photo   = itemView.findViewById(R.id.iv_product_select_photo);
            tab     = itemView.findViewById(R.id.tv_product_select_tab);
            divider = itemView.findViewById(R.id.v_productdeatil_select_view);
        }
    }
}
