/*
 * Checks SplashActivity's start against StandInServer. It covers the headers of the app's client,
 * how the ad switch sets the delay before MainActivity opens, that a failed switch request still
 * leads on, that a server bottom button reaches main as the main_btm extra, and that back is
 * ignored. The timing tests first let both splash requests answer in real time, then move the
 * looper clock with advance, so each delay is measured from the end of startSplash.
 */
package com.briroza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.briroza.app.MainActivity;
import com.briroza.app.SplashActivity;
import com.briroza.ny.core.bean.BottomButtonBean;
import com.briroza.ny.core.util.CacheStore;
import com.briroza.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Issue 2: the application start and the splash, against the stand-in server. */
public class SplashTest extends AppTest {

    /** Starts the splash and lets both of its requests come back. */
    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Both requests must have reached the server within ten real seconds, otherwise the test
        // fails here.
        assertTrue(runUntil(() -> requested("app/adSwitch") && requested("app/bottomButton"), 10_000));
        // The condition never holds, so this always spends half a real second letting the replies
        // be handled.
        runUntil(() -> false, 500);
        return splash;
    }

    @Test
    public void applicationClientSendsItsHeaders() {
        startSplash();
        StandInServer.Req req = StandInServer.requests().stream()
                .filter(r -> r.path.endsWith("app/adSwitch")).findFirst().get();
        assertEquals("MOBILE", req.header("User-Type"));
        assertTrue(req.header("Accept").contains("application/json"));
        assertTrue(req.header("Content-Type").startsWith("application/json"));
    }

    @Test
    public void switchZeroOpensMainAfterThreeSeconds() {
        StandInServer.setAdSwitch("0");
        SplashActivity splash = startSplash();
        // The splash records firstapp in the cache on start.
        assertTrue(CacheStore.contains(splash, "firstapp"));
        // 2.9 seconds opens nothing and 3.1 seconds in total opens main, which brackets the
        // switch-0 delay between the two.
        advance(2_900);
        assertNull(nextStarted());
        advance(200);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With no splash button configured, main is started without the main_btm extra.
        assertFalse(main.hasExtra("main_btm"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void switchOneTakesTheAdPathAndOpensMainAfterTwoSeconds() {
        StandInServer.setAdSwitch("1");
        startSplash();
        // For switch 1 the delay falls between 1.9 and 2.1 seconds.
        advance(1_900);
        assertNull(nextStarted());
        advance(200);
        assertNotNull(nextStarted());
    }

    @Test
    public void failedSwitchRequestStillOpensMain() {
        // The redirected requests now reach no server and fail.
        StandInServer.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> false, 1_500);
        advance(2_100);
        // After the failure the ad switch reads 1, and main still opens once 2.1 seconds of looper
        // time have passed.
        assertEquals(1, com.briroza.ny.core.util.CommonUtils.getAdSwitch(splash));
        assertNotNull(nextStarted());
    }

    @Test
    public void bottomButtonWithIndexReachesMain() {
        StandInServer.setConfig("splashButton", "{\"index\":2,\"isShow\":1,\"pageType\":1,\"name\":\"Hot\",\"link\":\"https://h5.shop.example/hot\"}");
        startSplash();
        advance(3_100);
        // The button travels as a Serializable extra, and only its name is checked.
        BottomButtonBean button = (BottomButtonBean) nextStarted().getSerializableExtra("main_btm");
        assertEquals("Hot", button.getName());
    }

    @Test
    public void backDoesNothingOnTheSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back is pressed before any request answers; it must neither finish the splash nor start
        // another activity.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNull(nextStarted());
    }
}
