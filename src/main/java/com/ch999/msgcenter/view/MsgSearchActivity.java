/*
 * Builds one MsgDetailPresenter in setUp and reuses it for every search. The button and the
 * keyboard's search action both go through search(), which trims and checks the input before
 * asking the backend. Results arrive through showMsgDetails and showEmpty, as in the kind list.
 * Nothing is loaded before the first search, so the list starts empty.
 */
package com.ch999.msgcenter.view;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.msgcenter.R;
import com.ch999.msgcenter.model.bean.MsgDetailData;
import com.ch999.msgcenter.presenter.MsgDetailPresenter;

import java.util.Collections;
import java.util.List;

import router.ActivityRoute;

/** Searches the member's messages (route MsgSearch): a keyword typed, 搜索 (or the keyboard's search) lists the messages found. */
@ActivityRoute("MsgSearch")
public class MsgSearchActivity extends JiujiBaseActivity implements MsgDetailView, MDToolbar.OnMenuClickListener {
    private MDToolbar toolbar;
    private EditText input;
    private TextView searchButton;
    private TextView emptyView;
    private RecyclerView listView;
    private final MsgDetailAdapter adapter = new MsgDetailAdapter();
    /**
     * Set in setUp, which onCreate runs before any click listener can call search().
     */
    private MsgDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_search);
        findViewById();
        setUp();
    }

    @Override
    public void findViewById() {
        toolbar = findViewById(R.id.toolbar);
        input = findViewById(R.id.msg_search_input);
        searchButton = findViewById(R.id.msg_search_btn);
        emptyView = findViewById(R.id.msg_search_empty);
        listView = findViewById(R.id.msg_search_list);
    }

    @Override
    public void setUp() {
        presenter = new MsgDetailPresenter(this, this);
        toolbar.setBackTitle("");
        toolbar.setBackIcon(R.mipmap.icon_back_black);
        toolbar.setMainTitle(getString(R.string.msgcenter_search_title));
        // This screen has no right button; only back is handled, through onBackClick.
        toolbar.setRightVisibility(View.GONE);
        toolbar.setOnMenuClickListener(this);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        searchButton.setOnClickListener(v -> search());
        // Only the IME search action is consumed. Returning false for other actions leaves them to
        // the default handling.
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    /** A blank keyword is refused with a message; otherwise the backend is asked. */
    private void search() {
        // After trimming, input of only spaces is blank: "   " becomes "" and gets the toast,
        // while " shoes " searches for "shoes".
        String keyword = input.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastUtils2.showMessage(this, getString(R.string.msgcenter_search_empty_keyword));
            return;
        }
        // Each search sends its own request. If two are in flight, whichever answers last decides
        // what the list shows.
        presenter.search(keyword);
    }

    @Override
    public void showMsgDetails(List<MsgDetailData> rows) {
        emptyView.setVisibility(View.GONE);
        adapter.setRows(rows);
    }

    @Override
    public void showEmpty() {
        // The adapter is cleared so rows from an earlier search do not show under a new empty
        // result.
        adapter.setRows(Collections.emptyList());
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
