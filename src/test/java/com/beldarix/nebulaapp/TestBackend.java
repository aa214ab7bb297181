package com.beldarix.nebulaapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.beldarix.nebulaapp.module.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The backend stand-in for the tests, and waiting for the app's answers to it. */
public final class TestBackend {
    private static BackendServer server;
    private static int port;
    private static int clockHours;

    /**
     * A fresh backend (seed data) that the app's "backend.url" setting points at. The app reads
     * that setting once, so every test whose screens call the backend starts this first.
     */
    public static BackendServer start() throws IOException {
        // Each test's clock starts past the last, so no click counts as a fast repeat of one
        // made in an earlier test.
        ShadowSystemClock.advanceBy(Duration.ofHours(++clockHours));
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

    /** Logs in through the app's login screen. */
    public static void login(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_edit)).setText(account);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        login.findViewById(R.id.login_text).performClick();
        waitFor(login::isFinishing);
    }

    /** The class of the activity an intent opens. */
    public static String opened(Intent intent) {
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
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
