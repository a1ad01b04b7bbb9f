package ch999.app.UI.View;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ch999.app.UI.R;

import com.ch999.jiujibase.config.RouterPaths;
import com.ch999.jiujibase.view.JiujiBaseActivity;
import com.ch999.topic.view.fragment.TopciNearByStoreFragment;
import com.gardevex.mylib.Routers.Router;
import com.gardevex.mylib.ottoBusProvider.BusEvent;
import com.gardevex.mylib.ottoBusProvider.BusProvider;
import com.squareup.otto.Subscribe;

import router.ActivityRoute;

/**
 * 最近门店
 */
@ActivityRoute({"City", "city", "https://m.shop.example/stores", "https://m.shop.example/local"})
public class CityActivity extends JiujiBaseActivity {

    private Context self;

    @Override
    public void setUp() {

    }

    @Override
    public void findViewById() {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra("shortcut")) {
            new Router.RouterBuilder()
                    .url(RouterPaths.mainPath)
                    .context(self)
                    .go();
        }

        super.onBackPressed();
    }

    @Subscribe
    public void onBusLisenter(BusEvent event) {
        switch (event.getCode()) {
            case 10039:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city);
        self = this;
        BusProvider.getInstance().register(this);

        Bundle bundle = getIntent().getExtras();

        Fragment fragment = new TopciNearByStoreFragment();
        fragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().unregister(this);
    }
}
