/*
 * Sends the current-bill screen's calls: loading the bill of a given type, and uploading picture
 * files as a multipart POST. Both read the login through the context given at construction. The
 * upload builds its request in steps, adding one file part per path before it executes.
 */
package app.baitiao;

import android.content.Context;

import com.ch999.finance.data.CurrentBillEntity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.builder.PostBuilder;

import java.io.File;

import finance.contract.CurrentBillContract;

/** The current bill's requests: the bill of a type, and the bill's pictures uploaded as a multipart form. */
public class CurrentBillRequest implements CurrentBillContract.Model {
    private static final String BASE_URL = "https://credit.mall.example/api/currentBill/";
    private final Context context;

    public CurrentBillRequest(Context context) {
        this.context = context;
    }

    @Override
    public void requestCurrentBill(int type, JsonCallback<CurrentBillEntity> callback) {
        // type is put as an int next to the login; the bill parses into CurrentBillEntity.
        new HttpManager().get().url(BASE_URL + "bill")
                .put("type", type)
                .put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket())
                .tag(context).build().execute(callback);
    }

    /** Each picture file is one "file" part. */
    @Override
    public void uploadImages(String[] pictures, JsonCallback<String> callback) {
        // Kept in a local so the file parts can be added in the loop before build() is called.
        PostBuilder builder = new HttpManager().post().url(BASE_URL + "uploadImages")
                .put("ch999MemberID", BaseInfo.getInstance(context).getInfo().getUserId())
                .put("signTicket", BaseInfo.getInstance(context).getInfo().getSignTicket());
        // An empty array posts only the login fields; a null array throws NullPointerException
        // here.
        for (String picture : pictures) {
            // Only the last name segment is sent as the part's file name, e.g. /sdcard/a/bill1.jpg
            // goes up as bill1.jpg.
            File file = new File(picture);
            builder.addFile("file", file.getName(), file);
        }
        builder.tag(context).build().execute(callback);
    }
}
