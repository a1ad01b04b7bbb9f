package contract;

/** The member's appointments screen as MyAppointmentPresenter reports to it. */
public interface AppointmentView {
    /** The loaded appointments (a List of MyAppointmentEntity). */
    void onSucc(Object data);

    void onFail(String message);

    void showMessage(String message);
}
