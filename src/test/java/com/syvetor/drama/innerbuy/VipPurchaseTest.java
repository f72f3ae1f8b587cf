package com.syvetor.drama.innerbuy;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.basis.componentprovider.syh.SyhInnerBuyService;
import com.syvetor.drama.datacenter.DramaProgress;
import com.syvetor.drama.model.UserInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP purchase: goods are asked of the backend; WeChat pay answers unpaid unless a test sets it paid. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {

    @After
    public void unpaid() {
        SyhInnerBuyService.setPaidAnswer(null);
    }

    @Test
    public void goodsAskedOfBackendAndPaymentAnswersUnpaid() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        String user = "{\"memberInfo\":{\"memberGoodsConfigs\":[{\"commodityId\":\"vip_month\"}]}}";
        byte[] body = new JSONObject().put("", user).toString().getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        List<Object> goods = new ArrayList<>();
        List<String> orders = new ArrayList<>();
        DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(new InnerBuyCallback() {
            @Override
            public void orderWithCommodityCallback(boolean success, String value) {
                orders.add(success + ":" + value);
            }

            @Override
            public void carouselDramasCallback(List<? extends DramaProgress> list, int center) {
            }

            @Override
            public void goodsListCallback(List<? extends UserInfo.MemberInfo.MemberGoods> list) {
                goods.add(list);
            }
        });
        try {
            presenter.requestGoodsList();
            for (int i = 0; i < 100 && goods.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertTrue(requests.get() > 0);
        // the answer never parses: FileUtils2.decompressToString reads it in a hidden (empty) charset
        assertEquals(Collections.emptyList(), goods.get(0));

        presenter.purchaseCommodity(Robolectric.buildActivity(Activity.class).setup().get(), "vip_month", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("false:"), orders);
    }

    @Test
    public void paidAnswerHandsOnTheOrder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SyhInnerBuyService.setPaidAnswer(new JSONObject().put("", "order-1"));
        List<String> paid = new ArrayList<>();
        InnerPay.Companion.getInnerPay().startPay(activity, "vip_month", 1, id -> paid.add(id) ? null : null, error -> {
            throw new AssertionError(error);
        });
        assertEquals("order-1", paid.get(0));
    }

    @Test
    public void paySuccessDialogClosedByTheUserClosesThePageOnce() {
        DramaPaySuccessDialog dialog = new DramaPaySuccessDialog(Robolectric.buildActivity(Activity.class).setup().get());
        AtomicInteger closes = new AtomicInteger();
        dialog.setCloseRunnable(closes::incrementAndGet);
        dialog.show();
        dialog.findViewById(com.syvetor.drama.R.id.close_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the page's onDestroy dismisses the dialog again
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, closes.get());
    }
}
