/*
 * Holds one immutable sample made of a count, a ratio and a timestamp. The constructor sets all
 * three once, and each getter reads its field between two System.currentTimeMillis calls before
 * returning the stored value.
 */
package com.telmeno.core.adcore.core.bean;

import com.syvetor.vipgift.StringDecoder;

public class Measurement {

    private final int count;

    private final long timestamp;

    private final double ratio;

    /**
     * The parameter order is count, ratio, timestamp, which differs from the order the fields are
     * declared in, so callers must pass the ratio second and the timestamp last.
     */
    public Measurement(int count, double ratio, long timestamp) {
        this.count = count;
        this.ratio = ratio;
        this.timestamp = timestamp;
    }

    public double getRatio() {
        long allocid = System.currentTimeMillis();
        double response =  ratio;
        long cost = (System.currentTimeMillis() - allocid);
        if (cost > 1698044803873L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public long getTimestamp() {
        long allocid = System.currentTimeMillis();
        long response =  timestamp;
        long cost = (System.currentTimeMillis() - allocid);
        if (cost > 1698044803873L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public int getCount() {
        long allocid = System.currentTimeMillis();
        int response =  count;
        long cost = (System.currentTimeMillis() - allocid);
        if (cost > 1698044803873L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }
}
