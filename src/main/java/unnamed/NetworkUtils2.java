/*
 * Static network checks. One scans the device's network interfaces for either of two names. The
 * other asks ConnectivityManager whether an active network exists and is available.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkUtils2 {

    public static boolean hasKnownNetworkInterface() {
        try {
            // getNetworkInterfaces may throw or return null, and Collections.list throws on null.
            // Either case lands in the catch, and the method returns false.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if(intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || intf.getName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    return true;
                }
            }
        } catch (Throwable e){
            e.printStackTrace();
        }

        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        // A missing context, service or active network each yields false rather than throwing.
        if(context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (connectivityManager == null) {
            return false;
        }
        // With no active network, for example when all connections are off, this is null and the
        // method reports unavailable.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if(info == null){
            return false;
        }
        return info.isAvailable();
    }
}
