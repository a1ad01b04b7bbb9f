/*
 * Gives the comment detail screen its own names for the reply contract while staying one type with
 * ReplyContract. ReplyView extends ReplyContract.ReplyView and forwards each of its calls to the
 * screen's names, and ReplyContract.ReplyPresenterContract in turn extends the presenter declared
 * here. A presenter written against ReplyContract can therefore drive this view unchanged.
 */
package contract;

import android.content.Context;

import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.data.ProductCommentReplyEntity.ReviewReplyBean.ListBean;

/** The comment reply contract under the names CommentDetailActivity uses (see ReplyContract). */
public interface ProductReplyContract {

    interface ReplyView extends ReplyContract.ReplyView {
        void setPresenter(ReplyPresenterContract presenter);

        void showDetail(ProductCommentReplyEntity info);

        void onReplySuccess(ListBean replyEntity, String replyId);

        void onReplyError(String msg);

        void onReplyDeleted(ListBean replyEntity);

        /** A praise the server took: the comment (isComment) or a reply. */
        void onPraiseResult(String id, boolean isComment);

        void showToast(String message);

        @Override
        default void setPresenter(ReplyContract.ReplyPresenterContract presenter) {
            // The cast is required: without it overload resolution picks this same method and the
            // call recurses without end. It always succeeds, because ReplyContract's presenter
            // extends the one declared here.
            setPresenter((ReplyPresenterContract) presenter);
        }

        @Override
        default void showReplySuccess(ListBean reply, String replyId) {
            onReplySuccess(reply, replyId);
        }

        @Override
        default void showReplyFailed(String message) {
            onReplyError(message);
        }

        @Override
        default void showLikeChanged(String id, boolean isComment) {
            onPraiseResult(id, isComment);
        }

        @Override
        default void showLikeFailed(String message) {
            showToast(message);
        }

        @Override
        default void showReplyDetail(ProductCommentReplyEntity detail) {
            showDetail(detail);
        }

        /**
         * Empty default: a single loaded reply is dropped unless the screen overrides this.
         */
        @Override
        default void showReplyItem(ListBean reply) {
        }
    }

    interface ReplyPresenterContract {
        void sendReply(Context context, String replyId, String content);

        void praise(Context context, String id, boolean isComment);

        void loadReplyList(Context context, String commentId, String ppid, int page);

        /** One reply {@code replyId} of comment {@code targetId}, with its answers. */
        void loadReplyItem(Context context, String replyId, String targetId);
    }
}
