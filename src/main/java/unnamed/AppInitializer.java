/*
 * Coordinates app startup and SDK initialization. onAppCreate pre-initializes the Umeng SDK,
 * installs a log adapter that passes output only in debug builds, and registers activity
 * callbacks. start stores the launch config, enables tracking, sends remote config and setup work
 * to a pool thread, registers the main navigation, SensorsData super properties, networking and
 * the content SDK. initOnce runs the analytics and crash setup at most once, guarded by a static
 * flag. launchConfig is shared state that trackAndStart and launchMain write into, so start must
 * have set it before initOnce runs, or initAnalytics throws NullPointerException.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.componentprovider.settings.bean.FeatureFlags;
import com.syvetor.basis.componentprovider.settings.bean.LaunchConfig;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.basis.utils.AppConfig;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.AppInfo2;
import com.syvetor.basis.utils.AppSetup;
import com.syvetor.basis.utils.ScreenUtils2;
import com.syvetor.basis.utils.StartupHelper;
import com.syvetor.basis.utils.WebDebugHelper;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用启动与初始化协调器。
 *
 * <p>负责各 SDK 的初始化顺序与时机控制。</p>
 *
 * <p>采用静态内部类实现的单例模式。</p>
 */
public class AppInitializer {
    /** 当前应用 Context。 */
    private Application app;
    /** 启动配置（含目标 Activity 等），由调用方注入后用于各导航路由。 */
    private LaunchConfig launchConfig;
    /** 全局单例实例。 */
    private static final AppInitializer INSTANCE = InstanceHolder.INSTANCE;
    /** 防止重复初始化的标志位。 */
    private static boolean initialized = false;

    /**
     * Captures the Application at construction; onAppCreate reads it again, so later calls see the
     * instance current at that point.
     */
    private AppInitializer() {
        app = AppContext.getApplication();
    }

    /** 静态内部类持有单例，利用类加载机制保证线程安全与延迟初始化。 */
    private static class InstanceHolder {
        private static final AppInitializer INSTANCE = new AppInitializer();
    }

    /**
     * 获取全局单例实例。
     *
     * @return {@link AppInitializer} 的唯一实例
     */
    public static AppInitializer getInstance() {
        // Every call returns the same instance, built once through InstanceHolder.
        return INSTANCE;
    }

    /**
     * 初始化统计/分析平台。
     *
     * <p>包含：启动统计、崩溃收集、用户同步、用户标识设置、设备属性上报、生命周期监听注册。</p>
     */
    private void initAnalytics() {

        // 统计数据追踪（启动追踪器）
        trackAndStart();

        // 崩溃收集
        initUmengCrash();

        if (!TextUtils.isEmpty(ComponentManager.getInstance().getConfig().getProductId())) {
            if (!AppConfig.getInstance().isPrivacyAgreed()) {
                ComponentManager.getInstance().getAnalytics().syncUser();
            }
        }
        ComponentManager.getInstance().getAnalytics().enableTracking();

        //清理数据缓存
        ComponentManager.getInstance().getStorage().clearCache();

        // The device id is read once and reused both for the SensorsData identity and for the
        // debug-event properties below.
        String deviceId = NetConfig.getDeviceId(AppContext.getContext());

        // 设置分析用户唯一标识
        SensorsDataAPI.sharedInstance().identify(GiftConstants.configTextAF + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }) + deviceId);

        // Any exception while building or sending these properties is swallowed, so initLifecycle
        // below still runs.
        try {
            JSONObject properties = new JSONObject();
            if (!TextUtils.isEmpty(deviceId)) {
                // The isEmpty guard ensures the length is at least 1, so the index is valid; for
                // example, "AB3F" gives lastChar 'f'.
                char lastChar = Character.toLowerCase(deviceId.charAt(deviceId.length() - 1));
                int charCode = ConfigValidator.charCheckValue(lastChar);
                int serviceIsolationModeValue = ConfigValidator.checksum(deviceId);
                properties.put(StringDecoder.decode(new byte[]{
                }, new byte[]{
                }), lastChar);
                properties.put(StringDecoder.decode(new byte[]{
                }, new byte[]{
                }), charCode);
                properties.put(StringDecoder.decode(new byte[]{
                }, new byte[]{
                }), serviceIsolationModeValue);

            }
            // Build.MANUFACTURER is added even when the device id is empty, so the event is sent
            // with that property alone.
            properties.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), Build.MANUFACTURER);
            WebDebugHelper.sendDebugEvent(properties, true);
        } catch (Exception e) {

        }

        // Lifecycle registration comes last, after tracking, crash reporting and cache clearing
        // are in place.
        ComponentManager.getInstance().getLifecycle().initLifecycle(app);
    }

    /**
     * 初始化日志适配器，仅调试模式下输出日志。
     */
    private void initNetworkLogger() {
        // Builds a config with debug off, position 0 and timeout 7, which the logger adapter below
        // receives.
        ResultCallback8 config = AdConfigBuilder.builder()
                .setDebug(false)
                .setPosition(0)
                .setTimeout(7)
                .setCodeId(StringDecoder.decode(new byte[]{
                }, new byte[]{
                }))
                .build();

        AdManager.addLogAdapter(new LoggerAdapter(config) {
            @Override
            public boolean check(int priority, @Nullable String tag) {
                // Ignores priority and tag and returns only the debug flag, so in release builds
                // no log passes.
                return AppInfo2.isDebug();
            }
        });
    }

    /**
     * Enables the main entry, points launchConfig at MainActivity and registers it; launchConfig
     * must already be set by start.
     */
    private void launchMain() {
        ComponentManager.getInstance().getNavigator().setMainEnabled(app, true);
        new FeatureFlags().enableCore();
        launchConfig.targetActivity = MainActivity.class;

        ComponentManager.getInstance().getNavigator().registerMain(app, launchConfig);

        if (AppInfo2.isDebug()) {
            // In debug builds, the device id doubles as the navigator's user id.
            ComponentManager.getInstance().getNavigator().setUserId(NetConfig.getDeviceId(app));
        }

        ComponentManager.getInstance().getUser().setupUser(app);

    }

    /**
     * SDK初始化信息统计
     */
    private void trackAndStart() {

        // If the config has no distinct id, the channel from ChannelStore is used instead.
        String distinctId = ComponentManager.getInstance().getConfig().getDistinctId();
        if (TextUtils.isEmpty(distinctId)) {
            distinctId = ChannelStore.getChannel(AppContext.getContext());
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), distinctId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), properties);
        } catch (Exception e) {
            // A failure here only prints the stack trace; the navigation and launch report below
            // still run.
            e.printStackTrace();
        }
        // Unlike launchMain, this turns the main entry off before calling openMain with the same
        // launchConfig.
        ComponentManager.getInstance().getNavigator().setMainEnabled(app, false);

        launchConfig.targetActivity = MainActivity.class;
        ComponentManager.getInstance().getNavigator().openMain(app, launchConfig);

        ComponentManager.getInstance().getStat().reportLaunch(AppContext.getContext());

        refreshSession();

    }

    /**
     * 初始化网络组件
     */
    private void initServices() {

        ComponentManager.getInstance().getNetwork().initNetwork();
    }

    /**
     * 初始化注册错误日志收集SDK
     */
    private void initUmengCrash() {

        // String.valueOf turns a null channel into the text "null" rather than throwing.
        String channel = String.valueOf(ChannelStore.getChannel(AppContext.getContext()));
        String versionCode = Long.toString(PackageUtils.getVersionCode());
        String versionName = PackageUtils.getVersionName();
        // Debug builds take the build channel from AppConfig; release builds use the fixed
        // GiftConstants.configIntA. Either way the number becomes a decimal string.
        String buildChannel = Integer.toString(AppInfo2.isDebug()
                ? AppConfig.getInstance().getBuildChannel()
                : GiftConstants.configIntA);
        String metaDataInApp = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
        // The Umeng app key comes from manifest meta-data, and the fifth argument, the push
        // secret, comes from GiftConstants. This full init follows the preInit in initUmeng.
        UMConfigure.init(AppContext.getContext(), metaDataInApp, channel, UMConfigure.DEVICE_TYPE_PHONE, GiftConstants
                .configTextAY);
        UMCrash.setAppVersion(versionName, buildChannel, versionCode);

        // The crash callback returns a fixed prefix followed by the captured buildChannel, so
        // every crash report carries it.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{
                }, new byte[]{
                }) + buildChannel;
            }
        });

        //埋点SDK初始化
        UmengTracker.getInstance().initCrashReporting(channel, versionName, buildChannel);
    }

    /**
     * 分析、崩溃等SDK初始化（仅执行一次）
     */
    public void initOnce() {
        // The flag is set before any work, so an exception later in this method leaves it true and
        // initialization is not retried.
        if (initialized) {
            return;
        }
        initialized = true;
        AppConfig.getInstance().loadSettings();

        // 初始化平台分析
        initAnalytics();

        // Data collection is enabled only after initAnalytics, and the user is identified again
        // with the same device-based id.
        SensorsDataAPI.sharedInstance().enableDataCollect();

        // 使用设备信息标识用户
        SensorsDataAPI.sharedInstance().identify(GiftConstants.configTextAF + StringDecoder.decode(new byte[]{
        }, new byte[]{
        }) + NetConfig.getDeviceId(AppContext.getContext()));

    }

    /**
     * 业务配置初始化
     *
     * @param launchConfig 启动配置信息
     */
    public void start(LaunchConfig launchConfig) {
        // This must be assigned first, because launchMain, and initAnalytics through
        // trackAndStart, write targetActivity into it.
        this.launchConfig = launchConfig;
        // 启用数据分析
        ComponentManager.getInstance().getAnalytics().enableTracking();


        // 屏幕适配
        ScreenUtils2.adapt(app);
        // 调试辅助初始化
        WebDebugHelper.init(app);

        // 开启线程跑相关逻辑
        ThreadUtils2.runOnPool(() -> {

            // Remote config loading is posted back to the main thread, while AppSetup.setup runs
            // on the pool thread. Neither is ordered against the rest of start, which continues on
            // the calling thread.
            ThreadUtils2.postToMain(() -> {
                //远程配置获取
                ComponentManager.getInstance().getConfig().loadRemote();
            });


            AppSetup.setup();

        });


        launchMain();

        // 注册SuperProperty
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), ComponentManager.getInstance().getNavigator().getSDKVersionCode());
            properties.put(StringDecoder.decode(new byte[]{
            }, new byte[]{
            }), ComponentManager.getInstance().getNavigator().getSDKVersionName());
            // Super properties attach the SDK version code and name to every later SensorsData
            // event; a JSONException skips the registration silently.
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
        }
        // 仅在需要初始化时执行
        if (AppConfig.getInstance().needsInit()) {
            // Setting the shared flag here turns later initOnce calls into no-ops. This branch
            // does not check the flag itself.
            initialized = true;
            initAnalytics();
        }
        initServices();
        // 内容 SDK 组件：注册，同意隐私协议后初始化
        IThirdGGSdkService thirdSdk = ComponentManager.getInstance().getThirdGGSdkService();
        // The component is registered before its content SDK is initialized with the application.
        thirdSdk.registerComponent();
        thirdSdk.initContentSdk(app);

    }


    /**
     * 应用创建回调
     */
    public void onAppCreate() {
        // Refreshes the Application before the SDK setup below uses it.
        app = AppContext.getApplication();

        StartupHelper.getInstance().start();

        // 初始化统计
        initUmeng();

        // 初始化日志
        initNetworkLogger();

        AppLifecycleManager.getInstance()
                .registerActivityCallbacks(app);
    }

    /**
     * 初始化统计功能
     */
    private void initUmeng() {


        // 设置日志调试模式（正式环境关闭）
        UMConfigure.setLogEnabled(AppInfo2.isDebug());

        // The app key is read from manifest meta-data; Umeng requires preInit before the full init
        // in initUmengCrash.
        String metaDataInApp = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));

        // 获取渠道信息
        String chan = String.valueOf(ChannelStore.getChannel(app));

        // 预初始化友盟SDK
        UMConfigure.preInit(app, metaDataInApp, chan);

        // 设置友盟页面收集模式（自动收集页面切换）
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    /**
     * 刷新用户会话状态
     */
    public void refreshSession() {
        // Also called at the end of trackAndStart, so the user state is refreshed after each
        // launch report.
        ComponentManager.getInstance().getUser().refresh();
    }
}
