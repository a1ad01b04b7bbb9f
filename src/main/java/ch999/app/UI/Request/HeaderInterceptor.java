package ch999.app.UI.Request;

import android.content.Context;
import android.os.Build;

import com.ch999.util.CookieTools;
import com.gardevex.mylib.Tools.StringUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;

import config.PreferenceUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    private String getCookie() {
        String cookie = "";
        try {
            cookie = CookieTools.getCookie(context, ".shop.example");
        } catch (RuntimeException e) {
            CrashReport.postCatchedException(e);
        }
        return cookie;
    }

    private String getDeviceModel() {
        String model = Build.MODEL;
        if (model != null) {
            model = model.trim().replaceAll("\\s*", "");
        } else {
            model = "";
        }
        return model;
    }

    private boolean isExemptUrl(String url) {
        return url.contains("web/api/position/v4")
                || url.contains("web/api/cityService/nearStore/v1")
                || url.contains("web/api/area/getShopDetail/v2")
                || url.contains("web/api/order/confirm/cart")
                || url.contains("web/api/order/confirm/asyncData/v2")
                || url.contains("web/api/member/getOneAddress")
                || url.contains("web/api/nc/products/getDetailNotCache/v1")
                || url.contains("web/api/cc/products/productCityDetail/v4")
                || url.contains("web/api/cc/products/detailIntroduction/v2");
    }

    private String stripLocationParams(String cookie, String url) {
        if (isExemptUrl(url)) {
            return cookie;
        }
        return cookie.replaceAll("latitude=(([-+]?[0-9]*\\.?[0-9]+)|);?", "")
                .replaceAll("longitude=(([-+]?[0-9]*\\.?[0-9]+)|);?", "");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();

        // cookie header
        String cookieString = getCookie();
        if (!StringUtils.isEmpty(cookieString)) {
            String url = chain.request().url().url().toString();
            requestBuilder.addHeader("Cookie", stripLocationParams(cookieString, url));
        }

        requestBuilder.addHeader("City", PreferenceUtils.getString("City", ""));
        requestBuilder.addHeader("Platform", "Android/" + StringUtils.getVersionCode(context));

        // token
        String token = PreferenceUtils.getString("Authorization", "");
        requestBuilder.addHeader("Authorization", token);

        // device id
        requestBuilder.addHeader("UUID", PreferenceUtils.getString("UUID", "").toLowerCase());
        requestBuilder.addHeader("Device", Build.MANUFACTURER + " " + getDeviceModel());

        return chain.proceed(requestBuilder.build());
    }
}
