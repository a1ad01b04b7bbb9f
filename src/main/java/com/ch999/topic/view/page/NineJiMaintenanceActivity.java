/*
 * Hosts a nearby-store list screen reached through a URL route: onCreate loads a layout and places
 * a TopciNearByStoreFragment, configured through its arguments, into the container view. The other
 * base-class hooks are left empty.
 */
package com.ch999.topic.view.page;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.topic.R;
import com.ch999.topic.view.fragment.TopciNearByStoreFragment;

import z1.ActivityRoute;

@ActivityRoute("https://m.shop.example/after-service/repairShop")
public class NineJiMaintenanceActivity extends JiujiBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nine_maintenance);

        // Arguments start the fragment at index 0 with search mode turned off.
        Bundle bundle = new Bundle();
        bundle.putInt(TopciNearByStoreFragment.START_INDEX_KEY, 0);
        bundle.putBoolean(TopciNearByStoreFragment.IS_SEARCH_KEY, false);
        Fragment fragment = new TopciNearByStoreFragment();
        fragment.setArguments(bundle);
        // replace removes any fragment already in the container before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

    }

    @Override
    public void findViewById() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void setUp() {

    }
}
