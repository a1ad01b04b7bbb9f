/*
 * Base activity for product search lists that hold a DrawerLayout. onCreate reads screen metrics,
 * sets the layout given by getLayoutId(), applies full-screen handling to the view with id
 * drawerlayout, then creates a ProductSearchPresenter. It then calls initViews, initListeners and
 * initData in that order. onDestroy cancels HTTP requests tagged with this activity.
 */
package com.ch999.product.view.baseview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.drawerlayout.widget.DrawerLayout;

import contract.ProductFilterListener;

import com.ch999.commonUI.DensityUtils;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;
import com.ch999.product.presenter.ProductSearchPresenter;
import com.ch999.util.FullScreenUtils;
import com.gardevex.baselib.http.HttpManager;

import product.api.ProductSearchApi;

public abstract class BaseSearchListActivity extends JiujiBaseActivity implements ProductFilterListener.View {

    public static String CATEGORY_KEY = "category";
    public static String COLL_KEY = "coll";
    public static String W_KEY = "w";
    public static String KEYWORD_KEY = "keyword";
    public static String STYLE_KEY = "style";
    public static String PRODUCT_ID_KEY = "productId";
    public static String SEARCH_TYPE_KEY = "searchType";
    public static String HSPID_KEY = "hspid";
    /**
     * Simple class name of the concrete subclass.
     */
    protected String tagName = getClass().getSimpleName();
    protected Context mContext;
    protected Activity activity;
    public static int TYPE_ALL = 0, TYPE_ONE = 1, TYPE_TWO = 2;
    /**
     * Bit flags: MODE_DEFAULT is 1 << 1 = 2, so it can be combined with MODE_SINGLE (1).
     */
    protected final static int MODE_NONE = 0, MODE_SINGLE = 1, MODE_DEFAULT = 1 << 1;

    protected int screenWidth = 0;
    /**
     * 16dp in pixels.
     */
    protected int screenPadding;
    protected int screenHeight = 0;
    protected float screenDensity = 0f;

    protected int scrollOffset = 0;

    protected ProductFilterListener.Presenter presenter;

    protected final int MODE_HEADER = 0, MODE_ITEM = 1, MODE_FOOTER = 2, MODE_EXTRA = 3;

    /**
     * Holds STATE_IDLE or STATE_BUSY; the field is public and not set in this class.
     */
    public int state = 0;
    public final int STATE_IDLE = 0;
    public final int STATE_BUSY = 1;

    @Override
    public void setPresenter(ProductFilterListener.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the inherited context field, since this class does not declare one.
        screenPadding = DensityUtils.dip2px(context, 16.0f);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenDensity = dm.density;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        mContext = this;
        activity = this;
        // The layout must contain R.id.drawerlayout, which is looked up on the next line.
        setContentView(getLayoutId());
        DrawerLayout drawerLayout = findViewById(R.id.drawerlayout);
        FullScreenUtils.setFullScreenForDrawerLayout(this, drawerLayout);
        findViewById();
        // Replaces any presenter passed to setPresenter earlier, because it runs after the
        // findViewById hook.
        this.presenter = new ProductSearchPresenter(context, this, new ProductSearchApi(this));
        initViews();
        initListeners();
        initData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes requests tagged with this activity so their callbacks do not reach a destroyed
        // screen.
        new HttpManager().cancelTag(this);
    }

    /**
     * layout resource passed to setContentView
     */
    protected abstract int getLayoutId();

    @Override
    public void findViewById() {

    }

    @Override
    public void setUp() {

    }

    @Override
    public void refreshView() {
    }

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();

}
