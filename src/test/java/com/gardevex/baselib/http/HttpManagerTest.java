/*
 * Sends HTTP requests through HttpManager to a local MallBackend, which answers from JSON files
 * written under a temporary folder, and checks both what reaches the callback and what the backend
 * recorded. setUp starts the backend and copies its settings() into system properties so that
 * requests reach it. It then initialises an HttpManager with an OkHttpClient that carries the two
 * cookie interceptors, and sets the six user-facing error messages. Each test writes its answer
 * files, fires a request with a Recording callback, and polls the shared result field through
 * await. tearDown stops the backend and clears the same property keys.
 */
package com.gardevex.baselib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ch999.cart.model.ProductOnSaleModel;
import com.ch999.jiujibase.util.JsonCallback;
import com.gardevex.baselib.http.callback.CallbackHandler;
import com.gardevex.mylib.http.cookie.AddCookiesInterceptor;
import com.gardevex.mylib.http.cookie.ReceivedCookiesInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.MallBackend;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Requests through HttpManager reaching the backend stand-in, which the proxy settings point at. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A new backend is made for each test instance, so requests().get(0) is always the first
     * request made by the current test.
     */
    private final MallBackend backend = new MallBackend();
    private Path data;
    private Context context;
    /**
     * Both callback outcomes write this field on the main looper, and await polls it. Null means
     * no outcome yet, so a test that makes a second request must reset it to null first.
     */
    private Object result;
    /**
     * Holds the raw extraData from onSucc. The first test checks that it still contains the whole
     * JSON envelope, including its code field.
     */
    private String extra;

    /**
     * Target type for parsing the data object. The fields are matched to the JSON keys by name, so
     * {"name":...,"amount":20} gives amount 20.
     */
    public static class Coupon {
        String name;
        int amount;
    }

    @Before
    public void setUp() throws Exception {
        data = folder.getRoot().toPath();
        backend.start(data);
        // tearDown clears exactly these keys, so no routing is left behind for the next test.
        for (Map.Entry<String, String> e : backend.settings().entrySet()) System.setProperty(e.getKey(), e.getValue());
        context = RuntimeEnvironment.getApplication();
        // as JiujiApplication.initHttp
        OkHttpClient client = new OkHttpClient().newBuilder()
                .addInterceptor(new ReceivedCookiesInterceptor(context))
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new AddCookiesInterceptor(context))
                .build();
        // These texts are what awaitError compares against. The tests build fresh HttpManager
        // instances and still expect these same messages.
        HttpManager httpManager = new HttpManager();
        httpManager.setParseErrorMessage("数据解析出错，请稍后再试");
        httpManager.setConnectErrorMessage("网络连接失败，请检查您的网络连接");
        httpManager.setServerErrorMessage("服务器开小差，请稍后再试");
        httpManager.setTimeoutMessage("请求超时，请稍后再试");
        httpManager.setNetworkErrorMessage("网络异常，请稍后再试");
        httpManager.setCancelMessage("请求失败Cancel");
        httpManager.init(client, context, true);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        for (String key : backend.settings().keySet()) System.clearProperty(key);
    }

    private void answer(String hostPath, String file, String json) throws Exception {
        Path dir = data.resolve(hostPath);
        Files.createDirectories(dir);
        Files.write(dir.resolve(file), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Records the outcome; an anonymous subclass ({@code new Recording<Coupon>() {}}) fixes T. */
    private class Recording<T> extends JsonCallback<T> {
        /**
         * Passes the test's context and a new CallbackHandler to JsonCallback.
         */
        Recording() {
            super(context, new CallbackHandler());
        }

        @Override
        public void onSucc(Object response, String extraData, String msg, int id) {
            result = response;
            extra = extraData;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            result = e;
        }
    }

    /**
     * Typed as String, so the response's data value must be a JSON string to parse. The empty
     * anonymous body fixes the type argument.
     */
    private JsonCallback<String> callback() {
        return new Recording<String>() {
        };
    }

    /**
     * Runs up to 500 rounds of a 10 ms sleep followed by idling the main looper, which is about 5
     * s. The looper must be idled because Robolectric runs the callback's posted work only then.
     * It returns null if nothing arrived.
     */
    private Object await() throws InterruptedException {
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    /**
     * Fails with the outcome printed when it is not an exception. Otherwise it returns the
     * exception's message, which is the configured user-facing text.
     */
    private String awaitError() throws InterruptedException {
        Object r = await();
        assertTrue(String.valueOf(r), r instanceof Exception);
        return ((Exception) r).getMessage();
    }

    @Test
    public void appModelPostsItsFormAndGetsThePayload() throws Exception {
        answer("m.shop.example/web/api/products/cargoNotice/v1", "POST.json",
                "{\"code\":0,\"userMsg\":\"\",\"data\":\"登记成功\"}");

        // The model sends a form POST. The assertions below check which form fields reach the
        // backend's recorded body.
        new ProductOnSaleModel(context).notifyStock("123", "13800000000", 1, "9", callback());

        assertEquals("登记成功", await());
        assertTrue(extra.contains("\"code\":0"));
        MallBackend.Recorded sent = backend.requests().get(0);
        assertEquals("POST", sent.method());
        assertEquals("m.shop.example", sent.host());
        assertEquals("/web/api/products/cargoNotice/v1", sent.path());
        assertTrue(sent.body(), sent.body().contains("ppid=123") && sent.body().contains("type=0")
                && sent.body().contains("phone=13800000000"));
    }

    @Test
    public void getSendsQueryAndParsesDataIntoTheCallbackType() throws Exception {
        answer("m.zlf.co/web/api/coupon", "GET_id=7.json",
                "{\"code\":0,\"data\":{\"name\":\"满减\",\"amount\":20}}");

        // addIntParam puts id=7 into the query. That query selects the answer file "GET_id=7.json"
        // and is checked on the recorded request.
        new HttpManager().get().url("https://m.zlf.co/web/api/coupon").addIntParam("id", 7)
                .tag(context).build().execute(new Recording<Coupon>() {
        });

        Coupon coupon = (Coupon) await();
        assertEquals("满减", coupon.name);
        assertEquals(20, coupon.amount);
        assertEquals("id=7", backend.requests().get(0).query());
    }

    @Test
    public void serverErrorStatusGivesTheConfiguredMessage() throws Exception {
        // The file's ".500" gives an HTTP 500 status. Although the body has code 0, the status
        // alone yields the server-error message.
        answer("m.shop.example/web/api/cart", "GET.500.json", "{\"code\":0,\"data\":\"x\"}");
        new HttpManager().get().url("https://m.shop.example/web/api/cart").build().execute(callback());
        assertEquals("服务器开小差，请稍后再试", awaitError());
    }

    @Test
    public void unreachableProxyGivesTheConnectMessage() throws Exception {
        // With the backend stopped, nothing listens where requests are sent, so the connect-error
        // message comes back.
        backend.stop();
        new HttpManager().get().url("https://m.shop.example/web/api/cart").build().execute(callback());
        assertEquals("网络连接失败，请检查您的网络连接", awaitError());
    }

    @Test
    public void bodyThatIsNotJsonGivesTheParseMessage() throws Exception {
        // An HTML body cannot be parsed as JSON, so the parse message is expected.
        answer("m.mall.example/api/list", "POST.json", "<html>oops</html>");
        new HttpManager().post().url("https://m.mall.example/api/list").build().execute(callback());
        assertEquals("数据解析出错，请稍后再试", awaitError());
    }

    @Test
    public void payloadOfTheWrongShapeGivesTheParseMessage() throws Exception {
        // The data value is an array where a Coupon object is expected, so the parse message is
        // expected.
        answer("m.zlf.co/web/api/coupon", "GET.json", "{\"code\":0,\"data\":[1,2]}");
        new HttpManager().get().url("https://m.zlf.co/web/api/coupon").build().execute(new Recording<Coupon>() {
        });
        assertEquals("数据解析出错，请稍后再试", awaitError());
    }

    @Test
    public void nonZeroCodeGivesTheServerMessageAndTruncationNoCallback() throws Exception {
        // Two answers share the path and differ by query. The plain GET gets code 5001 with a
        // userMsg, and step=2 gets code 1004 with no userMsg.
        answer("m.store.example/order", "GET.json", "{\"code\":5001,\"userMsg\":\"库存不足\",\"msg\":\"stock\"}");
        answer("m.store.example/order", "GET_step=2.json", "{\"code\":1004,\"msg\":\"dialog\"}");

        new HttpManager().get().url("https://m.store.example/order").build().execute(callback());
        // A non-zero code surfaces the response's userMsg as the error message.
        assertEquals("库存不足", awaitError());

        // The first error is cleared, so a null result below means the second request really
        // produced no callback.
        result = null;
        new HttpManager().get().url("https://m.store.example/order").put("step", 2).build().execute(callback());
        // Waits up to 1 s for the backend to record the second request, then gives 100 ms more and
        // idles the looper, so that a late callback would be seen.
        for (int i = 0; i < 100 && backend.requests().size() < 2; i++) Thread.sleep(10);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result);
    }
}
