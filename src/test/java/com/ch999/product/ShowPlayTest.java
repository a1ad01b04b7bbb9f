package com.ch999.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import ch999.app.UI.Backend;
import ch999.app.UI.View.MainActivity;
import config.PreferenceUtils;

import com.ch999.product.view.activity.ShowPlayActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ShowPlayTest {
    @ClassRule
    public static final Backend backend = new Backend("src/test/resources/start-data");

    @Test
    public void mainOpensShowPlayWithTheStoredDemoProduct() throws Exception {
        PreferenceUtils.putString("SHOWPLAYPPID", "1001");
        PreferenceUtils.putString("SHOWPLAYSHOPID", "12");
        MainActivity main = Backend.agreedMain().get();
        Intent open;
        do open = shadowOf(main).getNextStartedActivity();
        while (open != null && !ShowPlayActivity.class.getName().equals(open.getComponent().getClassName()));
        assertNotNull("MainActivity opens ShowPlayActivity", open);
        ShowPlayActivity show = Robolectric.buildActivity(ShowPlayActivity.class, open).setup().get();
        backend.settle();
        assertEquals("Apple iPhone 15 Pro 256GB 原色钛金属", ((TextView) show.findViewById(R.id.product_name)).getText().toString());
        assertEquals("8999", ((TextView) show.findViewById(R.id.product_price)).getText().toString());
        assertEquals(3, ((android.view.ViewGroup) show.findViewById(R.id.content_promotions)).getChildCount());
    }
}
