package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StatsFactory {

	public com.telmeno.core.statistics.support.StatisticsHandler create() {
		long start = System.currentTimeMillis();
		StatsRecorder statsRecorder =
			new StatsRecorder(null);
		long duration = System.currentTimeMillis() - start;
		if (duration > 1698044804186L) {
			System.out.println(duration +
				StringDecoder.decode(new byte[]{},
					new byte[]{}));
		}
		return statsRecorder;
	}
}
