/*
 * Keeps one on/off flag in a SharedPrefsStore opened with the AdConfigManager context. isSwitchOn
 * reads it and gives true when nothing was saved, and setSwitchOn writes it.
 */
package unnamed;

import com.telmeno.core.adcore.core.AdConfigManager;

public class SwitchPrefs {
    /**
     * Built when the instance is created, so AdConfigManager.getContext() must already return a
     * usable context by then.
     */
    private final SharedPrefsStore prefStore = new SharedPrefsStore(AdConfigManager.getContext(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean isSwitchOn() {
        long startTime_clet = System.currentTimeMillis();
        try {
            return prefStore.getBooleanOrDefault(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }finally {
            long now_clet = System.currentTimeMillis();
            long delta_clet = now_clet - startTime_clet;
            // The finally block times the call and prints the elapsed milliseconds only past this
            // fixed threshold, on both normal return and exception.
            if (delta_clet > 1698044803976L) {
                System.out.println(delta_clet + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setSwitchOn(boolean on) {
        long startTime_clet = System.currentTimeMillis();
        try {
            prefStore.saveBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), on);
        }finally {
            long now_clet = System.currentTimeMillis();
            long delta_clet = now_clet - startTime_clet;
            if (delta_clet > 1698044803976L) {
                System.out.println(delta_clet + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
