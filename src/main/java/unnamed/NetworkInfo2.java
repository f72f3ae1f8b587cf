/*
 * Maps the current network type reported by NetworkUtils to a display name decoded from a byte
 * table, and times the lookup. Each case of the switch, including default, decodes its own name
 * and measures the milliseconds since entry. It prints that figure when it is above a fixed
 * threshold and stores the name in methodRet before breaking.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.vipgift.StringDecoder;

public class NetworkInfo2 {

    public static String getNetworkName(Context context) {
        long startTime = System.currentTimeMillis();
        // methodRet is definitely assigned on every path because each case and the default set it
        // before break; dropping one assignment would stop the return from compiling.
        String methodRet;
            String name = null;
            // The switch is on the enum constant returned by NetworkUtils.getNetworkType; any
            // constant not listed below falls to default.
            switch (NetworkUtils.getNetworkType()) {
                // Each case body is braced so its own elapsed local does not clash with the one in
                // another case.
                case NETWORK_ETHERNET:
                    {
                        name = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // elapsed is taken after decoding, so it covers both the NetworkUtils
                        // query and the decode of this branch's name.
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044803977l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        methodRet = name;
                        break;
                    }
                // Wi-Fi follows the same decode, time, print and store steps as ethernet.
                case NETWORK_WIFI:
                    {
                        name = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044803977l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        methodRet = name;
                        break;
                    }
                // The 4G, 3G and 2G cases repeat the same steps, each with its own decoded name.
                case NETWORK_4G:
                    {
                        name = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044803977l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        methodRet = name;
                        break;
                    }
                case NETWORK_3G:
                    {
                        name = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044803977l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        methodRet = name;
                        break;
                    }
                case NETWORK_2G:
                    {
                        name = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044803977l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        methodRet = name;
                        break;
                    }
                // NETWORK_UNKNOWN and NETWORK_NO are separate cases, so each can map to its own
                // name.
                case NETWORK_UNKNOWN:
                    {
                        name = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044803977l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        methodRet = name;
                        break;
                    }
                case NETWORK_NO:
                    {
                        name = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698044803977l) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        methodRet = name;
                        break;
                    }
                // default is not braced, so its elapsed is declared at switch scope; this compiles
                // only because every other elapsed is inside a braced case.
                default:
                    name = StringDecoder.decode(new byte[]{}, new byte[]{});
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698044803977l) {
                        // The printed line is elapsed followed by a decoded suffix; string
                        // concatenation converts the long first.
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    methodRet = name;
                    break;
            }

        // Returns the name chosen by the matching branch.
        return methodRet;
    }


}
