/*
 * Keeps one process-wide registry of ad sources: it maps source-type names to AdSource objects and
 * records, in upper case, which names were registered. The first getInstance call builds the
 * registry from a fixed list of names paired with credentials from AdConfig, then initialises the
 * sources if an app key is set and NatureManager reports its mode disabled. loadConfigs later adds
 * sources for platforms named in AdSourceConfigManager that are not yet recorded. Other code reads
 * entries through getSource, getAllSources and getLoadedKeys, or changes them through initSource
 * and setPersonalAdEnabled.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.ad.loader.config.AdConfig;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.loader.PriorityUtils;
import com.telmeno.core.adcore.ad.loader.AdSourceFactory;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.source.DefaultAdSource;
import com.telmeno.core.adcore.ad.source.UnknownAdSource;
import com.telmeno.core.deviceActivate.NatureManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppLogger;
import unnamed.AdSourceConfigManager;

/**
 * 注册并管理所有广告源
 */
public class AdSourceManager {
    /**
     * Set once by the first getInstance call and never replaced, so the AdConfig passed to any
     * later getInstance call is ignored.
     */
    private static AdSourceManager instance;
    /**
     * Platform key to implementation class, used by loadConfigs and addSourceFromClass. When a
     * platform has no class here, addSourceFromClass throws instead of registering it.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    /**
     * Set by the first initSources run that gets past its guard; from then on initSources returns
     * at once, so sources added later must be started through initSource.
     */
    private boolean initialized = false;
    /**
     * The names initSources walks; only entries of sources stored under these exact names are
     * initialised there.
     */
    private final String[] sourceNames = new String[]{ };
    /**
     * Keyed by the name given to addSource, or by getSourceType() for the class-based paths, so a
     * later put with the same key replaces the earlier source.
     */
    private Map<String, AdSource> sources;

    private AdConfig config;
    /**
     * Upper-cased names recorded by all three registration paths; loadConfigs skips any config key
     * found here.
     */
    private Set<String> loadedKeys;

    private AdSourceManager(AdConfig adConfig) {
        this.config = adConfig;
        this.loadedKeys = new HashSet<>();
        // Registration runs inside the constructor, so the map is filled before getInstance
        // returns the object.
        registerAllSources();
    }

    /**
     * 注册所有广告源
     */
    private void registerAllSources() {
        long startTime = System.currentTimeMillis();
        // 清空已注册的源
        if (sources == null) {
            // Clearing rather than replacing keeps the same map object, so repeated registration
            // starts from an empty registry.
            sources = new HashMap<>();
        } else {
            sources.clear();
        }

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey01());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey02());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey03());

        // Sources given two credential keys are registered only when both are non-empty.
        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey04(), config.getSourceKey05());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey06());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey07());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey08());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey09(), config.getSourceKey10());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey11());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey12(), config.getSourceKey13());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey14());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey15(), config.getSourceKey16());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey17());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey18());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey19());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey20(), config.getSourceKey21());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey22());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey23());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey24());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey25());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey26());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey27(), config.getSourceKey28());

        // Registered without any credential check, and keyed by DefaultAdSource's own
        // getSourceType() rather than by the decoded name, which only goes into loadedKeys.
        instantiateSource(StringDecoder.decode(new byte[]{}, new byte[]{}), DefaultAdSource.class);

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey29(), config.getSourceKey30());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey31());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey32());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey33());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey34());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey35());

        addSource(StringDecoder.decode(new byte[]{}, new byte[]{}), config.getSourceKey36(), config.getSourceKey37());

        // Registration always runs, but initialisation is skipped when canLoad refuses; the
        // sources then stay registered but uninitialised.
        if(canLoad()) {
            // 初始化所有源
            initSources();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false when no app key is configured or when NatureManager reports its mode enabled,
     * and true otherwise.
     */
    private boolean canLoad() {
        long startTime = System.currentTimeMillis();
        if(AdConfigManager.getAppKey() == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803868L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if(NatureManager.getInstance().isNatureEnabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803868L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
    /**
     * Creates the class through its no-argument constructor; a failure there is printed and
     * swallowed, so nothing is stored and the key is not recorded.
     */
    private void instantiateSource(String sourceKey, Class<? extends AdSource> clz) {
        long startTime = System.currentTimeMillis();
        AdSource source = null;
        try {
            source = clz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(source != null) {
            sources.put(source.getSourceType(), source);
            loadedKeys.add(sourceKey.toUpperCase());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Used by loadConfigs for platforms that have a class in sourceClasses. The lookup uses
     * adPlatformKey, so an unregistered platform throws IllegalArgumentException out to the
     * caller.
     */
    private void addSourceFromClass(String adPlatformKey, String ...keys) {
        long startTime = System.currentTimeMillis();
        Class<? extends AdSource> cls = sourceClasses.get(adPlatformKey);
        if(cls == null) {
            IllegalArgumentException e = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803868L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        // An empty credential only logs a warning and returns, leaving the platform unregistered
        // and unrecorded.
        if (anyEmpty(keys)) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + cls.getSimpleName()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803868L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 实例化广告源
        AdSource source = null;
        try {
            source = cls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.warn(null, cls.getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if(source != null) {
            sources.put(source.getSourceType(), source);
            // The platform key is recorded in upper case, for example "abc" becomes "ABC".
            loadedKeys.add(adPlatformKey.toUpperCase());
            AppLogger.infoQuiet(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + source.getClass().getSimpleName());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true at the first null or empty entry, for example ("a", "", "b") stops at the
     * second key. A null or zero-length array returns false, so a source with no credentials still
     * counts as configured.
     */
    private boolean anyEmpty(String... keys) {
        long startTime = System.currentTimeMillis();
        if(keys == null || keys.length == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803868L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean empty = false;
        for(String key : keys) {
            if(TextUtils.isEmpty(key)) {
                empty = true;
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return empty;
    }

    /**
     * 添加广告源
     * @param sourceName 广告源的唯一标识
     * @param keys  广告参数
     * @return 是否成功加载
     */
    private boolean addSource(String sourceName, String... keys) {
        long startTime = System.currentTimeMillis();
        // Missing credentials skip the source entirely: nothing is stored, so getSource returns
        // null for that name.
        if (anyEmpty(keys)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803868L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // 广告参数已经配置,加载广告源

        boolean loaded = storeSource(sourceName);

        // 检查优先级是否满足配置要求
        if(loaded) {
            // validatePriority either returns true or throws, so the name is recorded whenever a
            // real source was found and the check did not throw.
            if(validatePriority(sourceName)) {
                loadedKeys.add(sourceName.toUpperCase());
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaded;
    }

    /**
     * Double-checked lock on the class object: the second null test stops two threads that both
     * saw null from building two registries.
     */
    public static AdSourceManager getInstance(AdConfig adConfig) {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(adConfig);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * For callers that cannot supply an AdConfig; throws RuntimeException if getInstance has never
     * run.
     */
    public static AdSourceManager requireInstance() {
        long startTime = System.currentTimeMillis();
        if(instance == null) {
            RuntimeException e = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803868L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private boolean storeSource(String sourceName) {
        long startTime = System.currentTimeMillis();
        // resolveSource never returns null, so the map always receives an object for sourceName.
        AdSource source = resolveSource(sourceName);
        sources.put(sourceName, source);
        // 没有找到实现时返回 false
        boolean found = !(source instanceof UnknownAdSource);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return found;
    }


    /**
     * Checks only when priority checking is enabled, and passes when no configured priority
     * exists. A configured priority below the default throws: configured 3 against default 5
     * fails, while 5 against 5 passes.
     */
    private boolean validatePriority(String key) {
        long startTime = System.currentTimeMillis();
        // 如果开启优先级检查
        if(AdConfigManager.isPriorityCheckEnabled()){
            // 获取配置优先级
            PriorityUtils.PriorityInfo configInfo = PriorityUtils.getConfiguredPriority(key);
            // 获取默认优先级
            PriorityUtils.PriorityInfo defaultPriority = PriorityUtils.getDefaultPriority(key);

            // 验证优先级
            if(configInfo != null && configInfo.getPriority() < defaultPriority.getPriority()) {
                RuntimeException e = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}) + key +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultPriority.getName());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698044803868L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;

    }

    
    /**
     * Returns a new list copied from the map's values, so callers can change it without touching
     * the registry; UnknownAdSource placeholders are included.
     */
    public List<AdSource> getAllSources() {
        long startTime = System.currentTimeMillis();
        List<AdSource> list = new ArrayList<>(sources.values());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }
    
    // 初始化所有广告源
    public void initSources() {
        long startTime = System.currentTimeMillis();
        if(initialized) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803868L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // For each listed name: skip sources that are missing or already ready, lock on the name
        // string, check readiness again, then call init.
        for(String sourceName : sourceNames){
            AdSource source = getSource(sourceName);
            if(source == null || source.isReady()) continue;
            synchronized (sourceName){
                if(source.isReady()) continue;
                // Sources that report async-callback support are never initialised here; only
                // initSource would start them.
                if(!source.isSupportAsynCallback()) {
                    source.init(AdConfigManager.getContext(),AdConfigManager.getAppKey());
                }
            }
        }
        initialized = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Initialises one named source even after initSources has set its flag. It does nothing when
     * the name is unknown or the source is already ready, and it does not check the async-callback
     * flag.
     */
    public void initSource(String sourceName){
        long startTime = System.currentTimeMillis();
        AdSource source = getSource(sourceName);
        if(source != null && !source.isReady()) {
            synchronized (sourceName){
                if(!source.isReady()) {
                    source.init(AdConfigManager.getContext(),AdConfigManager.getAppKey());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载广告配置
     * <p>
     * 为尚未加载的平台按配置参数添加广告源
     * </p>
     */
    public void loadConfigs() {
        long startTime = System.currentTimeMillis();
        AdSourceConfigManager configManager = AdSourceConfigManager.getInstance();
        Map<String, AdSourceIDConfig> configs = configManager.getConfigs();
        // 遍历所有配置
        for (String key : configs.keySet()) {
            AdSourceIDConfig config = configs.get(key);

            // 跳过已加载或为空的配置
            if (loadedKeys.contains(key) || config == null) {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                continue;
            }

            // 处理广告参数，排除空的
            List<String> adParams = new ArrayList<>();
            // Empty fields are dropped in appId, appKey, appSecret order; appId "a", appKey "" and
            // appSecret "s" give ["a", "s"]. If all three are empty the array is empty, anyEmpty
            // returns false, and the source is still added.
            if (!TextUtils.isEmpty(config.appId)) adParams.add(config.appId);
            if (!TextUtils.isEmpty(config.appKey)) adParams.add(config.appKey);
            if (!TextUtils.isEmpty(config.appSecret)) adParams.add(config.appSecret);
            String[] keys = adParams.toArray(new String[0]);
            if(AdConfigManager.isPriorityCheckEnabled()){
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + key + " " + config.toString());
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + key + " " + keys.length);
            }
            // The membership test uses the map key, but addSourceFromClass looks up
            // config.platform, so that platform also needs an entry in sourceClasses or the call
            // throws.
            if(sourceClasses.containsKey(key)) {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                addSourceFromClass(config.platform, keys);
            } else {
                AppLogger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 添加广告源
                addSource(config.platform, keys);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public Set<String> getLoadedKeys() {
        long startTime = System.currentTimeMillis();
        // A read-only view rather than a copy, so it shows names recorded later, and writing
        // through it throws UnsupportedOperationException.
        Set<String> set = Collections.unmodifiableSet(loadedKeys);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return set;
    }


    
    // 按广告源标识获取对象
    public AdSource getSource(String sourceName) {
        long startTime = System.currentTimeMillis();
        // Returns null for names never stored; a name whose implementation was missing returns an
        // UnknownAdSource placeholder instead.
        AdSource source = sources.get(sourceName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    public void setPersonalAdEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        if(this.sources == null) {
            AppLogger.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044803868L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Applied to every registered entry, placeholders included, and not remembered here, so
        // sources registered afterwards do not receive this setting.
        for(AdSource source : sources.values()){
            source.personalEnable(enabled);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    /**
     * Asks AdSourceFactory for an implementation and, when it returns null, logs an error and
     * returns an UnknownAdSource built from the name, so callers never see null.
     */
    public AdSource resolveSource(String sourceName) {
        long startTime = System.currentTimeMillis();
        AdSource source = null;
        source = AdSourceFactory.createSource(sourceName);
        if(source != null) {
            AppLogger.infoQuiet(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName);
        } else {
            AppLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            source = new UnknownAdSource(sourceName);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803868L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }
}
