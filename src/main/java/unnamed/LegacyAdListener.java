/*
 * Extends IAdListener with one callback that receives loaded ad data as an untyped Object.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

public interface LegacyAdListener extends IAdListener {

    void onDataLoaded(Object adCache);

}
