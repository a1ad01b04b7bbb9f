/*
 * Draws rows whose style picks the card: style 0 inflates the product comment card with its reply
 * link hidden, and every other style inflates the reply card. A single Holder type keeps whichever
 * binding applies and leaves the other one null. onBindViewHolder branches on which binding is set
 * and casts the row's object to match, so a row's style and its object type must agree. Praise and
 * reply taps are only passed to the listener; the adapter never changes counts or praise state
 * itself.
 */
package com.ch999.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.jiujibase.data.FilesBean;
import com.ch999.product.R;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.data.ProductCommentReplyEntity.ReviewReplyBean.ListBean;
import com.ch999.product.databinding.IvPicBinding;
import com.ch999.product.databinding.ItemProductCommentBinding;
import com.ch999.product.databinding.ItemProductCommentReplyListBinding;
import com.ch999.product.model.CommentDetailStyleBean;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment detail list: style 0 the comment, style 1 a reply with the replies to it. Tapping a
 * reply asks the listener to answer it; its praise area praises it once.
 */
public class CommentDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<CommentDetailStyleBean> rows = new ArrayList<>();
    /**
     * May be null, and every tap checks it before calling.
     */
    private ReplyActionListener listener;

    public interface ReplyActionListener {
        void doPraise(String id, boolean isComment);

        void onReplyTo(String replyId, String nick);
    }

    public CommentDetailListAdapter(Context context) {
        this.context = context;
    }

    /** The comment itself is row 0 of rows. */
    public void setData(List<CommentDetailStyleBean> rows, ProductCommentReplyEntity comment) {
        // The rows are copied before clearing, so passing this adapter's own list still works.
        List<CommentDetailStyleBean> copy = new ArrayList<>(rows);
        this.rows.clear();
        this.rows.addAll(copy);
        notifyDataSetChanged();
    }

    public void setListener(ReplyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any style other than 0 is drawn as a reply card.
        return rows.get(position).getStyle();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 0) {
            ItemProductCommentBinding binding = ItemProductCommentBinding.inflate(inflater, parent, false);
            // The detail card hides the reply link that the list card shows.
            binding.getRoot().findViewById(R.id.tv_comment_reply).setVisibility(View.GONE);
            return new Holder(binding.getRoot(), binding, null);
        }
        ItemProductCommentReplyListBinding binding = ItemProductCommentReplyListBinding.inflate(inflater, parent, false);
        return new Holder(binding.getRoot(), null, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder h = (Holder) holder;
        Object row = rows.get(position).getObject();
        // The branch is picked by the presence of the comment binding; a style-0 row must hold a
        // ProductCommentReplyEntity and every other row a ListBean, or the cast throws.
        if (h.comment != null) {
            bindComment(h.comment, (ProductCommentReplyEntity) row);
        } else {
            bindReply(h.reply, (ListBean) row);
        }
    }

    private void bindComment(ItemProductCommentBinding b, ProductCommentReplyEntity info) {
        ImageLoader.load(info.getUserFace(), b.avatar);
        b.name.setText(info.getUserName());
        b.date.setText(info.getDate());
        b.content.setText(info.getContent());
        CommentAdapter.bindStars(b.rating, info.getStar());
        LinearLayout pictures = b.getRoot().findViewById(R.id.ll_comment_pics);
        // Cleared first because a recycled card keeps the previous pictures.
        pictures.removeAllViews();
        if (info.getFiles() != null) {
            for (FilesBean file : info.getFiles()) {
                ImageLoader.load(file.getImage(), IvPicBinding.inflate(LayoutInflater.from(context), pictures, true).getRoot());
            }
        }
        pictures.setVisibility(pictures.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void bindReply(ItemProductCommentReplyListBinding b, ListBean reply) {
        ImageLoader.load(reply.getUserFace(), b.head);
        b.name.setText(reply.getUserName());
        b.ivBoughtTag.setVisibility(reply.isBought() ? View.VISIBLE : View.GONE);
        b.content.setText(reply.getContent());
        b.time.setText(reply.getTime());
        b.praiseText.setText(String.valueOf(reply.getPraiseCount()));
        b.praiseImg.setImageResource(reply.getIsPrise() ? R.mipmap.icon_like_circle_red : R.mipmap.icon_like_circle);
        b.llPraise.setOnClickListener(v -> {
            // Taps on a reply that is already praised are ignored; false marks the id as a reply
            // rather than the comment.
            if (!reply.getIsPrise() && listener != null) listener.doPraise(reply.getId(), false);
        });
        // Only the content text answers the reply; the rest of the card does not.
        View.OnClickListener answer = v -> {
            if (listener != null) listener.onReplyTo(reply.getId(), reply.getUserName());
        };
        b.content.setOnClickListener(answer);
        b.llReplys.removeAllViews();
        if (reply.getReplyList() != null) {
            for (ListBean sub : reply.getReplyList()) {
                TextView line = new TextView(context);
                // Each nested line reads "name：content", and tapping it answers that sub-reply's
                // own id and name.
                line.setText(sub.getUserName() + "：" + sub.getContent());
                line.setTextSize(13);
                line.setTextColor(0xFF555555);
                line.setOnClickListener(v -> {
                    if (listener != null) listener.onReplyTo(sub.getId(), sub.getUserName());
                });
                b.llReplys.addView(line);
            }
        }
        // The nested list is hidden when the reply has no replies.
        b.llReplys.setVisibility(b.llReplys.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private static class Holder extends RecyclerView.ViewHolder {
        final ItemProductCommentBinding comment;
        final ItemProductCommentReplyListBinding reply;

        Holder(View view, ItemProductCommentBinding comment, ItemProductCommentReplyListBinding reply) {
            super(view);
            this.comment = comment;
            this.reply = reply;
        }
    }
}
