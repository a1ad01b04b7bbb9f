/*
 * Builds a fixed list of five system permission rows in setUp, then loadData asks the backend
 * whether to add a clipboard row. The adapter decides how each row looks and which page it opens;
 * this activity only supplies the rows. On return, onResume rereads the clipboard state from
 * shared preferences and redraws every row, so changes made on another page show up.
 */
package com.ch999.user.view;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.util.CommonUtils;
import com.ch999.jiujibase.util.ResponseValidatingCallback;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.user.R;
import com.ch999.user.adapter.PermissionInfoAdapter;
import com.ch999.user.model.ClipboardPermissionInfo;
import com.ch999.user.model.PermissionInfoEntity;
import com.ch999.user.request.UserApi2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The app's permissions ("app/native/permissionPage", from the settings): each row shows whether it
 * is on and opens the system page where it is changed. The clipboard row is there when the member's
 * clipboard switch (member/getUserClipboardSwitch/v1) is on; its state is the app's own clipBoardSet
 * and it opens the clipboard page.
 */
public class PermissionsManagementActivity extends JiujiBaseActivity {
    private static final String ICON_BASE = "https://img.shop.example/user/permission/";
    private static final String CLIPBOARD_PAGE = "app/native/clipBoardPage";

    private MDToolbar toolbar;
    private RecyclerView permissionList;
    /**
     * Created along with the activity, so setUp and the network callback fill the same adapter.
     */
    private final PermissionInfoAdapter adapter = new PermissionInfoAdapter();
    /**
     * Kept so onResume can update its state, and so a repeated answer doesn't add the row twice.
     */
    private PermissionInfoEntity clipboardRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions_management);
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        permissionList = findViewById(R.id.rv_permission);
    }

    @Override
    public void setUp() {
        toolbar.setMainTitle("系统权限管理");
        toolbar.getRightTitleView().setVisibility(View.GONE);
        toolbar.setOnMenuClickListener(new MDToolbar.OnMenuClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        List<PermissionInfoEntity> rows = new ArrayList<>();
        // The last two constructor arguments are the state and the target page; the system rows
        // pass false and an empty page here.
        rows.add(new PermissionInfoEntity(ICON_BASE + "location.png", "位置信息", "查找附近门店、填写收货地址时使用", Manifest.permission.ACCESS_FINE_LOCATION, false, ""));
        rows.add(new PermissionInfoEntity(ICON_BASE + "camera.png", "相机", "扫一扫、拍照上传头像和评价图片时使用", Manifest.permission.CAMERA, false, ""));
        rows.add(new PermissionInfoEntity(ICON_BASE + "storage.png", "存储", "选择和保存图片时使用", Manifest.permission.READ_EXTERNAL_STORAGE, false, ""));
        rows.add(new PermissionInfoEntity(ICON_BASE + "microphone.png", "麦克风", "发送语音消息时使用", Manifest.permission.RECORD_AUDIO, false, ""));
        // Notification access uses the adapter's own key instead of a manifest permission.
        rows.add(new PermissionInfoEntity(ICON_BASE + "notification.png", "通知", "接收订单物流和优惠活动提醒", PermissionInfoAdapter.MSG_PERMISSION, false, ""));
        permissionList.setLayoutManager(new LinearLayoutManager(this));
        permissionList.setAdapter(adapter);
        adapter.setList(rows);
    }

    @Override
    public void loadData() {
        new UserApi2().getClipboardSwitch(new ResponseValidatingCallback<ClipboardPermissionInfo>(this) {
            @Override
            public void onSucc(ClipboardPermissionInfo info, String message, String resultType, int code) {
                // The row is added only when the switch is on and no clipboard row exists yet.
                if (info.isClipboardSwitch() && clipboardRow == null) {
                    clipboardRow = new PermissionInfoEntity(ICON_BASE + "clipboard.png", "剪切板", "识别复制的商品口令",
                            "", SPUtils.getInstance().getBoolean(CommonUtils.CLIPBOARD_SET_EVENT, true), CLIPBOARD_PAGE);
                    adapter.addData(clipboardRow);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Without the switch the page keeps the system permissions only.
            }
        });
    }

    /** Back from a settings page: the states are read again. */
    @Override
    protected void onResume() {
        super.onResume();
        if (clipboardRow != null) {
            clipboardRow.setEnable(SPUtils.getInstance().getBoolean(CommonUtils.CLIPBOARD_SET_EVENT, true));
        }
        // Redraws all rows even when there is no clipboard row, so the system rows are drawn again
        // on return from settings.
        adapter.notifyDataSetChanged();
    }
}
