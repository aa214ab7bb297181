/*
 * Robolectric tests of the mine tab of MainActivity: its profile header and tab counts, profile
 * editing, the reset on logout and how the small-shop button routes by stored status. openMineTab
 * builds the activity and clicks the tab. view, text and tabTitles then look up the MineFragment
 * among the support fragments and read its views, so they need openMineTab first. Tests set the
 * login and shop values through TestBackend and the shared preferences, and they pause and resume
 * the controller so the tab reads those values again.
 */
package com.beldarix.nebulaapp.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.aliyun.svideo.base.EventBusContant;
import com.beldarix.nebulaapp.MainActivity;
import com.beldarix.nebulaapp.R;
import com.beldarix.nebulaapp.TestBackend;
import com.beldarix.nebulaapp.module.activity.LoginActivity;
import com.beldarix.nebulaapp.module.activity.ShopGoodListActivity;
import com.beldarix.nebulaapp.module.activity.UpdateUserInfoActivity;
import com.beldarix.nebulaapp.module.activity.XiaodShenqingActivity;
import com.beldarix.nebulaapp.module.activity.XiaodianRuzhuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.beldarix.baseframe.util.SharedPreferencesUtilKt;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private Application app;
    /**
     * Kept so tests can pause and resume the same activity that the fields and views belong to.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private void openMineTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        activity = controller.get();
        activity.findViewById(R.id.tab_mine).performClick();
        // Runs the tasks the tab click posted, so the MineFragment exists with a view before
        // view() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        // getFragments lists only the fragments the manager holds now. If none is a MineFragment,
        // the lookup fails with an AssertionError rather than returning a null view.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                // getView is null for a fragment whose view is not created or already destroyed,
                // and the findViewById call then throws.
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no mine tab");
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String tabTitles() {
        TabLayout tabs = (TabLayout) view(R.id.tab_layout);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's text is followed by one space and the end is trimmed. For example, tabs
            // 作品1, 收藏1 and 喜欢2 give "作品1 收藏1 喜欢2". A tab with null text is appended as "null".
            out.append(tabs.getTabAt(i).getText()).append(' ');
        }
        return out.toString().trim();
    }

    private void click(int id) {
        // Runs due tasks and moves the clock a second before every click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view(id).performClick();
    }

    @Test
    public void loggedInShowsTheProfileItsCountsAndKeepsItsSettings() {
        TestBackend.login("13800000001");
        openMineTab();
        // Both the name and the three tab counts must be shown before the remaining header fields
        // are asserted.
        TestBackend.waitFor(() -> text(R.id.name_text).equals("星云小白") && tabTitles().equals("作品1 收藏1 喜欢2"));
        assertEquals("12级", text(R.id.dengji_tip_text));
        assertEquals("1", text(R.id.fans_num));
        assertEquals("25", text(R.id.zan_num));
        assertEquals("2001-10-13", text(R.id.birthday_text));
        assertEquals(4 * 1000 * 20, EventBusContant.MAX_TIME);
        SharedPreferences sp = SharedPreferencesUtilKt.sharedPreferences(app);
        // Loading the profile is expected to write shop id 7 and review status 2 into the
        // preferences. These are read back from storage, not from the screen.
        assertEquals(7, SharedPreferencesUtilKt.getMinShopId(sp));
        assertEquals(2, SharedPreferencesUtilKt.getVodShenheStatus(sp));
        assertEquals("星云小白", activity.getUserName());
    }

    @Test
    public void editingTheProfileReloadsTheTab() {
        TestBackend.login("13800000001");
        openMineTab();
        TestBackend.waitFor(() -> text(R.id.name_text).equals("星云小白"));
        click(R.id.update_info_text);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records started intents and does not launch them, so the edit screen is
        // built by hand from the recorded intent.
        UpdateUserInfoActivity update = Robolectric.buildActivity(UpdateUserInfoActivity.class, edit).setup().get();
        EditText nickname = (EditText) update.findViewById(R.id.nickname_edit);
        // The field is edited only after it shows the loaded nickname.
        TestBackend.waitFor(() -> nickname.getText().toString().equals("星云小白"));
        nickname.setText("新名字");
        ((EditText) update.findViewById(R.id.sign_edit)).setText("");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        update.findViewById(R.id.save_text).performClick();
        // The tab is not paused or resumed here, so the save alone must bring the new name into
        // the tab.
        TestBackend.waitFor(() -> text(R.id.name_text).equals("新名字"));
        assertTrue(update.isFinishing());
        assertEquals("说点什么吧~", text(R.id.sign_text));
    }

    @Test
    public void loggedOutResetsTheHeaderAndAsksForLogin() {
        TestBackend.login("13800000001");
        openMineTab();
        TestBackend.waitFor(() -> text(R.id.name_text).equals("星云小白"));
        // An empty token stands for logged out. The pause and resume cycle makes the tab read it
        // again, without any TestBackend call.
        SharedPreferencesUtilKt.setToken(SharedPreferencesUtilKt.sharedPreferences(app), "");
        controller.pause().resume();
        assertEquals("", text(R.id.name_text));
        assertEquals("0", text(R.id.fans_num));
        // Every count goes back to 0, and tabTitles joins the tabs as "作品0 收藏0 喜欢0".
        assertEquals("作品0 收藏0 喜欢0", tabTitles());
        // When logged out, the small-shop button leads to LoginActivity whatever shop values are
        // stored.
        click(R.id.xiaodian_text);
        assertEquals(LoginActivity.class.getName(), TestBackend.opened(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void loggingInFromTheTabShowsThatUsersProfileAndLists() {
        openMineTab();
        click(R.id.xiaodian_text);
        assertEquals(LoginActivity.class.getName(), TestBackend.opened(shadowOf(activity).getNextStartedActivity()));
        controller.pause();
        // The login happens while the activity is paused, so the resume is what brings in the new
        // user's name and counts.
        TestBackend.login("13800000001");
        controller.resume();
        TestBackend.waitFor(() -> text(R.id.name_text).equals("星云小白") && tabTitles().equals("作品1 收藏1 喜欢2"));
    }

    @Test
    public void smallShopButtonFollowsTheShopStatus() {
        TestBackend.login("13800000003");
        openMineTab();
        TestBackend.waitFor(() -> text(R.id.name_text).equals("星云用户"));
        SharedPreferences sp = SharedPreferencesUtilKt.sharedPreferences(app);
        // Before any shop value is set in this test, the button starts XiaodShenqingActivity.
        click(R.id.xiaodian_text);
        assertEquals(XiaodShenqingActivity.class.getName(), TestBackend.opened(shadowOf(activity).getNextStartedActivity()));
        SharedPreferencesUtilKt.setMinShopId(sp, 9);
        // Status 0 with a shop id starts nothing and only shows a toast.
        SharedPreferencesUtilKt.setMinShopIdStatus(sp, 0);
        click(R.id.xiaodian_text);
        assertEquals("审核中\n请耐心等待", ShadowToast.getTextOfLatestToast());
        // Status 1 opens the goods list of the stored shop.
        SharedPreferencesUtilKt.setMinShopIdStatus(sp, 1);
        click(R.id.xiaodian_text);
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopGoodListActivity.class.getName(), goods.getComponent().getClassName());
        // 0 is the default for a missing extra, so reading 9 shows that the stored shop id was
        // passed on.
        assertEquals(9, goods.getIntExtra("shopId", 0));
        // Status 3 starts XiaodianRuzhuActivity, and status 2 falls back to XiaodShenqingActivity,
        // as the first click did.
        SharedPreferencesUtilKt.setMinShopIdStatus(sp, 3);
        click(R.id.xiaodian_text);
        assertEquals(XiaodianRuzhuActivity.class.getName(), TestBackend.opened(shadowOf(activity).getNextStartedActivity()));
        SharedPreferencesUtilKt.setMinShopIdStatus(sp, 2);
        click(R.id.xiaodian_text);
        assertEquals(XiaodShenqingActivity.class.getName(), TestBackend.opened(shadowOf(activity).getNextStartedActivity()));
    }
}
