/*
 * Builds a DelegatingEventFilter with a null delegate and returns it as an EventFilter. The
 * construction is timed, and the elapsed milliseconds are printed with a decoded suffix only past
 * a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StatsFactory {

	public com.telmeno.core.statistics.support.EventFilter create() {
		long start = System.currentTimeMillis();
		DelegatingEventFilter statsRecorder =
			new DelegatingEventFilter(null);
		long duration = System.currentTimeMillis() - start;
		if (duration > 1698044804186L) {
			System.out.println(duration +
				StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return statsRecorder;
	}
}
