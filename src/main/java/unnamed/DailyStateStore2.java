/*
 * Reads and writes one string status through a SharedPrefsStore opened on the application from
 * AdConfigManager. The store name and key are decoded at run time. Each call times the store
 * access and prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfigManager;

public class DailyStateStore2 {

    /**
     * Created once per instance, during field initialization, so constructing this class opens the
     * store.
     */
    private final SharedPrefsStore store = new SharedPrefsStore(AdConfigManager.getApplication(),
            StringDecoder.decode(new byte[]{}, new byte[]{}));

    public String read() {
        long start = System.currentTimeMillis();
        String status = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long cost = System.currentTimeMillis() - start;

        if (cost > 1698044803976L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

    public void write(String status) {
        long start = System.currentTimeMillis();
        store.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        long cost = System.currentTimeMillis() - start;

        if (cost > 1698044803976L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
