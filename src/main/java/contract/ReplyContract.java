package contract;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.data.ProductCommentReplyEntity.ReviewReplyBean.ListBean;

/**
 * The comment reply contract as ProductReplyPresenter and ProductCommentReplyApi name it.
 * ProductReplyContract is the same contract under the names CommentDetailActivity uses; the
 * defaults map one onto the other.
 */
public interface ReplyContract {

    interface ReplyView {
        void setPresenter(ReplyPresenterContract presenter);

        /** The reply the server stored, and the id it answers. */
        void showReplySuccess(ListBean reply, String replyId);

        void showReplyFailed(String message);

        void showLikeChanged(String id, boolean isComment);

        void showLikeFailed(String message);

        void showReplyDetail(ProductCommentReplyEntity detail);

        void showReplyItem(ListBean reply);
    }

    interface ReplyPresenterContract extends ProductReplyContract.ReplyPresenterContract {
        /** Sends {@code content} as a reply to the comment or reply {@code replyId}. */
        void loadReplies(Context context, String replyId, String content);

        void toggleLike(Context context, String id, boolean isComment);

        /** Page {@code page} of the replies of comment {@code replyId} about product {@code targetId}. */
        void loadReplyDetail(Context context, String replyId, String targetId, int page);

        void loadReplyItem(Context context, String replyId, String targetId);

        @Override
        default void sendReply(Context context, String replyId, String content) {
            loadReplies(context, replyId, content);
        }

        @Override
        default void praise(Context context, String id, boolean isComment) {
            toggleLike(context, id, isComment);
        }

        @Override
        default void loadReplyList(Context context, String commentId, String ppid, int page) {
            loadReplyDetail(context, commentId, ppid, page);
        }
    }

    interface ReplyModel {
        void sendReply(Context context, String replyId, String content, JsonCallback<ListBean> callback);

        void likeReply(Context context, String id, JsonCallback<String> callback);

        void getReplyDetail(Context context, String commentId, String ppid, int page,
                            JsonCallback<ProductCommentReplyEntity> callback);

        void getReplyItem(Context context, String replyId, String commentId, JsonCallback<ListBean> callback);
    }
}
