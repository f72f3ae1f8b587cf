/*
 * Forwards each ad callback it receives to an optional primary listener and then to every non-null
 * listener in a list, so one ad source can notify several observers. Each callback method calls
 * the primary listener first. It then walks the list in its iteration order, skipping null
 * entries, and skips the whole list when the list itself is null. Callbacks that exist only on
 * IAdListener2 reach only listeners implementing that interface. Each callback method also reads
 * the clock before and after dispatch, and prints the elapsed time when it passes a fixed
 * threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.util.List;

/**
 * 广告事件分发器，将广告的各种回调事件全部分发出去
 */
public class AdListenerDispatcher implements IAdListener2 {
    /** 主回调监听器 */
    private IAdListener primaryListener;
    /** 多重回调监听器 */
    private final List<IAdListener> listeners;

    /**
     * Builds a dispatcher with no primary listener, so only the list receives events until
     * setPrimaryListener supplies one.
     */
    public AdListenerDispatcher(List<IAdListener> listeners) {
        this(null, listeners);
    }

    /**
     * Replaces the primary listener at any time, because the field is not final. Passing null
     * stops primary dispatch while the list keeps receiving events.
     */
    public void setPrimaryListener(IAdListener adListener) {
        long startTime = System.currentTimeMillis();
        primaryListener = adListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The list is stored by reference, not copied, so entries the caller adds or removes later are
     * seen by the next dispatch. A null list is accepted and simply turns off list dispatch.
     */
    public AdListenerDispatcher(IAdListener primaryListener, List<IAdListener> listeners) {
        this.primaryListener = primaryListener;
        this.listeners = listeners;
    }




    @Override
    public void onAdClicked() {
        // The start time is taken before any listener runs, so the elapsed value below covers the
        // whole dispatch, primary plus list.
        long startTime = System.currentTimeMillis();
        // 主回调
        if(primaryListener != null) {
            // The primary listener always runs before any list entry. If a listener throws, the
            // exception propagates out of this method and no later listener is called.
            primaryListener.onAdClicked();
        }
        // 处理多重监听器
        if(this.listeners != null) {
            // 遍历分发调用
            for(IAdListener adListener : this.listeners) {
                if(adListener != null) {
                    adListener.onAdClicked();
                }
            }
        }
        // Elapsed milliseconds for the full dispatch; the message is printed only when this is
        // strictly greater than the literal threshold.
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Same order as onAdClicked: primary first, then each non-null list entry.
     */
    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            primaryListener.onAdClosed();
        }
        if(this.listeners != null) {
            for(IAdListener adListener : this.listeners) {
                if(adListener != null) {
                    adListener.onAdClosed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdExtraReward(ExtraRewardInfo rewardResponse) {
        long startTime = System.currentTimeMillis();
        // Extra-reward events are declared only on IAdListener2. A primary listener that
        // implements only IAdListener gets nothing here, and the instanceof test also rejects
        // null.
        if(primaryListener != null && primaryListener instanceof IAdListener2) {
            ((IAdListener2) primaryListener).onAdExtraReward(rewardResponse);
        }
        if(this.listeners != null) {
            for(IAdListener adListener : this.listeners) {
                // List entries are filtered the same way, so plain IAdListener entries miss this
                // event without any error.
                if(adListener != null && adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onAdExtraReward(rewardResponse);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onAdFailed(String reason) {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            // The reason string goes unchanged, including a null value, to the primary listener
            // and to every list entry.
            primaryListener.onAdFailed(reason);
        }
        if(this.listeners != null) {
            for(IAdListener adListener : this.listeners) {
                if(adListener != null) {
                    adListener.onAdFailed(reason);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Load notifications follow the same primary-then-list order with null entries skipped.
     */
    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            primaryListener.onAdLoaded();
        }
        if(this.listeners != null) {
            for(IAdListener adListener : this.listeners) {
                if(adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803723L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Turns the no-argument failure into an ErrorInfo with code -500 and an empty message, then
     * reuses the ErrorInfo overload. Listeners therefore receive the detailed callback as well as
     * the no-argument one.
     */
    @Override
    public void onAdShowFailed() {
        long startTime = System.currentTimeMillis();
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setCode(-500);
        errorInfo.setMessage("");
        // The nested call has its own timing block, so one failure can produce two elapsed checks,
        // and this outer one includes the inner one.
        onAdShowFailed(errorInfo);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Show notifications reach the primary listener and then each non-null list entry.
     */
    @Override
    public void onAdShowed() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            primaryListener.onAdShowed();
        }
        if(this.listeners != null) {
            for(IAdListener adListener : this.listeners) {
                if(adListener != null) {
                    adListener.onAdShowed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reward-finish events use the base interface, so every non-null listener receives them,
     * whatever its type.
     */
    @Override
    public void onRewardFinish() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            primaryListener.onRewardFinish();
        }
        if(this.listeners != null) {
            for(IAdListener adListener : this.listeners) {
                if(adListener != null) {
                    adListener.onRewardFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            primaryListener.onSkippedVideo();
        }
        if(this.listeners != null) {
            for(IAdListener adListener : this.listeners) {
                if(adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Like onAdExtraReward, only IAdListener2 implementors receive this failure. A plain
     * IAdListener gets no stimulate-failure callback of any kind.
     */
    @Override
    public void onStimulateFail(ErrorInfo error) {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null && primaryListener instanceof IAdListener2) {
            ((IAdListener2) primaryListener).onStimulateFail(error);
        }
        if(this.listeners != null) {
            for(IAdListener adListener : this.listeners) {
                if(adListener != null && adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onStimulateFail(error);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Unlike onStimulateFail, success is on the base interface, so every non-null listener is
     * told.
     */
    @Override
    public void onStimulateSuccess() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            primaryListener.onStimulateSuccess();
        }
        if(this.listeners != null) {
            for(IAdListener adListener : this.listeners) {
                if(adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void onVideoFinish() {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            primaryListener.onVideoFinish();
        }
        if(this.listeners != null) {
            for(IAdListener adListener : this.listeners) {
                if(adListener != null) {
                    adListener.onVideoFinish();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }


    /**
     * Each listener gets up to two calls per failure: first the ErrorInfo overload if it
     * implements IAdListener2, then the no-argument onAdShowFailed. An IAdListener2 listener
     * therefore sees the same failure twice, once with details and once without.
     */
    @Override
    public void onAdShowFailed(ErrorInfo error) {
        long startTime = System.currentTimeMillis();
        if(primaryListener != null) {
            if(primaryListener instanceof IAdListener2) {
                ((IAdListener2) primaryListener).onAdShowFailed(error);
            }
            if(primaryListener != null) {
                primaryListener.onAdShowFailed();
            }
        }
        if(this.listeners != null) {
            for(IAdListener adListener : this.listeners) {
                if(adListener != null) {
                    if(adListener instanceof IAdListener2) {
                        ((IAdListener2)adListener).onAdShowFailed(error);
                    }
                    // This call is outside the instanceof test, so plain IAdListener entries still
                    // learn of the failure through the no-argument form.
                    adListener.onAdShowFailed();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698044803724L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
