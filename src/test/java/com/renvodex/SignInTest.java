/*
 * Robolectric tests for signing in by phone and SMS code against the test `server`. The flow runs
 * launch, phone, code, then either completing user info (a new phone) or going straight to
 * MainActivity (a known phone). Each screen is built from the intent its predecessor started, so
 * extras carry over. The tests check the server's records, `LoginManageSingleton`, the IM account,
 * recovery after an app restart, failure handling when the IM refuses the login, the inline
 * wrong-code prompt and an empty phone.
 */
package com.renvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.renvodex.class_app.drawerapp.MainActivity;
import com.renvodex.class_app.login_register.CompleteUserInfoActivity;
import com.renvodex.class_app.login_register.InputPhoneActivity;
import com.renvodex.class_app.login_register.InputVerificationCodeActivity;
import com.renvodex.class_app.login_register.LaunchActivity;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    /** LaunchActivity's enter button opens the phone screen. */
    private static InputPhoneActivity phoneScreen() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.enter_app_button).performClick();
        // The phone screen is built from the intent LaunchActivity started.
        return Robolectric.buildActivity(InputPhoneActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
    }

    /** Types the phone, goes on to the code screen and waits for the code the server "texted". */
    private static Activity codeScreen(String phone) {
        InputPhoneActivity input = phoneScreen();
        ((EditText) input.findViewById(R.id.phone_textView)).setText(phone);
        input.findViewById(R.id.complete_phone_button).performClick();
        // The code screen is built from the intent that the phone screen's button started.
        Activity code = Robolectric.buildActivity(InputVerificationCodeActivity.class, shadowOf(input).getNextStartedActivity()).setup().get();
        // The server records the code after an asynchronous request, so this waits for it.
        waitFor("the code sent to " + phone, () -> server.lastCode(phone) != null);
        return code;
    }

    /**
     * Polls until `from` starts any activity, then asserts it is `screen`; an unexpected screen
     * fails here rather than being skipped.
     */
    private static Intent started(Activity from, Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void newPhoneRegistersCompletesItsInfoAndReachesMain() {
        Activity code = codeScreen("13900000009");
        // The phone is shown with the country prefix and a leading space.
        assertTrue(texts(code).contains(" +86 13900000009"));
        TextView resend = code.findViewById(R.id.send_verification_code_button);
        // Resend stays disabled until the 60 s countdown ends; idling the main looper for 60 s
        // runs it out.
        assertFalse("60 s resend countdown", resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isEnabled());
        assertEquals("重发短信验证码", resend.getText().toString());
        ((EditText) code.findViewById(R.id.verification_code_editText)).setText(server.lastCode("13900000009"));

        // Typing the full code alone submits it; nothing is clicked, and a new phone is sent to
        // complete its info.
        Activity complete = Robolectric.buildActivity(CompleteUserInfoActivity.class, started(code, CompleteUserInfoActivity.class)).setup().get();
        View done = complete.findViewById(R.id.complete_user_info_button);
        ((EditText) complete.findViewById(R.id.nickname_editText)).setText("晨风");
        // The done button needs both a nickname and a gender before it is enabled.
        assertFalse("no gender yet", done.isEnabled());
        complete.findViewById(R.id.female_radioButton).performClick();
        assertTrue(done.isEnabled());
        done.performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(complete, MainActivity.class)).setup().get();
        assertEquals("晨风", ((TextView) main.findViewById(R.id.user_nickname_textView)).getText().toString());
        // The nickname is saved on the server as well as shown locally.
        assertEquals("晨风", server.userByPhone("13900000009").get("nickName").getAsString());
        LoginNetRespondBean user = LoginManageSingleton.getInstance.getLatestLoginNetRespondBean();
        assertEquals("晨风", user.getNickName());
        assertEquals(GlobalConstant.GenderEnum.Female, user.getUserGender());
        assertEquals(GlobalConstant.UserTypeEnum.Normal, user.getUserState());
        // The IM logs in with the user's ID as its account.
        assertEquals(user.getUserID(), NimUIKit.getAccount());
    }

    @Test
    public void knownPhoneGoesStraightToMainAndTheLoginSurvivesARestart() {
        Activity code = codeScreen("13800000001");
        ((EditText) code.findViewById(R.id.verification_code_editText)).setText(server.lastCode("13800000001"));
        started(code, MainActivity.class);
        // A known phone goes straight to MainActivity, finishing the code screen.
        assertTrue(code.isFinishing());
        assertEquals("10013", NimUIKit.getAccount());

        // A new start of the app: memory is gone, the stored login is read back and the IM logged in again.
        NimUIKit.logout();
        // Clearing the caches and rerunning `onCreate` simulates a cold start with only the stored
        // data left.
        DemoCache.clear();
        RuntimeEnvironment.getApplication().onCreate();
        // The nickname comes back from the stored login response.
        assertEquals("星河", LoginManageSingleton.getInstance.getLatestLoginNetRespondBean().getNickName());
        assertEquals("10013", NimUIKit.getAccount());
        assertEquals("10013", DemoCache.getAccount());
        // The heartbeat refreshes the user at once (autologin with the IM token).
        waitFor("the heartbeat's autologin", () -> server.lastHeader("tribe/user/autologin", "tribeToken") != null);
    }

    /** The IM refuses the login (no IM token): the progress dialog closes on the code and the info screens. */
    @Test
    public void aRefusedImLoginClosesTheProgressDialog() {
        // An empty IM token on the server makes the IM login fail.
        server.userByPhone("13800000001").addProperty("token", "");
        Activity code = codeScreen("13800000001");
        ((EditText) code.findViewById(R.id.verification_code_editText)).setText(server.lastCode("13800000001"));
        waitFor("the login failure", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the progress dialog, which must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        code = codeScreen("13900000009");
        ((EditText) code.findViewById(R.id.verification_code_editText)).setText(server.lastCode("13900000009"));
        Activity complete = Robolectric.buildActivity(CompleteUserInfoActivity.class, started(code, CompleteUserInfoActivity.class)).setup().get();
        // The token is emptied only after the code step, so the failure happens when the user info
        // is submitted.
        server.userByPhone("13900000009").addProperty("token", "");
        // Resetting ensures the toast left by the first case cannot satisfy the next wait.
        ShadowToast.reset();
        ((EditText) complete.findViewById(R.id.nickname_editText)).setText("晨风");
        complete.findViewById(R.id.female_radioButton).performClick();
        complete.findViewById(R.id.complete_user_info_button).performClick();
        waitFor("the login failure", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void wrongCodeIsShownInlineAndTheUserStaysOnTheCodeScreen() {
        Activity code = codeScreen("13800000002");
        TextView prompt = code.findViewById(R.id.prompt_textView);
        EditText input = code.findViewById(R.id.verification_code_editText);
        // Picks a code certain to differ from the one sent.
        input.setText(server.lastCode("13800000002").equals("000000") ? "111111" : "000000");
        waitFor("the inline prompt", () -> prompt.getVisibility() == View.VISIBLE);
        assertTrue(texts(code).contains("验证码错误, 请重新输入"));
        // A wrong code starts no screen and leaves the user signed out.
        assertNull(shadowOf(code).getNextStartedActivity());
        assertFalse(code.isFinishing());
        assertFalse(LoginManageSingleton.getInstance.isHasLoginUser());

        // Any edit hides the prompt again.
        input.setText("1");
        assertEquals("editing hides the prompt", View.GONE, prompt.getVisibility());
    }

    @Test
    public void emptyPhoneIsRefusedOnThePhoneScreen() {
        InputPhoneActivity input = phoneScreen();
        // With no phone typed, the button only shows a toast; idling lets that toast post.
        input.findViewById(R.id.complete_phone_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(input).getNextStartedActivity());
        assertFalse(input.isFinishing());
        assertNotNull("told by a toast", ShadowToast.getTextOfLatestToast());
    }
}
