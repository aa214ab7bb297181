/*
 * Robolectric tests of SplashActivity's first-run tip and its hand-off to MainActivity. Each test
 * grants storage, camera and audio permissions, builds the activity, runs the main looper, and
 * finds the tip dialog by the tag equal to its class name. Whether the tip shows follows the
 * first-run flag in the shared preferences. Confirming the tip turns getFirstResumeApp false, and
 * MainActivity starts only after SplashActivity.DURATION ms. Declining finishes without changing
 * the flag, and a later start shows no tip and lets the skip button open MainActivity at once.
 */
package com.beldarix.nebulaapp.module.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.beldarix.nebulaapp.MainActivity;
import com.beldarix.nebulaapp.R;
import com.beldarix.nebulaapp.module.dialog.FirstAppTipDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.beldarix.baseframe.util.SharedPreferencesUtilKt;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity is built, so each test runs with these permissions already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private DialogFragment tip(SplashActivity activity) {
        // Returns null when no tip was added, which is what the later-start test asserts.
        return (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FirstAppTipDialogFragment.class.getName());
    }

    @Test
    public void firstRunTipConfirmedGoesOnToMainScreen() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the posted tasks, so the tip dialog is added and its view exists before the tests
        // read it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tip = tip(activity);
        tip.getView().findViewById(R.id.confirm_text).performClick();
        assertFalse(SharedPreferencesUtilKt.getFirstResumeApp(SharedPreferencesUtilKt.sharedPreferences(app)));
        // Nothing starts right after confirming. The hand-off waits on the clock.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Moving the clock exactly DURATION ms is enough for MainActivity to start.
        ShadowLooper.idleMainLooper(SplashActivity.DURATION, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunTipDeclinedClosesWithoutFlag() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tip(activity).getView().findViewById(R.id.cancel_text).performClick();
        assertTrue(activity.isFinishing());
        // Declining leaves the flag true, so the next start shows the tip again.
        assertTrue(SharedPreferencesUtilKt.getFirstResumeApp(SharedPreferencesUtilKt.sharedPreferences(app)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void laterStartShowsNoTipAndSkipOpensMainScreen() {
        // Set before the activity is built, so this start counts as a later one and no tip is
        // added.
        SharedPreferencesUtilKt.setFirstResumeApp(SharedPreferencesUtilKt.sharedPreferences(app));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tip(activity));
        activity.findViewById(R.id.tiaoguo).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Twice DURATION runs well past the countdown. A null result shows that skipping also
        // stopped the timed start.
        ShadowLooper.idleMainLooper(SplashActivity.DURATION * 2, TimeUnit.MILLISECONDS);
        assertNull("the countdown does not open a second main screen", shadowOf(app).getNextStartedActivity());
    }
}
