package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.DefaultAdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** 百度开屏与自渲染信息流：加载、展示进请求给的容器，回调到达广告监听 */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdLoaderTest {
    /**
     * Callback names in the order they arrive.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity and
     * event list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Records only loaded, showed and closed. Other callbacks keep the dispatcher's own behaviour.
     */
    private AdListenerDispatcher listener() {
        return new AdListenerDispatcher(null, null) {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdShowed() { events.add("showed"); }
            public void onAdClosed() { events.add("closed"); }
        };
    }

    /**
     * The ad is shown into this banner container; null leaves the request without one.
     */
    private AdWorkerParams params(FrameLayout container) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        return params;
    }

    @Test
    public void splashLoadsThenShowsInContainer() {
        FrameLayout container = new FrameLayout(activity);
        BaiduSplashAdapter splash = new BaiduSplashAdapter(activity, new DefaultAdSource(),
                new PositionConfigBean.PositionConfigItem(), listener(), params(container), "1");
        // Each of load and show is followed by idle so posted callbacks run before the next step.
        splash.load();
        shadowOf(Looper.getMainLooper()).idle();
        splash.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        // The splash runs through to closed within the test, and the events arrive in this order.
        assertEquals(List.of("loaded", "showed", "closed"), events);
    }

    @Test
    public void splashWithoutContainerIsNotShown() {
        BaiduSplashAdapter splash = new BaiduSplashAdapter(activity, new DefaultAdSource(),
                new PositionConfigBean.PositionConfigItem(), listener(), params(null), "1");
        splash.load();
        shadowOf(Looper.getMainLooper()).idle();
        splash.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Without a container the show ends quietly: no exception and no showed or closed event.
        assertEquals(List.of("loaded"), events);
    }

    @Test
    public void nativeFeedRendersIntoContainer() {
        FrameLayout container = new FrameLayout(activity);
        BaiduNativeFeedAd feed = new BaiduNativeFeedAd(activity, new DefaultAdSource(),
                new PositionConfigBean.PositionConfigItem(), listener(), params(container), "1");
        feed.load();
        shadowOf(Looper.getMainLooper()).idle();
        feed.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // loaded must come first. The number of children in the container is not fixed, only that
        // there is at least one.
        assertEquals("loaded", events.get(0));
        assertTrue(container.getChildCount() > 0);
    }
}
