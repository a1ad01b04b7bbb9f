package contract;

/** Result callbacks of a request to the view that shows them. */
public interface BaseContract {

    interface BaseView {
        void onSuccess(Object afterGoBack, Boolean isClearBack);

        void onNotice(String msg, boolean needRetry);

        void onFail(String error);
    }
}
