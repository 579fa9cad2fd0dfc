package com.sl.sellmachine;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the shop server stand-in for the tests, one for the whole run (kept in the system
 * properties, which every Robolectric sandbox shares), and waits for answers.
 */
public final class Shop {
    private static final String KEY = "shopserver.stop";

    public static synchronized void start() throws IOException {
        if (!System.getProperties().containsKey(KEY)) {
            ShopServer server = new ShopServer(ShopServer.PORT, ShopServer.SEED);
            server.start();
            System.getProperties().put(KEY, (Runnable) server::stop);
        }
    }

    public static synchronized void stop() {
        Runnable stop = (Runnable) System.getProperties().remove(KEY);
        if (stop != null) {
            stop.run();
        }
    }

    /** Runs the main looper until done holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
