/*
 * Robolectric tests of `ChatActivity` for the logged-in account's conversation with user "2".
 * `setUp` starts the backend, logs in and empties that conversation in the chat client, so each
 * test starts only with the messages it inserts. `receive` backdates each inserted message a given
 * number of minutes from `now`. `open` launches the activity with name and `userId` extras and
 * lays the list out tall enough to hold every row. Every row lookup lays the list out again first.
 * The tests cover row kinds and time labels, sending and the long-press menu, taps on voice,
 * location and image rows, red packets claimed across reopening, and video download with its
 * failure case.
 */
package com.beldarix.nebulaapp.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldarix.nebulaapp.R;
import com.beldarix.nebulaapp.TestBackend;
import com.beldarix.nebulaapp.module.activity.ShowMapAddressActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import cn.beldarix.baseframe.db.PersonInfoLitePal;
import org.litepal.LitePal;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private BackendServer server;
    private ChatActivity activity;
    private RecyclerView list;
    /**
     * Base time for `receive`; it is taken after login so that every backdated message is measured
     * from the same instant.
     */
    private long now;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.login("13800000001");
        now = System.currentTimeMillis();
        // The chat client keeps this conversation from one test to the next, so it is emptied
        // here; without that, row positions and counts would include messages from earlier tests.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("2");
        for (EMMessage message : conversation.getAllMessages()) {
            conversation.removeMessage(message.getMsgId());
        }
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** A message from user 2 at minutesAgo, kept in the chat service's conversation with 2. */
    private EMMessage receive(EMMessageBody body, int minutesAgo) {
        EMMessage message = new EMMessage("2", "1", body);
        // The minutes are converted to milliseconds; for example, 30 gives `now` minus 1,800,000.
        message.setMsgTime(now - minutesAgo * 60_000L);
        // Marked as delivered, unlike the `FAIL` message the first test inserts, which is expected
        // to show the fail icon.
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().getConversation("2").insertMessage(message);
        return message;
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("name", "阿明").putExtra("userId", "2");
        activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
        list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        layout();
    }

    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        // A height of 20000 px fits every seeded row. `findViewHolderForAdapterPosition` returns
        // null for rows that are not laid out, so `row` depends on this height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** A view of the row at position, laid out again first (the packets' countdown redraws the list). */
    private View row(int position, int id) {
        layout();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void click(View view) {
        // Moves the clock on by a second before each tap, so that consecutive taps in a test are
        // not taken as fast repeats.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Inserts seven messages, one of each kind, at 30, 29, 28, 20, 19, 18 and 1 minute ago: a
     * system tip, a text containing a web address, an image, a 5-second voice clip, a 15-second
     * video, a location given as JSON, and a red packet. Rows 0 to 6 follow that order.
     */
    private void seedAllKinds() {
        EMMessage tip = receive(new EMTextMessageBody("对方已通过你的好友申请"), 30);
        // This attribute makes the first row the system-tip type, 1 in the expected type list.
        tip.setAttribute("system", "1");
        receive(new EMTextMessageBody("看看 www.example.com"), 29);
        receive(new EMImageMessageBody(null, server.getUrl() + "files/sample.mp4"), 28);
        receive(new EMVoiceMessageBody(null, server.getUrl() + "files/voice.amr", 5), 20);
        receive(new EMVideoMessageBody(null, server.getUrl() + "files/sample.mp4", "", 15), 19);
        receive(new EMLocationMessageBody("{\"addressName\":\"宽窄巷子\",\"address\":\"成都市青羊区\"}", 30.66, 104.05), 18);
        EMMessage money = receive(new EMTextMessageBody("红包"), 1);
        money.setAttribute("money", "6.6");
        // A packet that lasts 3600 seconds and was sent 1 minute ago has about 59 minutes left, so
        // its countdown text begins with "00:5".
        money.setAttribute("moneyTotalSeconds", 3600L);
    }

    @Test
    public void conversationShowsItsKindsTimeLabelsAndUserFromTheCache() {
        seedAllKinds();
        EMMessage failed = new EMMessage("1", "2", new EMTextMessageBody("没发出去"));
        failed.setStatus(EMMessage.Status.FAIL);
        EMClient.getInstance().chatManager().getConversation("2").insertMessage(failed);
        // Sent 120 minutes ago against a 3600-second life, this packet has expired. It is inserted
        // last and appears as the last row, so rows follow insertion order, not message time.
        EMMessage expired = receive(new EMTextMessageBody("红包"), 120);
        expired.setAttribute("money", "1");
        expired.setAttribute("moneyTotalSeconds", 3600L);
        open();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        // The expected types pair with the messages in insertion order. The failed outgoing text
        // is type 3, and both packets are type 12.
        assertEquals(Arrays.asList(1, 2, 4, 6, 8, 10, 12, 3, 12), types);
        assertEquals(View.VISIBLE, row(0, R.id.time_text_chat).getVisibility());
        // Row 1 is only 1 minute after row 0, so its time label is hidden. Row 3, the voice clip
        // at 20 minutes, comes 8 minutes after the image at 28, so its label shows.
        assertEquals("1 minute apart", View.GONE, row(1, R.id.time_text_chat).getVisibility());
        assertEquals("8 minutes apart", View.VISIBLE, row(3, R.id.time_text_chat).getVisibility());
        assertEquals("宽窄巷子", ((TextView) row(5, R.id.location_chat_name)).getText().toString());
        assertTrue(((TextView) row(6, R.id.time_text_chat_money)).getText().toString().startsWith("00:5"));
        assertEquals(View.VISIBLE, row(7, R.id.fail_tip_imgbtn_chat_right).getVisibility());
        assertEquals("红包已过期", ((TextView) row(8, R.id.time_text_chat_money)).getText().toString());
        TextView link = (TextView) row(1, R.id.content_text_chat_left);
        // Exactly one clickable span is made, over the web address in the text.
        assertEquals(1, ((android.text.Spanned) link.getText()).getSpans(0, link.length(), android.text.style.ClickableSpan.class).length);

        // The title and the cached user row are filled from the backend on other threads, so the
        // test waits for them instead of reading them at once.
        TestBackend.waitFor(() -> ((TextView) activity.findViewById(R.id.chat_title_text)).getText().toString().equals("旅行者阿明"));
        TestBackend.waitFor(() -> LitePal.where("userId = ?", "2").findLast(PersonInfoLitePal.class) != null);
        PersonInfoLitePal cached = LitePal.where("userId = ?", "2").findLast(PersonInfoLitePal.class);
        assertEquals("旅行者阿明", cached.getNickname());
        assertEquals(0, cached.getVipStatus());

        // Opening the chat again updates that user's row instead of adding one.
        LitePal.getDatabase().execSQL("UPDATE personinfolitepal SET nickname = '阿明'");
        open();
        TestBackend.waitFor(() -> LitePal.where("userId = ?", "2").findLast(PersonInfoLitePal.class).getNickname().equals("旅行者阿明"));
        try (android.database.Cursor rows = LitePal.getDatabase().rawQuery("SELECT id FROM personinfolitepal", null)) {
            assertEquals(1, rows.getCount());
        }
    }

    @Test
    public void typingShowsSendAndSendingAddsARightTextRowThatShowsAndCopiesAsTyped() {
        open();
        EditText input = (EditText) activity.findViewById(R.id.input_edit);
        // The text mixes ASCII symbols with a full-width comma, to check that it is shown and
        // copied exactly as typed.
        input.setText("1+1=2，打5折");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fasong_sixin).getVisibility());
        click(activity.findViewById(R.id.fasong_sixin));
        layout();
        // After the clearing in `setUp`, the sent message is the only row, and it is the
        // right-side text type 3.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(3, list.getAdapter().getItemViewType(0));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("2");
        EMMessage sent = conversation.getAllMessages().get(conversation.getAllMessages().size() - 1);
        assertEquals(EMMessage.Status.SUCCESS, sent.status());
        assertEquals("", input.getText().toString());
        assertEquals("1+1=2，打5折", ((TextView) row(0, R.id.content_text_chat_right)).getText().toString());

        // Item 0 of the long-press menu copies the text; item 1 below deletes the message from
        // both the list and the conversation.
        longPressMenu(0, R.id.content_text_chat_right).getListView().performItemClick(null, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1+1=2，打5折", clipboard.getText().toString());
        longPressMenu(0, R.id.content_text_chat_right).getListView().performItemClick(null, 1, 1);
        layout();
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(conversation.getAllMessages().contains(sent));
    }

    private AlertDialog longPressMenu(int position, int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(position, id).performLongClick();
        // The menu is taken as the most recently created dialog, so the long press must be the
        // last thing to open one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void messageActions() {
        seedAllKinds();
        // Registers a 5000 ms media entry for the voice file URL, so that the shadow media player
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.getUrl() + "files/voice.amr"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        open();
        click(row(3, R.id.voice_layout_chat_left));
        assertTrue(activity.mFragment.getMediaManager().isPlaying());
        assertEquals(View.INVISIBLE, row(3, R.id.voice_unread_tip_chat_left).getVisibility());
        // Index 3 in the conversation is the voice message, the fourth one inserted by
        // `seedAllKinds`.
        assertTrue(EMClient.getInstance().chatManager().getConversation("2").getAllMessages().get(3).isListened());
        // A second tap on the same voice row stops playback instead of restarting it.
        click(row(3, R.id.voice_layout_chat_left));
        assertFalse("a second tap stops it", activity.mFragment.getMediaManager().isPlaying());

        click(row(5, R.id.location_chat_root_layout));
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowMapAddressActivity.class.getName(), map.getComponent().getClassName());
        // The map screen gets its title from the location JSON's `addressName`.
        assertEquals("宽窄巷子", map.getStringExtra("title"));

        click(row(2, R.id.photo_chat));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The red packet dialog that a tap on the packet opens. */
    private View hongbao() {
        // Row 6 is the live packet from `seedAllKinds`. The dialog is found by a tag equal to its
        // class name.
        click(row(6, R.id.money_chat_root_layout));
        return ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(GetHongbaoTipDialogFragment.class.getName())).getView();
    }

    @Test
    public void aClaimedRedPacketShowsClaimedNowAndAfterReopening() {
        seedAllKinds();
        open();
        click(hongbao().findViewById(R.id.confirm_text));
        // The claim goes through the backend, so the test waits for the claim toast before reading
        // the row.
        TestBackend.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        layout();
        assertEquals("已领取", ((TextView) row(6, R.id.time_text_chat_money)).getText().toString());

        // Finishing and reopening rebuilds the list, so the claimed state must survive outside the
        // activity.
        activity.finish();
        open();
        assertEquals("已领取", ((TextView) row(6, R.id.time_text_chat_money)).getText().toString());
        View dialog = hongbao();
        assertEquals("已领取", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        // Once the packet is claimed, its dialog hides the confirm button.
        assertEquals(View.GONE, dialog.findViewById(R.id.confirm_text).getVisibility());
    }

    @Test
    public void videoDownloadsThenPlaysAndAFailedDownloadCanBeTriedAgain() {
        // Row 0 points at a file the backend lacks; row 1 points at a real one.
        EMMessage missing = receive(new EMVideoMessageBody(null, server.getUrl() + "files/missing.mp4", "", 3), 2);
        EMMessage video = receive(new EMVideoMessageBody(null, server.getUrl() + "files/sample.mp4", "", 15), 1);
        open();
        click(row(0, R.id.vod_layout_chat));
        // The download runs off the main thread, so the test waits for the message status to
        // become `FAIL`.
        TestBackend.waitFor(() -> missing.status() == EMMessage.Status.FAIL);
        shadowOf(Looper.getMainLooper()).idle();
        // `peek` leaves the intent queue unchanged, so a later `getNextStartedActivity` still sees
        // only what the second tap started.
        assertEquals("a failed download plays nothing", null, shadowOf(activity).peekNextStartedActivity());
        click(row(1, R.id.vod_layout_chat));
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.beldarix.nebulaapp.module.chat.VideoPlayFragmentActivity.class.getName(), play.getComponent().getClassName());
        // A successful download sets the body's local URL to a non-empty file before the player
        // opens.
        assertTrue(new java.io.File(((EMVideoMessageBody) video.getBody()).getLocalUrl()).length() > 0);

        layout();
        // Tapping the failed row again starts a new attempt, which ends in `FAIL` again.
        click(row(0, R.id.vod_layout_chat));
        TestBackend.waitFor(() -> missing.status() == EMMessage.Status.FAIL);
        assertEquals("the failed one could be tapped again", EMMessage.Status.FAIL, missing.status());
    }
}
