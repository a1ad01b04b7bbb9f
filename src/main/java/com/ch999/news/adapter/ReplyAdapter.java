/*
 * Shows each given reply as one line, the user name and content joined by a full-width colon, and
 * makes every row open ReplyCommentListActivity for the same news and comment, whichever reply was
 * tapped.
 */
package com.ch999.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.news.R;
import com.ch999.news.model.HotReply;
import com.ch999.news.view.ReplyCommentListActivity;

import java.util.List;

/** The first replies shown under a comment ("name: text"); a tap opens all of the comment's replies. */
public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.Holder> {
    private final Context context;
    private final List<HotReply> replies;
    private final String newsId;
    private final String commentId;

    public ReplyAdapter(Context context, List<HotReply> replies, String newsId, String commentId) {
        this.context = context;
        // Stored as passed, without a copy, so the caller's later changes to the list show on the
        // next bind.
        this.replies = replies;
        this.newsId = newsId;
        this.commentId = commentId;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_news_hot_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HotReply reply = replies.get(position);
        // A null name or content appears as the text "null", because string concatenation writes
        // it that way.
        holder.text.setText(reply.getUserName() + "：" + reply.getContent());
        holder.itemView.setOnClickListener(v -> ReplyCommentListActivity.start(context, newsId, commentId));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return replies == null ? 0 : replies.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind only has to set the text.
            text = itemView.findViewById(R.id.tv_hot_reply);
        }
    }
}
