/*
 * Binds a copied list of CommentDataListBean to item_shop_evaluate rows, one comment per row with
 * its user name, date, star rating and text. The holder looks up its views once, and each bind
 * only sets values on them.
 */
package com.ch999.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.topic.R;

import java.util.ArrayList;
import java.util.List;

/** A store's comments: the user, the date, the stars and the text. */
public class ShopEvaluateAdapter extends RecyclerView.Adapter<ShopEvaluateAdapter.Holder> {
    private final Context context;
    private final List<CommentDataListBean> comments = new ArrayList<>();

    public ShopEvaluateAdapter(Context context, List<CommentDataListBean> comments) {
        this.context = context;
        // Copied, so later changes to the caller's list don't show; a null list gives no rows.
        if (comments != null) this.comments.addAll(comments);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_shop_evaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CommentDataListBean comment = comments.get(position);
        holder.user.setText(comment.getUserName());
        holder.date.setText(comment.getDate());
        // The star value is passed to setRating unchanged, with no rounding done here.
        holder.star.setRating(comment.getStar());
        holder.content.setText(comment.getContent());
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView user, date, content;
        final RatingBar star;

        /**
         * The four views are found once per holder, not on each bind.
         */
        Holder(View itemView) {
            super(itemView);
            user = itemView.findViewById(R.id.tv_evaluate_user);
            date = itemView.findViewById(R.id.tv_evaluate_date);
            star = itemView.findViewById(R.id.rb_evaluate_star);
            content = itemView.findViewById(R.id.tv_evaluate_content);
        }
    }
}
