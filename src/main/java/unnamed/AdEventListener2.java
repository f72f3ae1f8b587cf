/*
 * Implements every callback of the ad SDK's IAdListener2 with one identical body. Each body reads
 * the clock twice and prints the gap only when it passes a fixed threshold. The class has no
 * fields, so callbacks share no state and may arrive in any order. No callback reads its argument
 * or reports the ad event anywhere else.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/**
 * Stateless, so one instance can be registered with several ads or reused without resetting
 * anything between events.
 */
public class AdEventListener2 implements IAdListener2 {
    @Override
    public void onAdClicked() {
        // Start timestamp for the elapsed-time check below; it is taken at method entry because
        // there is no other work to measure.
        long currentTimeMillis = System.currentTimeMillis();
        // Milliseconds between two back-to-back clock reads in the same thread, so it measures
        // only that gap and not the ad event itself.
        long result = System.currentTimeMillis() - currentTimeMillis;
        // Only when the gap exceeds this fixed threshold is anything written; otherwise the
        // callback returns with no side effect.
        if (result > 1698044803723L) {
            // Prints the elapsed value followed by whatever text StringDecoder returns for the two
            // arrays passed.
            System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = System.currentTimeMillis() - currentTimeMillis;
        if (result > 1698044803723L) {
            System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(ExtraRewardInfo rewardInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        long result = System.currentTimeMillis() - currentTimeMillis;
        if (result > 1698044803723L) {
            System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        long result = System.currentTimeMillis() - currentTimeMillis;
        if (result > 1698044803723L) {
            System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = System.currentTimeMillis() - currentTimeMillis;
        if (result > 1698044803723L) {
            System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = System.currentTimeMillis() - currentTimeMillis;
        if (result > 1698044803723L) {
            System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = System.currentTimeMillis() - currentTimeMillis;
        if (result > 1698044803723L) {
            System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = System.currentTimeMillis() - currentTimeMillis;
        if (result > 1698044803723L) {
            System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = System.currentTimeMillis() - currentTimeMillis;
        if (result > 1698044803723L) {
            System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        long result = System.currentTimeMillis() - currentTimeMillis;
        if (result > 1698044803723L) {
            System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = System.currentTimeMillis() - currentTimeMillis;
        if (result > 1698044803723L) {
            System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = System.currentTimeMillis() - currentTimeMillis;
        if (result > 1698044803723L) {
            System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        long result = System.currentTimeMillis() - currentTimeMillis;
        if (result > 1698044803723L) {
            System.out.println(result + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
