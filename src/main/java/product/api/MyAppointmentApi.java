/*
 * Sends three requests for the member's product appointments, each tagged with the caller's
 * Context and answering through a JsonCallback. A GET reads the list, and two POSTs act on one
 * appointment.
 */
package product.api;

import android.content.Context;

import com.ch999.jiujibase.util.JsonCallback;
import com.ch999.product.data.MyAppointmentEntity;
import com.gardevex.baselib.http.HttpManager;

import java.util.List;

/** The member's product appointments: the list, adding an arrived one to the cart, cancelling one. */
public class MyAppointmentApi {

    public void requestBookings(Context context, JsonCallback<List<MyAppointmentEntity>> callback) {
        new HttpManager().get().url("https://m.shop.example/web/api/products/yuYueList/v1")
                .tag(context).build().execute(callback);
    }

    public void addToBasket(Context context, int productId, int appointmentId, JsonCallback<String> callback) {
        // The int ids go out as text by concatenating an empty string; productId is sent as ppid
        // and appointmentId as yuyueId.
        new HttpManager().post().url("https://m.shop.example/web/api/products/yuYueToCart/v1")
                .put("ppid", productId + "").put("yuyueId", appointmentId + "")
                .tag(context).build().execute(callback);
    }

    public void cancelBooking(Context context, int appointmentId, JsonCallback<String> callback) {
        // Only the appointment id is sent, and the answer is left as a plain String.
        new HttpManager().post().url("https://m.shop.example/web/api/products/cancelYuYue/v1")
                .put("yuyueId", appointmentId + "")
                .tag(context).build().execute(callback);
    }
}
