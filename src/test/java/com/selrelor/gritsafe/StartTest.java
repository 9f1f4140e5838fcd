/*
 * Checks that a plain launch opens the welcome screen and that it offers both choices as visible
 * texts, a local safe on this device and a safe in Dropbox.
 */
package com.selrelor.gritsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsWelcomeWithBothChoices() {
        AppDriver app = AppDriver.launch();
        assertEquals(ApplicationWelcomeActivity.class, app.current().getClass());
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.contains("Local safe on this device"));
        assertTrue(texts.toString(), texts.contains("Safe in Dropbox"));
    }
}
