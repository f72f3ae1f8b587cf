/*
 * Static entry points that each fetch a DeviceProfile for the context and forward to one of its
 * getters or checks. serial and MAC address use DeviceProfile.fromSecondary; every other method
 * uses DeviceProfile.from. When no profile is returned, the string and list methods return null
 * and the two boolean checks return false, so callers must handle null rather than empty values.
 * Each call requests the profile anew; any caching is left to DeviceProfile.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class ChannelInfo{


    /**
     * 获取手机品牌
     *
     * @return           手机品牌
     */
    public static String getBrand(Context context) {
        DeviceProfile deviceProfile = DeviceProfile.from(context);
        return deviceProfile == null ? null : deviceProfile.getBrand();
    }

    /**
     * 获取手机设备名
     *
     * @return            设备名
     */
    public static String getDeviceName(Context context) {
        DeviceProfile deviceProfile = DeviceProfile.from(context);
        return deviceProfile == null ? null : deviceProfile.getDeviceName();
    }

    /**
     * 获取 OAID
     *
     * @return         OAID
     */
    public static String getOaid(Context context) {
        DeviceProfile deviceProfile = DeviceProfile.from(context);
        return deviceProfile == null ? null : deviceProfile.getOaid();
    }

    /**
     * 获取 IMEI
     *
     * @return     IMEI
     */
    public static String getImei(Context context) {
        DeviceProfile deviceProfile = DeviceProfile.from(context);
        return deviceProfile == null ? null : deviceProfile.getImei();
    }

    /**
     * 检测给定条目是否允许
     *
     * @return         是否允许
     */
    public static boolean isAllowed(Context context, List<String> keys) {
        DeviceProfile deviceProfile = DeviceProfile.from(context);
        // Short-circuits to false when there is no profile, without looking at keys.
        return deviceProfile != null && deviceProfile.isAllowed(keys);
    }

    /**
     * 检测是否可用
     *
     * @return         是否可用
     */
    public static boolean isAvailable(Context context) {
        DeviceProfile deviceProfile = DeviceProfile.from(context);
        // The profile instance only acts as a null gate; the answer comes from the static
        // DeviceProfile.isAvailable(), not from this profile.
        return deviceProfile != null && DeviceProfile.isAvailable();
    }


    /**
     * 获取 MEID
     *
     * @return      MEID
     */
    public static String getMeid(Context context) {
        DeviceProfile deviceProfile = DeviceProfile.from(context);
        return deviceProfile == null ? null : deviceProfile.getMeid();
    }

    /**
     * 返回设备串行码
     *
     * @return         设备串行码
     */
    public static String getSerial(Context context) {
        // Uses fromSecondary rather than from, so this can yield null even when getImei or getOaid
        // return a value, and vice versa.
        DeviceProfile deviceProfile = DeviceProfile.fromSecondary(context);
        return deviceProfile == null ? null : deviceProfile.getSerial();
    }

    /**
     * 获取 ICCID
     *
     * @return      ICCID
     */
    public static String getIccid(Context context) {
        DeviceProfile deviceProfile = DeviceProfile.from(context);
        return deviceProfile == null ? null : deviceProfile.getIccid();
    }

    /**
     * 获取 AndroidId
     *
     * @return  AndroidId
     */
    public static String getAndroidId(Context context) {
        DeviceProfile deviceProfile = DeviceProfile.from(context);
        return deviceProfile == null ? null : deviceProfile.getAndroidId();
    }

    /**
     * 获取 Mac
     *
     * @return          Mac
     */
    public static String getMacAddress(Context context) {
        // Like getSerial, goes through fromSecondary; getWifiMac below goes through from instead.
        DeviceProfile deviceProfile = DeviceProfile.fromSecondary(context);
        return deviceProfile == null ? null : deviceProfile.getMacAddress();
    }

    /**
     * 获取 Wifi Mac
     *
     * @return          Wifi Mac
     */
    public static String getWifiMac(Context context) {
        DeviceProfile deviceProfile = DeviceProfile.from(context);
        return deviceProfile == null ? null : deviceProfile.getWifiMac();
    }

    /**
     * 过滤条目
     *
     * @param entries  条目
     * @return         过滤后的条目
     */
    public static List filterEntries(Context context, List<String> entries) {
        DeviceProfile deviceProfile = DeviceProfile.from(context);
        // Returns null, not an empty list, when no profile is available.
        return deviceProfile == null ? null : deviceProfile.filterEntries(entries);
    }
}
