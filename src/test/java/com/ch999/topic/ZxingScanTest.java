/*
 * Opens the scan screen through router routes from the agreed main screen. Each test then feeds
 * the screen a picture file as the answer to its content picker and checks the result it returns
 * and any screen it starts. scan() is the shared driver for all three tests. The logout after each
 * test clears the member, so a login in one test does not carry into the next.
 */
package com.ch999.topic;

import static com.ch999.product.ProductCommentsTest.latestMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;

import com.ch999.jiujibase.data.BaseInfo;

import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.topic.view.fragment.AlwaysStoreActivity;
import com.ch999.topic.view.fragment.ZxingScanActivity;
import com.github.mzule.activityrouter.router.Routers;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The scan screen ("ZXingScan", as the home and category scan buttons open it) reading a picture. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZxingScanTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @After
    public void logout() {
        // The user info lives on the application's shared BaseInfo, so without this clear the
        // login in the first test would leak into the others.
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** A member's scan of a link: the link's screen opens (the stores bought from need a member). */
    @Test
    public void scannedLinkIsOpened() throws Exception {
        Activity main = Backend.agreedMain().get();
        Backend.login("20481", "member", "ticket-20481");
        // The login comes before the scan because the stores screen that the link opens needs a
        // member.
        Activity scan = scan(main, RouterPaths.scanPath, "qr-stores-purchased.png");
        assertTrue(scan.isFinishing());
        // A read code finishes the screen with RESULT_OK and the decoded text under "result", and
        // the link's screen is still started as well.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("https://m.shop.example/stores/purchased", shadowOf(scan).getResultIntent().getStringExtra("result"));
        Intent opened = shadowOf(scan).getNextStartedActivity();
        assertEquals(AlwaysStoreActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** A web page's scan (jsScanType) only gets the text back; a picture without a code is refused. */
    @Test
    public void webScanReturnsTextAndPictureWithoutCodeCancels() throws Exception {
        Activity main = Backend.agreedMain().get();
        // The same picture opened with a jsScanType route returns the text only, so no screen
        // follows the result.
        Activity web = scan(main, "wexx_scan?jsScanType=1", "qr-stores-purchased.png");
        assertEquals("https://m.shop.example/stores/purchased", shadowOf(web).getResultIntent().getStringExtra("result"));
        assertNull(shadowOf(web).getNextStartedActivity());

        // A picture with no code shows a message, cancels the result and finishes, without
        // starting anything.
        Activity blank = scan(main, RouterPaths.scanPath, "no-code.png");
        assertEquals("未发现二维码/条码", latestMessage());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(blank).getResultCode());
        assertTrue(blank.isFinishing());
        assertNull(shadowOf(blank).getNextStartedActivity());
    }

    /** A bar code is no link: it is checked as a product code, and the answer shows as the screen ends. */
    @Test
    public void scannedBarCodeIsCheckedAsAProductCode() throws Exception {
        Activity main = Backend.agreedMain().get();
        Activity scan = scan(main, RouterPaths.scanPath, "barcode-product.png");
        // The product check is a backend call, so the test waits before reading the request log
        // and the message.
        backend.settle();
        // The exact query proves the number read from the bar code is sent as pcode, with no other
        // parameters.
        assertTrue(backend.requests().stream().anyMatch(r -> r.query().equals("act=CheckProduct&pcode=6901234567892")));
        assertEquals("正品：Redmi K70 12GB+256GB 墨羽（商品编码 6901234567892）", latestMessage());
        assertTrue(scan.isFinishing());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    /** Opens the scan route, answers its picture request with the picture, and returns the scan screen. */
    static Activity scan(Activity from, String route, String picture) throws InterruptedException {
        // Settling first lets pending loads finish, so they cannot start screens after the queues
        // below are drained.
        backend.settle();
        while (shadowOf(from).getNextStartedActivityForResult() != null) ;
        while (shadowOf(from).getNextStartedActivity() != null) ;
        // The route decides which screen opens, and the assertion below requires it to be the scan
        // activity.
        Routers.open(from, Uri.parse(route), null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ZxingScanActivity.class.getName(), intent.getComponent().getClassName());
        Activity scan = Robolectric.buildActivity(ZxingScanActivity.class, intent).setup().get();
        // The scan screen asks for a picture as soon as it is set up, and that request is taken
        // from the for-result queue.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        // The next plain started intent is dropped, so later reads of the started queue see only
        // what the screen starts after reading the picture.
        shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An absolute file URI is built so the screen can open the picture wherever the tests are
        // run from.
        Uri file = Uri.fromFile(new File("src/test/resources/scan/" + picture).getAbsoluteFile());
        // Handing back RESULT_OK with the file as data makes the screen read the picture at once.
        // Callers then check its result and started intents.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file));
        return scan;
    }
}
