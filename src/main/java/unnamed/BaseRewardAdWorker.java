package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/** 激励视频加载器的基类：记下平台回报的错误，平台未就绪时交给下一个 */
public abstract class BaseRewardAdWorker extends BaseAdLoader {
    protected final Context adContext;
    protected int errorCode;
    protected String errorMessage;

    public BaseRewardAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, listener, params, sceneAdId);
        adContext = context;
    }

    /**
     * When this returns false, the failure is already recorded and the next loader started, so the
     * caller should only return.
     */
    protected boolean isReadyToLoad() {
        // Needs a ready source and a non-empty position id.
        if (source != null && source.isReady() && !TextUtils.isEmpty(positionId)) {
            return true;
        }
        loadFailStat("source not ready");
        loadNext();
        return false;
    }

    protected void notifyShowFail(int code, String message) {
        notifyShowFailed(code, message);
    }
}
