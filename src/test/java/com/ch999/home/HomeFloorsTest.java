package com.ch999.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** The home tab shows the floors the backend answers: a banner, a row of five nav icons and the products. */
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
        assertEquals(List.of(HomeStyleBean.FLOORSTYLE_1, HomeStyleBean.FLOORSTYLE_5, 45, 45, 45, 45), styles);
        ViewGroup nav = (ViewGroup) list.getChildAt(1);
        assertEquals(5, nav.getChildCount());
        assertTrue(hasText(list, "Mate 60 Pro 12GB+512GB 雅川青"));
        main.pause().stop().destroy();
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
