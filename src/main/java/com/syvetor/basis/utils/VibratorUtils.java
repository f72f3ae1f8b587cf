/*
 * Fetches the Vibrator system service by a decoded name on each call and runs either a one-shot or
 * a patterned vibration.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.os.Vibrator;

import com.syvetor.vipgift.StringDecoder;

public class VibratorUtils {

    public static void vibratePattern(Context context, long[] pattern, boolean isRepeat, int repeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Android treats -1 as play once; any other value is the pattern index where looping
        // restarts.
        vibrator.vibrate(pattern, isRepeat ? repeat : -1);
    }

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        vibrator.vibrate(milliseconds);
    }
}
