/*
 * Robolectric tests of the video feed, which sits in `MainFragment` as a child of
 * `MainTabParentFragment` inside `MainActivity`. `setUp` starts the backend and registers a
 * 10-second media entry for the sample video so the feed's players can run. `openFeed` logs in as
 * the given account before building the activity and waits for the first rows. `item` scrolls to a
 * position and lays the list out again so that its holder exists. Dialogs are found in the feed
 * fragment's child fragment manager by class-name tag. The tests cover item actions, share menus
 * for other people's and one's own posts, playback, swiping between videos, and the author page.
 */
package com.beldarix.nebulaapp.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldarix.nebulaapp.MainActivity;
import com.beldarix.nebulaapp.R;
import com.beldarix.nebulaapp.TestBackend;
import com.beldarix.nebulaapp.module.activity.MusicDetailActivity;
import com.beldarix.nebulaapp.module.activity.UserInfoActivity;
import com.beldarix.nebulaapp.module.activity.VipInfoActivity;
import com.beldarix.nebulaapp.module.activity.YijianFankuiActivity;
import com.beldarix.nebulaapp.module.chat.AppShareDialogFragment;
import com.beldarix.nebulaapp.widget.CustomMedia.MyVodPlayer;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import cn.beldarix.baseframe.util.SharedPreferencesUtilKt;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    private MainActivity activity;
    private RecyclerView feed;

    @Before
    public void setUp() throws Exception {
        BackendServer server = TestBackend.start();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.getUrl() + "files/sample.mp4"),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private void openFeed(String account) {
        // Logging in first means the feed is loaded for that account, which decides such things as
        // whether the delete entry appears.
        TestBackend.login(account);
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        feed = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // The first rows arrive from the backend on another thread, so the test waits for them
        // before looking anything up.
        TestBackend.waitFor(() -> feed.getChildCount() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The view of the item at position (scrolled to it). */
    private View item(int position, int id) {
        feed.scrollToPosition(position);
        // Measures and lays out again at the current size, because after scrolling the holder at
        // that position may not exist until the next layout.
        feed.measure(View.MeasureSpec.makeMeasureSpec(feed.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(feed.getHeight(), View.MeasureSpec.EXACTLY));
        feed.layout(feed.getLeft(), feed.getTop(), feed.getRight(), feed.getBottom());
        return feed.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void click(View view) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String opened() {
        // This consumes the next started intent and resolves it through the package manager to an
        // activity class name.
        return TestBackend.opened(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Searches two levels of fragments: `MainTabParentFragment` in the activity, then
     * `MainFragment` among its children. It throws an `AssertionError` when either level is
     * missing.
     */
    private Fragment feedFragment() {
        for (Fragment parent : activity.getSupportFragmentManager().getFragments()) {
            if (parent instanceof MainTabParentFragment) {
                for (Fragment child : parent.getChildFragmentManager().getFragments()) {
                    if (child instanceof MainFragment) {
                        return child;
                    }
                }
            }
        }
        throw new AssertionError("no feed");
    }

    private DialogFragment dialog(Class<?> type) {
        return (DialogFragment) feedFragment().getChildFragmentManager().findFragmentByTag(type.getName());
    }

    @Test
    public void feedItemActions() {
        openFeed("13800000003");
        TextView like = (TextView) item(0, R.id.dianzan_text_part);
        // The seeded like count is 12; a successful like raises it to 13 and selects the view.
        assertEquals("12", like.getText().toString());
        click(like);
        TestBackend.waitFor(() -> like.getText().toString().equals("13"));
        assertTrue(like.isSelected());

        View follow = item(0, R.id.guanzhu_img_person);
        assertEquals(View.VISIBLE, follow.getVisibility());
        click(follow);
        TestBackend.waitFor(() -> follow.getVisibility() == View.GONE);

        // The first vote waits on the backend for its toast. The second vote on the same item gets
        // a different toast straight away, read without waiting.
        click(item(0, R.id.toupiao_text));
        TestBackend.waitFor(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        click(item(0, R.id.toupiao_text));
        assertEquals("不能重复投票", ShadowToast.getTextOfLatestToast());

        click(item(0, R.id.pinglun_text));
        TextView count = (TextView) dialog(CommentListDialogFragment.class).getView().findViewById(R.id.count_text);
        // The comment dialog's count fills in asynchronously; the seeded post has two comments.
        TestBackend.waitFor(() -> count.getText().toString().equals("评论区(2)"));
        dialog(CommentListDialogFragment.class).dismiss();

        click(item(0, R.id.header_img));
        Intent author = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), TestBackend.opened(author));
        // The author's id goes into an int extra; a default of 0 makes a missing extra fail.
        assertEquals(2, author.getIntExtra("userId", 0));
        click(item(0, R.id.music_text));
        assertEquals(MusicDetailActivity.class.getName(), opened());
        click(item(1, R.id.music_text));
        // Item 1's music id is 0, and tapping it starts no activity.
        assertNull("music id 0 opens nothing", shadowOf(activity).getNextStartedActivity());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A long press on the player opens the gift dialog. Its two gifts load from the backend,
        // and tapping the first reports insufficient balance for this account.
        item(0, R.id.vod_player).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView gifts = (RecyclerView) dialog(com.beldarix.nebulaapp.module.dialog.GiftDialogFragment.class)
                .getView().findViewById(R.id.recycler_view);
        TestBackend.waitFor(() -> gifts.getChildCount() == 2);
        click(gifts.getChildAt(0));
        TestBackend.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    private List<String> shareItems() {
        RecyclerView items = (RecyclerView) dialog(AppShareDialogFragment.class).getView().findViewById(R.id.recycler_view);
        // Measuring with 0 specs, which are unspecified, and laying out at 1000 by 1000 creates
        // the item views, so their texts can be read in child order.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 1000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            texts.add(((TextView) items.getChildAt(i).findViewById(R.id.text_share)).getText().toString());
        }
        return texts;
    }

    private void share(int position, String text) {
        click(item(position, R.id.fenxiang_text));
        RecyclerView items = (RecyclerView) dialog(AppShareDialogFragment.class).getView().findViewById(R.id.recycler_view);
        // Chooses the menu entry by its text. A text not in the menu gives index -1, `getChildAt`
        // then returns null, and the click throws.
        click(((ViewGroup) items.getChildAt(shareItems().indexOf(text))).findViewById(R.id.text_share));
    }

    @Test
    public void shareMenuOnAnothersPost() {
        openFeed("13800000003");
        click(item(0, R.id.fenxiang_text));
        // On another person's post the menu has no delete entry.
        assertFalse(shareItems().contains("删除"));
        dialog(AppShareDialogFragment.class).dismiss();
        share(0, "微信");
        TestBackend.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // The last share recorded must be for the WEIXIN platform.
        assertTrue(ShareAction.getLastShare().startsWith("WEIXIN "));
        share(0, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().endsWith("xy_download.html"));
        share(0, "举报");
        assertEquals(YijianFankuiActivity.class.getName(), opened());
        share(0, "不感兴趣");
        assertEquals("将为你减少类似推荐", ShadowToast.getTextOfLatestToast());
        share(0, "收藏");
        TestBackend.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        share(0, "下载");
        // Without a membership, the download entry opens `VipInfoActivity` instead of saving.
        assertEquals("only members download", VipInfoActivity.class.getName(), opened());
    }

    @Test
    public void ownPostCanBeDeletedAndMembersDownload() {
        openFeed("13800000001");
        // The member flag is set after the feed opens and before download is chosen, and the
        // download entry reads it from shared preferences.
        SharedPreferencesUtilKt.setVipStatus(SharedPreferencesUtilKt.sharedPreferences(activity), 1);
        share(2, "下载");
        TestBackend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已保存到"));
        // The toast is a four-character prefix followed by the saved path, so `substring(4)` gives
        // the file, which must be non-empty.
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring(4)).length() > 0);
        click(item(2, R.id.fenxiang_text));
        // The menu on one's own post includes the delete entry.
        assertTrue(shareItems().contains("删除"));
        dialog(AppShareDialogFragment.class).dismiss();
        share(2, "删除");
        DialogFragment tip = dialog(com.beldarix.nebulaapp.module.dialog.AppTipDialogFragment.class);
        click(tip.getView().findViewById(R.id.confirm_text));
        // Position 2 existed, so the feed had at least three items, and confirming the delete
        // leaves two.
        TestBackend.waitFor(() -> feed.getAdapter().getItemCount() == 2);
    }

    @Test
    public void playerNotesBottomBarAndPauseWhenHidden() {
        openFeed("13800000003");
        MyVodPlayer player = (MyVodPlayer) item(0, R.id.vod_player);
        TestBackend.waitFor(() -> player.getState() == MyVodPlayer.STATE_PLAYING);
        ViewGroup notes = (ViewGroup) item(0, R.id.music_note_layout);
        // While the video plays, the first music note is visible; it turns invisible once the
        // player pauses.
        assertEquals(View.VISIBLE, notes.getChildAt(0).getVisibility());
        View placeholder = item(0, R.id.view_temp_vod);
        int small = placeholder.getLayoutParams().height;
        // Each call toggles the bottom bar: the first one makes the placeholder taller, and the
        // second brings it back to its original height.
        player.toggleBottom();
        assertTrue(placeholder.getLayoutParams().height > small);
        player.toggleBottom();
        assertEquals(small, placeholder.getLayoutParams().height);

        // Switching to the other tab hides the feed page, and within a second the player is
        // paused.
        activity.findViewById(R.id.tab_gcjd).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("paused once the page is hidden", MyVodPlayer.STATE_PAUSED, player.getState());
        assertEquals(View.INVISIBLE, notes.getChildAt(0).getVisibility());
    }

    private void swipeTo(int position) {
        feed.smoothScrollToPosition(position);
        // The smooth scroll is animated, so three seconds of clock time let it settle.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    @Test
    public void aSwipedAwayVideoStops() {
        openFeed("13800000003");
        MyVodPlayer first = (MyVodPlayer) item(0, R.id.vod_player);
        TestBackend.waitFor(() -> first.getState() == MyVodPlayer.STATE_PLAYING);
        swipeTo(1);
        MyVodPlayer second = (MyVodPlayer) item(1, R.id.vod_player);
        TestBackend.waitFor(() -> second.getState() == MyVodPlayer.STATE_PLAYING);
        // Once the second video plays, the first one has returned to idle.
        assertEquals(MyVodPlayer.STATE_IDLE, first.getState());
    }

    @Test
    public void theAuthorsPageBesideTheFeedFollowsTheVideoInViewAndGoesBack() {
        openFeed("13800000003");
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.main_viewpager);
        // Page 1 of the pager is the author page for the video in view; the back button returns to
        // page 0.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.waitFor(() -> authorPage(pager, "旅行者阿明", "作品2"));
        click(pager.findViewById(R.id.back_text_layout));
        assertEquals(0, pager.getCurrentItem());

        // After swiping to item 2, reopening page 1 must show that item's author, not the one
        // shown before.
        swipeTo(2);
        pager.setCurrentItem(1);
        TestBackend.waitFor(() -> authorPage(pager, "星云小白", "作品1"));
    }

    private static boolean authorPage(ViewGroup pager, String name, String works) {
        TextView nameText = (TextView) pager.findViewById(R.id.name_text);
        android.support.design.widget.TabLayout tabs = (android.support.design.widget.TabLayout) pager.findViewById(R.id.tab_layout);
        // The name view is null until the author page is inflated, so the check returns false
        // instead of throwing, and `waitFor` keeps polling. `contentEquals` compares the tab's
        // `CharSequence` text directly.
        return nameText != null && nameText.getText().toString().equals(name)
                && tabs.getTabCount() == 3 && works.contentEquals(tabs.getTabAt(0).getText());
    }
}
