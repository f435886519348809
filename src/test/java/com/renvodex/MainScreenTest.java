package com.renvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvodex.class_app.drawerapp.MainActivity;
import com.renvodex.class_app.login_register.LaunchActivity;

import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    /** A text of the drawer (the tribe home page has views of the same ids). */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(R.id.container).findViewById(id)).getText().toString();
    }

    @Test
    public void drawerShowsMeAndMyTribesAndPickingOneShowsItsPanelAndHomePage() throws Exception {
        MainActivity main = signIn("13800000001");
        ViewGroup tribes = main.findViewById(R.id.group_conversation_list);
        waitFor("my tribes", () -> tribes.getChildCount() == 2);
        assertEquals("星河", text(main, R.id.user_nickname_textView));
        // the first tribe is chosen when the list comes in, without leaving the find-tribe page
        assertEquals("星空部落", text(main, R.id.tribe_name_textView));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("部落首页"));

        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        tribes.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("摄影部落", text(main, R.id.tribe_name_textView));
        assertEquals("t003", text(main, R.id.tribe_id_textView));
        assertEquals("1", text(main, R.id.chat_room_user_count_textView));
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.container).findViewById(R.id.chat_room_user_list_layout)).getChildCount());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("部落首页").isVisible());
    }

    @Test
    public void anInvalidTokenLogsOutAndDoubleBackExits() throws Exception {
        MainActivity main = signIn("13800000001");
        main.onBackPressed();
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra(GlobalConstant.LocalBroadcastAction.ExitApp.name(), false));

        // signed in elsewhere: the IM token changed, so the heartbeat's autologin is refused
        server.tokens.clear();
        server.users.get("10013").addProperty("token", "nim-token-elsewhere");
        LoginManageSingleton.getInstance.refreshLatestUserInfo();
        waitFor("the logout", main::isFinishing);
        assertEquals(LaunchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
