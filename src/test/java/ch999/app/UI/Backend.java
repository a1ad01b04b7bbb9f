package ch999.app.UI;

import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.MallBackend;
import ch999.app.UI.View.MainActivity;
import config.PreferenceUtils;
import okhttp3.internal.platform.Jdk9Platform;
import okhttp3.internal.platform.Platform;

/**
 * The backend stand-in for a test (use as a static @ClassRule; the test class needs
 * @ConscryptMode(OFF)): answers from a data folder under src/test/resources, with the proxy settings
 * set while it runs. {@link #settle()} runs the main looper until the app's requests are answered.
 */
public class Backend extends ExternalResource {
    private final MallBackend backend = new MallBackend();
    private final Path data;

    public Backend(String dataDir) {
        data = Path.of(dataDir).toAbsolutePath();
    }

    private Platform platform;

    @Override
    protected void before() throws IOException {
        // OkHttp picks its platform once per sandbox; after a test with Conscrypt it would stay
        // ConscryptPlatform, which rejects the JDK trust manager this rule's TLS needs.
        platform = Platform.Companion.get();
        Platform.Companion.resetForTests(new Jdk9Platform());
        backend.start(data);
        for (Map.Entry<String, String> e : backend.settings().entrySet()) System.setProperty(e.getKey(), e.getValue());
    }

    @Override
    protected void after() {
        try {
            backend.stop();
        } catch (IOException ignored) {
        }
        for (String key : backend.settings().keySet()) System.clearProperty(key);
        Platform.Companion.resetForTests(platform);
    }

    public List<MallBackend.Recorded> requests() {
        return backend.requests();
    }

    /** Runs the main looper, its clock going with real time, for at least {@code minMillis} and until
     * the backend has had no new request for half a second. */
    public void settle(int minMillis) throws InterruptedException {
        int seen = -1;
        for (int quiet = 0, i = 0; (quiet < 5 || i * 100 < minMillis) && i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            int now = backend.requests().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
        ShadowLooper.idleMainLooper();
    }

    public void settle() throws InterruptedException {
        settle(500);
    }

    /** MainActivity as the splash opens it once the privacy policy is agreed. */
    public static ActivityController<MainActivity> agreedMain() {
        PreferenceUtils.putBoolean("AgreementAcceptance", true);
        JiujiApplication.initOnAgreed(JiujiApplication.instance, JiujiApplication.instance);
        return Robolectric.buildActivity(MainActivity.class, new Intent(JiujiApplication.instance, MainActivity.class)).setup();
    }
}
