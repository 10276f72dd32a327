/*
 * Base for tests against a local server: each test gets a new BackendStub with HttpHelper pointed
 * at it. HttpHelper posts its answers to the main looper from worker threads, so the helpers here
 * idle that looper to let those posted callbacks run.
 */
package com.lorromex.aijiyuan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.wrq.library.helper.HttpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStub;

/** Runs each test against a fresh server stand-in on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected BackendStub server;

    @Before
    public void startServer() throws IOException {
        // Port 0 leaves the choice to the stub; getPort then gives the port actually in use.
        server = new BackendStub(0);
        // Ends with "/" because HttpHelper appends paths directly.
        HttpHelper.init("http://localhost:" + server.getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as answers come from other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall time. Each pass runs the main-looper tasks due over 20 ms of looper
        // time, then sleeps 10 ms so the worker threads can answer.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Lets the answers under way arrive. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 500;
        // The condition depends on the clock alone, so the looper keeps being pumped for half a
        // second.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Taps the view and runs the main looper, as ButterKnife's debounce needs. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small PNG file, as a gallery would hand back. */
    public static File imageFile() throws IOException {
        // A 4 by 4 bitmap compressed to PNG; createTempFile gives a new path on each call.
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
