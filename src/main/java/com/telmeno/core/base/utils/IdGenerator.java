/*
 * Static helpers for random identifiers. One builds a hashed string id from the device id and
 * several fresh entropy sources; the other returns a nine-digit random int.
 */
package com.telmeno.core.base.utils;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import unnamed.ServiceLocator;

import java.util.Random;
import java.util.UUID;

import unnamed.DeviceInfo2;
import unnamed.HashUtils;

public final class IdGenerator {
    /**功能描述：产生一个唯一id
     * */
    public static String generateUniqueId(){
        long startTime = System.currentTimeMillis();
        String deviceKey = "";
        // Any failure looking up the ad service or the device id is swallowed and deviceKey stays
        // empty; the id then depends only on the UUID and clock values.
        try {
            IModuleSceneAdService adService = ServiceLocator.getInstance().getService(IModuleSceneAdService.class);
            deviceKey = DeviceInfo2.getDeviceId(adService.getApplication());
        } catch (Exception e) {

        }
        // A random UUID plus wall-clock millis and elapsed-realtime nanos keep ids distinct even
        // when two calls share the same device key.
        String uniqueId = HashUtils.hashString(deviceKey+UUID.randomUUID().toString()+System.currentTimeMillis()+ SystemClock.elapsedRealtimeNanos());
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804253L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
        }
        return uniqueId;
    }
    /**功能描述：生成九位随机数
     * */
    public static int generateRandomId(){
        long startTime = System.currentTimeMillis();
        Random random = new Random(System.nanoTime());
        // nextInt(899999999) yields 0 to 899999998, so adding 100000000 gives 100000000 to
        // 999999998, always nine digits.
        int randomId = random.nextInt(899999999) + 100000000;
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698044804253L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            };
        }
        return randomId;
    }
}
