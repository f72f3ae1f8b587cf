package com.syvetor.basis.componentprovider;

import com.syvetor.basis.componentprovider.dp.DpComponent;
import com.syvetor.basis.componentprovider.dp.IDpComponent;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.app.AbTestComponent;
import com.syvetor.basis.componentprovider.app.AnalyticsComponent;
import com.syvetor.basis.componentprovider.app.BalanceComponent;
import com.syvetor.basis.componentprovider.app.ConfigComponent;
import com.syvetor.basis.componentprovider.app.DeviceComponent;
import com.syvetor.basis.componentprovider.app.LoginComponent;
import com.syvetor.basis.componentprovider.app.LifecycleComponent;
import com.syvetor.basis.componentprovider.app.MainComponent;
import com.syvetor.basis.componentprovider.app.MediaComponent;
import com.syvetor.basis.componentprovider.app.NavigatorComponent;
import com.syvetor.basis.componentprovider.app.NetworkComponent;
import com.syvetor.basis.componentprovider.app.NewsComponent;
import com.syvetor.basis.componentprovider.app.PangleAdDataProvider;
import com.syvetor.basis.componentprovider.app.StatComponent;
import com.syvetor.basis.componentprovider.app.StorageComponent;
import com.syvetor.basis.componentprovider.app.UserComponent;
import com.syvetor.basis.componentprovider.account.IAccountService;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.basis.componentprovider.member.MemberService;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;
import com.syvetor.basis.componentprovider.syh.AdModule;
import com.syvetor.basis.componentprovider.syh.CacheComponent;
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService;
import unnamed.ServiceLocator;

import java.util.HashSet;
import java.util.Set;

/**
 * 组件服务的统一入口：各业务模块以 ARouter 路由注册的服务由此取得
 */
public final class ComponentManager {
    /**
     * Must equal the key registered in ARouter$$Group$$main_business.
     */
    private static final String MAIN_SERVICE = "/main_business/service/main";
    /**
     * Built before MAIN_COMPONENT in static order, so getMainComponent() returns null while this
     * instance's fields are being set up.
     */
    private static final ComponentManager INSTANCE = new ComponentManager();
    private static final MainComponent MAIN_COMPONENT = new MainComponent();

    private ComponentManager() {
    }

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    public static MainComponent getMainComponent() {
        return MAIN_COMPONENT;
    }

    /** 主业务服务，未注册时为 null */
    public IMainBusinessService getMainService() {
        // navigation() yields null when no route matches.
        Object service = ARouter.getInstance().build(MAIN_SERVICE).navigation();
        // The instanceof check also turns a provider of another type into null instead of a
        // ClassCastException.
        return service instanceof IMainBusinessService ? (IMainBusinessService) service : null;
    }

    private final MemberService member = new MemberService();

    public MemberService getMemberService() {
        return member;
    }

    /** 账号服务，由登录模块注册 */
    public IAccountService getAccountService() {
        return ServiceLocator.getInstance().getService(IAccountService.class);
    }

    /**
     * Must match the thridAd route key exactly, the "thridAd" spelling included.
     */
    private static final String THIRD_SDK_SERVICE = "/thridAd/provider/thridAdSdk";

    /** 穿山甲短剧服务 */
    public IThirdGGSdkService.DramaService getDramaProvider() {
        // All four getters fetch the same cached provider and cast it. A provider lacking the
        // interface throws ClassCastException, while null passes through.
        return (IThirdGGSdkService.DramaService) ARouter.getInstance().build(THIRD_SDK_SERVICE).navigation();
    }

    /** 快手短剧服务 */
    public IThirdGGSdkService.DramaKSService getDramaKSService() {
        return (IThirdGGSdkService.DramaKSService) ARouter.getInstance().build(THIRD_SDK_SERVICE).navigation();
    }

    public IThirdGGSdkService.DrawService getDrawWidgetService() {
        return (IThirdGGSdkService.DrawService) ARouter.getInstance().build(THIRD_SDK_SERVICE).navigation();
    }

    /** 第三方内容 SDK 服务 */
    public IThirdGGSdkService getThirdGGSdkService() {
        return (IThirdGGSdkService) ARouter.getInstance().build(THIRD_SDK_SERVICE).navigation();
    }

    private final PangleAdDataProvider pangleAdDataProvider = new PangleAdDataProvider();
    private final AbTestComponent abTestProvider = new AbTestComponent();
    /**
     * Mutable, and handed out as is by getRegistry().
     */
    private final Set<Integer> registry = new HashSet<>();

    public PangleAdDataProvider getPangleAdDataProvider() {
        return pangleAdDataProvider;
    }

    public AbTestComponent getAbTestProvider() {
        return abTestProvider;
    }

    /** 已注册的组件 id */
    public Set<Integer> getRegistry() {
        return registry;
    }

    /**
     * Adds to the set passed in, which need not be this manager's own registry. The set ignores
     * duplicate ids.
     */
    public void register(Set<Integer> registry, int componentId) {
        registry.add(componentId);
    }

    private final ConfigComponent config = new ConfigComponent();
    private final AnalyticsComponent analytics = new AnalyticsComponent();
    private final StorageComponent storage = new StorageComponent();
    private final LifecycleComponent lifecycle = new LifecycleComponent();
    private final NavigatorComponent navigator = new NavigatorComponent();
    private final UserComponent user = new UserComponent();
    private final StatComponent stat = new StatComponent();
    private final NetworkComponent network = new NetworkComponent();
    private final MediaComponent media = new MediaComponent();
    private final DeviceComponent device = new DeviceComponent();
    private final LoginComponent login = new LoginComponent();
    private final NewsComponent news = new NewsComponent();
    private final BalanceComponent balance = new BalanceComponent();

    public BalanceComponent getBalanceComponent() {
        return balance;
    }

    public ConfigComponent getConfig() {
        return config;
    }

    public AnalyticsComponent getAnalytics() {
        return analytics;
    }

    public StorageComponent getStorage() {
        return storage;
    }

    public LifecycleComponent getLifecycle() {
        return lifecycle;
    }

    public NavigatorComponent getNavigator() {
        return navigator;
    }

    public UserComponent getUser() {
        return user;
    }

    public StatComponent getStat() {
        return stat;
    }

    public NetworkComponent getNetwork() {
        return network;
    }

    public MediaComponent getMediaService() {
        return media;
    }

    public DeviceComponent getDeviceProvider() {
        return device;
    }

    public LoginComponent getLoginComponent() {
        return login;
    }

    /** 应用内购买服务，应用启动时登记 */
    public ISyhInnerBuyService getInnerBuyService() {
        return ServiceLocator.getInstance().getService(ISyhInnerBuyService.class);
    }

    /** 百度资讯（审核模式资讯页） */
    public NewsComponent getContentProvider() {
        return news;
    }

    private final AdModule adModule = new AdModule();

    public AdModule getAdModule() {
        return adModule;
    }

    private final CacheComponent cacheComponent = new CacheComponent();

    /** 各广告位已加载未展示的广告缓存 */
    public CacheComponent getCacheComponent() {
        return cacheComponent;
    }

    private IDpComponent dpComponent;

    /** 穿山甲资讯组件（审核模式资讯页） */
    public synchronized IDpComponent getDpComponent() {
        // Created lazily on the first call; synchronized so that concurrent callers get the same
        // instance.
        if (dpComponent == null) {
            dpComponent = new DpComponent();
        }
        return dpComponent;
    }
}
