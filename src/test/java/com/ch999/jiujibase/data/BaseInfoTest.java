/*
 * Exercises BaseInfo's update path under Robolectric: each test writes one field through update
 * and reads it back through getInfo, and the city test also checks the copy kept in the shared
 * preferences. setUp must run before any BaseInfo call so that PreferenceUtils, Realm and the
 * library's Realm configuration already exist.
 */
package com.ch999.jiujibase.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.gardevex.mylib.RxTools.cache.LibApplication;

import config.PreferenceUtils;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseInfoTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        PreferenceUtils.init(context, "config");
        Realm.init(context);
        // The configuration goes into a static field, so it replaces whatever an earlier test set
        // and every later Realm user in the process sees this file name.
        LibApplication.realmConfiguration = new RealmConfiguration.Builder().name("base-info-test.realm").build();
    }

    @Test
    public void cityIdIsStoredAndMirroredToPreferences() {
        // update takes every value as a string; one write of "530" reaches both the int field read
        // through getInfo and the "City" preference, which keeps the text form.
        BaseInfo.getInstance(context).update(BaseInfo.CITYID, "530");
        assertEquals(530, BaseInfo.getInstance(context).getInfo().getCityId());
        assertEquals("530", PreferenceUtils.getString("City", ""));
    }

    @Test
    public void onlyTheExactTextFalseClearsAFlag() {
        // The flag test compares the text exactly: capitalised "False" leaves the flag set, and
        // only lower-case "false" clears it.
        BaseInfo.getInstance(context).update(BaseInfo.HASSHOP, "False");
        assertTrue(BaseInfo.getInstance(context).getInfo().isHasShop());
        BaseInfo.getInstance(context).update(BaseInfo.HASSHOP, "false");
        assertFalse(BaseInfo.getInstance(context).getInfo().isHasShop());
    }
}
