package com.jalletor.taxwen.xuexiqiangshui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * Runs each test against a fresh content server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer().start(0);
        System.setProperty("api.base", server.base());
    }

    @After
    public void stopServer() {
        System.clearProperty("api.base");
        server.stop();
    }

    /** Runs the main looper until the condition holds (the server's answers arrive on it). */
    protected static void waitUntil(BooleanSupplier condition) {
        if (!waitUntil(condition, 10000)) {
            fail("condition not met in time");
        }
    }

    /** Runs the main looper for at most millis, until the condition holds; tells whether it did. */
    protected static boolean waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }
}
