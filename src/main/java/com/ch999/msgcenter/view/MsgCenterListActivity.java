/*
 * onCreate runs findViewById, setUp and loadData in that order, because each step uses fields the
 * previous one set. setUp reads itemType from the intent, and loadData gives it to a new
 * MsgDetailPresenter. The presenter answers through showMsgDetails or showEmpty, which swap the
 * adapter's rows and the empty notice.
 */
package com.ch999.msgcenter.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.model.bean.MsgDetailData;
import com.ch999.msgcenter.presenter.MsgDetailPresenter;
import com.gardevex.mylib.Routers.Router;

import java.util.Collections;
import java.util.List;

import router.ActivityRoute;

/**
 * The messages of one kind (route MsgCenterList, int itemType, boolean noDisturb; the kind's "itemName" and
 * "avatar" come as extras), newest as the backend orders them. Opened with no kind (RouterPaths.msgPath) it is the
 * message centre with all messages. For a kind, 设置 opens its no-disturb setting with the same extras.
 */
@ActivityRoute(value = "MsgCenterList", intParams = "itemType", booleanParams = "noDisturb")
public class MsgCenterListActivity extends JiujiBaseActivity implements MsgDetailView, MDToolbar.OnMenuClickListener {
    private MDToolbar toolbar;
    private RecyclerView listView;
    private TextView emptyView;
    private final MsgDetailAdapter adapter = new MsgDetailAdapter();
    /**
     * Stays -1 when the intent has no itemType extra. With that value the setting button is hidden
     * and the list request carries no kind.
     */
    private int itemType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center_list);
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        listView = findViewById(R.id.msg_list);
        emptyView = findViewById(R.id.msg_list_empty);
    }

    @Override
    public void setUp() {
        itemType = getIntent().getIntExtra("itemType", -1);
        String name = getIntent().getStringExtra("itemName");
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        // A missing or empty itemName falls back to the generic message-centre title, as when the
        // page is opened with no kind.
        toolbar.setMainTitle(TextUtils.isEmpty(name) ? getString(R.string.msgcenter_title) : name);
        toolbar.setRightTitle(getString(R.string.msgcenter_setting));
        // This matches getMsgList, which only sends a kind for itemType above 0. So the setting
        // button appears exactly when the list is of one kind.
        toolbar.setRightVisibility(itemType > 0 ? View.VISIBLE : View.GONE);
        toolbar.setOnMenuClickListener(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The presenter is not kept in a field. Its callback holds this activity as the view until
        // the request ends.
        new MsgDetailPresenter(this, this).loadMsgDetails(itemType);
    }

    @Override
    public void showMsgDetails(List<MsgDetailData> rows) {
        emptyView.setVisibility(View.GONE);
        adapter.setRows(rows);
    }

    @Override
    public void showEmpty() {
        // The adapter is cleared as well, so an empty answer after a full one leaves no old rows
        // behind the notice.
        adapter.setRows(Collections.emptyList());
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        Bundle bundle = new Bundle();
        bundle.putString("itemName", getIntent().getStringExtra("itemName"));
        bundle.putString("avatar", getIntent().getStringExtra("avatar"));
        // noDisturb is the value this page was opened with, or false if the extra is absent. It
        // goes into the query string next to itemType.
        new Router.RouterBuilder()
                .setUrl("MsgNoDisturbSetting?itemType=" + itemType + "&noDisturb=" + getIntent().getBooleanExtra("noDisturb", false))
                .setBundle(bundle)
                .setContext(this)
                .go();
    }
}
