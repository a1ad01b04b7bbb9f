/*
 * Route target that shows every comment for one product by hosting AllCommentFragment. The
 * productId path value and an optional "type" int arrive as intent extras. A refresh request from
 * the fragment closes this activity.
 */
package com.ch999.product.view.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;
import com.ch999.product.view.fragment.AllCommentFragment;
import com.ch999.util.FullScreenUtils;

import router.ActivityRoute;

@ActivityRoute(
    value = "https://m.shop.example/product/comment/:productId",
    intParams = "type"
)
public class AllCommentActivity extends JiujiBaseActivity implements AllCommentFragment.RefreshListener {

    private FrameLayout container;
    @Override
    public void onRefreshRequested() {
        // The fragment's refresh request is answered by closing the screen rather than reloading.
        finish();
    }

    @Override
    public void findViewById() {
        container = findViewById(R.id.container);
    }

    @Override
    public void refreshView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_comment_list);
        FullScreenUtils.setFullScreenDefault(this, findViewById(R.id.fake_status_bar),true);
        findViewById();
        setUp();
    }

    @Override
    public void setUp() {
        // getExtras() must be non-null here. The route supplies productId as an extra.
        String productId =  getIntent().getExtras().getString("productId");
        AllCommentFragment allCommentFragment = new AllCommentFragment(this);
        allCommentFragment.setProId(productId);
        // The default tab is set only when "type" was passed, so the fragment otherwise keeps its
        // own default.
        if(getIntent().hasExtra("type"))
            allCommentFragment.setDefaultTab(getIntent().getIntExtra("type",0));
        getSupportFragmentManager().beginTransaction().replace(R.id.container,allCommentFragment).commit();
    }
}
