/*
 * Drives MainActivity under Robolectric after a sign-in. It checks the drawer's user and tribe
 * list, switching tribes, the fragments left after a recreation, the quit extra, the double-back
 * exit and the logout that follows a refused IM token. Each test starts from signIn, which hands
 * back the running MainActivity. After each tap the main looper is idled so that posted work and
 * fragment transactions finish before the asserts read views. Fragments are looked up by the tags
 * the app gives them, so these strings must match the app's own.
 */
package com.renvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvodex.class_app.drawerapp.MainActivity;
import com.renvodex.class_app.login_register.LaunchActivity;

import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    /** A text of the drawer (the tribe home page has views of the same ids). */
    private static String text(MainActivity main, int id) {
        // Searches only under R.id.container, so a view with the same id elsewhere in the activity
        // is not read. A missing id ends in a NullPointerException, and a view that is not a
        // TextView ends in a ClassCastException.
        return ((TextView) main.findViewById(R.id.container).findViewById(id)).getText().toString();
    }

    @Test
    public void drawerShowsMeAndMyTribesAndPickingOneShowsItsPanelAndHomePage() throws Exception {
        MainActivity main = signIn("13800000001");
        ViewGroup tribes = main.findViewById(R.id.group_conversation_list);
        // The tribe list fills in asynchronously, so no text is read until both rows exist.
        waitFor("my tribes", () -> tribes.getChildCount() == 2);
        assertEquals("星河", text(main, R.id.user_nickname_textView));
        // The countdown's target has passed, so its text is expected to be empty rather than a
        // remaining time.
        assertEquals("the new-year countdown (to 2019-02-05) is over", "", text(main, R.id.time_textView));
        // the first tribe is chosen when the list comes in, without leaving the find-tribe page
        assertEquals("星空部落", text(main, R.id.tribe_name_textView));
        // The first tribe was chosen automatically, but that choice must not add the home-page
        // fragment; only a tap on a row does.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("部落首页"));

        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        // Runs the drawer opening and any queued main-thread work before the row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the second tribe (index 1), whose name, id and member count are asserted below.
        tribes.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("摄影部落", text(main, R.id.tribe_name_textView));
        assertEquals("t003", text(main, R.id.tribe_id_textView));
        assertEquals("1", text(main, R.id.chat_room_user_count_textView));
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.container).findViewById(R.id.chat_room_user_list_layout)).getChildCount());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("部落首页").isVisible());
        assertTrue("find-tribe is hidden behind it", main.getSupportFragmentManager().findFragmentByTag("发现部落").isHidden());

        // the home page's view is made again (as when it comes back from a back stack): still three pages
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("部落首页");
        // Detaching and attaching with commitNow tears down and rebuilds the fragment's view
        // synchronously. The pager adapter must still report 3 pages afterwards, not a count that
        // grew with the rebuild.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertEquals(3, ((ViewPager) home.getView().findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void aRecreatedMainKeepsOnePageOfEachAndAReusedOneHandlesTheQuitExtra() throws Exception {
        signIn("13800000001");
        // A second MainActivity goes through its full setup. recreate() then destroys and restores
        // it, and the frequency counts below require exactly one fragment per tag after the
        // restore.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> tags = new ArrayList<>();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            tags.add(f.getTag());
        }
        assertEquals(1, Collections.frequency(tags, "抽屉页面"));
        assertEquals(1, Collections.frequency(tags, "发现部落"));

        // MainActivity.start with the quit extra reaches the running instance through onNewIntent
        controller.newIntent(new Intent().putExtra("APP_QUIT", true));
        assertTrue(controller.get().isFinishing());
        assertEquals(LaunchActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInvalidTokenLogsOutAndDoubleBackExits() throws Exception {
        MainActivity main = signIn("13800000001");
        // The first back press only shows the toast; the second one starts LaunchActivity with the
        // ExitApp extra set.
        main.onBackPressed();
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra(GlobalConstant.LocalBroadcastAction.ExitApp.name(), false));

        // signed in elsewhere: the IM token changed, so the heartbeat's autologin is refused
        server.tokens.clear();
        server.users.get("10013").addProperty("token", "nim-token-elsewhere");
        // The refresh is triggered by hand. The wait passes only once the refused autologin has
        // made the activity finish and start LaunchActivity.
        LoginManageSingleton.getInstance.refreshLatestUserInfo();
        waitFor("the logout", main::isFinishing);
        assertEquals(LaunchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
