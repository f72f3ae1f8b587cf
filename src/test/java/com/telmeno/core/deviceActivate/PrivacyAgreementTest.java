package com.telmeno.core.deviceActivate;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.drama.permission.DramaCheckPermissionActivity;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;
import com.telmeno.core.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Privacy agreement on entering the main page: organic users agree in a dialog, others pass through. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementTest {
    private HttpServer server;

    @Before
    public void reset() throws Exception {
        Field instance = PrivacyManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field nature = NatureManager.class.getDeclaredField("nature");
        nature.setAccessible(true);
        nature.set(NatureManager.getInstance(), null);
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serveNature(String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", ex -> {
            byte[] body = (ex.getRequestURI().getPath().equals("/api/nature") ? answer : "{}").getBytes();
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Starts the app from its launcher on to the main page. */
    private static MainActivity openMain() {
        Intent next = shadowOf(Robolectric.buildActivity(LaunchActivity.class).setup().get()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs the main looper until the nature request has been answered. */
    private static void awaitNature() throws InterruptedException {
        for (int i = 0; i < 100 && !NatureManager.getInstance().isPrejudged() && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void organicUserAgreesInDialog() throws Exception {
        serveNature("{\"data\":{\"natureId\":\"n1\",\"isNatureChannel\":true}}");
        MainActivity main = openMain();
        awaitNature();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.privacy_dialog_title),
                ((TextView) dialog.findViewById(R.id.confirm_title_tv)).getText().toString());
        assertFalse(PrivacyManager.getInstance().isPrejudgeDone());

        dialog.findViewById(R.id.confirm_btn_a).performClick();
        assertTrue(PrivacyManager.getInstance().isPrejudgeDone());
        assertFalse(PrivacyManager.getInstance().isActivated());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nonOrganicUserPassesWithoutDialog() throws Exception {
        serveNature("{\"data\":{\"natureId\":\"n2\",\"isNatureChannel\":false}}");
        openMain();
        awaitNature();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(PrivacyManager.getInstance().isPrejudgeDone());
        assertFalse(PrivacyManager.getInstance().isActivated()); // statistics no longer held
        // agreed: the main business service goes on to the permission check
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DramaCheckPermissionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unansweredNatureRequestAsksForAgreement() throws Exception {
        openMain();
        awaitNature();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_btn_b).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(PrivacyManager.getInstance().isPrejudgeDone());
    }
}
