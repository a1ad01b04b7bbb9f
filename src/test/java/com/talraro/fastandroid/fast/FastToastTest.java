/*
 * Checks FastToast against Robolectric's toast shadow. An empty string shows nothing, a text is
 * shown with the builder's duration, and a later text reuses the same Toast object with the new
 * text. A call made from a worker thread shows nothing until the main looper is idled, so the text
 * is posted to the main thread. Each test calls AppContext.init before building the toast.
 */
package com.talraro.fastandroid.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Toast;

import com.talraro.fastandroid.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FastToastTest {

    @Test
    public void showsTextOnTheMainThreadAndReusesOneToast() {
        AppContext.init(RuntimeEnvironment.getApplication());
        FastToast toast = FastToast.Companion.createDefaultBuilder().withDuration(Toast.LENGTH_LONG).build();

        toast.showText("");
        assertNull(ShadowToast.getLatestToast());

        toast.showText("first");
        Toast shown = ShadowToast.getLatestToast();
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, shown.getDuration());

        toast.showText("second");
        // The same Toast instance is still the latest toast, so the second text replaced the first
        // on that object.
        assertEquals(shown, ShadowToast.getLatestToast());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTextPostedFromAnotherThread() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        FastToast toast = FastToast.Companion.createDefaultBuilder().build();
        Thread worker = new Thread(() -> toast.showText("from worker"));
        worker.start();
        worker.join();
        // The worker has finished, yet no toast exists until the posted work runs on the main
        // looper.
        assertNull(ShadowToast.getLatestToast());

        ShadowLooper.idleMainLooper();
        assertEquals("from worker", ShadowToast.getTextOfLatestToast());
    }
}
