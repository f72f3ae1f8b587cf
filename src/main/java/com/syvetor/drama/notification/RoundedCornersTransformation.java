/*
 * Glide bitmap transformation that center-crops to the requested size and then rounds the corners
 * by a fixed radius. equals, hashCode and updateDiskCacheKey depend only on the radius and a
 * constant key. Glide's caches therefore treat instances with the same radius as one
 * transformation and keep different radii apart.
 */
package com.syvetor.drama.notification;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;
import com.syvetor.vipgift.StringDecoder;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String cacheKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final byte[] cacheKeyBytes = StringDecoder.decode(new byte[]{},
            new byte[]{}).getBytes(Key.CHARSET);

    private final int radius;

    public RoundedCornersTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) obj).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(cacheKey.hashCode(), Util.hashCode(radius));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the final output bounds rather than on the
        // source image.
        Bitmap result = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, result, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
        // The radius is written as four big-endian bytes. For example, radius 8 adds 00 00 00 08
        // to the digest.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
