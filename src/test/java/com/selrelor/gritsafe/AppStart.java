package com.selrelor.gritsafe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start in its host: `mvn -q test -Dtest=AppStart` launches the manifest's launcher
 * activity with its Application, leaves target/start.png and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // launch() settles, so this is the screen the app ends up on, even when the launcher
        // activity moves on at once.
        AppDriver app = AppDriver.launch();
        File shot = app.screenshot("start");
        System.out.println("Screen: " + app.current().getClass().getName() + " (" + shot + ")");
        for (String text : app.texts()) {
            System.out.println("  " + text);
        }
    }
}
