/*
 * Receives either a loaded PositionConfigBean or an integer result with a message.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public interface AdPositionListener {


    void onPositionLoaded(final PositionConfigBean res);

    void onResult(int i, String failMsg);

}
