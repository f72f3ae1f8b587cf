// Stand-in for the device-identity SDK that ChannelInfo reads (its DeviceProfile): answers from Android's own APIs
// where they answer (Build, Settings.Secure, TelephonyManager, WifiManager, NetworkInterface); no OAID (no
// Android API gives one); no entries are restricted, so every entry is allowed and filtering keeps them all.
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.List;

@SuppressLint({"HardwareIds", "MissingPermission"})
public class DeviceProfile {
    private final Context context;

    private DeviceProfile(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DeviceProfile from(Context context) {
        return context == null ? null : new DeviceProfile(context);
    }

    public static DeviceProfile fromSecondary(Context context) {
        return from(context);
    }

    public static boolean isAvailable() {
        return true;
    }

    public String getBrand() {
        return Build.BRAND;
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getOaid() {
        return null;
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getImei() {
        try {
            return telephony().getImei();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getMeid() {
        try {
            return telephony().getMeid();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getIccid() {
        try {
            return telephony().getSimSerialNumber();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getSerial() {
        try {
            return Build.getSerial();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getMacAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public String getWifiMac() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi == null || wifi.getConnectionInfo() == null ? null : wifi.getConnectionInfo().getMacAddress();
    }

    public boolean isAllowed(List<String> keys) {
        return true;
    }

    public List<String> filterEntries(List<String> entries) {
        return entries;
    }
}
