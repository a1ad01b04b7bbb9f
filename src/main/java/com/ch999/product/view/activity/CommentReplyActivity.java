/*
 * The reply screen. onCreate binds the toolbar, input and send button, then setUp creates the
 * presenter and reads the comment id and author nick from the intent. Sending trims the text,
 * shows the loading dialog and hands the id and text to the presenter. The dialog is dismissed
 * only in showReplySuccess or showReplyFailed. The like, detail and item callbacks of the shared
 * reply view contract do nothing on this screen.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.data.ProductCommentReplyEntity.ReviewReplyBean.ListBean;
import com.ch999.product.presenter.ProductReplyPresenter;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;

import contract.ReplyContract.ReplyPresenterContract;
import contract.ReplyContract.ReplyView;
import product.api.ProductCommentReplyApi;
import router.ActivityRoute;

/**
 * Writes a reply to a comment (extra "id", its author "nick") and sends it. Empty or blank text is
 * not sent. A sent reply posts bus action 10076, on which an open comment detail reloads its
 * replies, and closes the screen.
 */
@ActivityRoute("CommentReply")
public class CommentReplyActivity extends JiujiBaseActivity implements ReplyView, MDToolbar.OnMenuClickListener {
    private ReplyPresenterContract presenter;
    private EditText etReply;
    private String commentId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        MDToolbar toolbar = findViewById(R.id.base_toolbar);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle(getString(R.string.product_comment_reply_title));
        toolbar.setMainTitleColor(getResources().getColor(R.color.font_dark));
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        etReply = findViewById(R.id.et_reply_content);
        // The send button is the only path to posting a reply.
        findViewById(R.id.tv_reply_send).setOnClickListener(v -> send());
    }

    @Override
    public void setUp() {
        // The new instance is not kept here. The presenter field is filled only by setPresenter,
        // which must have run before send is tapped.
        new ProductReplyPresenter(context, this, new ProductCommentReplyApi());
        // A missing extra leaves commentId null, and it is passed on unchanged.
        commentId = getIntent().getStringExtra("id");
        String nick = getIntent().getStringExtra("nick");
        TextView target = findViewById(R.id.tv_reply_target);
        // A missing nick fills the format with an empty name instead of the text null.
        target.setText(getString(R.string.product_comment_reply_to, nick == null ? "" : nick));
    }

    private void send() {
        // Trimming first makes whitespace-only input count as empty; for example, three spaces
        // become "" and stop at the toast below.
        String content = etReply.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils2.show(context, getString(R.string.product_comment_reply_empty));
            return;
        }
        // The dialog stays up until one of the two result callbacks dismisses it.
        dialog.show();
        // Receives the comment id and the trimmed text.
        presenter.loadReplies(this, commentId, content);
    }

    @Override
    public void setPresenter(ReplyPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showReplySuccess(ListBean reply, String replyId) {
        dialog.dismiss();
        ToastUtils2.show(context, getString(R.string.product_comment_reply_done));
        BusEvent event = new BusEvent();
        event.setAction(10076);
        BusProvider.getInstance().post(event);
        finish();
    }

    @Override
    public void showReplyFailed(String message) {
        dialog.dismiss();
        // The failure message is shown as given. The screen stays open with the typed text still
        // in the field, so the user can retry.
        ToastUtils2.show(context, message);
    }

    /**
     * This screen only posts replies, so like, detail and item results are ignored.
     */
    @Override
    public void showLikeChanged(String id, boolean isComment) {
    }

    @Override
    public void showLikeFailed(String message) {
    }

    @Override
    public void showReplyDetail(ProductCommentReplyEntity detail) {
    }

    @Override
    public void showReplyItem(ListBean reply) {
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, so answers arriving after close are
        // not delivered.
        new HttpManager().cancelTag(this);
    }
}
