/*
 * Shows a news article's comments in a RecyclerView as one flat list of Comment rows, where
 * synthetic rows with item types 0, 1 and 3 stand for an optional header view, a title bar and a
 * footer. setItems rebuilds that list in the order header, title, comments, footer;
 * getItemViewType returns each row's item type and onCreateViewHolder turns it into the matching
 * holder. Taps on the title, on the header row and on a comment's praise areas go to the
 * CommentListener, the praise ones only after a login check, while avatar and reply taps open
 * other screens directly.
 */
package com.ch999.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.ImageGalleryActivity;
import com.ch999.commonUI.DensityUtils;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.UiHelper;
import com.ch999.news.R;
import com.ch999.news.model.HotReply;
import com.ch999.news.model.NewsData.CommentData.Comment;
import com.ch999.news.view.ReplyCommentListActivity;
import com.gardevex.mylib.Tools.StringUtils;
import com.gardevex.mylib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class NewsCommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "NewsCommentsAdapter";

    /**
     * Holds real comments and synthetic rows together, so adapter positions index straight into
     * it; setItems clears and refills this same list.
     */
    private List<Comment> items = new ArrayList<>();

    private CommentListener listener;
    private View headerView;
    private Context context;
    private boolean footerVisible;

    public NewsCommentsAdapter(Context context) {
        this.context = context;
    }

    private void addFooterItem() {
        // At its call in setItems this always passes, since the title and at least one comment are
        // already present; e.g. header, title and 3 comments make 5 rows and the footer becomes
        // the sixth.
        if (headerView != null && items.size() > 1 || (headerView == null && items.size() > 0)) {
            Comment footer = new Comment();
            footer.setItemType(3);
            items.add(footer);
        }
    }

    private void addHeaderItem() {
        // Inserting at index 0 keeps the header first; without a header view the title becomes
        // position 0.
        if (headerView != null) {
            Comment header = new Comment();
            header.setItemType(0);
            items.add(0, header);
        }
    }

    private void addTitleItem() {
        Comment title = new Comment();
        title.setItemType(1);
        items.add(title);
    }

    private void onTitleClick(View v){
        if (listener != null){
            listener.onHeaderClick();
        }
    }

    private void openImage(String url, View v) {
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        ImageGalleryActivity.start(context, list, 0, 0, "");
    }

    private void onPraiseLoggedIn(int position, Boolean isLogin){
        // Only a logged-in result reaches the listener, which must be set before a comment is
        // praised.
        if (isLogin) {
            listener.onPraise(position);
        }
    }

    private void checkLoginForPraise(int position, View v) {
        // The position passed on is the one captured when the row was bound, not the row's current
        // position.
        BaseInfo.getInstance(context)
                .checkLogin()
                .X2(AndroidSchedulers.mainThread())
                .I4(isLogin -> onPraiseLoggedIn(position, isLogin));
    }

    private void onLikeLoggedIn(Comment data, int position, Boolean isLogin){
        if (isLogin) {
            listener.onCommentLike(data.getId(), position);
        }
    }

    private void checkLoginForLike(Comment data, int position, View v) {
        BaseInfo.getInstance(context)
                .checkLogin()
                .I4(isLogin -> onLikeLoggedIn(data, position, isLogin));
    }

    private void openReplies(Comment data, View v) {
        ReplyCommentListActivity.start(context, "" + data.getNewsId(), data.getId());
    }

    private void onItemClick(View v) {
        if (listener != null) {
            listener.onFooterClick();
        }
    }

    public List<Comment> getItems() {
        return items;
    }

    /**
     * The title row is added even for a null or empty list; comments and a footer follow only when
     * there is at least one comment, e.g. a header and two comments give header, title, comment,
     * comment, footer.
     */
    public void setItems(List<Comment> items) {
        this.items.clear();
        addHeaderItem();
        addTitleItem();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            addFooterItem();
        }
        notifyDataSetChanged();
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    public void setHeaderView(View headerView) {
        // The header row is inserted at once without notifying the RecyclerView; setItems, which
        // clears and re-adds the header, does notify.
        this.headerView = headerView;
        addHeaderItem();
    }

    /**
     * index 为 -1 时点赞评论本身,否则点赞其热门回复
     */
    public void updatePraise(int position, int index) {
         // Position counts the header and title rows; an out-of-range position or hot-reply index
         // throws inside the try and is only printed, with no toast or refresh.
         try{
             Comment comment = items.get(position);
             if (index == -1){
                 comment.setIsPraised(true);
                 comment.setPraiseCount(comment.getPraiseCount() + 1);
             } else {
                 HotReply hotReply = comment.getHotReply().get(index);
                 hotReply.setIsPraised(true);
                 hotReply.setPraiseCount(hotReply.getPraiseCount() + 1);
             }
             ToastUtils2.show(context, "赞+1");
             notifyItemChanged(position);
         } catch (Exception e){
             e.printStackTrace();
         }
    }

    public void setFooterVisible(boolean show) {
        footerVisible = show;
        // The last row is the footer only when comments exist; otherwise this rebinds the title
        // row, which ignores footerVisible.
        if (getItemCount() > 0) {
            notifyItemChanged(getItemCount()-1);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any item type other than 0, 1 or 3 is bound with the comment layout.
        return items.get(position).getItemType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The empty-state text shows for at most two rows, which after setItems means no comments:
        // header plus title is 2, title alone is 1, and one comment always brings a footer, giving
        // at least 3.
        if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).emptyText.setVisibility(getItemCount() <= 2 ? View.VISIBLE : View.GONE);
            ((TitleHolder) holder).titleText.setOnClickListener(this::onTitleClick);
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).footerText.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
        } else if (holder instanceof CommentsViewHolder) {
            CommentsViewHolder viewHolder = ((CommentsViewHolder) holder);
            Comment data = items.get(position);

            // When StringUtils.parseFloatSafely returns true for a field, the level icon is
            // hidden, the device text is cleared or the avatar uses the fixed default image.
            viewHolder.levelIcon.setVisibility(StringUtils.parseFloatSafely(data.getLevelImg()) ? View.GONE : View.VISIBLE);
            ImageLoader.displayImage(data.getLevelImg(), viewHolder.levelIcon);
            viewHolder.nameText.setText(data.getUserName());
            viewHolder.timeText.setText(data.getPastTime());
            viewHolder.contentText.setText(data.getContent());

            if (StringUtils.parseFloatSafely(data.getDevice())) {
                viewHolder.deviceText.setText("");
            } else {
                String device = "来自" + data.getDevice();
                // The span starts at index 2, after the two-character prefix, so only the device
                // name turns opaque black.
                viewHolder.deviceText.setText(UiHelper.colorSpan(device, 0XFF000000,2,device.length()));
            }

            // Zero and negative counts both display as 0.
            if (data.getPraiseCount() > 0) {
                viewHolder.praiseCountText.setText(data.getPraiseCount() + "");
            } else {
                viewHolder.praiseCountText.setText("0");
            }
            if (data.isIsPraised()) {
                viewHolder.praiseIcon.setImageResource(R.mipmap.make_zan_news);
                viewHolder.praiseCountText.setTextColor(ContextCompat.getColor(context, R.color.es_red1));
            } else {
                viewHolder.praiseIcon.setImageResource(R.mipmap.iv_not_zan_gray);
                viewHolder.praiseCountText.setTextColor(ContextCompat.getColor(context, R.color.es_gr));
            }

            // With a header the first comment sits at position 2 and gets no top spacing; later
            // comments get 10dp.
            if (position > 2) {
                viewHolder.itemView.setPadding(0, DensityUtils.dp2px(context,10), 0, 0);
            } else {
                viewHolder.itemView.setPadding(0, 0, 0, 0);
            }

            String avatar = "";
            if (!StringUtils.parseFloatSafely(data.getAvatar())) {
                avatar = data.getAvatar();
            } else {
                avatar = "https://images.example//images/usericon.png";
            }
            ImageLoader.displayImage(avatar, viewHolder.avatarIcon);

            // The footer is the last row, so the last comment sits at count minus 2 and loses its
            // divider; e.g. with 6 rows, comments at 2 to 4, dividers show at 2 and 3.
            viewHolder.divider.setVisibility(position < getItemCount() - 2 ? View.VISIBLE : View.GONE);

            // A new ReplyAdapter is created on every bind, so a recycled row never keeps another
            // comment's replies; getHotReply must not return null.
            viewHolder.replyList.setLayoutManager(new LinearLayoutManager(context));
            ReplyAdapter replyAdapter = new ReplyAdapter(context, data.getHotReply(), "" + data.getNewsId(), data.getId());
            viewHolder.replyList.setAdapter(replyAdapter);
            viewHolder.replyLayout.setVisibility(data.getHotReply().isEmpty() ? View.GONE : View.VISIBLE);

            viewHolder.replyCountLayout.setVisibility(data.getReplyCount() > 2 ? View.VISIBLE : View.GONE);
            viewHolder.replyCountText.setText("共" + data.getReplyCount() + "条回复");

            String finalAvatar = avatar;
            // Tapping the content area leads to onPraise and the praise button to onCommentLike,
            // each lambda capturing this bind's data and position.
            viewHolder.avatarIcon.setOnClickListener(v -> openImage(finalAvatar, v));
            viewHolder.contentLayout.setOnClickListener(v -> checkLoginForPraise(position, v));
            viewHolder.praiseLayout.setOnClickListener(v -> checkLoginForLike(data, position, v));
            viewHolder.replyLayout.setOnClickListener(v -> openReplies(data, v));

        } else {
            // Only the header row reaches this branch; its taps are reported as onFooterClick.
            holder.itemView.setOnClickListener(this::onItemClick);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // A view can have only one parent, so the header is detached from any earlier one
            // before being wrapped; headerView must be set whenever a type 0 row exists.
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            return new RecyclerView.ViewHolder(headerView) {};
        }

        if (viewType == 1) {
            return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_news_comments_title, parent, false));
        } else if (viewType == 3) {
            return new FooterHolder(LayoutInflater.from(context).inflate(R.layout.item_news_comments_footer, parent, false));
        }

        return new CommentsViewHolder(LayoutInflater.from(context).inflate(R.layout.listview_item_style_for_review, parent, false));
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView emptyText;

        public TitleHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_review_title);
            emptyText = itemView.findViewById(R.id.tv_review_empty);
        }
    }

    /**
     * Looks up the comment row's views once per holder so binding avoids repeated findViewById
     * calls.
     */
    class CommentsViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView levelIcon;
        TextView timeText;
        TextView deviceText;
        TextView contentText;
        ImageView avatarIcon;
        ImageView praiseIcon;
        TextView praiseCountText;
        LinearLayout praiseLayout;
        RecyclerView replyList;
        LinearLayout contentLayout;
        LinearLayout replyLayout;
        private ViewGroup replyCountLayout;
        private TextView replyCountText;
        View divider;

        public CommentsViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            levelIcon = itemView.findViewById(R.id.iv_user_level);
            timeText = itemView.findViewById(R.id.tv_time);
            deviceText = itemView.findViewById(R.id.tv_device);
            contentText = itemView.findViewById(R.id.tv_content);
            avatarIcon = itemView.findViewById(R.id.iv_head);
            praiseIcon = itemView.findViewById(R.id.iv_pirse);
            praiseLayout = itemView.findViewById(R.id.ll_pirse);
            praiseCountText = itemView.findViewById(R.id.tv_zan_num);
            replyList = itemView.findViewById(R.id.mlv_reply);
            contentLayout = itemView.findViewById(R.id.ll_content);
            replyLayout = itemView.findViewById(R.id.ll_reply);
            replyCountLayout = itemView.findViewById(R.id.ll_reply_count);
            replyCountText = itemView.findViewById(R.id.tv_reply_count);
            divider = itemView.findViewById(R.id.line_divider);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        TextView footerText;

        public FooterHolder(@NonNull View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.tv_footer);
        }
    }

    /**
     * onCommentLike receives the comment's id and position, while onPraise receives only the
     * adapter position.
     */
    public interface CommentListener {
        void onFooterClick();
        void onHeaderClick();
        void onPraise(int position);
        void onCommentLike(String replyId, int position);

    }
}
