package com.ch999.home;

import static ch999.app.UI.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

    /**
     * Every floor style the parser fills is drawn: each later floor of the answer shows its bean's rows, the
     * comments and the recycle list come in from the answer's comments and huishouFloorVO, and the "my model"
     * entry that names no model shows the device's short name from the backend.
     */
    @Test
    public void everyParsedFloorIsDrawn() throws Exception {
        ActivityController<MainActivity> main = Backend.agreedMain();
        backend.settle(3000);
        RecyclerView list = main.get().findViewById(R.id.sub_recycler_view);
        List<HomeStyleBean> data = ((HomeStyleListAdapter) list.getAdapter()).getData();
        List<Integer> drawn = new ArrayList<>();
        StringBuilder texts = new StringBuilder();
        for (int i = 9; i < data.size() && data.get(i).getItemType() != HomeStyleBean.STYLE_QIANGOU_PROCUT; i++) {
            list.scrollToPosition(i);
            backend.settle(0);
            View floor = list.findViewHolderForAdapterPosition(i).itemView;
            ViewGroup rows = floor.findViewById(R.id.ll_floor_items);
            if (floor.getVisibility() == View.VISIBLE && rows.getChildCount() > 0) drawn.add(data.get(i).getItemType());
            texts.append(HomeActivityFloorsTest.texts(rows)).append('\n');
        }
        assertEquals(List.of(6, 7, 10, 11000, 11001, 12, 16, 17, 18, 19, 24, 28, 29, 31000, 31001, 32, 33, 34, 35, 37, 38, 39, 40, 41), drawn);
        assertTrue(texts.toString(), texts.toString().contains("阿杰：二手机成色很好"));
        assertTrue(texts.toString().contains("手机回收|最高3200"));
        assertTrue(texts.toString().contains("本机型号|Robolectric 测试机"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.path().endsWith("/androidModel/get/shotname/v1") && r.query().startsWith("feature=")));
        main.pause().stop().destroy();
    }
}
