package contract;

/** A news screen with a list: onListLoaded gets one page (the news rows or a page of comments), or null with false. */
public interface NewsListView extends NewsCommentView {
    void onListLoaded(Object data, boolean isSuccess);
}
