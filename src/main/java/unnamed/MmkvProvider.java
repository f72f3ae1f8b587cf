/*
 * Opens the MMKV instance for appName through MmkvManager and times the call, printing the elapsed
 * milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

public class MmkvProvider {

    public static MMKV openMmkv(String appName) {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = com.syvetor.basis.utils.MmkvManager.getInstance().getMmkv(appName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698044803893l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
