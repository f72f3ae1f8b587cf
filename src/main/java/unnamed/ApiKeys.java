/*
 * Shared names for a flag, a counter and a timestamp, each decoded once when the interface
 * initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ApiKeys {
    String flagKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    String counterKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    String timestampKey = StringDecoder.decode(new byte[] {}, new byte[] {});
}
