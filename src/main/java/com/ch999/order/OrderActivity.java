package com.ch999.order;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ch999.order.fragment.NewOrderDetailFragment;

/**
 * The order module's fragment container (route orderDes and the order detail URLs): it shows the
 * fragment class named in the extra "cls", by default the order detail, with the intent's extras
 * as the fragment's arguments.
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
}
