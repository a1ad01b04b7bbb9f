/*
 * Loads one store's comments through ShopDetailPresenter and shows their total and list. The
 * toolbar title comes from the store's name, and the request is keyed by its area code. Answers
 * arrive in onSucc, failures show as a toast, and closePage finishes the screen.
 */
package com.ch999.topic.view.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.View.MDToolbar;
import com.ch999.baseres.BaseView;
import com.ch999.commonUI.ToastUtils2;
import com.ch999.topic.R;
import com.ch999.topic.adapter.ShopEvaluateAdapter;
import com.ch999.topic.model.ShopdetailData;
import com.ch999.topic.persenter.ShopDetailPresenter;

/**
 * All comments of a store, opened from the store page's 全部评价 with the store as the extra
 * "shopdetailData"; they are requested by the store's area code.
 */
public class ShopEvaluateActivity extends AppCompatActivity implements BaseView, MDToolbar.OnMenuClickListener {
    private TextView totalText;
    private RecyclerView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_evaluate);
        // The extra is required: the store's name and area code are read from it right away.
        ShopdetailData shop = (ShopdetailData) getIntent().getSerializableExtra("shopdetailData");
        MDToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setMainTitle(shop.getAreaName() + "的评价");
        toolbar.setRightTitle("");
        toolbar.setOnMenuClickListener(this);
        totalText = findViewById(R.id.tv_evaluate_total);
        list = findViewById(R.id.rv_shop_evaluate_all);
        list.setLayoutManager(new LinearLayoutManager(this));
        // This activity receives the presenter's answers as its BaseView.
        new ShopDetailPresenter(this, this).loadShopComment(this, shop.getAreaCode());
    }

    @Override
    public void onSucc(Object result) {
        // This presenter's view also receives store details; only the comment block is shown here.
        if (!(result instanceof ShopdetailData.ShopCommentBean)) {
            return;
        }
        ShopdetailData.ShopCommentBean comments = (ShopdetailData.ShopCommentBean) result;
        // The total goes into the heading; a total of 25 reads "全部评价(25)".
        totalText.setText("全部评价(" + comments.getTotal() + ")");
        // A new adapter is built for each answer, so the list is replaced rather than merged.
        list.setAdapter(new ShopEvaluateAdapter(this, comments.getList()));
    }

    @Override
    public void onFail(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public void closePage() {
        finish();
    }
}
