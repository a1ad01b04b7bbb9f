/*
 * Drives JsonResponseCallback over real HTTP against a MallBackend that serves files from a
 * temporary folder, and checks which JSON envelopes reach onSucc and which turn into an exception
 * in onError. setUp starts the backend and copies its settings into system properties before
 * HttpManager is initialised; tearDown stops it and clears the same keys so later tests do not see
 * them. fetch writes the body a path should return, runs the request and pumps the main looper
 * until one of the callbacks has stored a result.
 */
package com.ch999.jiujibase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.gardevex.baselib.http.HttpManager;
import com.gardevex.baselib.http.callback.CallbackHandler;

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

import backend.MallBackend;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/** The envelopes JsonResponseCallback accepts, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JsonResponseCallbackTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final MallBackend backend = new MallBackend();
    private Context context;
    private Object result;

    @Before
    public void setUp() throws Exception {
        backend.start(folder.getRoot().toPath());
        // Each backend setting becomes a system property, set ahead of the HttpManager
        // initialisation below.
        for (Map.Entry<String, String> e : backend.settings().entrySet()) System.setProperty(e.getKey(), e.getValue());
        context = RuntimeEnvironment.getApplication();
        new HttpManager().init(new OkHttpClient(), context, true);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        for (String key : backend.settings().keySet()) System.clearProperty(key);
    }

    private Object fetch(String path, String json) throws Exception {
        // Responses are looked up by a host directory, then the request path, with the body in a
        // GET.json file there.
        Path dir = folder.getRoot().toPath().resolve("m.shop.example" + path);
        Files.createDirectories(dir);
        Files.write(dir.resolve("GET.json"), json.getBytes(StandardCharsets.UTF_8));
        // Reset so the wait loop below cannot stop on the previous fetch's value.
        result = null;
        new HttpManager().get().url("https://m.shop.example" + path).build().execute(new JsonResponseCallback<String>(context, new CallbackHandler()) {
            @Override
            public void onSucc(Object response, String extra, String extraMsg, int id) {
                result = response;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                result = e;
            }
        });
        // Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so
        // posted callbacks run, and if none fires the method returns null and the caller's
        // assertion fails.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void stateOneWithoutDataDeliversTheMessageButStatsOneFails() throws Exception {
        // A "state":1 envelope without data succeeds with its msg as the response, while the same
        // shape keyed "stats" is delivered as an exception carrying msg.
        assertEquals("已发送", fetch("/sms/send", "{\"state\":1,\"msg\":\"已发送\"}"));
        Object stats = fetch("/sms/check", "{\"stats\":1,\"msg\":\"暂无数据\"}");
        assertTrue(String.valueOf(stats), stats instanceof Exception);
        assertEquals("暂无数据", ((Exception) stats).getMessage());
    }

    @Test
    public void codeEnvelopeDeliversTheWholeBodyForEverySuccessCode() throws Exception {
        // In the code envelope the whole raw body is passed through for success codes such as
        // 2001; code 500 fails, and with userMsg empty the exception carries msg.
        String body = "{\"code\":2001,\"data\":{\"id\":3}}";
        assertEquals(body, fetch("/member/info", body));
        Object denied = fetch("/member/info2", "{\"code\":500,\"userMsg\":\"\",\"msg\":\"库存不足\"}");
        assertEquals("库存不足", ((Exception) denied).getMessage());
    }
}
