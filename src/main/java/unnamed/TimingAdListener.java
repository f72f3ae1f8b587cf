/*
 * Supplies a LegacyAdListener whose callbacks do no ad work. Each one reads the clock, runs an
 * empty block, and prints the elapsed milliseconds with a decoded suffix only when that value is
 * above a fixed threshold. It keeps no state, so its callbacks may arrive in any order, any number
 * of times, and one instance can serve several callers.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * The class has no fields and no constructor of its own, so the default constructor is the only
 * way to create it.
 */
public class TimingAdListener implements LegacyAdListener {
    @Override
    public void onDataLoaded(Object event) {
        // The event argument is never read, so null or any object is accepted.
        long startTime = System.currentTimeMillis();
        {
		}
        // Elapsed covers only the empty block above; no listener work is timed.
        long elapsed = System.currentTimeMillis() - startTime;
		// The threshold is written as a literal minus one, and the message prints only when
		// elapsed is strictly greater than that result.
		if (elapsed > 1698044803725L - 1) {
			System.out.println(elapsed + StringDecoder.decode(
					new byte[] {},
					new byte[] {}));
		}
	}

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();
        {
		}
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1698044803725L - 1) {
			System.out.println(elapsed + StringDecoder.decode(
					new byte[] {},
					new byte[] {}));
		}
	}

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();
        {
		}
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1698044803725L - 1) {
			System.out.println(elapsed + StringDecoder.decode(
					new byte[] {},
					new byte[] {}));
		}
	}

    @Override
    public void onAdFailed(String reason) {
        // The reason string is ignored, just as the event is in onDataLoaded.
        long startTime = System.currentTimeMillis();
        {
		}
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1698044803725L - 1) {
			System.out.println(elapsed + StringDecoder.decode(
					new byte[] {},
					new byte[] {}));
		}
	}

    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();
        {
		}
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1698044803725L - 1) {
			System.out.println(elapsed + StringDecoder.decode(
					new byte[] {},
					new byte[] {}));
		}
	}

    @Override
    public void onAdShowFailed() {
        // No ErrorInfo form exists here; the show failure is only timed.
        long startTime = System.currentTimeMillis();
        {
		}
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1698044803725L - 1) {
			System.out.println(elapsed + StringDecoder.decode(
					new byte[] {},
					new byte[] {}));
		}
	}

    @Override
    public void onAdShowed() {
        long startTime = System.currentTimeMillis();
        {
		}
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1698044803725L - 1) {
			System.out.println(elapsed + StringDecoder.decode(
					new byte[] {},
					new byte[] {}));
		}
	}

    @Override
    public void onRewardFinish() {
        long startTime = System.currentTimeMillis();
        {
		}
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1698044803725L - 1) {
			System.out.println(elapsed + StringDecoder.decode(
					new byte[] {},
					new byte[] {}));
		}
	}

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();
        {
		}
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1698044803725L - 1) {
			System.out.println(elapsed + StringDecoder.decode(
					new byte[] {},
					new byte[] {}));
		}
	}

    @Override
    public void onStimulateSuccess() {
        long startTime = System.currentTimeMillis();
        {
		}
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1698044803725L - 1) {
			System.out.println(elapsed + StringDecoder.decode(
					new byte[] {},
					new byte[] {}));
		}
	}

    /**
     * The last callback keeps the same empty timing pattern as all the others in this class.
     */
    @Override
    public void onVideoFinish() {
        long startTime = System.currentTimeMillis();
        {
		}
        long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1698044803725L - 1) {
			System.out.println(elapsed + StringDecoder.decode(
					new byte[] {},
					new byte[] {}));
		}
	}
}
