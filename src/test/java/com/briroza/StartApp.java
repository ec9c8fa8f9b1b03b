/*
 * Runs the real start-up once as a smoke test and saves screenshots. It launches SplashActivity
 * and polls until the splash starts another activity, then asserts that activity is MainActivity.
 * It builds MainActivity from that same intent so its extras arrive, lets it settle, and prints
 * the requests StandInServer received.
 */
package com.briroza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.briroza.app.MainActivity;
import com.briroza.app.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the host's part only. MainApplication is created by the host from the manifest; this
 * launches the launcher activity, runs the looper until MainActivity shows and writes each screen to
 * target/screens/. Run with: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        screenshot(splash.get(), "1-splash");
        Intent[] next = new Intent[1];
        // Up to 100 rounds of 50 ms real time and 100 ms looper time each, so the splash gets up
        // to ten seconds of its own clock to move on.
        for (int i = 0; i < 100 && next[0] == null; i++) {
            runUntil(() -> false, 50);
            advance(100);
            next[0] = nextStarted();
        }
        assertNotNull("the splash went on to main", next[0]);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Robolectric only records the started intent, so main is built here from that intent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        // Three real seconds let main's requests answer, and one looper second runs its delayed
        // work before the screen is drawn.
        runUntil(() -> false, 3_000);
        advance(1_000);
        screenshot(main.get(), "2-main");
        System.out.println("requests: " + com.briroza.standin.StandInServer.requests());
    }
}
