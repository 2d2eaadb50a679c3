package com.quaritix.goban;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.HostRouting;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: starts the stand-in server once, points the app's server setting and the scraped hosts at
 * it, and waits for answers that arrive on the main looper.
 */
public final class StandIn {
    private static StandInServer server;

    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start();
            System.setProperty("goban.api.base", server.baseUrl() + StandInServer.API);
            HostRouting.install(server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
