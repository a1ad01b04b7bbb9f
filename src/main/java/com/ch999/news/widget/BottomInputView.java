package com.ch999.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.news.R;

/**
 * The input bar under the news screens: a text field with its send button, the comment icon and the
 * praise icon with its count. showInput(true) turns it to a reply to the row the screen chose; a
 * send hands the text and that mode to the listener and turns it back to a plain comment.
 */
public class BottomInputView extends LinearLayout {
    private final EditText contentEdit;
    private final View commentIcon;
    private final ImageView praiseIcon;
    private final TextView praiseCountText;
    private final CharSequence defaultHint;
    private OnInputListener listener;
    private boolean isReply;

    public BottomInputView(Context context) {
        this(context, null);
    }

    public BottomInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_news_bottom_input, this, true);
        contentEdit = findViewById(R.id.et_news_input);
        commentIcon = findViewById(R.id.iv_news_input_comment);
        praiseIcon = findViewById(R.id.iv_news_input_praise);
        praiseCountText = findViewById(R.id.tv_news_input_praise_count);
        defaultHint = contentEdit.getHint();
        findViewById(R.id.tv_news_input_send).setOnClickListener(v -> send());
        commentIcon.setOnClickListener(v -> {
            if (listener != null) listener.onCommentIconClick();
        });
        findViewById(R.id.ll_news_input_praise).setOnClickListener(v -> {
            if (listener != null) listener.onPraiseClick();
        });
    }

    private void send() {
        String text = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.show(getContext(), getContext().getString(R.string.news_input_empty));
            return;
        }
        if (listener != null) listener.onSend(isReply, text);
        contentEdit.setText("");
        contentEdit.setHint(defaultHint);
        setReply(false);
    }

    private void setReply(boolean reply) {
        if (isReply != reply) {
            isReply = reply;
            if (listener != null) listener.onStateChanged(reply);
        }
    }

    public void setListener(OnInputListener listener) {
        this.listener = listener;
    }

    public void setCommentIconVisibility(boolean visible) {
        commentIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPraise(boolean praised) {
        praiseIcon.setImageResource(praised ? R.mipmap.make_zan_news : R.mipmap.iv_not_zan_black);
    }

    public void setPraisedCount(int count) {
        praiseCountText.setText(count > 0 ? count + "" : "");
    }

    public void setContentHint(String hint) {
        contentEdit.setHint(hint);
    }

    /** Focuses the text field; isReply tells whether the text answers the chosen row. */
    public void showInput(boolean isReply) {
        setReply(isReply);
        contentEdit.requestFocus();
    }

    public interface OnInputListener {
        /** replyComment: the text answers the row chosen with showInput(true). */
        void onSend(boolean replyComment, String comment);

        void onStateChanged(boolean isReply);

        void onCommentIconClick();

        void onPraiseClick();
    }
}
