package storesearch;

/** The store search screen as its presenter sees it: store matches, place matches, or a failure. */
public interface StoreSearchView {
    void onSucc(Object stores);

    void onCitiesLoaded(Object cities);

    void onFail(String msg);
}
