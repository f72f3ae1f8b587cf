package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** 广告收益统计模块的集合：定时启动各模块，广告展示时交给各模块统计 */
public interface ModuleProvider {
    /**
     * Given the loader of a shown ad so each module can count it.
     */
    void loadAd(AdLoader loader);

    void startAll();
}
