/*
 * Opens the face check from the settings list with a member logged in. The test then presses start
 * twice, first with the camera permission denied and then with it granted. A denied permission
 * must show a message and start no detector. A granted one must set the detector's static config
 * and start it. The detector's own result code is then handed back to the face screen, whose
 * result text is checked.
 */
package com.ch999.user;

import static com.ch999.user.AccountViews.latestMessage;
import static com.ch999.user.AccountViews.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.JiujiApplication;
import ch999.app.UI.Views;

import com.ch999.facedetect.activity.FaceDetectorActivity;
import com.ch999.facedetect.request.FaceRequestConfig;
import com.ch999.facedetect.util.FaceUtilConfig;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** The face check screen from the settings: the camera permission, then the face detector and its answer. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountFaceTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Before
    public void member() {
        Backend.login("20481", "13800138000", "ticket-20481");
    }

    @Test
    public void settingsFaceCheckNeedsTheCameraThenShowsTheDetectorsAnswer() throws Exception {
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class,
                new Intent(JiujiApplication.instance, UserSettingActivity.class).putExtra("tag", "userSetting")).setup().get();
        backend.settle();
        RecyclerView list = settings.findViewById(R.id.rv_user_setting);
        AccountViews.row(Views.findText(list, "刷脸认证")).performClick();
        // The settings row starts the face screen, which is built from the intent the row
        // produced.
        FaceShareActivity face = Robolectric.buildActivity(FaceShareActivity.class, started(settings, FaceShareActivity.class)).setup().get();

        // The permission is denied on the application's shadow before the click, so the screen's
        // check sees it missing.
        shadowOf(face.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        face.findViewById(R.id.btn_face_start).performClick();
        assertEquals("需要相机权限，请在设置中开启后重试", latestMessage());
        assertNull(started(face, FaceDetectorActivity.class));

        // Granting the same permission before a second click must let the flow continue to the
        // detector.
        shadowOf(face.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        face.findViewById(R.id.btn_face_start).performClick();
        Intent detector = started(face, FaceDetectorActivity.class);
        // The click fills the detector's static config, its base URL and detect mode, before the
        // detector is started.
        assertEquals("https://m.shop.example", FaceRequestConfig.baseUrl);
        assertEquals(1, FaceUtilConfig.detectMode);
        FaceDetectorActivity camera = Robolectric.buildActivity(FaceDetectorActivity.class, detector).setup().get();
        // The detector is set up but never finished with a face, so its result code is handed back
        // with no data, and the screen shows its not-completed text.
        shadowOf(face).receiveResult(detector, shadowOf(camera).getResultCode(), null); // the detector's answer handed back
        assertEquals("刷脸认证未完成，请重试", ((TextView) face.findViewById(R.id.tv_face_result)).getText().toString());
    }
}
