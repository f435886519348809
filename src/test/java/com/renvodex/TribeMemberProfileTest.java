/*
 * Robolectric tests that drive the signed-in app through a tribe's member list, leaving a tribe,
 * and editing the account profile and the tribe card, then check the records of the server object
 * the tests inherit. Each test signs in and reaches a screen through the drawer or its tribe menu.
 * Robolectric starts no activity by itself, so next checks the intent the app started and builds
 * that activity by hand. Answers from the gallery, the crop, the GIF list and the camera picker
 * are fed back with receiveResult, and uploadedIcon reads the screen's private userIcon field once
 * the upload's URL arrives. click idles the main looper after each tap, waitFor covers answers
 * that come from the server, avatarStorage must run before any avatar pick, and save and
 * animatedList sleep past the app's 500 ms double-click guard.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.renvodex.class_app.controls.PreloadingView;
import com.renvodex.class_app.drawerapp.MainActivity;
import com.renvodex.class_app.hbx_bqmm.BQMMListActivity;
import com.renvodex.class_app.login_register.EditTribeUserInfoActivity;
import com.renvodex.class_app.login_register.EditUserInfoActivity;
import com.renvodex.class_app.tools.ChangeIconManage;
import com.renvodex.class_app.trebe_user_list.TribeUserListActivity;

import core_lib.global_data_cache.LocalCacheDataPathConstantTools;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class TribeMemberProfileTest extends AppTestBase {
    /**
     * Phone number used to sign in; the server lookups and avatar file names below take this
     * account as user 10013.
     */
    private static final String ME = "13800000001";

    /**
     * Two members are expected: 小雨 (account 10014) as 部落主, and the signed-in user as 成员 under the
     * tribe nickname 星河.
     */
    @Test
    public void listMembersBlockUnblockAndChatThenRenameMyself() throws Exception {
        MainActivity main = signIn(ME);
        tribeMenu(main, R.id.tribe_user_list_layout);
        TribeUserListActivity list = next(main, TribeUserListActivity.class);
        waitFor("the member list", () -> texts(list).contains("部落成员(2)"));
        assertTrue(texts(list).containsAll(List.of("小雨", "部落主", "星河", "成员")));
        // memberDialog taps the row anew on every call, and identity reads the role from that
        // newest dialog's window.
        assertEquals("部落主", identity(memberDialog(list, "小雨")));
        assertEquals("成员", identity(memberDialog(list, "星河")));

        FriendService friends = NIMClient.getService(FriendService.class);
        // Each call reopens the dialog, so the label shows the blacklist as it stands at that
        // moment: 屏蔽 while 10014 is not blocked, 取消屏蔽 after the tap below.
        assertEquals("屏蔽", memberDialog(list, "小雨").getText().toString());
        click(memberDialog(list, "小雨"));
        assertTrue(friends.isInBlackList("10014"));
        assertEquals("取消屏蔽", memberDialog(list, "小雨").getText().toString());
        click(memberDialog(list, "小雨"));
        assertFalse(friends.isInBlackList("10014"));
        // The block button's parent is the container searched for the chat button; findViewById
        // looks only within that subtree.
        View dialog = (View) memberDialog(list, "小雨").getParent();
        click(dialog.findViewById(R.id.goto_p2p_chat_button));
        // The NimUIKit used here records the session id instead of opening a chat, so this shows
        // that the button started a one-to-one session with 10014.
        assertEquals("10014", NimUIKit.getLastSessionId());

        View drawer = drawer(main);
        click(drawer.findViewById(R.id.user_head));
        EditUserInfoActivity edit = next(main, EditUserInfoActivity.class);
        ((EditText) edit.findViewById(R.id.nickname_editText)).setText("银河");
        save(edit);
        // Saving goes through the server, so the drawer's nickname changes only after its answer;
        // the server record is then checked directly.
        waitFor("the new name in the drawer", () -> "银河".equals(text(drawer, R.id.user_nickname_textView)));
        assertEquals("银河", server.userByPhone(ME).get("nickName").getAsString());
        assertTrue(edit.isFinishing());
    }

    /**
     * Leaving must leave only 摄影部落 in the drawer, both as its single row and as the selected
     * tribe's name, and must remove user 10013 from t001 on the server.
     */
    @Test
    public void leavingATribeRemovesItFromTheDrawer() throws Exception {
        MainActivity main = signIn(ME);
        View drawer = drawer(main);
        assertEquals("星空部落", text(drawer, R.id.tribe_name_textView));
        tribeMenu(main, R.id.out_tribbe_layout);
        ViewGroup tribes = drawer.findViewById(R.id.group_conversation_list);
        waitFor("the drawer without 星空部落", () -> tribes.getChildCount() == 1 && "摄影部落".equals(text(drawer, R.id.tribe_name_textView)));
        assertEquals(null, server.member("t001", "10013"));
    }

    @Test
    public void anAlbumPictureIsCroppedUploadedAndSavedAsMyAvatar() throws Exception {
        MainActivity main = signIn(ME);
        click(drawer(main).findViewById(R.id.user_head));
        EditUserInfoActivity edit = next(main, EditUserInfoActivity.class);
        // Called before the menu opens, so the cache folder exists and ChangeIconManage writes its
        // temp file into this test's storage.
        avatarStorage();
        click(edit.findViewById(R.id.user_head));
        click(ShadowDialog.getLatestDialog().findViewById(102)); // 从相册中选取
        // Robolectric launches nothing: the shadow only records the intent the app started for a
        // result, and the test answers it itself.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The app names the file the crop should write in the output extra; with no crop screen
        // running, the test creates that file itself.
        Uri out = crop.getParcelableExtra("output");
        writePicture(new File(out.getPath())); // what the crop screen writes
        // The crop's result carries no data; the app has to read the picture from the output file
        // it chose.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());

        String url = uploadedIcon(edit);
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:18089/yigang/avatar/10013-\\d+\\.jpg"));
        byte[] stored = server.files.get(url.substring(server.base.length() + 1));
        assertEquals((byte) 0xFF, stored[0]); // a JPEG
        save(edit);
        // The URL reaches the user's server record only through save, not through the upload
        // itself.
        waitFor("the avatar on the server", () -> url.equals(server.userByPhone(ME).get("userIcon").getAsString()));
    }

    /** The animated-picture list shows the server's GIFs; the picked one is uploaded and saved as my avatar. */
    @Test
    public void anAnimatedPictureFromTheListBecomesMyAvatar() throws Exception {
        MainActivity main = signIn(ME);
        View drawer = drawer(main);
        click(drawer.findViewById(R.id.user_head));
        EditUserInfoActivity edit = next(main, EditUserInfoActivity.class);
        avatarStorage();
        String old = ReflectionHelpers.getField(edit, "userIcon");
        // A cancelled result with null data must leave the avatar as it was.
        shadowOf(edit).receiveResult(animatedList(edit), Activity.RESULT_CANCELED, null); // backed out
        assertEquals(old, ReflectionHelpers.getField(edit, "userIcon"));

        Intent list = animatedList(edit);
        BQMMListActivity gifs = Robolectric.buildActivity(BQMMListActivity.class, list).setup().get();
        GridView grid = gifs.findViewById(R.id.photo_gridView);
        waitFor("the animated pictures", () -> grid.getAdapter().getCount() == 1);
        // Tapping cell 0 is expected to set the list's result, which is passed back to the edit
        // screen unchanged below.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(edit).receiveResult(list, shadowOf(gifs).getResultCode(), shadowOf(gifs).getResultIntent());
        String url = uploadedIcon(edit);
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:18089/yigang/avatar/10013-\\d+\\.gif"));
        // The upload must hold the picked GIF byte for byte, as the server stores it under
        // files/res_i002.gif.
        assertArrayEquals(server.files.get("files/res_i002.gif"), server.files.get(url.substring(server.base.length() + 1)));
        save(edit);
        waitFor("the avatar on the server", () -> url.equals(server.userByPhone(ME).get("userIcon").getAsString()));
        // Glide shows an animated file as a GifDrawable, so this proves the drawer loaded the new
        // avatar as a GIF.
        waitFor("the animated avatar in the drawer", () -> ((ImageView) drawer.findViewById(R.id.user_head)).getDrawable() instanceof GifDrawable);
    }

    /** Nickname (trimmed), gender and a camera picture (the IM picker) go to my card in the tribe only. */
    @Test
    public void myTribeProfileWithACameraPictureIsSavedOnTheServer() throws Exception {
        MainActivity main = signIn(ME);
        tribeMenu(main, R.id.edit_tribe_user_info_layout);
        EditTribeUserInfoActivity edit = next(main, EditTribeUserInfoActivity.class);
        EditText nickname = edit.findViewById(R.id.nickname_editText);
        assertEquals("星河", nickname.getText().toString());
        // Spaces on both sides test the trimming: the server must receive 河边星.
        nickname.setText(" 河边星 ");
        click(edit.findViewById(R.id.female_radioButton));

        writePicture(new File(edit.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "camera.jpg"));
        avatarStorage();
        click(edit.findViewById(R.id.user_head));
        click(ShadowDialog.getLatestDialog().findViewById(101)); // 拍照
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Only create() runs and the result is read right after it, so the picker has to set its
        // result while being created.
        Activity picker = Robolectric.buildActivity(PickImageActivity.class, camera).create().get();
        shadowOf(edit).receiveResult(camera, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String url = uploadedIcon(edit);

        save(edit);
        waitFor("the tribe card on the server", () -> "河边星".equals(server.member("t001", "10013").get("nickName").getAsString()));
        // 2 is the gender value the female radio button is expected to save.
        assertEquals(2, server.member("t001", "10013").get("userGender").getAsInt());
        assertEquals(url, server.member("t001", "10013").get("userIcon").getAsString());
        // The account-wide nickname stays as it was: this screen edits the tribe card only.
        assertEquals("星河", server.userByPhone(ME).get("nickName").getAsString());
    }

    @Test
    public void savingOnlyMyTribeNameKeepsMyTribeAvatar() throws Exception {
        // A tribe-only avatar is put on the card before sign-in, so the edit screen loads it;
        // saving just the name must send it back unchanged.
        server.member("t001", "10013").addProperty("userIcon", server.base + "/files/tribe_avatar.png");
        MainActivity main = signIn(ME);
        tribeMenu(main, R.id.edit_tribe_user_info_layout);
        EditTribeUserInfoActivity edit = next(main, EditTribeUserInfoActivity.class);
        ((EditText) edit.findViewById(R.id.nickname_editText)).setText("河边星");
        save(edit);
        waitFor("the tribe card on the server", () -> "河边星".equals(server.member("t001", "10013").get("nickName").getAsString()));
        assertEquals(server.base + "/files/tribe_avatar.png", server.member("t001", "10013").get("userIcon").getAsString());
    }

    @Test
    public void anUnknownTribesMemberListShowsTheErrorWithARetry() throws Exception {
        // Built directly from newIntent with t404, a tribe id the server does not know, without
        // going through sign-in or the drawer.
        TribeUserListActivity list = Robolectric.buildActivity(TribeUserListActivity.class,
                TribeUserListActivity.newIntent(RuntimeEnvironment.getApplication(), "t404")).setup().get();
        View retry = list.findViewById(R.id.preloadingView_refresh_imageView);
        waitFor("the error", () -> retry.getVisibility() == View.VISIBLE);
        assertFalse(texts(list).contains("部落成员(0)"));

        PreloadingView preloading = list.findViewById(R.id.preloadingView);
        // Passing through no-data first makes the following showError prove that it brings the
        // retry back.
        preloading.showNoData(); // its image has no retry
        preloading.showError("部落或用户不存在");
        Thread.sleep(600); // past the 500 ms double-click guard
        retry.performClick();
        assertTrue(preloading.isLoading());
    }

    // ---- helpers ----

    /**
     * App makes the cache directories at start only with storage mounted, which Robolectric's is not
     * then: make the avatar's. Each test has its own storage, and ChangeIconManage (one per run)
     * made its temp file's path in the first: point it at this test's.
     */
    private static void avatarStorage() {
        LocalCacheDataPathConstantTools.userIconTmpCachePathInSDCard().mkdirs();
        ReflectionHelpers.setField(ChangeIconManage.getInstance, "userIconTmp", new File(LocalCacheDataPathConstantTools.userIconTmpCachePathInSDCard(), "tmp.jpg"));
    }

    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Opens the change-avatar menu and picks 从动图列表中选取; returns the list's intent. */
    private static Intent animatedList(Activity edit) throws InterruptedException {
        Thread.sleep(510); // the menu drops a pick within 500 ms of the last one
        click(edit.findViewById(R.id.user_head));
        click(ShadowDialog.getLatestDialog().findViewById(103));
        return shadowOf(edit).getNextStartedActivityForResult().intent;
    }

    /** Waits for the upload's answer to reach the screen and returns the avatar URL it now holds. */
    private static String uploadedIcon(Activity edit) {
        // The cast makes the compiler choose String.valueOf(Object), which turns a still-null
        // field into the text null; without it the generic result could bind to the char[]
        // overload. Only a URL containing /yigang/ counts as the upload's answer.
        waitFor("the upload", () -> String.valueOf((Object) ReflectionHelpers.getField(edit, "userIcon")).contains("/yigang/"));
        return ReflectionHelpers.getField(edit, "userIcon");
    }

    private static View drawer(MainActivity main) {
        View drawer = main.getSupportFragmentManager().findFragmentByTag("抽屉页面").getView();
        waitFor("the drawer's tribe", () -> text(drawer, R.id.tribe_name_textView).length() > 0);
        return drawer;
    }

    private static void tribeMenu(MainActivity main, int row) {
        click(drawer(main).findViewById(R.id.icon_options_button));
        // The tribe menu is a platform DialogFragment, so it is found through getFragmentManager,
        // not the support manager; the idle inside click has already attached it.
        DialogFragment menu = (DialogFragment) main.getFragmentManager().findFragmentByTag("TribeOptionDialogFragment");
        click(menu.getDialog().findViewById(row));
    }

    /** Clicks a member's row and returns the block button of the dialog it opens. */
    private static TextView memberDialog(TribeUserListActivity list, String nickName) {
        // Starts at the window's decor view and climbs from the matching text to the nearest
        // ancestor with a click listener, which is the row.
        View row = find(list.getWindow().getDecorView(), nickName);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        click(row);
        DialogFragment dialog = (DialogFragment) list.getFragmentManager().findFragmentByTag("");
        return dialog.getDialog().findViewById(R.id.pingbi);
    }

    private static String identity(TextView blockButton) {
        return ((TextView) blockButton.getRootView().findViewById(R.id.user_identity_textView)).getText().toString();
    }

    /**
     * Depth-first, parent before children, returning the first TextView whose text equals the
     * given string, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent the app started most recently, checks that it targets the expected
        // class, and builds that activity through create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Runs the main-thread work the tap posted, so its effects are visible when click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title bar's 保存, past the app's 500 ms double-click guard. */
    private static void save(Activity edit) throws InterruptedException {
        Thread.sleep(600);
        click(edit.findViewById(R.id.right_button));
    }
}
