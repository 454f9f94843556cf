package com.drasalin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drasalin.config.Configuration;
import com.drasalin.modules.register_login.LoginActivity;
import com.drasalin.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Tests that run the app against the stub server: started on a free port before each test, with
 * drasalin.server pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        System.setProperty(Configuration.SERVER_PROPERTY, server.start());
    }

    @After
    public void stopServer() {
        System.clearProperty(Configuration.SERVER_PROPERTY);
        server.stop();
    }

    /** The login screen the app started (its intent), where the seeded user logs in; returned once it has finished. */
    public static LoginActivity logInOnTheScreen(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(R.id.login_iponeedit)).setText("13800000001");
        ((TextView) login.findViewById(R.id.login_pasedit)).setText("123456");
        login.findViewById(R.id.login_commit).performClick();
        waitUntil(login::isFinishing);
        return login;
    }

    /** Runs the main looper until the condition holds (the answers of loopj arrive there). */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
