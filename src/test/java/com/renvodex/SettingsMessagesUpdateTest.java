/*
 * Robolectric tests that drive the app's screens against the shared test `server`. They cover the
 * message list and its paging, the settings screen and the user agreement page. They also cover
 * logout, the version check, and the new-version download and install, including a device turn
 * during that flow. Each step builds the next screen from the intent the previous step started,
 * found by `started`/`opened`. `click` moves the clock forward before each tap, and `shown` counts
 * fragments by tag.
 */
package com.renvodex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.belriria.core_module.AppNewVersionTestSingleton;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.renvodex.class_app.browser_activity.BrowserActivity;
import com.renvodex.class_app.drawerapp.MainActivity;
import com.renvodex.class_app.drawerapp.SettingActivity;
import com.renvodex.class_app.login_register.LaunchActivity;
import com.renvodex.class_app.message_center.MessageListActivity;
import com.renvodex.class_app.new_app_download.NewAppVersionAlertActivity;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import core_lib.global_data_cache.LocalCacheDataPathConstantTools;
import core_lib.project_module.LoginManageSingleton;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

public class SettingsMessagesUpdateTest extends AppTestBase {

    /** Waits for the next started screen that matches (skipping other starts). */
    private static Intent started(String what, Predicate<Intent> match) {
        // A one-element array lets the polling lambda hand the matched intent back out, since a
        // captured local must be effectively final.
        Intent[] found = new Intent[1];
        waitFor(what, () -> {
            // Each poll drains the queue of started activities, so non-matching starts are
            // consumed and no later call can see them.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (match.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Building the activity from the matched intent, rather than a bare one, passes that intent's
     * extras on to the screen; intents with no component, such as action-only ones, never match.
     */
    private static <T extends Activity> T opened(Class<T> cls) {
        return Robolectric.buildActivity(cls, started(cls.getSimpleName(),
                i -> i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))).setup().get();
    }

    /**
     * Counts fragments in the framework fragment manager whose tag equals `tag`; the tests expect
     * 0 or 1.
     */
    private static long shown(Activity activity, String tag) {
        return activity.getFragmentManager().getFragments().stream().filter(f -> tag.equals(f.getTag())).count();
    }

    /** Clicks after the 500 ms window of FastDoubleClickTestTools (the clock is shared by all tests). */
    private static void click(Activity activity, int id) {
        // Sleeping moves the test clock 600 ms past the previous click, beyond the 500 ms window,
        // so the tap is not dropped as a double click.
        SystemClock.sleep(600);
        activity.findViewById(id).performClick();
    }

    @Test
    public void messagesSettingsAgreementAndLogout() throws Exception {
        MainActivity main = signIn("13800000001");
        // Taken before logout so the test can later check that the server dropped this token.
        String tribeToken = LoginManageSingleton.getInstance.getLatestLoginNetRespondBean().getTribeToken();
        click(main, R.id.message_cell_layout);
        MessageListActivity messages = opened(MessageListActivity.class);
        // These three titles are what the server returns for this user before any messages are
        // added.
        waitFor("the messages", () -> texts(messages).containsAll(Arrays.asList("摄影部落本周主题: 夜景", "音乐部落开张啦, 欢迎加入", "欢迎来到部落")));

        File cached = new File(main.getCacheDir(), "nim/image/a.jpg");
        cached.getParentFile().mkdirs();
        // 1024 * 1024 = 1,048,576 bytes, which the settings screen shows as 1048576 / 1024 / 1024
        // = "1.00 M".
        Files.write(cached.toPath(), new byte[1024 * 1024]);
        click(main, R.id.setting_button);
        SettingActivity settings = opened(SettingActivity.class);
        // The size shown includes the file just written under the cache directory's "nim" folder.
        assertEquals("1.00 M", ((TextView) settings.findViewById(R.id.sdk_DirCache_count_textView)).getText().toString());
        click(settings, R.id.clearSDKDirCache_button);
        assertEquals("0.00 M", ((TextView) settings.findViewById(R.id.sdk_DirCache_count_textView)).getText().toString());
        assertFalse(cached.exists());
        ((CheckBox) settings.findViewById(R.id.sound_setting_checkBox)).setChecked(false);
        SharedPreferences prefs = settings.getSharedPreferences("UserPreferences", 0);
        // Each default is the opposite of the expected value, so a key that was never written
        // fails the check; vibration was not touched and stays true.
        assertFalse(prefs.getBoolean("ring_toggle", true));
        assertTrue(prefs.getBoolean("vibrate_toggle", true));
        // Unchecking the box also updates the IM status bar notification config, not only the
        // preferences.
        assertFalse(NIMClient.getStatusBarNotificationConfig().ring);
        assertTrue(NIMClient.getStatusBarNotificationConfig().vibrate);
        // A fresh SettingActivity must restore both boxes from the stored preferences.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.sound_setting_checkBox)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.shock_setting_checkBox)).isChecked());
        ((CheckBox) again.findViewById(R.id.shock_setting_checkBox)).setChecked(false);
        ((CheckBox) again.findViewById(R.id.sound_setting_checkBox)).setChecked(true);
        // The defaults are again opposite to the expected values, so these pass only if both
        // toggles were written.
        assertTrue(prefs.getBoolean("ring_toggle", false));
        assertFalse(prefs.getBoolean("vibrate_toggle", true));

        // The earlier SettingActivity is still live, so its buttons still work.
        click(settings, R.id.terms_service_button);
        BrowserActivity browser = opened(BrowserActivity.class);
        assertEquals("用户协议", ((TextView) browser.findViewById(R.id.title_textView)).getText().toString());
        // The WebView is added at run time as the first child of the container.
        WebView web = (WebView) ((ViewGroup) browser.findViewById(R.id.web_view_container)).getChildAt(0);
        // The agreement page is loaded from the test server's base URL.
        assertEquals(server.base + "/userProtocol.html", shadowOf(web).getLastLoadedUrl());

        click(settings, R.id.logout_button);
        // Logout finishes the settings screen and opens LaunchActivity.
        assertTrue(settings.isFinishing());
        opened(LaunchActivity.class);
        // The server drops the token after a network call, so this waits instead of asserting at
        // once.
        waitFor("the server's logout", () -> !server.tokens.containsKey(tribeToken));
        assertEquals(null, NimUIKit.getAccount());
        // Re-reading the stored login shows that logout cleared it from storage, not just from
        // memory.
        LoginManageSingleton.getInstance.init(RuntimeEnvironment.getApplication(), null, null);
        assertFalse(LoginManageSingleton.getInstance.isHasLoginUser());
        assertTrue(texts(Robolectric.buildActivity(LaunchActivity.class).setup().get()).contains("手机号登录 / 注册"));
    }

    @Test
    public void messagesLoadTheNextPageAndRefreshToTheFirst() throws Exception {
        // Adds 22 messages (i = 4..25), each a minute older than the one before, to the 3 already
        // on the server, for 25 in all.
        for (int i = 4; i <= 25; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("contentID", "m1" + i);
            m.addProperty("content", "消息 " + i);
            m.addProperty("createTime", 1546300800000L - i * 60000L);
            server.messages.add(m);
        }
        signIn("13800000001");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        XRecyclerView view = list.findViewById(R.id.xRecyclerView);
        // the wrapper holds the refresh slot, one header and the load-more footer besides the rows
        waitFor("the first page", () -> view.getAdapter().getItemCount() == 20 + 3);
        // Loading more fetches the remaining 5 rows: 20 + 5 = 25, plus the 3 wrapper items.
        view.loadMore();
        waitFor("the second page", () -> view.getAdapter().getItemCount() == 25 + 3);
        // A refresh replaces the list with the first page alone, so the count drops back to 20 +
        // 3.
        view.refresh();
        waitFor("the first page again", () -> view.getAdapter().getItemCount() == 20 + 3);
    }

    @Test
    public void versionUpToDateThenANewerOneIsDownloadedAndInstalled() throws Exception {
        // a device with its SD card mounted, where the app's start made its cache directories
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The APK is later written into one of these directories, which must exist first.
        LocalCacheDataPathConstantTools.createLocalCacheDirectories();
        // A latest version code of 1 is not newer than the installed build, so the app reports
        // that it is up to date.
        server.latestVersion.addProperty("appVersionCode", 1);
        signIn("13800000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.version_stauts_layout);
        waitFor("the up-to-date text", () -> texts(settings).contains("已是最新"));
        assertFalse(AppNewVersionTestSingleton.getInstance.isHasNewVersion());

        // 1.2 appears on the server: the next start of MainActivity asks and opens the alert
        server.latestVersion.addProperty("appVersionName", "1.2");
        server.latestVersion.addProperty("appVersionCode", 3);
        // Only the start matters; its version check starts the alert screen, which `opened` picks
        // up.
        Robolectric.buildActivity(MainActivity.class).setup();
        NewAppVersionAlertActivity alert = opened(NewAppVersionAlertActivity.class);
        View dialog = ((DialogFragment) alert.getFragmentManager().findFragmentByTag("newAppVersionAlert")).getView();
        assertEquals("版本号:1.2", ((TextView) dialog.findViewById(R.id.version_name)).getText().toString());
        // Upgrading starts the download and asks for permission to install unknown apps.
        dialog.findViewById(R.id.upgrade_button).performClick();

        // Any other starts queued before the permission screen are drained here.
        Intent permission = started("the install permission screen", i -> Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(i.getAction()));
        View download = ((DialogFragment) alert.getFragmentManager().findFragmentByTag("downloadDialogFragment")).getView();
        // The download has already reached 100% before the permission result arrives.
        assertEquals("100%", ((TextView) download.findViewById(R.id.size_textView)).getText().toString());
        // Returning RESULT_OK for the permission request lets the alert go on to the install.
        shadowOf(alert).receiveResult(permission, Activity.RESULT_OK, null);

        // The APK is saved as the version name plus "_hzt.apk", here "1.2_hzt.apk".
        File apk = new File(LocalCacheDataPathConstantTools.newVersionAppDirCachePathInSDCard(), "1.2_hzt.apk");
        assertArrayEquals(server.files.get("files/app.apk"), Files.readAllBytes(apk.toPath()));
        // The earlier `started` call drained the queue up to the permission intent, so the next
        // start is the installer.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer through a FileProvider content URI, not a file path.
        assertTrue(install.getData().toString().startsWith("content://com.renvodex.fileprovider/"));
        assertTrue(install.getData().toString().endsWith("/1.2_hzt.apk"));
    }

    /** A turned device: one alert whose buttons work, then the download's dialog goes on by itself. */
    @Test
    public void theUpdateDialogsSurviveATurnOfTheDevice() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LocalCacheDataPathConstantTools.createLocalCacheDirectories();
        server.latestVersion.addProperty("appVersionName", "1.2");
        server.latestVersion.addProperty("appVersionCode", 3);
        signIn("13800000001");
        // Asks the server for the latest version directly instead of through MainActivity's start.
        AppNewVersionTestSingleton.getInstance.requestAppLatestVersionInfo(null);
        waitFor("the newer version", AppNewVersionTestSingleton.getInstance::isHasNewVersion);
        ActivityController<NewAppVersionAlertActivity> alert = Robolectric.buildActivity(NewAppVersionAlertActivity.class).setup();
        // Recreating simulates turning the device; the restored alert must exist exactly once, not
        // duplicated.
        alert.recreate();
        assertEquals(1, shown(alert.get(), "newAppVersionAlert"));
        ((DialogFragment) alert.get().getFragmentManager().findFragmentByTag("newAppVersionAlert")).getView().findViewById(R.id.upgrade_button).performClick();
        // After upgrade and another turn, only the download dialog remains, and it goes on to
        // request the install permission.
        alert.recreate();
        assertEquals(0, shown(alert.get(), "newAppVersionAlert"));
        assertEquals(1, shown(alert.get(), "downloadDialogFragment"));
        started("the install permission screen", i -> Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(i.getAction()));
    }
}
