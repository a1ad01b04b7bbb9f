/*
 * Binds each HotReply into an item_news_reply row through BaseQuickAdapter's convert, taking both
 * the praise icon and the count colour from the same flag, and forwards row taps and praise taps
 * to one optional listener with the row's position as it stands when tapped.
 */
package com.ch999.news.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ch999.news.R;
import com.ch999.news.model.HotReply;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.List;

/** The replies of one comment: a tap on a row answers it, a tap on its praise praises it. */
public class NewsReplyAdapter extends BaseQuickAdapter<HotReply, BaseViewHolder> {
    /**
     * Null until set; taps made while it is null are ignored.
     */
    private OnReplyListener onReplyListener;

    public NewsReplyAdapter(@Nullable List<HotReply> data) {
        super(R.layout.item_news_reply, data);
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotReply item) {
        ImageLoader.displayImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv_reply_head));
        // A count of 0 or less shows as empty text rather than "0".
        helper.setText(R.id.tv_reply_name, item.getUserName())
                .setText(R.id.tv_reply_time, item.getPastTime())
                .setText(R.id.tv_reply_content, item.getContent())
                .setText(R.id.tv_reply_zan_num, item.getPraiseCount() > 0 ? item.getPraiseCount() + "" : "");
        helper.setImageResource(R.id.iv_reply_zan, item.isIsPraised() ? R.mipmap.make_zan_news : R.mipmap.iv_not_zan_gray);
        helper.setTextColor(R.id.tv_reply_zan_num, ContextCompat.getColor(getContext(),
                item.isIsPraised() ? R.color.es_red1 : R.color.es_gr));
        helper.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read when the row is tapped, not when it is bound, so a row
            // that has moved reports its current place, and a row no longer in the adapter reports
            // -1.
            if (onReplyListener != null) onReplyListener.onReply(helper.getAdapterPosition());
        });
        helper.getView(R.id.ll_reply_zan).setOnClickListener(v -> {
            // The id comes from the item bound to this row, and the position is read at tap time.
            if (onReplyListener != null) onReplyListener.onPraise(item.getReplyId(), helper.getAdapterPosition());
        });
    }

    public interface OnReplyListener {
        /** Answer the reply at this position. */
        void onReply(int position);

        /** Praise the reply with this id, at this position. */
        void onPraise(String text, int position);
    }
}
