/*
 * Lazily created singleton that holds six EcpmListener modules and sends them work in bulk.
 * startAll hands each module to TaskExecutor to run initModule, which calls the module's loadAd.
 * loadAd(loader) does the same through loadAdForModule, which calls the module's show. In both
 * paths the module reports eCPM strings through a callback, and each string is passed to
 * NatureManager.updateEcpm with that module's priority. Each method also reads the clock before
 * and after its work and prints the difference when it passes a fixed limit.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.NatureManager;

import java.util.ArrayList;
import java.util.List;

public class ModuleRegistry implements ModuleProvider {
    /**
     * Filled only in the constructor; afterwards it is only read, by the loops in startAll and
     * loadAd.
     */
    private final List<EcpmListener> modules = new ArrayList<>();

    private void initModule(EcpmListener module) {
        long startTime = System.currentTimeMillis();
        // The callback captures module, so each reported value is filed under the priority of the
        // module that sent it.
        module.loadAd(new EcpmListener.Callback2() {
            @Override
            public void onMessage(String ecpm) {
                long startTime = System.currentTimeMillis();
                NatureManager.getInstance().updateEcpm(module.getPriority(), ecpm);
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1698044803874L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // This span ends when module.loadAd returns, so it does not include callbacks that arrive
        // later.
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044803874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * Same forwarding as initModule, but it starts the module through show with the caller's
     * loader.
     */
    private void loadAdForModule(EcpmListener module, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        module.show(loader, new EcpmListener.Callback2() {
            @Override
            public void onMessage(String ecpm) {
                long startTime = System.currentTimeMillis();
                NatureManager.getInstance().updateEcpm(module.getPriority(), ecpm);
                long elapsedTime = System.currentTimeMillis() - startTime;
                if (elapsedTime > 1698044803874L) {
                    System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044803874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The holder class is initialised on first use, so the registry and its six modules are built
     * once, on the first call.
     */
    public static ModuleRegistry getInstance() {
        long startTime = System.currentTimeMillis();
        ModuleRegistry instance = InstanceHolder.INSTANCE;
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044803874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    @Override
    public void loadAd(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A null loader returns before any module is contacted.
        if (loader == null) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1698044803874L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (EcpmListener module : modules) {
            // Each module gets its own TaskExecutor task, and every task is given the same loader.
            TaskExecutor.runAsync(() -> loadAdForModule(module, loader));
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044803874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startAll() {
        long startTime = System.currentTimeMillis();
        for (EcpmListener module : modules) {
            TaskExecutor.runAsync(() -> initModule(module));
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1698044803874L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Modules are dispatched in this order; AdRevenueTracker is its shared instance, while the
     * other five are created new here.
     */
    private ModuleRegistry() {
        modules.add(AdRevenueTracker.getInstance());
        modules.add(new EcpmRecorder());
        modules.add(new EcpmReporter());
        modules.add(new AdModuleFour());
        modules.add(new AdPositionCounter());
        modules.add(new AttributionCounter());
    }

    private static class InstanceHolder {
        private static final ModuleRegistry INSTANCE = new ModuleRegistry();
    }
}
