/*
 * Drives the launch screen under Robolectric. One test checks its visible texts and that tapping
 * the agreement link and the enter button start the browser screen and the phone-input screen. The
 * other renders the screen to a PNG file and checks the agreement line. Both build LaunchActivity
 * with setup, so it is created, started and resumed before any check.
 */
package com.renvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.renvodex.class_app.app_router.postcard.BrowserActivityRouterPostcard;
import com.renvodex.class_app.browser_activity.BrowserActivity;
import com.renvodex.class_app.login_register.InputPhoneActivity;
import com.renvodex.class_app.login_register.LaunchActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void launchShowsItsTextsAndOpensTheAgreementAndSignIn() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(texts(activity).contains("手机号登录 / 注册"));

        activity.findViewById(R.id.app_protocol_info_textView).performClick();
        // Runs any main-looper work the click queued before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // activity started by the enter button.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The agreement address travels in the intent's extras and is read back with the
        // postcard's own parser. Its port matches the one AppTestBase starts the server on.
        assertEquals("http://127.0.0.1:18089/userProtocol.html",
                BrowserActivityRouterPostcard.getArguments(browser).getUrl());

        activity.findViewById(R.id.enter_app_button).performClick();
        assertEquals(InputPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The README's start: the app from its manifest, LaunchActivity's texts printed, a screenshot saved. */
    @Test
    public void start() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        List<String> texts = texts(activity);
        System.out.println("LaunchActivity shows: " + texts);
        View decor = activity.getWindow().getDecorView();
        // The decor view already has a size because setup ran layout. A zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/launch.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        // The text check comes after the screenshot, so the image is written even when this
        // assertion fails.
        assertTrue(texts.contains("登录即表示同意《用户协议》"));
    }
}
