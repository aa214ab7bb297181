/*
 * Robolectric tests of XieyiActivity, opened with a "title" and an int "type" extra, whose text
 * view fills with a document. One test checks the title and that the text begins with the title's
 * line. The other opens the activity with TestBackend stopped, waits for the visible retry text of
 * EmptyLayout, starts the backend again and taps retry, expecting the text to load and the retry
 * text to go.
 */
package com.beldarix.nebulaapp.module.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.beldarix.nebulaapp.R;
import com.beldarix.nebulaapp.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.beldarix.baseframe.widget.EmptyLayout;

@RunWith(RobolectricTestRunner.class)
public class XieyiActivityTest {

    private XieyiActivity open(int type, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XieyiActivity.class)
                .putExtra("title", title).putExtra("type", type);
        // setup() runs the start-up lifecycle, so the document request is made before the helper
        // returns.
        return Robolectric.buildActivity(XieyiActivity.class, intent).setup().get();
    }

    private static TextView text(XieyiActivity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void showsTheDocumentOfItsTypeUnderItsTitle() throws Exception {
        TestBackend.start();
        XieyiActivity activity = open(XieyiActivity.TYPE_XIEYI_YINSI, "隐私政策");
        assertEquals("隐私政策", text(activity, R.id.biaoti_text).getText().toString());
        // The text fills in later than setup, so the test waits for it to be non-empty before
        // checking how it begins.
        TestBackend.waitFor(() -> text(activity, R.id.xieyi_text).getText().length() > 0);
        assertTrue(text(activity, R.id.xieyi_text).getText().toString().startsWith("隐私政策\n"));
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoads() throws Exception {
        TestBackend.start();
        // Started and then stopped, so the activity is created while the backend is down and its
        // first load fails.
        TestBackend.stop();
        XieyiActivity activity = open(XieyiActivity.TYPE_XIEYI_PERSON, "用户协议");
        TestBackend.waitFor(() -> retryView(activity) != null);
        TestBackend.start();
        retryView(activity).performClick();
        TestBackend.waitFor(() -> text(activity, R.id.xieyi_text).getText().length() > 0);
        assertTrue(text(activity, R.id.xieyi_text).getText().toString().startsWith("用户协议\n"));
        // After a good load the retry text is no longer shown, even if the view still exists.
        assertTrue(retryView(activity) == null);
    }

    /** The retry text when it shows, else null. */
    private static View retryView(XieyiActivity activity) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches any view whose text contains EmptyLayout.RETRY_TEXT, ignoring
        // case, so more than one view may be found.
        activity.getWindow().getDecorView().findViewsWithText(found, EmptyLayout.RETRY_TEXT, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // isShown also requires every ancestor to be visible, so a retry text inside a hidden
            // layout is skipped.
            if (view.isShown()) {
                return view;
            }
        }
        return null;
    }
}
