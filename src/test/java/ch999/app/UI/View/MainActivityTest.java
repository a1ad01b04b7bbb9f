/*
 * Runs the main screen's bottom tabs under Robolectric after the agreed start. Each tab click must
 * leave the matching fragment as the visible one in the content container. shownTab applies
 * pending fragment transactions before it looks, so every assertion sees the state the click
 * produced. The test walks tabs 1, 2, 4, 5 and back to 1, then takes the activity through its end
 * of life.
 */
package ch999.app.UI.View;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import ch999.app.UI.JiujiApplication;
import ch999.app.UI.R;
import config.PreferenceUtils;

import com.ch999.cart.view.CartInfoFragment;
import com.ch999.home.view.HomeFragment;
import com.ch999.product.view.fragment.ProductCategoryFragment;
import com.ch999.user.view.NewUserCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Class<?> shownTab(MainActivity main) {
        // Clicks commit fragment changes through the main looper; without idling it, the scan
        // would still report the previous tab.
        ShadowLooper.idleMainLooper();
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in R.id.content count. If several were visible, the last in
            // the manager's list would win; null means none is shown.
            if (fragment.getId() == R.id.content && !fragment.isHidden()) shown = fragment.getClass();
        }
        return shown;
    }

    @Test
    public void tabsSwitchBetweenHomeCategoryCartAndUserCenter() {
        // The agreed start, as the splash runs it after "agree".
        PreferenceUtils.putBoolean("AgreementAcceptance", true);
        // Runs the same start-up the app performs once the flag is set, so the activity is built
        // in the agreed state rather than the first-start one.
        JiujiApplication.initOnAgreed(JiujiApplication.instance, JiujiApplication.instance);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals(HomeFragment.class, shownTab(main));

        main.findViewById(R.id.iv_tab_2).performClick();
        assertEquals(ProductCategoryFragment.class, shownTab(main));
        main.findViewById(R.id.iv_tab_4).performClick();
        assertEquals(CartInfoFragment.class, shownTab(main));
        main.findViewById(R.id.iv_tab_5).performClick();
        assertEquals(NewUserCenterFragment.class, shownTab(main));
        main.findViewById(R.id.iv_tab_1).performClick();
        assertEquals(HomeFragment.class, shownTab(main));
        controller.pause().stop().destroy();
    }
}
