package com.syvetor.drama.datacenter;

import android.app.Activity;
import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.UserInfo;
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

import java.lang.reflect.Field;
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

/** The account service registered at app start (LoginManager) asks the backend for the user; sign-ins whose app is not on the device answer an error. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    /** The account service keeps the signed-in user (as its backend answer would set it); later tests start signed out. */
    private static void setUser(UserInfo user) throws Exception {
        Field field = LoginManager.class.getDeclaredField("user");
        field.setAccessible(true);
        field.set(LoginManager.getInstance(), user);
    }

    @After
    public void signOut() throws Exception {
        setUser(null);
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
    public void wechatSignInWithoutWechatAnswersNoUser() throws Exception {
        UserInfo signedIn = new UserInfo();
        signedIn.userId = "u1";
        setUser(signedIn);
        ComponentManager.getInstance().getUser().setupUser(RuntimeEnvironment.getApplication());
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
