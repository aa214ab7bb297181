/*
 * Robolectric tests of the drawer that opens from the mine tab of MainActivity. Each test builds
 * the activity, opens the drawer, lays out its RecyclerView and reads the item titles, then taps
 * items and checks which activity each tap starts. openDrawer must run before titles or tap,
 * because it sets the activity and list fields that they read. The first test stores a shop id and
 * status before the drawer is built and expects ten items. The second test runs without a login
 * and checks which items start LoginActivity and which do not.
 */
package com.beldarix.nebulaapp.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.TextView;

import com.beldarix.nebulaapp.MainActivity;
import com.beldarix.nebulaapp.R;
import com.beldarix.nebulaapp.TestBackend;
import com.beldarix.nebulaapp.module.activity.JiankangxitongActivity;
import com.beldarix.nebulaapp.module.activity.LoginActivity;
import com.beldarix.nebulaapp.module.activity.QRCodeActivity;
import com.beldarix.nebulaapp.module.activity.ShenheQuanxianSqActivity;
import com.beldarix.nebulaapp.module.activity.VodShenheListActivity;
import com.beldarix.nebulaapp.module.guide.XieyiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.beldarix.baseframe.util.SharedPreferencesUtilKt;

@RunWith(RobolectricTestRunner.class)
public class MineDrawerFragmentTest {
    /**
     * Set by openDrawer and null until it runs; settle, titles and tap all read it.
     */
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Paired with TestBackend.stop in tearDown, which JUnit runs even when the test fails.
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private void openDrawer() {
        // setup() runs the activity's start-up lifecycle and visible() attaches its window, so
        // clicks, layout and drawer state behave as on a shown screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        activity.findViewById(R.id.tab_mine).performClick();
        // The first call runs the tasks the tab click posted. The second call also moves the clock
        // one second, so delayed tasks due in that time run before the drawer button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The drawer slides open over time rather than at once, so settle must run before
        // isDrawerOpen or the list is read.
        activity.findViewById(R.id.setting_imgbtn).performClick();
        settle();
        list = (RecyclerView) activity.findViewById(R.id.navigation_view).findViewById(R.id.recycler_view);
        // Measuring with zero specs and laying out at 600 by 1200 pixels gives the RecyclerView a
        // size, and a RecyclerView adds item views only in layout. Without this, getChildCount
        // stays 0 and titles is empty.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1200);
    }

    /** Runs the drawer's slide as the frames of a drawn screen would. */
    private void settle() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.draw_layout);
        // 60 steps of 16 ms advance the clock by 960 ms. Each computeScroll call moves the
        // drawer's drag helper one step on, as the frames of a drawn screen would.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Only the rows laid out as children are read, that is, those that fit in the 1200-pixel
        // layout, in child order.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.list_text)).getText().toString());
        }
        return titles;
    }

    /** Taps the item with this title and answers the screen it opens. */
    private Intent tap(String title) {
        // Runs due tasks and moves the clock a second before each tap, as click does in the other
        // tests of this package.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A title that is not shown gives indexOf -1, and getChildAt(-1) returns null, so the tap
        // then fails with a NullPointerException instead of clicking the wrong row.
        list.getChildAt(titles().indexOf(title)).performClick();
        // getNextStartedActivity removes the intent from Robolectric's record of started
        // activities, so each tap reads only the intent it started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tenItemsWithTitlesFromTheStoredStatusesAndTheCloseButton() {
        TestBackend.login("13800000001");
        SharedPreferences sp = SharedPreferencesUtilKt.sharedPreferences(RuntimeEnvironment.getApplication());
        // Stored before openDrawer, so the drawer is built with shop id 7 and status 1. With these
        // values the second title is 小店管理, where the logged-out test sees 小店申请.
        SharedPreferencesUtilKt.setMinShopId(sp, 7);
        SharedPreferencesUtilKt.setMinShopIdStatus(sp, 1);
        openDrawer();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.draw_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The ten-item count is asserted only after the list contains 视频审核.
        TestBackend.waitFor(() -> titles().contains("视频审核"));
        assertEquals(10, titles().size());
        assertEquals("小店管理", titles().get(1));
        assertEquals(VodShenheListActivity.class.getName(), TestBackend.opened(tap("视频审核")));
        assertEquals(QRCodeActivity.class.getName(), TestBackend.opened(tap("我的二维码")));
        Intent privacy = tap("用户隐私协议");
        assertEquals(XieyiActivity.class.getName(), TestBackend.opened(privacy));
        // The class alone is not enough here: XieyiActivity is opened for different documents by
        // its int "type" extra. -1 is returned only when the extra is absent.
        assertEquals(XieyiActivity.TYPE_XIEYI_YINSI, privacy.getIntExtra("type", -1));
        activity.findViewById(R.id.close_img).performClick();
        // Closing slides too, so settle runs again before the closed state is checked.
        settle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void loggedOutItemsAskForLoginWhereTheCodeChecks() {
        openDrawer();
        assertEquals("小店申请", titles().get(1));
        assertEquals("用户审核权限申请", titles().get(2));
        // Without a login, these two items lead to LoginActivity while 健康系统 opens its own screen
        // directly.
        assertEquals(LoginActivity.class.getName(), TestBackend.opened(tap("我的二维码")));
        assertEquals(LoginActivity.class.getName(), TestBackend.opened(tap("用户审核权限申请")));
        assertEquals(JiankangxitongActivity.class.getName(), TestBackend.opened(tap("健康系统")));
        TestBackend.login("13800000003");
        // The same drawer row now reaches its screen after the login, so login is checked at tap
        // time, not when the list was built.
        assertEquals(ShenheQuanxianSqActivity.class.getName(), TestBackend.opened(tap("用户审核权限申请")));
    }
}
