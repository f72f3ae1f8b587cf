/*
 * Callback pair: notified when an ad is dismissed and handed an AdInfoBean.
 */
package unnamed;

import com.syvetor.basis.componentprovider.settings.bean.AdInfoBean;

public interface AdCallback {
    void onDismiss();
    void onAdInfo(AdInfoBean bean);
}
