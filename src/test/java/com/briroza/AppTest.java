/*
 * Base class for Robolectric tests that run the real app against StandInServer. Before each test
 * it restarts the server, points the OkHttp client and Glide at it through StandIn, and re-enables
 * ButterKnife's click debounce; after each test it waits for open requests. The helpers drive the
 * main looper in two ways: runUntil runs due work while real time passes so network replies can
 * arrive, and advance moves the looper's clock so delayed work fires. Other helpers report started
 * intents and which paths the server received.
 */
package com.briroza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.briroza.app.MainActivity;
import com.briroza.standin.StandInServer;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Base of the tests: the app as Android starts it, pointed at the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void pointAtStandIn() throws Exception {
        // Stopping first means install starts the server anew for this test.
        StandInServer.stop();
        // install returns the port, and pointGlide must use the same port as the HTTP client.
        StandIn.pointGlide(RuntimeEnvironment.getApplication(), StandIn.install());
        // ButterKnife re-enables clicks through a posted task that a test's end can drop.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // The field is static, so null is the instance; setting it true lets this test's first
        // click go through.
        clicks.setBoolean(null, true);
    }

    /** Lets the test's requests still under way answer now; late, they would reach its views in the next test. */
    @After
    public void settle() {
        answered();
    }

    /** Waits until no request is under way and the main looper has handled the replies. */
    protected static void answered() {
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Both running and queued calls must be zero and the looper idle. The result of runUntil
        // is ignored, so after five real seconds this stops waiting without failing.
        runUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle(), 5_000);
    }

    /** Starts the main screen and lets its requests answer (the bottom config's answer re-checks the home tab). */
    protected static MainActivity startMain() {
        // setup drives the activity through create, start and resume and makes it visible, as a
        // launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answered();
        return main;
    }

    /** Starts the main screen once, as the app does after the splash: it stores the show flag that the server sends. */
    protected static void startWithShowFlag(String flag) {
        StandInServer.setConfig("showFlag", flag);
        startMain();
    }

    /**
     * Lets the network answer and the main looper run what is due, without moving the looper's
     * clock, until the condition holds or the (real) time is up.
     */
    protected static boolean runUntil(BooleanSupplier done, long maxMillis) {
        // Real wall-clock time bounds the wait, because replies come from OkHttp's own threads and
        // not from the looper's clock.
        long end = System.currentTimeMillis() + maxMillis;
        while (System.currentTimeMillis() < end) {
            // idle runs only tasks already due and leaves delayed ones to advance.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                // The pause gives network threads time to post their replies.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait and reports the condition as not met.
                return false;
            }
        }
        // Checked once more after the deadline, so a reply that lands at the very end still
        // counts.
        return done.getAsBoolean();
    }

    /** Moves the main looper's clock on, running what falls due. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static Intent nextStarted() {
        // Each call removes and returns the oldest intent not yet taken, or null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static boolean requested(String pathPart) {
        // Matches a substring of each recorded request's text, so a path end or a query fragment
        // matches any request that contains it.
        return StandInServer.requests().stream().anyMatch(r -> r.toString().contains(pathPart));
    }

    /** Writes what the activity shows to target/screens/name.png. */
    protected static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // At least 1 by 1, because createBitmap rejects zero sizes and the window may not be laid
        // out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
