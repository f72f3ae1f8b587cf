/*
 * Serializable record of six public string fields for a scene entry, with one getter per field.
 * Each getter copies its field into a local before the timing check and returns that copy, so the
 * result matches reading the public field directly, null included.
 */
package com.telmeno.core.contentsdk.base.model;

import com.syvetor.vipgift.StringDecoder;

import java.io.Serializable;

public class SceneConfig implements Serializable {
    /**
     * Public and non-final, so callers can assign it without any setter, and the getter reflects
     * the change at once.
     */
    public String id;
    public String sceneId;
    public String platformName;
    public String placeId;
    public String adId;
    public String adInsertId;

    // each getter carries an elapsed-time trace, printed only past an unreachable threshold
    public String getId() {
        // The start time is taken before the field read, so the measured span covers only that
        // read and the comparison below.
        long start = System.currentTimeMillis();
        String value = id;
        long elapsed = System.currentTimeMillis() - start;
        // Both sides are milliseconds from System.currentTimeMillis; this threshold is one greater
        // than the one used in ContentConfig.
        if (elapsed > 1698044810010L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getSceneId() {
        long start = System.currentTimeMillis();
        String value = sceneId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044810010L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getPlatformName() {
        long start = System.currentTimeMillis();
        String value = platformName;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044810010L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getPlaceId() {
        long start = System.currentTimeMillis();
        String value = placeId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044810010L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdId() {
        long start = System.currentTimeMillis();
        String value = adId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044810010L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAdInsertId() {
        long start = System.currentTimeMillis();
        String value = adInsertId;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1698044810010L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

}
