/*
 * Robolectric tests of the tribe discovery grid, joining a tribe, its chat room and home page, and
 * how the grid and the home page's lists refresh and page against the server object the tests
 * inherit. Most tests sign in, then wait in firstPage for the grid's first page. They tap by
 * visible text: click finds the first TextView showing that text and climbs to the nearest view
 * with a click listener. Like the other helpers, click idles the main looper so posted work has
 * run. Activities the app asks for are only recorded, so started checks the last one's class and
 * builds it by hand. pullDown fakes a finger drag to trigger a refresh, and collect gathers every
 * XRecyclerView under a view.
 */
package com.renvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.renvodex.chatroom.activity.ChatRoomActivity;
import com.renvodex.class_app.drawerapp.MainActivity;
import com.renvodex.class_app.drawerapp.TribeHomePageFragment;
import com.renvodex.class_app.event_list.cell.AnnouncementCell;
import com.renvodex.class_app.file_list.TribeImageListCell;
import com.renvodex.class_app.tribeinfo.TribeInfoActivity;

import core_lib.domainbean_model.NewPostsList.NewImageInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub_server.StubServer;

public class TribeTest extends AppTestBase {

    @Test
    public void findJoinEnterTheChatRoomAndBrowseTheTribeHomePage() throws Exception {
        // Set before sign-in, so the tribe data the app loads already names 小雨 (10014) as t001's
        // owner.
        server.tribe("t001").add("ownerInfo", JsonParser.parseString("{\"userID\":\"10014\",\"nickName\":\"小雨\",\"userGender\":2}"));
        MainActivity main = signIn("13800000001");
        XRecyclerView grid = firstPage(main);
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_imageLoop)).getChildAt(0);
        waitFor("the banners", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        // idleFor runs the main-thread work due in the next 3 seconds of fake time; the banner's
        // automatic paging must bring it to page 1 in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, banner.getCurrentItem());
        assertTrue(texts(main).containsAll(Arrays.asList("发现部落", "星空部落", "2成员", "音乐部落", "1成员")));

        grid.loadMore();
        // From 23 = 1 + 1 + 20 + 1 (with the footer) to 1 + 1 + 20 + 3 = 25 (without it).
        waitFor("the last page", () -> grid.getAdapter().getItemCount() == 25);
        // The grid binds only positions in view, so 诗词部落, at the last position, is checked after
        // scrolling to it.
        scrollTo(grid, 24);
        assertTrue(texts(main).contains("诗词部落"));
        scrollTo(grid, 0);

        // 星空部落, which the account belongs to, goes straight to its chat room; 音乐部落 below opens the
        // info page first.
        click(grid, "星空部落");
        assertTrue(texts(started(main, ChatRoomActivity.class)).contains("聊天室(1人)"));

        click(grid, "音乐部落");
        Activity info = started(main, TribeInfoActivity.class);
        assertTrue(texts(info).containsAll(Arrays.asList("音乐部落", "部落ID: t002", "1成员", "分享好听的歌")));
        click(info.getWindow().getDecorView(), "加入部落");
        // After a successful join the info page finishes and starts the chat room, which is
        // checked next.
        waitFor("the join", info::isFinishing);
        assertNotNull(server.member("t002", "10013"));
        assertEquals(ChatRoomActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        ViewGroup drawerTribes = main.findViewById(R.id.group_conversation_list);
        // The join makes the drawer reload, from two tribes to three.
        waitFor("the drawer's reload", () -> drawerTribes.getChildCount() == 3);
        // Robolectric draws no frames, so the drawer opens without its slide animation
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // isShown is true only when every ancestor is visible, so this holds only with the drawer
        // open.
        assertTrue(find(drawerTribes, "音乐部落").isShown());

        click(drawerTribes, "音乐部落");
        View home = main.getSupportFragmentManager().findFragmentByTag("部落首页").getView();
        ViewPager tabs = home.findViewById(R.id.view_pager);
        assertFalse(texts(main).toString().contains("今天晚上都吃啥?")); // a room's topic is its own
        click(home, "房间名称");
        assertEquals("1466916557", NimUIKit.getLastSessionId());
        // The tab labels switch the pager: 活动 is page 1 and 图片 page 2, and the chosen label is
        // marked selected.
        click(home, "活动");
        assertEquals(1, tabs.getCurrentItem());
        assertTrue(home.findViewById(R.id.event_view_textView).isSelected());
        click(home, "图片");
        assertEquals(2, tabs.getCurrentItem());
        assertTrue(texts(main).containsAll(Arrays.asList("今日打榜任务", "ClassApp开始研发啦", "研发进度细节请关注后续公告", "搜索图片")));
        View announcement = find(home, "ClassApp开始研发啦");
        while (!(announcement instanceof AnnouncementCell)) {
            announcement = (View) announcement.getParent();
        }
        // Glide keeps its request in the view's tag; the request's private model field is the URL
        // the cell asked to load for the announcer's icon.
        Object iconRequest = announcement.findViewById(R.id.user_icon).getTag();
        assertEquals("https://img.example/event/announcement_user_icon.jpg", ReflectionHelpers.getField(iconRequest, "model"));
    }

    /** A picture whose width the server leaves out (0) gets a square cell in the tribe's picture list. */
    @Test
    public void aTribePictureOfUnknownWidthGetsASquareCell() {
        TribeImageListCell cell = new TribeImageListCell(Robolectric.buildActivity(Activity.class).setup().get());
        // Gson accepts the unquoted key, and the absent width is left at its default.
        cell.bind(new Gson().fromJson("{height: 300}", NewImageInfo.class));
        ViewGroup.LayoutParams size = cell.findViewById(R.id.imageView).getLayoutParams();
        assertEquals(size.width, size.height);
    }

    @Test
    public void joinedTribesEnterTheirRoomAndARefusedJoinStaysOnTheInfoPage() throws Exception {
        MainActivity main = signIn("13800000001");
        XRecyclerView grid = firstPage(main);
        // the drawer's menu opens the info page of the chosen (joined) tribe: no join, straight to its room
        waitFor("the drawer's tribes", () -> ((ViewGroup) main.findViewById(R.id.group_conversation_list)).getChildCount() == 2);
        main.findViewById(R.id.icon_options_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "部落资料");
        Activity joined = started(main, TribeInfoActivity.class);
        assertTrue(texts(joined).contains("星空部落"));
        click(joined.getWindow().getDecorView(), "进入聊天室");
        assertEquals(ChatRoomActivity.class.getName(), shadowOf(joined).getNextStartedActivity().getComponent().getClassName());
        // For a joined tribe, entering the room leaves the info page open.
        assertFalse(joined.isFinishing());

        main.findViewById(R.id.drawer_chatroom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(started(main, ChatRoomActivity.class)).contains("聊天室(1人)"));

        // With t002 gone from the server, the grid still lists 音乐部落 from its earlier load, but the
        // join request is refused.
        server.tribes.remove(server.tribe("t002"));
        click(grid, "音乐部落");
        Activity info = started(main, TribeInfoActivity.class);
        Thread.sleep(500); // the join button drops a click within 500 ms of the last one
        click(info.getWindow().getDecorView(), "加入部落");
        waitFor("the refusal", () -> "部落或用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
        assertNull(server.member("t002", "10013"));
    }

    @Test
    public void refreshStartsOverAndEveryListEndsItsSpinner() throws Exception {
        MainActivity main = signIn("13800000001");
        XRecyclerView grid = firstPage(main);
        grid.loadMore();
        // the last page: 3 more tribes, and load-more is off (no footer) until a refresh
        waitFor("the last page", () -> grid.getAdapter().getItemCount() == 25);
        // A drag from the top of the grid is a pull-to-refresh: it reloads the first page and
        // brings back the footer, giving 23 items.
        pullDown(grid);
        waitFor("the first page again", () -> grid.getAdapter().getItemCount() == 23);
        assertTrue(texts(main).contains("星空部落"));
        grid.loadMore();
        waitFor("the last page", () -> grid.getAdapter().getItemCount() == 25);
        scrollTo(grid, 24);
        pullDown(grid); // starts scrolled down: it only scrolls
        // Real time for any request the pull might have started to answer, then an idle to deliver
        // it; the count must still be 25.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, grid.getAdapter().getItemCount());

        main.onSelectedTribeClick();
        shadowOf(Looper.getMainLooper()).idle();
        View home = main.getSupportFragmentManager().findFragmentByTag("部落首页").getView();
        // The home page's add button creates a team chat: the toast counts 4 people, and the
        // session started is a team whose id differs from the room's.
        home.findViewById(R.id.add_button).performClick();
        assertEquals("创建群聊成功(4人)", ShadowToast.getTextOfLatestToast());
        assertEquals(SessionTypeEnum.Team, NimUIKit.getLastSessionType());
        assertNotEquals("1466916557", NimUIKit.getLastSessionId());
        List<XRecyclerView> lists = new ArrayList<>();
        collect(home, lists);
        assertEquals(3, lists.size());
        for (XRecyclerView list : lists) {
            // Each list is scrolled to its end, then asked to refresh and to load more, with
            // posted work run after each.
            scrollTo(list, list.getAdapter().getItemCount() - 1);
            list.refresh();
            list.loadMore();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No list may still show its loading text once its answers are in.
        assertFalse(texts(main).contains("正在加载..."));
    }

    /** With the server down, a pull leaves the loaded grid in view and tells by toasts. */
    @Test
    public void aFailedRefreshKeepsTheLoadedGridInView() throws Exception {
        MainActivity main = signIn("13800000001");
        XRecyclerView grid = firstPage(main);
        View preloading = main.findViewById(R.id.preloadingView);
        int toasts = ShadowToast.shownToastCount();
        server.stop();
        try {
            pullDown(grid);
            // Ends on two new toasts, or early if the full-screen preloading view appears, so the
            // assertion below reports that case instead of a timeout.
            waitFor("both failures", () -> ShadowToast.shownToastCount() == toasts + 2 || preloading.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, preloading.getVisibility());
            assertEquals(23, grid.getAdapter().getItemCount());
        } finally {
            // Runs even if an assertion fails, so the server field again holds a running server on
            // the same port.
            server = StubServer.start(18089);
        }
    }

    /** A refresh during a load-more replaces it: once the page is gone, no answer reaches it. */
    @Test
    public void aRefreshDuringLoadMoreLeavesNoAnswerForAClosedPage() throws Exception {
        MainActivity main = signIn("13800000001");
        XRecyclerView grid = firstPage(main);
        grid.loadMore();
        grid.refresh();
        // commitNow removes the discovery fragment at once, while both requests may still be open.
        main.getSupportFragmentManager().beginTransaction().remove(main.getSupportFragmentManager().findFragmentByTag("发现部落")).commitNow();
        // Half a second for the answers, then an idle to deliver them; the test passes if
        // delivering to the removed page throws nothing.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tribe grid once the first page is in: refresh slot + banner header + 20 tribes + footer. */
    private static XRecyclerView firstPage(MainActivity main) {
        XRecyclerView grid = main.findViewById(R.id.xRecyclerView);
        waitFor("the first page of tribes", () -> grid.getAdapter().getItemCount() == 23);
        return grid;
    }

    private static Activity started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A finger dragged down half the list's height from near its top. */
    private static void pullDown(XRecyclerView list) {
        // All four events share the down time t and come 50 ms apart. y is 10 plus min(i, 2)
        // quarters of the height, so for a height of 800 it reads 10, 210, 410, 410: a drag of
        // half the height before the finger lifts.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], x, 10 + Math.min(i, 2) * list.getHeight() / 4f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void scrollTo(XRecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the first view under root showing text, or its nearest ancestor that listens for clicks. */
    private static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("no " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // contentEquals compares against the view's CharSequence directly, without converting it
        // to a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<XRecyclerView> lists) {
        if (view instanceof XRecyclerView) {
            lists.add((XRecyclerView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), lists);
        }
    }
}
