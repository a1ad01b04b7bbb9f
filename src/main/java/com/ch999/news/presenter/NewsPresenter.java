package com.ch999.news.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.news.model.NewsCommentList;
import com.ch999.news.model.NewsData;
import com.ch999.util.BaseData;
import com.ch999.jiujibase.data.BaseInfo;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.CallbackHandler;

import java.util.List;

import contract.NewsCommentView;
import contract.NewsListView;
import contract.NewsPicView;
import okhttp3.Call;

/**
 * The news requests on the mall host (web/api/news/...): the news list, one item (article, video,
 * pictures), its comments, a comment's replies, praise and reply. Each answer goes to the view that
 * made the presenter.
 */
public class NewsPresenter {
    private static final String BASE_URL = "https://m.shop.example/web/api/news/";

    private final Context context;
    private final NewsCommentView view;

    public NewsPresenter(Context context, NewsCommentView view) {
        this.context = context;
        this.view = view;
    }

    /** The news rows of one page, to onListLoaded. */
    public void getNewsList(int page) {
        new HttpManager().get().url(BASE_URL + "list/v1")
                .addParam("page", page + "")
                .tag(context)
                .build()
                .execute(new JsonCallback<List<NewsData>>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object data, String wholeJson, String msg, int code) {
                        ((NewsListView) view).onListLoaded(data, true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((NewsListView) view).onListLoaded(null, false);
                        view.onFail(e.getMessage());
                    }
                });
    }

    /** One news item (article or video) with its products, to onSucc. */
    public void getNewsDetail(String newsId) {
        new HttpManager().get().url(BASE_URL + "detail/v1")
                .addParam("id", newsId)
                .tag(context)
                .build()
                .execute(new JsonCallback<NewsData>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object data, String wholeJson, String msg, int code) {
                        view.onSucc(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(e.getMessage());
                    }
                });
    }

    /** A picture news: the item to onSucc, then its comment count and pictures (JSON array) to onPicsLoaded. */
    public void getPicNews(String newsId, int page) {
        new HttpManager().get().url(BASE_URL + "pictures/v1")
                .addParam("id", newsId)
                .addParam("page", page + "")
                .tag(context)
                .build()
                .execute(new JsonCallback<NewsData>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object data, String wholeJson, String msg, int code) {
                        NewsData news = (NewsData) data;
                        view.onSucc(news);
                        ((NewsPicView) view).onPicsLoaded(news.getCommentCount(), JSON.toJSONString(news.getPics()));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(e.getMessage());
                    }
                });
    }

    /** One page of a news item's comments (NewsData.CommentData), to onListLoaded. */
    public void loadComments(String newsId, int page, int pageSize) {
        new HttpManager().get().url(BASE_URL + "comments/v1")
                .addParam("newsId", newsId)
                .addParam("page", page + "")
                .addParam("size", pageSize + "")
                .tag(context)
                .build()
                .execute(new JsonCallback<NewsData.CommentData>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object data, String wholeJson, String msg, int code) {
                        ((NewsListView) view).onListLoaded(data, true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ((NewsListView) view).onListLoaded(null, false);
                        view.onFail(e.getMessage());
                    }
                });
    }

    /** One page of a comment's replies with the comment (NewsCommentList), to onSucc. */
    public void loadReplies(String commentId, String newsId, int page, int pageSize) {
        new HttpManager().get().url(BASE_URL + "replies/v1")
                .addParam("commentId", commentId)
                .addParam("newsId", newsId)
                .addParam("page", page + "")
                .addParam("size", pageSize + "")
                .tag(context)
                .build()
                .execute(new JsonCallback<NewsCommentList>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object data, String wholeJson, String msg, int code) {
                        view.onSucc(data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(e.getMessage());
                    }
                });
    }

    /**
     * Praises the news, comment or reply with this id as the member; index is the row the screen
     * praised (-1 for the item itself), handed back to onPraiseSuccess with the new count.
     */
    public void praise(String id, String newsId, String index) {
        BaseData member = BaseInfo.getInstance(context).getInfo();
        new HttpManager().post().url(BASE_URL + "praise/v1")
                .addParam("id", id)
                .addParam("newsId", newsId)
                .addParam("index", index)
                .addParam("userId", member.getUserId())
                .tag(context)
                .build()
                .execute(new JsonCallback<Integer>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object data, String wholeJson, String msg, int code) {
                        view.onPraiseSuccess(Integer.parseInt(index), (Integer) data);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(e.getMessage());
                    }
                });
    }

    /**
     * Sends a comment on the news (replyId empty) or a reply to the comment or reply replyId as the
     * member; onReplySuccess gets the type, the server's message and replyId.
     */
    public void submitReply(Context context, String newsId, String replyId, String content, int type) {
        BaseData member = BaseInfo.getInstance(context).getInfo();
        new HttpManager().post().url(BASE_URL + "reply/v1")
                .addParam("newsId", newsId)
                .addParam("replyId", replyId)
                .addParam("content", content)
                .addParam("type", type + "")
                .addParam("userId", member.getUserId())
                .tag(context)
                .build()
                .execute(new JsonCallback<String>(context, new CallbackHandler()) {
                    @Override
                    public void onSucc(Object data, String wholeJson, String msg, int code) {
                        view.onReplySuccess(type, msg, replyId);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        view.onFail(e.getMessage());
                    }
                });
    }
}
