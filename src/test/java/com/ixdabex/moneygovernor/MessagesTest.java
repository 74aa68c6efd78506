/*
 * Robolectric test of the message centre reached from the home tab's message icon, run against a
 * StubServer shared by the class. The helpers read state from three places: the list adapter's
 * records, the drawable resource behind the home icon and each row's title colour on screen, and
 * the server's own unread count fetched through a POST. The single test signs up a user and adds
 * 21 messages on the server. It then pages through the list, including a failed load-more, opens
 * the newest message, refreshes, marks everything read, and returns home to check that the icon
 * has changed.
 */
package com.ixdabex.moneygovernor;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ixdabex.moneygovernor.bean.MessageListBean;
import com.ixdabex.moneygovernor.ui.host.activity.MainActivity;
import com.ixdabex.moneygovernor.ui.message.MessageActivity;
import com.ixdabex.moneygovernor.ui.message.MessageListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

import static com.ixdabex.moneygovernor.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the message centre from the home tab's message icon. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private static StubServer server;

    @BeforeClass
    public static void server() {
        server = AppDriver.server();
    }

    /** Drags the refresh layout's content down (refresh) or up (load more) past the trigger and lets go. */
    static void pull(View layout, boolean down) {
        // Distances scale with screen density. With density 2 and height 1600, a refresh drags
        // from 40 to 640, and a load-more drags from 1560 to 960.
        float density = layout.getResources().getDisplayMetrics().density;
        float from = down ? 20 * density : layout.getHeight() - 20 * density;
        AppDriver.drag(layout, from, from + (down ? 300 : -300) * density);
    }

    private static List<MessageListBean.RecordsBean> rows(MessageListActivity list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // The adapter is used as a raw BaseQuickAdapter, and getData returns the records it
        // currently shows.
        return ((com.chad.library.adapter.base.BaseQuickAdapter) recycler.getAdapter()).getData();
    }

    private static int iconOf(MainActivity main) {
        // Reads the resource id the icon's drawable was created from: tabbar_new_s while unread
        // messages exist, tabbar_new once none are left.
        return shadowOf(((ImageView) main.findViewById(R.id.imMessage)).getDrawable()).getCreatedFromResId();
    }

    private static int unread(String userId) throws Exception {
        String reply = AppDriver.post("/account/findwaitReadMsg", "userId=" + userId);
        // Asks the server directly, so read state is checked apart from the UI. The reply's data
        // field carries the count.
        return new JsonParser().parse(reply).getAsJsonObject().get("data").getAsInt();
    }

    /** The row's title colour: dark while unread, grey once read. */
    private static int titleColour(MessageListActivity list, int row) {
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition finds only rows that are laid out, so callers scroll
        // and wait before calling this.
        return ((TextView) recycler.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvMsgTitle)).getCurrentTextColor();
    }

    @Test
    public void listPagesRefreshesReadsOneAndAllThenHomeShowsNoneUnread() throws Exception {
        String phone = "13921000001";
        String userId = AppDriver.signedUp(phone, "pass1234"); // the server welcomes the new user with messages
        for (int i = 1; i <= 21; i++) {
            server.addMessage(phone, "通知" + i, "内容" + i);
        }
        // The total counts the server's welcome messages plus the 21 added above, and later checks
        // are measured against it.
        int total = unread(userId); // all unread so far
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(AppDriver.app(), MainActivity.class)).setup();
        MainActivity main = home.get();
        AppDriver.until(() -> iconOf(main) == R.mipmap.tabbar_new_s);

        main.findViewById(R.id.imMessage).performClick();
        // Home is paused and stopped while the list covers it, so the restart at the end behaves
        // like a return to it.
        home.pause().stop();
        MessageListActivity list = AppDriver.follow(main);
        // The first page holds 20 records, newest first.
        AppDriver.until(() -> rows(list).size() == 20);
        assertEquals("通知21", rows(list).get(0).getMsg_title());
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        View refresh = list.findViewById(R.id.refreshLayout);
        recycler.scrollToPosition(19);
        // The short wait lets the scroll settle before the drag, so the pull starts from the
        // list's end.
        AppDriver.later(Duration.ofMillis(100));
        server.failNext("/account/findUserMsgPageList"); // a failed page is asked again by the next load-more
        pull(refresh, false);
        // Only the end of the failed load is awaited; the retry below then brings in the rest.
        AppDriver.until(() -> !((RefreshLayout) refresh).isLoading());
        pull(refresh, false);
        AppDriver.until(() -> rows(list).size() == total);
        assertEquals("欢迎加入", rows(list).get(total - 1).getMsg_title()); // the server's first, on page 2

        // A tap opens the message and the server marks it read; a refresh shows page 1 again with that row read.
        recycler.scrollToPosition(0);
        AppDriver.later(Duration.ofMillis(100));
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        MessageActivity detail = AppDriver.follow(list);
        assertEquals("通知21", text(detail, R.id.tvMsgDetailTitle));
        assertEquals("内容21", text(detail, R.id.tvMsgDetailContent));
        // Opening the message is enough for the server's unread count to drop by one.
        AppDriver.until(() -> unread(userId) == total - 1);
        pull(refresh, true);
        AppDriver.until(() -> rows(list).size() == 20);
        AppDriver.later(Duration.ofMillis(100));
        int grey = ContextCompat.getColor(list, R.color.colorTextGary);
        // Status 2 marks a read record and 1 an unread one. The refreshed page 1 shows the opened
        // message read and the next one still unread.
        assertEquals(2, rows(list).get(0).getMsg_status());
        assertEquals(grey, titleColour(list, 0));
        assertEquals(1, rows(list).get(1).getMsg_status());
        assertEquals(ContextCompat.getColor(list, R.color.text_black), titleColour(list, 1));

        list.findViewById(R.id.title_txt_menu).performClick(); // 一键已读
        // The mark-all request is finished once the second row's title turns grey; the server
        // count is then checked to be zero.
        AppDriver.until(() -> titleColour(list, 1) == grey);
        assertEquals(0, unread(userId));
        list.findViewById(R.id.title_relative_back).performClick();
        assertTrue(list.isFinishing());
        // Restarting and resuming home makes the icon show the new state, with no unread messages.
        home.restart().start().resume();
        AppDriver.until(() -> iconOf(main) == R.mipmap.tabbar_new);
    }
}
