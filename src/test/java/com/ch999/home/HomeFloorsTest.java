package com.ch999.home;

import static ch999.app.UI.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;

import com.ch999.home.adapter.HomeStyleListAdapter;
import com.ch999.home.model.bean.HomeStyleBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

/** The home tab shows the floors the backend answers: a banner, a row of five nav icons, the activity floors and the products. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeFloorsTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Test
    public void homeShowsFloors() throws Exception {
        ActivityController<MainActivity> main = Backend.agreedMain();
        backend.settle(3000);
        RecyclerView list = main.get().findViewById(R.id.sub_recycler_view);
        List<Integer> styles = new ArrayList<>();
        for (HomeStyleBean bean : ((HomeStyleListAdapter) list.getAdapter()).getData()) styles.add(bean.getItemType());
        assertEquals(List.of(HomeStyleBean.FLOORSTYLE_1, HomeStyleBean.FLOORSTYLE_5, HomeStyleBean.FLOORSTYLE_6,
                HomeStyleBean.SYTLE_HOME_GROUPING, HomeStyleBean.STYLE_QIANGGOU, 45, 45, 45, 45), styles.subList(0, 9));
        ViewGroup nav = (ViewGroup) list.getChildAt(1);
        assertEquals(5, nav.getChildCount());
        // The products follow the complex, group-buy and flash-sale floors.
        list.scrollToPosition(5);
        backend.settle();
        assertNotNull(findText(list, "Mate 60 Pro 12GB+512GB 雅川青"));
        main.pause().stop().destroy();
    }
}
