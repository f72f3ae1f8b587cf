/*
 * Callback that receives an ad plan's statistics bean together with the AdLoader passed alongside
 * it.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

public interface AdLoadListener {

    void onAdLoaded(StatisticsAdBean adPlan, AdLoader adLoader);
}
