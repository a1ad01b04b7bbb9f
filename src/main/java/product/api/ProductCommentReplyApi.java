/*
 * Implements the reply model with four requests, each taking the Context to tag with. Two POSTs
 * change data (a reply and a praise), and two GETs read a comment's replies by page or one reply
 * by id.
 */
package product.api;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.ProductCommentReplyEntity;
import com.ch999.product.data.ProductCommentReplyEntity.ReviewReplyBean.ListBean;
import com.gardevex.baselib.http.HttpManager;

import contract.ReplyContract.ReplyModel;

/** A comment with a page of its replies, one reply, replying and praising. Requests are tagged with the screen. */
public class ProductCommentReplyApi implements ReplyModel {

    @Override
    public void sendReply(Context context, String replyId, String content, JsonCallback<ListBean> callback) {
        // The target's id goes as id with the text as content; the answer is parsed as a ListBean,
        // the same type one list entry has.
        new HttpManager().post().url("https://m.shop.example/web/api/products/comments/reply/v1")
                .put("id", replyId)
                .put("content", content)
                .tag(context).build().execute(callback);
    }

    @Override
    public void likeReply(Context context, String id, JsonCallback<String> callback) {
        // Praising sends only the id, and its answer is left as a String.
        new HttpManager().post().url("https://m.shop.example/web/api/products/comments/praise/v1")
                .put("id", id)
                .tag(context).build().execute(callback);
    }

    @Override
    public void getReplyDetail(Context context, String commentId, String ppid, int page,
                               JsonCallback<ProductCommentReplyEntity> callback) {
        // commentId goes as id next to ppid and page, so each call asks for one page of replies
        // inside a ProductCommentReplyEntity.
        new HttpManager().get().url("https://m.shop.example/web/api/products/comments/detail/v1")
                .put("id", commentId)
                .put("ppid", ppid)
                .put("page", page)
                .tag(context).build().execute(callback);
    }

    @Override
    public void getReplyItem(Context context, String replyId, String commentId, JsonCallback<ListBean> callback) {
        // Here replyId is sent as id and commentId names its comment; the answer has the ListBean
        // type sendReply returns.
        new HttpManager().get().url("https://m.shop.example/web/api/products/comments/replyItem/v1")
                .put("id", replyId)
                .put("commentId", commentId)
                .tag(context).build().execute(callback);
    }
}
