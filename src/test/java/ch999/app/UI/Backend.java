package ch999.app.UI;

import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Security;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.MallBackend;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.ch999.statistics.ConnectionQueue;
import com.ch999.statistics.Statistics;

import com.ch999.jiujibase.util.ImHelper;
import com.torvinor.im.IMService;
import okhttp3.internal.platform.Platform;
import ch999.app.UI.View.MainActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.util.UserData;
import ch999.app.UI.Model.Bean.PolicyBean;
import com.alibaba.fastjson.JSON;
import com.gardevex.mylib.Tools.StringUtils;
import config.PreferenceUtils;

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

    @Override
    protected void before() throws Throwable {
        // The class runs with Conscrypt off, but OkHttp chose its platform once per sandbox, maybe while
        // an earlier class had Conscrypt on: it chooses again now.
        Security.removeProvider("Conscrypt");
        Method find = Platform.Companion.class.getDeclaredMethod("findPlatform");
        find.setAccessible(true);
        Platform.Companion.resetForTests((Platform) find.invoke(Platform.Companion));
        backend.start(data);
        for (Map.Entry<String, String> e : backend.settings().entrySet()) System.setProperty(e.getKey(), e.getValue());
        // The statistics singleton starts afresh too: its store is made by the first app that inits it, and its
        // upload client takes the TLS platform just chosen and this backend's trust store. A batch that an earlier
        // class's backend refused, or a client built on an earlier class's platform or trust, held up the uploads.
        Field events = Statistics.class.getDeclaredField("eventQueue_");
        events.setAccessible(true);
        events.set(Statistics.getInstance(), null);
        Field uploads = Statistics.class.getDeclaredField("connectionQueue_");
        uploads.setAccessible(true);
        uploads.set(Statistics.getInstance(), new ConnectionQueue());
    }

    @Override
    protected void after() {
        // A member's IM session (started at login) stops retrying its server, and the next class's app gets its own
        // IM helper (the singleton keeps the Application it was made with).
        // Screens a class left open stay registered with the process-wide IM service: let them go too.
        IMService.getInstance().stop();
        try {
            java.lang.reflect.Field helper = ImHelper.class.getDeclaredField("instance");
            helper.setAccessible(true);
            helper.set(null, null);
            for (String name : new String[]{"observers", "peerObservers", "groupObservers", "systemObservers", "rtObservers"}) {
                java.lang.reflect.Field list = IMService.class.getDeclaredField(name);
                list.setAccessible(true);
                ((List<?>) list.get(IMService.getInstance())).clear();
            }
            // Likewise the process-wide otto bus: every screen left on it would answer each later class's events.
            for (String name : new String[]{"handlersByType", "producersByType"}) {
                Field map = com.squareup.otto.Bus.class.getDeclaredField(name);
                map.setAccessible(true);
                ((Map<?, ?>) map.get(BusProvider.getInstance())).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A city that a class chose stays in the process-wide store: the next class starts with none.
        BaseInfo.getInstance(JiujiApplication.instance).update(BaseInfo.CITYID, "0");
        try {
            backend.stop();
        } catch (IOException ignored) {
        }
        for (String key : backend.settings().keySet()) System.clearProperty(key);
    }

    public List<MallBackend.Recorded> requests() {
        return backend.requests();
    }

    /** Runs the main looper, its clock going with real time, for at least {@code minMillis} and until
     * the backend has had no new request and the app no call under way for half a second. */
    public void settle(int minMillis) throws InterruptedException {
        int seen = -1;
        for (int quiet = 0, i = 0; (quiet < 5 || i * 100 < minMillis) && i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            int now = backend.requests().size();
            // a call still on its way (a slow machine) is not quiet yet
            boolean busy = com.gardevex.baselib.http.HttpManager.getClient().dispatcher().runningCallsCount() > 0;
            quiet = now == seen && !busy ? quiet + 1 : 0;
            seen = now;
        }
        ShadowLooper.idleMainLooper();
    }

    public void settle() throws InterruptedException {
        settle(500);
    }

    /** MainActivity as the splash opens it once the (bundled) privacy policy is agreed. */
    public static ActivityController<MainActivity> agreedMain() {
        PreferenceUtils.putBoolean("AgreementAcceptance", true);
        PreferenceUtils.putInt("AgreementVersion", JSON.parseObject(StringUtils.readAssetsFile(JiujiApplication.instance, "policy.json"), PolicyBean.class).getVersion());
        JiujiApplication.initOnAgreed(JiujiApplication.instance, JiujiApplication.instance);
        return Robolectric.buildActivity(MainActivity.class, new Intent(JiujiApplication.instance, MainActivity.class)).setup();
    }

    /** Stores a logged-in member as the app's login does after the login answer (LoginPresenter2:
     * BaseInfo.saveInfo with the UserData, then the sign ticket); logging out (CommonUtils.logout or
     * BaseInfo.clearUserInfo) ends it. */
    public static void login(String userId, String username, String signTicket) {
        UserData user = new UserData();
        UserData.UserinfoBean info = new UserData.UserinfoBean();
        UserData.ExtraBean extra = new UserData.ExtraBean();
        UserData.ExtraBean.UserInfoBean id = new UserData.ExtraBean.UserInfoBean();
        user.setData(userId);
        user.setSignTicket(signTicket);
        info.setAuthorization(signTicket);
        info.setUsername(username);
        id.setUserId(userId);
        id.setUserName(username);
        extra.setUserInfo(id);
        user.setUserinfo(info);
        user.setExtra(extra);
        BaseInfo.getInstance(JiujiApplication.instance).saveInfo(user);
        BaseInfo.getInstance(JiujiApplication.instance).update(BaseInfo.SIGNTICKET, signTicket);
    }
}
