/*
 * Robolectric tests of the publish button on the main screen and of the video recorder it opens.
 * `setUp` builds a visible `MainActivity`. The first test follows the first-publish flag in shared
 * preferences. Cancelling the tip dialog starts nothing and leaves the flag set. Confirming starts
 * the recorder and clears the flag, and after that publishing skips the dialog. The other two
 * tests record two parts in a recorder built directly, then check that deleting a part and leaving
 * both go through a confirm dialog first.
 */
package com.beldarix.nebulaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.aliyun.demo.recorder.activity.AliyunVideoRecorder;
import com.aliyun.demo.recorder.view.AliyunSVideoRecordView;
import com.aliyun.svideo.base.EventBusContant;
import com.beldarix.nebulaapp.module.dialog.AppTipDialogFragment;
import com.beldarix.nebulaapp.module.dialog.AppVideoTipDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.beldarix.baseframe.util.SharedPreferencesUtilKt;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Starting and then stopping at once still advances the shadow clock and sets
        // `backend.url`, but leaves no server running; nothing in these tests waits on a backend
        // reply.
        TestBackend.start();
        TestBackend.stop();
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    private void publish() {
        // Moves the main looper clock on by a second before each click, so that several
        // `publish()` calls in one test are a second apart and none reads as a fast repeat.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.publish_img).performClick();
        // Runs the work the click posted, so that the tip dialog is attached or the activity start
        // is recorded before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Dialogs are looked up by a tag equal to the class name. The result is null when no such
     * fragment is attached, and the third publish in the first test relies on that.
     */
    private DialogFragment dialog(FragmentActivity activity, Class<?> type) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /**
     * True until the tip dialog has been confirmed once; cancelling does not clear it.
     */
    private boolean firstPublish() {
        return SharedPreferencesUtilKt.getFirstPublish(SharedPreferencesUtilKt.sharedPreferences(main));
    }

    @Test
    public void firstPublishShowsTheRulesThenLaterPublishesGoStraightToTheRecorder() {
        publish();
        dialog(main, AppTipDialogFragment.class).getView().findViewById(R.id.cancel_text).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue("cancel records nothing", firstPublish());

        // Because cancel left the flag set, the second publish shows the same tip dialog again.
        publish();
        dialog(main, AppTipDialogFragment.class).getView().findViewById(R.id.confirm_text).performClick();
        Intent recorder = shadowOf(main).getNextStartedActivity();
        assertEquals(AliyunVideoRecorder.class.getName(), recorder.getComponent().getClassName());
        // A default of 0 makes a missing extra fail the comparison instead of passing by chance.
        assertEquals(EventBusContant.MAX_TIME, recorder.getIntExtra(AliyunVideoRecorder.MAX_DURATION, 0));
        assertFalse(firstPublish());
        // With the flag now false, this publish must start the recorder directly, with no dialog
        // attached.
        publish();
        assertNull(dialog(main, AppTipDialogFragment.class));
        assertEquals(AliyunVideoRecorder.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Allows 20000 ms and records two parts of 3 seconds each, 6000 ms in all, so the limit is
     * never reached; each part is one start, a 3-second clock advance and one stop.
     */
    private AliyunVideoRecorder recordTwoParts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliyunVideoRecorder.class)
                .putExtra(AliyunVideoRecorder.MAX_DURATION, 20000);
        AliyunVideoRecorder recorder = Robolectric.buildActivity(AliyunVideoRecorder.class, intent).setup().get();
        AliyunSVideoRecordView view = recorder.getRecordView();
        for (int i = 0; i < 2; i++) {
            view.startRecord();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            view.stopRecord();
        }
        return recorder;
    }

    /**
     * Idles first so that the dialog the action posted is attached, then idles again after the
     * click so that the answer's effect on the parts and on the activity has run before anything
     * is asserted.
     */
    private void answer(AliyunVideoRecorder recorder, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        dialog(recorder, AppVideoTipDialogFragment.class).getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletingTheLastPartAsks() {
        AliyunVideoRecorder recorder = recordTwoParts();
        recorder.getRecordView().deleteLastPart();
        // Cancel here keeps both parts.
        answer(recorder, R.id.cancel_text);
        assertEquals(2, recorder.getRecordView().getParts().size());
        recorder.getRecordView().deleteLastPart();
        // Confirm removes only the last part, so the first part remains with its 3 seconds, which
        // is 3000 ms.
        answer(recorder, R.id.confirm_text);
        assertEquals(1, recorder.getRecordView().getParts().size());
        assertEquals(3000L, (long) recorder.getRecordView().getParts().get(0));
    }

    @Test
    public void leavingAsksToDiscardOrReshoot() {
        AliyunVideoRecorder recorder = recordTwoParts();
        recorder.onBackPressed();
        // On the leave dialog, cancel is the re-shoot answer: it clears the parts but keeps the
        // activity open.
        answer(recorder, R.id.cancel_text);
        assertTrue("re-shoot discards", recorder.getRecordView().getParts().isEmpty());
        assertFalse("and stays", recorder.isFinishing());
        // A fresh recorder with two new parts, because the first one no longer has any parts to
        // discard.
        recorder = recordTwoParts();
        recorder.onBackPressed();
        answer(recorder, R.id.confirm_text);
        assertTrue(recorder.getRecordView().getParts().isEmpty());
        // Confirm both clears the parts and finishes the activity.
        assertTrue(recorder.isFinishing());
    }
}
