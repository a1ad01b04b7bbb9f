package com.ch999.home.view.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.util.AttributeSet;

import com.ch999.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ChameleonProgressBarTest {

    /** A layout that sets only cp_loadingColor: the bar's background keeps its faint default, so the fill stays visible. */
    @Test
    public void theLoadingColourLeavesTheBackgroundItsDefault() throws Exception {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.cp_loadingColor, "#ff0000").build();
        ChameleonProgressBar bar = new ChameleonProgressBar(RuntimeEnvironment.getApplication(), attrs);
        Field background = ChameleonProgressBar.class.getDeclaredField("backgroundColor"); // no screen or getter shows it
        background.setAccessible(true);
        assertEquals(Color.parseColor("#19c80f1e"), background.getInt(bar));
    }
}
