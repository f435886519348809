package com.renvodex;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.belriria.core.utils.FastDoubleClickTestTools;

import com.renvodex.class_app.drawerapp.MainActivity;
import com.renvodex.class_app.login_register.InputVerificationCodeActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stub_server.StubServer;

/**
 * The app from its manifest (App runs its start) against the server stand-in on the port of the
 * app's setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(18089);
        }
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
    }

    /** A new LocalBroadcastManager: the receivers of earlier tests' screens (never destroyed) must not get this test's broadcasts. */
    @Before
    public void forgetEarlierReceivers() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Signs in as a user would from the code screen: the code the server "texted" is typed in, and
     * the started MainActivity is returned, created.
     */
    protected static MainActivity signIn(String phone) throws Exception {
        Activity codeScreen = Robolectric.buildActivity(InputVerificationCodeActivity.class,
                InputVerificationCodeActivity.newIntentWithPhoneNumber(RuntimeEnvironment.getApplication(), phone))
                .setup().get();
        waitFor("the code sent to " + phone, () -> server.lastCode(phone) != null);
        ((EditText) codeScreen.findViewById(R.id.verification_code_editText)).setText(server.lastCode(phone));
        Intent[] main = new Intent[1];
        waitFor("MainActivity", () -> (main[0] = shadowOf(codeScreen).getNextStartedActivity()) != null
                && main[0].getComponent().getClassName().equals(MainActivity.class.getName()));
        // a user's next tap comes well after the code was typed: the double-tap guard forgets it
        ReflectionHelpers.setStaticField(FastDoubleClickTestTools.class, "lastClickTime", 0L);
        return Robolectric.buildActivity(MainActivity.class, main[0]).setup().get();
    }

    /** The texts of every shown TextView of the activity, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
