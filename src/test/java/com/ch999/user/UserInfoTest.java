/*
 * Robolectric tests that drive the member's profile screen against a backend serving the
 * start-data answers and recording every request. Before each test, member 20481 is logged in and
 * the main and settings screens are built; each test then opens the profile through openInfo and
 * checks either the shown fields or the latest recorded request for an endpoint, found by last.
 * The camera, the media store and FileProvider's cache are stood in for by takePhoto, mediaStore
 * and freshFileProvider. weChatAnswers plays the reply of the WeChat app, so the bind, login and
 * head-image flows run without it. Teardown destroys the screens and clears the stored user.
 */
package com.ch999.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ch999.app.UI.Views.findText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.View.MainActivity;
import ch999.app.UI.wxapi.WXEntryActivity;
import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.user.view.UserInfoActivity;
import com.ch999.user.view.UserInfoUpdateActivity;

import backend.MallBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** The member's profile, reached from the user centre's settings, and its edits (start-data answers). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserInfoTest {
    /**
     * A JUnit class rule, so one backend is built for the whole class and every test reads the
     * same request list; helpers therefore pick the latest matching request instead of assuming
     * there is only one.
     */
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");
    private ActivityController<MainActivity> main;
    private ActivityController<UserSettingActivity> settings;

    /**
     * The login is stored before the main screen is built, so main and settings are created with
     * the member already present.
     */
    @Before
    public void openSettings() throws InterruptedException {
        Backend.login("20481", "13800138000", "ticket-20481");
        main = Backend.agreedMain();
        settings = ToolsViews.settings(main.get(), backend);
    }

    /**
     * Settings is destroyed before the main screen it was opened from, and the stored user is then
     * cleared so the next test does not start logged in.
     */
    @After
    public void close() {
        settings.pause().stop().destroy();
        main.pause().stop().destroy();
        BaseInfo.getInstance(JiujiApplication.instance).clearUserInfo();
    }

    /** The settings' head row opens the profile, which loads the member's data. */
    static ActivityController<UserInfoActivity> openInfo(Activity settings) throws InterruptedException {
        // The click only queues an intent; getNextStartedActivity takes it, and building the
        // profile from that same intent keeps whatever extras settings put in. The settle
        // afterwards lets the profile's data request be answered before callers read any field.
        settings.findViewById(R.id.ll_user_setting_info).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        ActivityController<UserInfoActivity> info = Robolectric.buildActivity(UserInfoActivity.class, opened).setup();
        UserInfoTest.backend.settle(1500);
        return info;
    }

    /**
     * Reads a view's shown text; it throws ClassCastException if the id is not a TextView and
     * NullPointerException if the id is not on the screen.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Shorthand that searches this class's own backend.
     */
    static MallBackend.Recorded last(String method, String path) {
        return last(backend, method, path);
    }

    /** The last request the backend recorded with that method and path. */
    static MallBackend.Recorded last(Backend backend, String method, String path) {
        // Scans the whole list and overwrites found on every match, so the result is the newest
        // request; it stays null when nothing matched, and callers that chain body() or query()
        // then fail with NullPointerException.
        MallBackend.Recorded found = null;
        for (MallBackend.Recorded r : backend.requests()) {
            if (r.method().equals(method) && r.path().equals(path)) found = r;
        }
        return found;
    }

    @Test
    public void showsTheMembersProfile() throws InterruptedException {
        // The last two fields come from members without a birthday or a student check, so the
        // screen shows its placeholder texts.
        ActivityController<UserInfoActivity> info = openInfo(settings.get());
        Activity page = info.get();
        assertEquals("林小满", text(page, R.id.tv_nickname));
        assertEquals("xiaoman@mail.example", text(page, R.id.tv_email));
        assertEquals("女", text(page, R.id.tv_sex));
        assertEquals("未设置", text(page, R.id.tv_birthday));
        assertEquals("未认证", text(page, R.id.tv_student_status));
        info.pause().stop().destroy();
    }

    @Test
    public void nicknameEditedOnItsScreenIsSaved() throws InterruptedException {
        ActivityController<UserInfoActivity> info = openInfo(settings.get());
        // The nickname row starts the edit screen; it must open pre-filled with the current
        // nickname, and the toolbar's right button saves the value.
        info.get().findViewById(R.id.rl_nickname_layout).performClick();
        Intent opened = shadowOf(info.get()).getNextStartedActivity();
        ActivityController<UserInfoUpdateActivity> edit = Robolectric.buildActivity(UserInfoUpdateActivity.class, opened).setup();
        assertEquals("林小满", ((EditText) edit.get().findViewById(R.id.et_info_value)).getText().toString());
        ((EditText) edit.get().findViewById(R.id.et_info_value)).setText("满满");
        edit.get().findViewById(R.id.util_toolbar_right).performClick();
        backend.settle();
        String body = last("POST", "/web/api/user/updateMyInfo/v1").body();
        // The save is sent as JSON, with updateCode 1 marking the nickname field; the body is
        // passed as the message so a failure prints what was actually sent.
        assertTrue(body, body.contains("\"nickName\":\"满满\"") && body.contains("\"updateCode\":1"));
        assertTrue(edit.get().isFinishing());
        edit.pause().stop().destroy();
        info.pause().stop().destroy();
    }

    @Test
    public void headImageFromTheCameraIsCroppedAndUploaded() throws Exception {
        // The cache is cleared first, because the camera's output address is made through
        // FileProvider, which would otherwise keep the folder of an earlier test.
        freshFileProvider();
        ActivityController<UserInfoActivity> info = openInfo(settings.get());
        // Permissions are granted before the click so the head row goes straight to its sheet
        // instead of asking for them.
        shadowOf(info.get().getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        info.get().findViewById(R.id.rl_face_layout).performClick();
        // The sheet the head row shows is the latest dialog; its camera entry is chosen by its
        // text.
        Dialog sheet = ShadowDialog.getLatestDialog();
        findText(sheet.getWindow().getDecorView(), "拍照").performClick();
        // The photo and the media-store rows must be registered before the camera result is
        // delivered, because the result makes the profile read the photo and write an upright
        // copy.
        Intent camera = shadowOf(info.get()).getNextStartedActivityForResult().intent;
        takePhoto(info.get(), camera);
        mediaStore(info.get());
        // After the camera result, the profile starts the cropper. Its result is answered with the
        // crop intent itself as the data, and the crop then leads to the upload.
        shadowOf(info.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info.get()).getNextStartedActivityForResult().intent;
        shadowOf(info.get()).receiveResult(crop, Activity.RESULT_OK, crop);
        backend.settle();
        // The avatar save carries the file name from the upload answer, so this also proves that
        // the upload finished before the save.
        assertTrue(last("POST", "/web/api/user/updateAvatar/v1").body().contains("avatar-20481-new.png"));
        // a file goes up through the token chain, into the collection its presenter names
        assertNotNull(last("GET", "/web/api/fileService/getToken/v1"));
        assertTrue(last("POST", "/api/upload/v1").body().contains("javaweb"));
        assertFalse(sheet.isShowing()); // closed once the new head image is set
        info.pause().stop().destroy();
    }

    /** WeChat (not installed here) answers an authorization request as WeChat does: it starts the app's WXEntryActivity
     *  with the SDK's response, the request's state and a code; the entry screen hands the code on and closes. */
    public static void weChatAnswers(String state, String code) {
        // SendAuth.Resp is the SDK's authorization answer; toBundle writes its fields into the
        // extras that WXEntryActivity is given.
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.state = state;
        resp.code = code;
        android.os.Bundle answer = new android.os.Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = JiujiApplication.instance.getPackageName();
        args.content = "weixin://sendresp?appid=" + com.ch999.jiujibase.config.ThirdPartyConfig.wxAppId;
        args.bundle = answer;
        // MMessageActV2.send starts the target package's entry activity. The loop skips any other
        // started activities until it reaches WXEntryActivity; if none was started,
        // getNextStartedActivity returns null and the loop throws NullPointerException.
        com.tencent.mm.opensdk.channel.MMessageActV2.send(JiujiApplication.instance, args);
        Intent entry;
        do entry = shadowOf(JiujiApplication.instance).getNextStartedActivity();
        while (!entry.getComponent().getClassName().equals(WXEntryActivity.class.getName()));
        ActivityController<WXEntryActivity> screen = Robolectric.buildActivity(WXEntryActivity.class, entry).setup();
        // The entry screen must finish during setup, after handing the code on.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** The login's request (its state NewLoginFragment.wxLoginTag) gets its code as the login's event, not the profile's. */
    @Test
    public void theLoginsAnswerGoesToTheLogin() {
        // The listener keeps only the two actions under test, as "action content" strings. It is
        // registered before the answers and unregistered after them, so it sees nothing from other
        // tests.
        java.util.List<String> got = new java.util.ArrayList<>();
        Object listener = new Object() {
            @com.squareup.otto.Subscribe
            public void on(com.gardevex.mylib.ottoBusProvider.BusEvent e) {
                if (e.getAction() == com.ch999.jiujibase.config.StatusCodes.wxLoginCode
                        || e.getAction() == com.ch999.jiujibase.config.StatusCodes.code110048) got.add(e.getAction() + " " + e.getContent());
            }
        };
        com.gardevex.mylib.ottoBusProvider.BusProvider.getInstance().register(listener);
        weChatAnswers(com.ch999.user.view.NewLoginFragment.wxLoginTag, "wx-code-login");
        weChatAnswers(com.ch999.user.view.UserUpImgActivity.wxState, "wx-code-head");
        com.gardevex.mylib.ottoBusProvider.BusProvider.getInstance().unregister(listener);
        // Order matters: the login answer is sent first, so its code must come first, under the
        // login action, and the head-image code under the other action.
        assertEquals(java.util.List.of(com.ch999.jiujibase.config.StatusCodes.wxLoginCode + " wx-code-login",
                com.ch999.jiujibase.config.StatusCodes.code110048 + " wx-code-head"), got);
    }

    @Test
    public void weChatRowBindsTheWeChatWithTheCodeItReturns() throws InterruptedException {
        ActivityController<UserInfoActivity> info = openInfo(settings.get());
        // With WeChat absent, the row only shows its not-installed message; the answer with state
        // user_info_bind then arrives as if WeChat had replied anyway.
        info.get().findViewById(R.id.rl_wechat_layout).performClick();
        assertEquals("您还未下载安装微信app！", com.ch999.product.ProductCommentsTest.latestMessage());
        weChatAnswers("user_info_bind", "wx-code-bind");
        // The pause and resume make the profile act on the delivered code, which it does on
        // resume, before the bind requests are checked.
        info.pause().resume();
        backend.settle(1500);
        // The code is exchanged for WeChat data first; the bind is then posted with the member id
        // and the app's WeChat app id, and the row changes to its bound text.
        assertEquals("code=wx-code-bind", last("GET", "/web/api/member/getWxInfo/v1").query());
        assertEquals("memberId=20481&appId=" + com.ch999.jiujibase.config.ThirdPartyConfig.wxAppId, last("POST", "/web/api/member/bindWx/v1").body());
        assertEquals("已绑定", text(info.get(), R.id.tv_wechat));
        info.pause().stop().destroy();
    }

    @Test
    public void aNewEmailIsProvenByACodeSentToIt() throws InterruptedException {
        ActivityController<UserInfoActivity> info = openInfo(settings.get());
        info.get().findViewById(R.id.rl_email_layout).performClick();
        ActivityController<UserInfoUpdateActivity> edit = Robolectric.buildActivity(UserInfoUpdateActivity.class,
                shadowOf(info.get()).getNextStartedActivity()).setup();
        ((EditText) edit.get().findViewById(R.id.et_info_value)).setText("new@mail.example");
        ((EditText) edit.get().findViewById(R.id.et_info_password)).setText("abc12345");
        // The send-code button posts the new address with the account password; the form encoding
        // turns the "@" into %40.
        edit.get().findViewById(R.id.tv_info_send_code).performClick();
        backend.settle();
        assertEquals("email=new%40mail.example&password=abc12345", last("POST", "/web/api/sendUpdateEmailVerifyCode/v1").body());
        ((EditText) edit.get().findViewById(R.id.et_info_code)).setText("582913");
        edit.get().findViewById(R.id.util_toolbar_right).performClick();
        backend.settle();
        // Saving posts the field name, the new value, and the mailed code as target; the edit
        // screen then finishes.
        assertEquals("field=email&value=new%40mail.example&target=582913", last("POST", "/web/api/user/updateUserInfo/v1").body());
        assertTrue(edit.get().isFinishing());
        edit.pause().stop().destroy();
        info.pause().stop().destroy();
    }

    /**
     * Opens the head-image screen the way app code does, by routing a URL through the application
     * context, so the started intent is taken from the application's shadow.
     */
    private static ActivityController<com.ch999.user.view.UserUpImgActivity> headScreen(String route) {
        new com.gardevex.mylib.Routers.Router.RouterBuilder().url(route).context(JiujiApplication.instance).go();
        return Robolectric.buildActivity(com.ch999.user.view.UserUpImgActivity.class,
                shadowOf(JiujiApplication.instance).getNextStartedActivity()).setup();
    }

    @Test
    public void headImageRouteTakesTheWeChatHeadWithTheCodeWeChatReturns() throws InterruptedException {
        // The plain route carries no WeChat data, so choosing the WeChat head needs the app's
        // authorization round trip, answered below with the screen's own wxState.
        ActivityController<com.ch999.user.view.UserUpImgActivity> head = headScreen("upimage");
        head.get().findViewById(R.id.tv_up_img_change).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "使用微信头像").performClick();
        assertEquals("您还未下载安装微信app！", com.ch999.product.ProductCommentsTest.latestMessage());
        weChatAnswers(com.ch999.user.view.UserUpImgActivity.wxState, "wx-code-head");
        // the head is saved by an AsyncTask (behind the IM host's lookup, which the hosts file of the tests answers)
        for (int i = 0; i < 40 && last("POST", "/web/api/user/updateAvatar/v1") == null; i++) backend.settle(500);
        // The code is traded for an access token, and the token and openid from that answer are
        // used to fetch the user info; the avatar save comes last.
        assertTrue(last("GET", "/sns/oauth2/access_token").query().contains("code=wx-code-head"));
        assertEquals("access_token=wx-access-7f21&openid=wx-openid-5521", last("GET", "/sns/userinfo").query());
        assertTrue(last("POST", "/web/api/user/updateAvatar/v1").body().contains("avatar-20481-new.png"));
        head.pause().stop().destroy();
    }

    @Test
    public void headImageRouteGivenAWeChatHeadSetsIt() throws InterruptedException {
        // With unionId and headUrl in the route, there is no WeChat round trip. Choosing the
        // WeChat head sends one GET with both values still URL-encoded; startsWith lets further
        // parameters follow.
        ActivityController<com.ch999.user.view.UserUpImgActivity> head = headScreen(
                "upimage?unionId=wx-union-5521&headUrl=https%3A%2F%2Fimg.shop.example%2Fuser%2Fwx-head-5521.png");
        head.get().findViewById(R.id.tv_up_img_change).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "使用微信头像").performClick();
        backend.settle();
        String query = last("GET", "/app/3_0/UserOptionHandler.ashx").query();
        assertTrue(query, query.startsWith("act=ChangeHeadByWx&UnionId=wx-union-5521&headUrl=https%3A%2F%2Fimg.shop.example%2Fuser%2Fwx-head-5521.png"));
        assertEquals("头像已更换", com.ch999.product.ProductCommentsTest.latestMessage());
        head.pause().stop().destroy();
    }

    /** FileProvider keeps the folders it shares in a static cache; an earlier test's data folder must not stay there. */
    static void freshFileProvider() throws ReflectiveOperationException {
        // sCache is a private static map, so it is read by reflection with a null receiver and
        // emptied in place.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The camera app hands over a 200x120 photo at the address the intent names. */
    public static void takePhoto(Activity activity, Intent camera) {
        // The camera intent names its output address in EXTRA_OUTPUT. A 200x120 bitmap filled with
        // one colour is compressed as JPEG at quality 90, and those bytes are registered as what
        // the content resolver returns for that address.
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(200, 120, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF4A90E2);
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(activity.getContentResolver()).registerInputStream(out, new java.io.ByteArrayInputStream(jpeg.toByteArray()));
    }

    /** The device's media store, where the profile saves the upright copy of a head image (its first new row;
     *  Robolectric has no media provider). */
    public static void mediaStore(Activity activity) {
        // Both the EXTERNAL_CONTENT_URI collection and the external_primary collection get a row,
        // so the profile finds one whichever collection it inserts into.
        for (android.net.Uri images : new android.net.Uri[]{android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                android.provider.MediaStore.Images.Media.getContentUri("external_primary")}) {
            // Row id 1 is the first new row, which the profile's insert is expected to return.
            android.net.Uri row = images.buildUpon().appendPath("1").build();
            java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
            shadowOf(activity.getContentResolver()).registerOutputStream(row, saved);
            // Reads of the row are answered from what was written to it, so the saved upright copy
            // can be read back later.
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(row, () -> new java.io.ByteArrayInputStream(saved.toByteArray()));
        }
    }
}
