package com.beldarix.nebulaapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The backend stand-in for the tests, and waiting for the app's answers to it. */
public final class TestBackend {
    private static BackendServer server;
    private static int port;

    /** A fresh backend (seed data) that the app's "backend.url" setting points at. */
    public static BackendServer start() throws IOException {
        stop();
        server = new BackendServer(port).start();
        port = server.getPort();
        System.setProperty("backend.url", server.getUrl());
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds (requests run on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
