package contract;

import com.ch999.baseres.BaseView;

/**
 * A news screen that praises and replies: onSucc gets the loaded item, onPraiseSuccess the praised
 * row's index and its new count, onReplySuccess the reply's type, the server's message and the id
 * it answers.
 */
public interface NewsCommentView extends BaseView {
    void onReplySuccess(int successType, String message, String otherParams);

    void onPraiseSuccess(int position, int count);
}
