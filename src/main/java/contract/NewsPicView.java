package contract;

/**
 * The picture news screen: onPicsLoaded gets the comment count and the pictures as a JSON array;
 * onExtraLoaded is declared for the screen's extra messages (no request sends one yet).
 */
public interface NewsPicView extends NewsListView {
    void onPicsLoaded(int count, String json);

    void onExtraLoaded(Object msg);
}
