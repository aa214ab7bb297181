/*
 * A Robolectric test of UserInfoActivity opened for user 2 while logged in as another account. It
 * reads the profile and tab titles, taps follow, checks that the button turns to 发消息 and leaves
 * the screen. It then builds a new activity from the same intent to see the raised fan count and
 * that the button now starts ChatActivity.
 */
package com.beldarix.nebulaapp.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.beldarix.nebulaapp.R;
import com.beldarix.nebulaapp.TestBackend;
import com.beldarix.nebulaapp.module.activity.UserInfoActivity;
import com.beldarix.nebulaapp.module.chat.ChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {
    private UserInfoActivity activity;

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(id).performClick();
    }

    @Test
    public void followThenMessageAndBack() throws Exception {
        TestBackend.start();
        TestBackend.login("13800000003");
        // userId goes in as an int, while the chat intent later carries it as the String "2".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("userId", 2).putExtra("eventType", "");
        activity = Robolectric.buildActivity(UserInfoActivity.class, open).setup().visible().get();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        // The two count tabs and the name are awaited together before the other fields are
        // asserted. The third tab, TA的小店, carries no count.
        TestBackend.waitFor(() -> text(R.id.name_text).equals("旅行者阿明")
                && "作品2".contentEquals(tabs.getTabAt(0).getText()) && "动态1".contentEquals(tabs.getTabAt(1).getText()));
        assertEquals("TA的小店", tabs.getTabAt(2).getText().toString());
        assertEquals("1", text(R.id.fans_num));
        assertEquals("关注TA", text(R.id.update_info_text));

        click(R.id.update_info_text);
        TestBackend.waitFor(() -> text(R.id.update_info_text).equals("发消息"));
        // The back control finishes this activity.
        click(R.id.back_text_layout);
        assertTrue(activity.isFinishing());

        // A fresh activity from the same intent loads the profile again. A fan count of 2 and 发消息
        // then show that the follow was kept, not only drawn on the first screen.
        activity = Robolectric.buildActivity(UserInfoActivity.class, open).setup().visible().get();
        TestBackend.waitFor(() -> text(R.id.fans_num).equals("2"));
        assertEquals("发消息", text(R.id.update_info_text));
        click(R.id.update_info_text);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Read with getStringExtra, because the chat screen gets the id as a String.
        assertEquals("2", chat.getStringExtra("userId"));
    }
}
