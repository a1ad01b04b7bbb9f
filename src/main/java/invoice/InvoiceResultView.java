package invoice;

/**
 * The one view InvoicePresenter reports to: each result or failure comes tagged with the
 * presenter's CODE_ constant of the request it answers.
 */
public interface InvoiceResultView {
    void onSuccess(int code, Object data);

    void onFailure(int code, String error);
}
