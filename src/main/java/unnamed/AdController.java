/*
 * Wraps one AdWorker and fans its callbacks out to listeners. The constructor builds an
 * IAdListener2 and hands it to the AdWorker it creates. For each forwarded event, that listener
 * calls outerListener first and then every listener added through addListener, in the order they
 * were added. start and stop ask AdCallbackRegistry about this controller's preload request. Only
 * when the answer is false do they post adWorker.load or adWorker.destroy to the main thread. The
 * other methods pass straight through to the worker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.AdInfo2;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 单个广告的单独控制方法
 */
public class AdController {
    /**
     * Built once in the constructor with the fan-out listener; every query and action below
     * delegates to it.
     */
    private final AdWorker adWorker;
    /**
     * Copy-on-write, so a listener added while a callback loop runs doesn't disturb that loop; it
     * is first called on the next event.
     */
    private final List<IAdListener2> listeners = new CopyOnWriteArrayList<>();
    /**
     * Optional listener called before the list on each forwarded event; null means it is skipped.
     * The anonymous listener reads this field at call time, so a swap through setOuterListener
     * takes effect from the next event.
     */
    private IAdListener2 outerListener;
    /**
     * Set by start and cleared by stop before the registry answers, so it reflects the last call
     * made, not whether a load or destroy actually ran.
     */
    private boolean started = false;

    /**
     * Uses fresh default AdWorkerParams and no outer listener.
     */
    public AdController(Context context, @NonNull SceneAdRequest request){
        this(context,request, new AdWorkerParams());
    }
    
    public AdController(Context context, @NonNull SceneAdRequest req, AdWorkerParams adWorkerParams){
        this(context,req,adWorkerParams,null);
    }

    /**
     * The outer listener is stored before the AdWorker exists, so it is in place for the worker's
     * first callback.
     */
    public AdController(Context context, @NonNull SceneAdRequest req, AdWorkerParams adWorkerParams, IAdListener2 outListener){
        this.outerListener = outListener;
        // Created before adWorker so it can be passed into the AdWorker constructor at the end.
        IAdListener2 adListener = new IAdListener2() {
            @Override
            public void onAdClicked() {
                if (outerListener != null) {
                    outerListener.onAdClicked();
                }
                for (IAdListener adListener : listeners) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowed() {
                if (outerListener != null) {
                    outerListener.onAdShowed();
                }
                for (IAdListener adListener : listeners) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {
                if (outerListener != null) {
                    outerListener.onAdClosed();
                }
                for (IAdListener adListener : listeners) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                 LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), adWorker.getAdPosId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (outerListener != null) {
                    outerListener.onAdFailed(reason);
                }
                for (IAdListener adListener : listeners) {
                    adListener.onAdFailed(reason);
                }
            }

            @Override
            public void onAdLoaded() {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), adWorker.getAdPosId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                //成功加载
                if (outerListener != null) {
                    outerListener.onAdLoaded();
                }
                for (IAdListener adListener : listeners) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoFinish() {
                //完整播放视频
                if (outerListener != null) {
                    outerListener.onVideoFinish();
                }
                for (IAdListener adListener : listeners) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onStimulateFail(ErrorInfo error) {
            }

            @Override
            public void onAdShowFailed(ErrorInfo error) {
                //展示失败
                if (outerListener != null) {
                    outerListener.onAdShowFailed(error);
                }
                for (IAdListener2 adListener : listeners) {
                    adListener.onAdShowFailed(error);
                }
            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onSkippedVideo() {
                //跳过了视频
                if (outerListener != null) {
                    outerListener.onSkippedVideo();
                }
                for (IAdListener adListener : listeners) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onStimulateSuccess() {
                //激励视频播放完达到获取奖励的条件
                if (outerListener != null) {
                    outerListener.onStimulateSuccess();
                }
                for (IAdListener adListener : listeners) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onRewardFinish() {
                //用于记录激励视频播放完成
                if (outerListener != null) {
                    outerListener.onRewardFinish();
                }
                for (IAdListener adListener : listeners) {
                    adListener.onRewardFinish();
                }
            }

            @Override
            public void onAdExtraReward(ExtraRewardInfo info) {

            }
        };
        // The worker receives the fan-out listener, so all its events reach outerListener and the
        // list through it.
        adWorker = new AdWorker(context, req,adWorkerParams, adListener);
    }


    public void start() {
        started = true;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), adWorker.getAdPosId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The callback decides who loads. For example, false posts adWorker.load to the main
        // thread, while true only logs.
        AdCallbackRegistry.getInstance().requestPreload(this, new ResultCallback4<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                if (aBoolean) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), adWorker.getAdPosId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), adWorker.getAdPosId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    //叠加sdk的load
                    ThreadUtils2.postToMain(adWorker::load);
                }
            }
        });
    }

    public void stop() {
        started = false;
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), adWorker.getAdPosId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same requestPreload query as start; here false posts adWorker.destroy instead of load.
        AdCallbackRegistry.getInstance().requestPreload(this, new ResultCallback4<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                if (aBoolean) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), adWorker.getAdPosId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), adWorker.getAdPosId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ThreadUtils2.postToMain(adWorker::destroy);
                }
            }
        });
    }

    public AdInfo2 getAdData() {
        return adWorker.getAdData();
    }

    public String getAdUnitId() {
        return adWorker.getAdPosId();
    }

    public AdWorkerParams getParams() {
        return adWorker.getParams();
    }

    /**
     * Both track methods only forward to the worker's trackMGet and trackMPrepare; neither loads
     * anything.
     */
    public void trackGet() {
        adWorker.trackMGet();//模拟一次广告请求
    }

    public void trackPrepare() {
        adWorker.trackMPrepare();//模拟一次广告拉取
    }

    /**
     * Accepts null, which stops outer dispatch from the next event on.
     */
    public void setOuterListener(IAdListener2 listener) {
        outerListener = listener;
    }

    public AdLoader getLoader() {
        return adWorker.getWinLoader();
    }

    public void resume() {
        adWorker.resume();
    }

    /**
     * release and cancel both destroy the worker at once on the calling thread. stop, by contrast,
     * defers destroy to the main thread or skips it.
     */
    public void release() {
        adWorker.destroy();
    }

    public void cancel() {
        adWorker.destroy();
    }

    /**
     * Duplicates are kept, so adding the same listener twice makes it receive each event twice.
     */
    public void addListener(IAdListener2 listener) {
        listeners.add(listener);
    }

    /**
     * Forwards to adWorker.show with the given Activity.
     */
    public void show(Activity activity) {
        adWorker.show(activity);
    }

    /**
     * 是否进入了广告阶段 
     */
    public boolean isStarted(){
        return started;
    }

}
