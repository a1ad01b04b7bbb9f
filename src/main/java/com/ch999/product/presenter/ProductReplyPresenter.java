/*
 * Handles replies to product comments: sending a reply, toggling a like, and loading a reply
 * thread or a single reply. Each goes through the ReplyModel, and results are sent to the
 * ReplyView. The constructor stores a context and registers the presenter with the view, but every
 * method takes its own Context argument. That argument shadows the field and is the one the
 * requests and callbacks use. Detail and item loads call the same view method for cached and fresh
 * data, so the view may render twice.
 */
package com.ch999.product.presenter;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.gardevex.baselib.http.callback.CallbackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import config.PreferenceUtils;
import contract.ReplyContract.ReplyModel;
import contract.ReplyContract.ReplyPresenterContract;
import contract.ReplyContract.ReplyView;
import okhttp3.Call;

public class ProductReplyPresenter implements ReplyPresenterContract {
    private Context context;
    private ReplyView view;
    private ReplyModel model;

    public ProductReplyPresenter(Context context, ReplyView view, ReplyModel model) {
        this.context = context;
        this.view = view;
        this.model = model;

        view.setPresenter(this);
    }

    @Override
    public void loadReplies(Context context,String replyId, String productId) {
        // This sends a reply through sendReply. On success the current time in milliseconds is
        // stored before the view is told, so the stored value marks the last successful reply.
        model.sendReply(context,replyId, productId, new JsonCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean>(context, new CallbackHandler()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                view.showReplyFailed(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(Object data, String message, String extra, int id) {
                PreferenceUtils.putLong("TimeLastCommentProduct", System.currentTimeMillis());
                view.showReplySuccess((ProductCommentReplyEntity.ReviewReplyBean.ListBean) data, replyId);
            }
        });
    }

    @Override
    public void toggleLike(Context context,String replyId, boolean supportFlag) {
        // supportFlag is not sent with the request; it is only passed to the view on success, so
        // the caller decides the new like state.
        model.likeReply(context,replyId, new JsonCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onError(@NotNull Call call, @NotNull Exception e, int id) {
                view.showLikeFailed(e.getLocalizedMessage());
            }

            @Override
            public void onSucc(@NotNull Object data, @Nullable String message, @Nullable String extra, int id) {
                view.showLikeChanged(replyId, supportFlag);
            }
        });
    }

    @Override
    public void loadReplyDetail(Context context, String replyId, String targetId, int page) {
        model.getReplyDetail(context, replyId, targetId, page, new JsonCallback<ProductCommentReplyEntity>(context, new CallbackHandler()) {
            @Override
            public void onCache(Object o, int id) {
                super.onCache(o, id);
                // Cached and network results both go to showReplyDetail, and failures are ignored,
                // so after an error the view keeps any cached content.
                view.showReplyDetail((ProductCommentReplyEntity)o);
            }
            @Override
            public void onSucc(Object data, String message, String extra, int id) {
                view.showReplyDetail((ProductCommentReplyEntity) data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void loadReplyItem(Context context, String replyId, String targetId) {
        model.getReplyItem(context, replyId, targetId, new JsonCallback<ProductCommentReplyEntity.ReviewReplyBean.ListBean>(context, new CallbackHandler()) {
            @Override
            public void onCache(@Nullable Object o, int id) {
                super.onCache(o, id);
                // onCache allows a null object, and the cast passes null straight on to
                // showReplyItem.
                view.showReplyItem((ProductCommentReplyEntity.ReviewReplyBean.ListBean) o);
            }

            @Override
            public void onSucc(Object data, String message, String extra, int id) {
                view.showReplyItem((ProductCommentReplyEntity.ReviewReplyBean.ListBean) data);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }
}
