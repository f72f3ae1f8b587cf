package com.syvetor.drama.datacenter;

import android.app.Activity;
import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthCallback;
import com.syvetor.basis.net.NetConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import unnamed.LoginManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 9: the account service registered at app start (LoginManager) asks the backend for the user; sign-ins whose app is not on the device answer an error. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /** The signed-in user id is kept by a singleton: later tests start signed out. */
    @After
    public void signOut() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear().commit();
        ComponentManager.getInstance().getUser().refresh();
    }

    @Test
    public void userIsFetchedFromBackend() throws Exception {
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", ex -> {
            bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        try {
            UserCenter.Companion.getInstance().fetchUser(false, user -> Unit.INSTANCE);
            String body = bodies.poll(5, TimeUnit.SECONDS);
            Application app = RuntimeEnvironment.getApplication();
            assertTrue(body.contains(NetConfig.getDeviceId(app)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void wechatSignInWithoutWechatAnswersNoUser() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user", 0).edit().putString("user_id", "u1").commit();
        ComponentManager.getInstance().getUser().setupUser(app);
        Robolectric.buildActivity(Activity.class).setup();
        List<Object> answers = new ArrayList<>();
        UserCenter.Companion.getInstance().authorize(user -> {
            answers.add(String.valueOf(user));
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers.size());
        assertEquals("null", answers.get(0));
    }

    @Test
    public void alipaySignInWithoutAlipayAnswersError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        LoginManager.getInstance().loginWithAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onSuccess(AlipayAuthBean authBean) {
                answers.add("success");
            }

            @Override
            public void onError(String message) {
                answers.add("error");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        });
        assertEquals(List.of("error"), answers);
    }
}
