package com.ch999.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ch999.order.fragment.NewOrderDetailFragment;
import com.ch999.order.view.MyOrderEvaluateFragment;
import com.ch999.order.view.OrderEvaluateFragment;

import java.util.Arrays;

/**
 * The order module's fragment container (route orderDes, the order detail URLs and the evaluation link): it shows
 * the fragment class named in the extra "cls", by default the order detail, with the intent's extras as the
 * fragment's arguments.
 */
public class OrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.order_fragment_container);
        setContentView(container);
        if (savedInstanceState != null) return;
        String cls = getIntent().getStringExtra("cls");
        if (cls == null || cls.isEmpty()) cls = NewOrderDetailFragment.class.getName();
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), cls);
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.order_fragment_container, fragment).commit();
    }

    /**
     * The evaluation link (https://m.store.example/member/comment, opened by an order's 评价 and 查看评价) with its type,
     * code and orderId: the types that the app keeps from the web page (V, L, KX, S and KT, UrlRouter.isInternalUrl)
     * open OrderEvaluateFragment, which tells V and S apart; any other type opens the newer MyOrderEvaluateFragment.
     */
    public static void openEvaluation(Context context, Bundle extras) {
        boolean older = Arrays.asList("V", "L", "KX", "S", "KT").contains(extras.getString("type"));
        Intent intent = new Intent(context, OrderActivity.class).putExtras(extras)
                .putExtra("cls", (older ? OrderEvaluateFragment.class : MyOrderEvaluateFragment.class).getName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
