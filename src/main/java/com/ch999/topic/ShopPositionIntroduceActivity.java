package com.ch999.topic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.topic.view.fragment.NewShopPositionFragment;

/**
 * A store's page (routes store/shopdetail and https://m.shop.example/store/shopdetail.aspx): it
 * hosts NewShopPositionFragment, which reads the store from this screen's Intent (a storeData
 * extra, else the string extra id, else shopId).
 */
public class ShopPositionIntroduceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_position_introduce);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.shop_position_container, new NewShopPositionFragment())
                    .commit();
        }
    }
}
