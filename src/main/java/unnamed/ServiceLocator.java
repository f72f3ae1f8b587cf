/*
 * Lazily creates one shared registry that maps a Class key to an implementation object. It keeps a
 * primary map and a fallback map, and getService checks the primary map first, then the fallback
 * map, and returns null when neither holds the type.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 单例服务仓库
 */
public class ServiceLocator {
    /**
     * Volatile, so a thread that sees a non-null instance in the unlocked check also sees a fully
     * constructed object.
     */
    private static volatile ServiceLocator instance;

    private Map<Class, Object> services = new HashMap<>();

    // 备用服务仓库
    private Map<Class, Object> fallbackServices = new HashMap<>();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                // The second check inside the lock makes threads that both passed the first check
                // create only one instance.
                if (instance == null) {
                    instance = new ServiceLocator();
                }
            }
        }
        return instance;
    }

    public <T> T getService(Class<T> serviceType) {
        // When both maps hold the same type, the primary entry wins.
        if (services.containsKey(serviceType)) {
            return (T) services.get(serviceType);
        } else if (fallbackServices.containsKey(serviceType)) {  // 如果主要仓库中没有找到服务，尝试在备用仓库中找
            return (T) fallbackServices.get(serviceType);
        } else {
            return null;
        }
    }

    public <T> void register(Class<T> serviceType, T serviceImpl) {
        // A null implementation is ignored here, so any existing entry stays in place.
        if (serviceImpl != null) {
            services.put(serviceType, serviceImpl);
        }
    }


    // 注册到备用仓库中
    public <T> void registerFallback(Class<T> serviceType, T serviceImpl) {
        // There is no null check here, so a null stored in the fallback map is returned as null by
        // getService.
        fallbackServices.put(serviceType, serviceImpl);
    }
}
