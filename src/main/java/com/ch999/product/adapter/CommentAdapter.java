/*
 * Shows a prepared list in which each entry's item type picks its row: a comment card, or one of
 * two end labels that are built in code as centred TextViews. setData and setExpanded only store
 * state, and the stored state takes effect at the next bind. Tapping the hidden-count label flips
 * the expanded flag and passes the new state to the listener, which decides what the list holds. A
 * comment card opens its detail when tapped and the reply screen from its reply text. bindStars is
 * also used by CommentDetailListAdapter.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.CommentDataListBean;
import com.ch999.jiujibase.data.FilesBean;
import com.ch999.product.R;
import com.ch999.product.data.ProductDetailCommentDataEntity;
import com.ch999.product.databinding.IvPicBinding;
import com.ch999.product.databinding.ItemProductCommentBinding;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment list of a product tab. Rows of item type 2 and 3 end the list: 2 when comments are
 * hidden (tapping it shows or folds them through the listener), 3 when none are. A comment row
 * opens the comment's detail; its reply text opens the reply screen.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HIDDEN_END = 2;
    private static final int TYPE_END = 3;

    private final Context context;
    private final List<CommentDataListBean> comments = new ArrayList<>();
    private ProductDetailCommentDataEntity.CommentDesBean commentDes;
    /**
     * Used only as the count inside the "show hidden" wording.
     */
    private int hideSize;
    /**
     * Picks between the fold wording and the show wording; the end-row tap and setExpanded both
     * change it.
     */
    private boolean expanded;
    private OnHiddenCommentsListener listener;

    public interface OnHiddenCommentsListener {
        /** hide true folds the hidden comments away again; false shows them. */
        void showCachedComments(boolean hide);
    }

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CommentDataListBean> comments, ProductDetailCommentDataEntity.CommentDesBean commentDes, int hideSize) {
        // The input is copied before clearing, so it stays intact even if it is the same list
        // object as comments.
        List<CommentDataListBean> copy = new ArrayList<>(comments);
        this.comments.clear();
        this.comments.addAll(copy);
        this.commentDes = commentDes;
        this.hideSize = hideSize;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setOnHiddenCommentsListener(OnHiddenCommentsListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = comments.get(position).getItemType();
        // Every type other than 2 or 3 maps to 0, so unknown types are still drawn as comment
        // cards.
        return type == TYPE_HIDDEN_END || type == TYPE_END ? type : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ItemProductCommentBinding binding = ItemProductCommentBinding.inflate(LayoutInflater.from(context), parent, false);
            return new CommentHolder(binding);
        }
        TextView end = new TextView(context);
        end.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        end.setGravity(Gravity.CENTER);
        // Converts 16dp to pixels by truncation; at density 3.0 this is 48px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        end.setPadding(pad, pad, pad, pad);
        end.setTextSize(13);
        // The hidden-count label uses a resource colour and the plain end label a fixed grey.
        end.setTextColor(viewType == TYPE_HIDDEN_END ? context.getResources().getColor(R.color.es_b) : 0xFF999999);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the label.
        return new RecyclerView.ViewHolder(end) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentDataListBean comment = comments.get(position);
        if (holder instanceof CommentHolder) {
            ((CommentHolder) holder).bind(comment);
            return;
        }
        TextView end = (TextView) holder.itemView;
        // When the description has text, it goes on a new line under the label, as "label\ntext";
        // otherwise nothing is appended.
        String note = commentDes == null || TextUtils.isEmpty(commentDes.getText()) ? "" : "\n" + commentDes.getText();
        if (getItemViewType(position) == TYPE_HIDDEN_END) {
            // The folded state fills the hidden count into a format string; the unfolded state
            // shows the fold text.
            end.setText((expanded ? context.getString(R.string.product_comment_hidden_fold)
                    : context.getString(R.string.product_comment_hidden_show, hideSize)) + note);
            end.setOnClickListener(v -> {
                // The flag flips before the call, so the listener gets true (fold) when the list
                // was open and false (show) when it was closed.
                expanded = !expanded;
                if (listener != null) listener.showCachedComments(!expanded);
            });
        } else {
            end.setText(context.getString(R.string.product_comment_end) + note);
            // Cleared because a recycled view may still carry the hidden-row listener.
            end.setOnClickListener(null);
        }
    }

    private class CommentHolder extends RecyclerView.ViewHolder {
        private final ItemProductCommentBinding binding;
        private final LinearLayout pictures;
        private final TextView reply;

        CommentHolder(ItemProductCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            pictures = binding.getRoot().findViewById(R.id.ll_comment_pics);
            reply = binding.getRoot().findViewById(R.id.tv_comment_reply);
        }

        void bind(CommentDataListBean comment) {
            ImageLoader.load(comment.getUserFace(), binding.avatar);
            binding.name.setText(comment.getUserName());
            binding.date.setText(comment.getDate());
            binding.content.setText(comment.getContent());
            bindStars(binding.rating, comment.getStar());
            // Cleared first because recycled holders keep the previous comment's pictures.
            pictures.removeAllViews();
            if (comment.getFiles() != null) {
                for (FilesBean file : comment.getFiles()) {
                    // Attaching at inflate time adds each picture to the row directly.
                    IvPicBinding pic = IvPicBinding.inflate(LayoutInflater.from(context), pictures, true);
                    ImageLoader.load(file.getImage(), pic.getRoot());
                }
            }
            // The picture strip is hidden when the comment has no files.
            pictures.setVisibility(pictures.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> open("CommentDetail", comment));
            reply.setOnClickListener(v -> open("CommentReply", comment));
        }

        /**
         * Both routes get the same extras: the comment id, its ppid and the user name under
         * "nick".
         */
        private void open(String route, CommentDataListBean comment) {
            Bundle extras = new Bundle();
            extras.putString("id", comment.getId());
            extras.putString("ppid", comment.getPpid());
            extras.putString("nick", comment.getUserName());
            new Router.RouterBuilder().url(route).bundle(extras).context(context).go();
        }
    }

    /** Stars out of 5: the given number filled, the rest grey. */
    static void bindStars(LinearLayout rating, int star) {
        // Always builds five stars: a star of 3 fills indices 0–2 and greys 3–4, 0 or less greys
        // them all, and 5 or more fills them all.
        rating.removeAllViews();
        for (int i = 0; i < 5; i++) {
            TextView s = new TextView(rating.getContext());
            s.setText("★");
            s.setTextSize(12);
            s.setTextColor(i < star ? 0xFFFFA000 : 0xFFDDDDDD);
            rating.addView(s);
        }
    }
}
