package com.ch999.product.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ch999.commonUI.ToastUtils2;
import com.ch999.jiujibase.util.ChatRouteHelper;
import com.ch999.jiujibase.util.UrlRouter;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.R;
import com.ch999.product.data.DepositRemindBean;
import com.ch999.product.data.ProductCollectResultBean;
import com.ch999.product.databinding.ActivityProductDetailBinding;
import com.ch999.product.presenter.ProductOperationPresenter;
import com.ch999.product.view.baseview.CollectView;
import com.ch999.product.view.fragment.ProductDetailFragment;
import com.ch999.product.view.fragment.YuyueResultDialog;
import com.gardevex.mylib.Routers.Router;

import product.api.AppointmentTextHelper;
import product.api.ProductApiClient;

/**
 * 商品详情页: opened by route ("productDetail", product URLs with :ppid) with the String extras ppid and, from
 * UrlRouter, product_name / product_price / product_info (and product_image) shown until the detail requests answer.
 * The toolbar (share), the product page (ProductDetailFragment in the pager) and the bottom bar: customer service,
 * collect, cart with its count, add to cart, buy now (or rush, or the arrival notice).
 */
public class ProductDetailActivity extends JiujiBaseActivity implements ProductDetailFragment.ProductPageHost, CollectView {
    /** The main screen's cart tab. */
    private static final int CART_TAB_INDEX = 3;
    /** The order confirmation of a basket: this prefix and the basket id. */
    static final String CONFIRM_CART_ROUTE = "https://m.shop.example/trade/confirm/cart/";

    private ActivityProductDetailBinding binding;
    private ProductDetailFragment productFragment;
    private ProductOperationPresenter operationPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProductDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new ProductOperationPresenter(this, this, new ProductApiClient(this));
        setUp();
    }

    @Override
    public void setUp() {
        binding.toolbar1.setNavigationOnClickListener(v -> finish());
        productFragment = ProductDetailFragment.newInstance(getIntent().getExtras());
        binding.vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return productFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        binding.addToCart.setOnClickListener(v -> productFragment.addToCart());
        binding.buyNow.setOnClickListener(v -> productFragment.buyNow());
        binding.customerService.setOnClickListener(v -> operationPresenter.queryProductStatus(productFragment.getPpid()));
        binding.customerFav.setOnClickListener(v -> operationPresenter.collectProduct(productFragment.getPpid()));
        binding.cart.setOnClickListener(v -> UrlRouter.openMainTabIndex(this, CART_TAB_INDEX, -1));
        binding.toolbar1.getMenu().add(R.string.detail_share).setOnMenuItemClickListener(item -> {
            productFragment.share();
            return true;
        });
    }

    @Override
    public void showCartCount(int count) {
        binding.llCartBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.tvBadgeview.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /** Sold out, adding to the cart is off and buying asks for an arrival notice; a flash sale is rushed instead. */
    @Override
    public void showInStock(boolean inStock, int buyText) {
        binding.addToCart.setEnabled(inStock);
        binding.buyNow.setText(buyText);
    }

    /** One unit of the chosen product into the cart, with every option blank. */
    @Override
    public void addToCart(String ppid) {
        operationPresenter.addToCart(ppid, "", "", "", 1, "", "", "", 0);
    }

    /** One unit of the chosen product bought at once: its order is confirmed next. */
    @Override
    public void buyNow(String ppid) {
        operationPresenter.submitOrder(ppid, "", "", "", 1, "", "", null, "", 0);
    }

    @Override
    public void rush(String rushId) {
        operationPresenter.updateProductState(rushId, "");
    }

    @Override
    public void remindDeposit(String ppid) {
        operationPresenter.loadDepositRemind(ppid);
    }

    @Override
    public void setPresenter(ProductOperationPresenter presenter) {
        operationPresenter = presenter;
    }

    @Override
    public void showLoading() {
        if (isAlive()) dialog.show();
    }

    @Override
    public void showCollectDetail(ProductCollectResultBean resultBean, String message) {
        if (!isAlive()) {
            return;
        }
        if (resultBean != null) {
            binding.ivCollection.setSelected(resultBean.isCollected());
            binding.tvCollect.setText(resultBean.isCollected() ? R.string.detail_collected : R.string.detail_collect);
        }
        if (!TextUtils.isEmpty(message)) ToastUtils2.show(this, message);
    }

    @Override
    public void reserve(String ppid) {
        operationPresenter.checkAppointment(ppid);
    }

    /** The reservation's answer: its result dialog, whose "我的预约" opens the member's appointments. */
    @Override
    public void showCollectStatus(boolean success, String message) {
        if (!isAlive()) {
            return;
        }
        new YuyueResultDialog.Builder()
                .setTitle(getString(success ? R.string.detail_reserved : R.string.detail_reserve_failed))
                .setContent(TextUtils.isEmpty(message) ? new AppointmentTextHelper().getDialogTips(false) : message)
                .setPositiveButton(getString(R.string.product_my_appointment_title), dialog -> {
                    dialog.dismiss();
                    startActivity(new Intent(this, MyAppointmentActivity.class));
                })
                .setNegativeButton(getString(R.string.detail_reserve_got_it), DialogFragment::dismiss)
                .build().show(getSupportFragmentManager(), "yuyue");
    }

    @Override
    public void showCollectResult(boolean success, Object data) {
    }

    /** Bought at once: the basket it answers is confirmed as an order; else its message. */
    @Override
    public void showCancelCollect(boolean success, String message, String code) {
        if (!isAlive()) {
            return;
        }
        if (success && !TextUtils.isEmpty(message)) {
            new Router.RouterBuilder().url(CONFIRM_CART_ROUTE + message).context(this).go();
        } else if (!success) {
            ToastUtils2.show(this, message);
        }
    }

    /** The rush answered: queued, its result is asked for; refused, its message. */
    @Override
    public void showCollectError(boolean success, Object message) {
        if (!isAlive()) {
            return;
        }
        if (success) {
            productFragment.onRushQueued(String.valueOf(message));
        } else {
            ToastUtils2.show(this, String.valueOf(message));
        }
    }

    /** Added to the cart (or not): the page's answer and cart count. */
    @Override
    public void showCollectProgress(boolean status, String statusText, String tips, int status1) {
        productFragment.onAddCartResult(status, statusText);
    }

    /** The customer service of the product: its chat (a member id, else a chat link); none, the app says so. */
    @Override
    public void showCollectMessage(String message) {
        if (!isAlive()) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            ToastUtils2.show(this, getString(R.string.detail_no_service));
        } else if (TextUtils.isDigitsOnly(message)) {
            ChatRouteHelper.openChatUrl(this, "", null, Long.parseLong(message));
        } else {
            ChatRouteHelper.openChatUrl(this, message, null, 0);
        }
    }

    /** The deposit reminder: its message, or why it failed. */
    @Override
    public void showDepositRemind(boolean success, Object data) {
        if (isAlive()) {
            ToastUtils2.show(this, success ? ((DepositRemindBean) data).getMessage() : String.valueOf(data));
        }
    }
}
