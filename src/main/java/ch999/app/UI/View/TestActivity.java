/*
 * Test screen whose buttons each open an app page, mostly through Router URL navigation and in two
 * cases through a plain Intent. Each @ViewInject field pairs a view id with the onClick handler,
 * and onClick dispatches on the clicked view's id. setUp checks the login state through BaseInfo
 * and logs the user name when the check returns true.
 */
package ch999.app.UI.View;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import ch999.app.UI.R;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.product.view.activity.ProductActivity;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.Tools.FinalActivity;
import com.gardevex.mylib.Tools.Logger;
import com.gardevex.mylib.Tools.ViewInject;

import rx.functions.Action1;

public class TestActivity extends JiujiBaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.btn_home, click = "onClick")
     Button btnHome;

    @ViewInject(id = R.id.btn_login, click = "onClick")
     Button btnLogin;

    @ViewInject(id = R.id.btn_cart, click = "onClick")
     Button btnCart;

    @ViewInject(id = R.id.btn_msgcenter, click = "onClick")
     Button btnMsgcenter;

    @ViewInject(id = R.id.btn_order, click = "onClick")
     Button btnOrder;

    @ViewInject(id = R.id.btn_payment, click = "onClick")
     Button btnPayment;

    @ViewInject(id = R.id.btn_product, click = "onClick")
     Button btnProduct;

    @ViewInject(id = R.id.btn_topic, click = "onClick")
     Button btnTopic;

    @ViewInject(id = R.id.btn_user, click = "onClick")
     Button btnUser;

    @ViewInject(id = R.id.activity_test, click = "onClick")
     LinearLayout activityTest;

    @ViewInject(id = R.id.btn_push, click = "onClick")
    Button btnPush;


    /**
     * Starts this screen with the caller's tag in the "from" extra; nothing in this class reads
     * that extra.
     */
    public static void start(Context context,String from){
        Intent starter = new Intent(context, TestActivity.class);
        starter.putExtra("from",from);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        FinalActivity.a(this);
        // context is inherited from the base activity; it is set here before refreshView and
        // before any click handler uses it.
        context=this;
        refreshView();
    }


    @Override
    public void findViewById() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

        // Only the cart and product cases assign it: cart uses the app's custom action string with
        // a URL, and product targets ProductActivity directly.
        Intent intent=null;
        // Clicks on the order, payment and message-center buttons or on the root layout match no
        // case and do nothing.
        switch (v.getId()) {
            case R.id.btn_home:
                new Router.RouterBuilder().url("https://m.shop.example/home").context(context).open();
                break;
            case R.id.btn_topic:
                new Router.RouterBuilder().url("https://m.shop.example/store").context(context).open();
                break;
            case R.id.btn_cart:
                // Implicit intent resolved by the custom action and URI; startActivity below
                // throws ActivityNotFoundException if no activity handles it.
                intent=new Intent(getString(R.string.intent_action_9ji), Uri.parse("https://m.shop.example/login"));
                break;
            case R.id.btn_login:
                new Router.RouterBuilder().url("https://m.shop.example/login?name=111&pwd=222").context(context).open();

                break;
            case R.id.btn_user:
                new Router.RouterBuilder().url("https://m.shop.example/hottopic/").context(context).open();
                break;
            case R.id.btn_product:
                intent=new Intent(context, ProductActivity.class);
                break;
            case R.id.btn_push:
                new Router.RouterBuilder().url("https://m.shop.example/push").context(context).open();
                break;
        }
        // Router-handled buttons leave no intent to start
        if (intent != null) {
            startActivity(intent);
        }

    }

    @Override
    public void setUp() {
        // The callback gets the login-check result as a Boolean, and the user name is logged only
        // when it is true.
        BaseInfo.getInstance(context).checkLogin().I4(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean){
                    Logger.log("baseInfo==="+BaseInfo.getInstance(context).getInfo().getUserName());
                }
            }
        });

    }
}
