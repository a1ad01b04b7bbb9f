/*
 * On create it asks OrderListPresenter for the search history and shows each word as a tappable
 * tab in the flow layout. The search button, the keyboard action and a history tab all lead to
 * search(). search() hides the history and puts a new MyOrderFragment into the result container,
 * passing the business and the words as its arguments. Clearing asks the presenter to clear the
 * history and empties the views at once, without waiting for a reply.
 */
package com.ch999.order.page;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.order.R;
import com.ch999.order.fragment.MyOrderFragment;
import com.ch999.order.model.bean.OrderSearchHistoryShowBean;
import com.ch999.order.presenter.OrderListContract;
import com.ch999.order.presenter.OrderListPresenter;
import com.gardevex.mylib.Tools.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * Searches the member's orders of a business ("mine" unless the extra names another) by the words
 * typed or a word of the search history; the result is an order list page (MyOrderFragment) asked
 * with the words as its orderId. 清空 clears the history.
 */
public class MyOrderSearchActivity extends JiujiBaseActivity implements OrderListContract.OrderListView {
    private EditText searchEdit;
    private View historyLayout;
    private FlowLayout historyWords;
    private View resultLayout;
    private OrderListPresenter presenter;
    private String business;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        findViewById();
        setUp();
        loadData();
    }

    @Override
    public void findViewById() {
        searchEdit = findViewById(R.id.et_order_search);
        historyLayout = findViewById(R.id.layout_search_history);
        historyWords = findViewById(R.id.flow_search_history);
        resultLayout = findViewById(R.id.order_search_result);
    }

    @Override
    public void setUp() {
        // A missing or empty "business" extra falls back to "mine".
        business = getIntent().getStringExtra("business");
        if (StringUtils.isEmpty(business)) business = "mine";
        presenter = new OrderListPresenter(this);
        findViewById(R.id.tv_search_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_order_search).setOnClickListener(v -> search(searchEdit.getText().toString().trim()));
        // Any editor action runs the search on the trimmed text and returns true, so the key event
        // is consumed.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            search(searchEdit.getText().toString().trim());
            return true;
        });
        findViewById(R.id.tv_clear_history).setOnClickListener(v -> {
            presenter.clearSearchHistory(this);
            historyWords.removeAllViews();
            historyLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void loadData() {
        presenter.loadSearchHistory(this);
    }

    private void search(String words) {
        // Blank input, after trimming, only shows a toast; the current result is kept.
        if (StringUtils.isEmpty(words)) {
            ToastUtils2.showMessage(this, "请输入订单号");
            return;
        }
        // The words are written back into the box so that a tapped history word shows as the
        // query.
        searchEdit.setText(words);
        Bundle args = new Bundle();
        args.putString("business", business);
        args.putString("orderId", words);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        historyLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        // replace drops the previous result fragment, so each search shows exactly one result
        // page. Committing now and allowing state loss makes it run at once, even after the
        // activity's state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.order_search_result, fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void showSearchHistory(Object data, boolean cached) {
        List<OrderSearchHistoryShowBean> history = (List<OrderSearchHistoryShowBean>) data;
        historyWords.removeAllViews();
        for (OrderSearchHistoryShowBean word : history) {
            View wordView = getLayoutInflater().inflate(R.layout.item_order_filter_tab, historyWords, false);
            TextView text = wordView.findViewById(R.id.tv_filter_tab);
            text.setText(word.getKeyword());
            // Each tab's listener captures its own history entry, so a tap searches that tab's
            // keyword.
            text.setOnClickListener(v -> search(word.getKeyword()));
            historyWords.addView(wordView);
        }
        // An empty history list hides the whole history block.
        historyLayout.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showHistoryError(String error) {
        // On a history error the block is hidden; no message is shown.
        historyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showOrders(Object data, boolean cached) {
    }

    @Override
    public void showOrdersError(String error) {
    }
}
