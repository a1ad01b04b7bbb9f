/*
 * Screen that shows one message category and lets the user switch do-not-disturb on or off for it.
 * onCreate inflates the layout, binds the views, then calls setUp, which builds the presenter,
 * sets up the toolbar and fills the header from the launching intent. Each switch change goes to
 * the presenter and is also saved through NoDisturbPrefs. On the next open, that saved value sets
 * the switch's starting position.
 */
package com.ch999.msgcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.util.NoDisturbPrefs;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.presenter.MsgSettingView;
import com.ch999.msgcenter.presenter.NoDisturbPresenter;
import com.kyleduo.switchbutton.SwitchButton;
import com.gardevex.mylib.utils.ImageLoader;
import router.ActivityRoute;

/**
 * The route lists itemType and noDisturb as parameters, and setUp also reads the itemName and
 * avatar extras from the same intent.
 */
@ActivityRoute(value = "MsgNoDisturbSetting", intParams = "itemType", booleanParams = "noDisturb")
public class NoDisturbSettingActivity extends JiujiBaseActivity implements MDToolbar.OnMenuClickListener, MsgSettingView, CompoundButton.OnCheckedChangeListener {

    private SwitchButton noDisturbSwitch;
    private MDToolbar toolbar;
    private NoDisturbPresenter presenter;
    /**
     * Category id from the intent extra, or -1 when the extra is absent. The values 1, 2 and 3
     * choose the description text in setUp, and the id is the key for both the presenter call and
     * the local preference.
     */
    private int itemType;
    private ImageView avatarImage;
    private TextView titleView;
    private TextView contentView;

    @Override
    public void findViewById() {
        toolbar = (MDToolbar) findViewById(R.id.toolbar);
        avatarImage = (ImageView) findViewById(R.id.msg_item_img);
        titleView = (TextView) findViewById(R.id.tv_msg_title);
        contentView = (TextView) findViewById(R.id.tv_msg_content);
        noDisturbSwitch = (SwitchButton) findViewById(R.id.no_disturb_switch_btn);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        noDisturbSwitch.setChecked(isChecked);
        // Saving locally after notifying the presenter keeps the value that setUp reads on the
        // next open in step with the switch.
        presenter.setNoDisturb(isChecked, itemType);
        NoDisturbPrefs.saveNoDisturb(itemType, isChecked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_disturb_setting);
        // findViewById must run before setUp, because setUp uses the view fields right away.
        findViewById();
        setUp();
    }

    @Override
    public void setUp() {
        // The presenter has to exist before the checked-change listener is registered below, since
        // onCheckedChanged calls it.
        presenter = new NoDisturbPresenter(context, this);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle("服务消息通知管理");
        toolbar.setRightTitle("");
        toolbar.setRightVisibility(View.GONE);
        toolbar.setMainTitleColor(getResources().getColor(R.color.es_b));
        toolbar.setOnMenuClickListener(this);
        noDisturbSwitch.setOnCheckedChangeListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            itemType = intent.getIntExtra("itemType", -1);
            String title = intent.getStringExtra("itemName");
            String img = intent.getStringExtra("avatar");
            intent.getBooleanExtra("noDisturb", false);
            // the switch reflects the locally stored setting rather than the passed extra
            boolean localNoDisturb = NoDisturbPrefs.isNoDisturb(itemType);
            noDisturbSwitch.setChecked(localNoDisturb);
            titleView.setText(title);
            ImageLoader.displayImage(img, avatarImage);
            // For any other itemType, including -1, contentView keeps whatever text the layout
            // gives it.
            if (itemType == 1) {
                contentView.setText("我是记录员" + getString(R.string.comp_jiuji_nick_name) + "，帮您收录积分到账、交易通知、订单确认等点点滴滴，点我查看记录详情喔");
            } else if (itemType == 2) {
                contentView.setText("Wow！购物节专场、专属您的心水推荐、旗舰新机发布·····" + getString(R.string.comp_jiuji_short_name) + "超强种草机，可别错过");
            } else if (itemType == 3) {
                contentView.setText("数码研究所：拿起放大镜，在这里细品评测榜单、了解" + getString(R.string.comp_jiuji_short_name) + "故事，买买买不再纠结");
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closePage() {
        // The presenter can close the screen through this callback.
        finish();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String msg) {

    }
}
