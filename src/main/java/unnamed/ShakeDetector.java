/*
 * Detects shakes from accelerometer events. It samples at most once every 100 ms, turns each
 * sample into a running filtered change in acceleration magnitude and records that value in a ring
 * buffer. It reports a shake through ShakeListener when the current value exceeds the threshold
 * and the recent history shows enough alternating peaks. After a shake the history is cleared and
 * a 1.5 s cooldown drops further events.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    public static final boolean DEBUG               = false;
    private static final int MIN_SAMPLE_INTERVAL_MS = 100;

    /**
     * Events arriving within this many ms after a reported shake are dropped.
     */
    private static final int SHAKE_COOLDOWN_MS = 1500;
    private static final int WINDOW_SIZE       = 10;
    /**
     * Applies both to the current filtered value and to each history entry that can count as a
     * peak.
     */
    private static final float SHAKE_THRESHOLD = 2F;

    // Unit: millisecond
    private static final int MAX_FIRST_GAP_MS = 800;
    private static final int MAX_SECOND_GAP_MS = 500;
    private static final int MIN_PEAKS = 3;

    /**
     * A history entry older than this, measured from the current sample, ends the peak scan.
     */
    private static final int MAX_WINDOW_AGE_MS = 1000;


    SensorManager sensorManager;
    Sensor accelerometer;
    private ShakeListener listener;



    private float currentMagnitude;
    private float previousMagnitude;
    private float filteredAcceleration;

    /**
     * Starts at zero, so the first event is never inside the cooldown.
     */
    private long lastShakeTime;
    private long lastSampleTime;

    ShakeHistory history;

    public ShakeDetector(Context context, ShakeListener listener) {

    }

    public void reset() {

    }

    public void pause() {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        // Check cool down, ignore shake event during cool down
        long now = System.currentTimeMillis();
        if (now - lastShakeTime < SHAKE_COOLDOWN_MS) {
            return;
        }

        long deltaMs = now - lastSampleTime;
        // Samples within 100 ms of the last accepted one are skipped entirely and do not move
        // lastSampleTime.
        if(deltaMs> MIN_SAMPLE_INTERVAL_MS) {
            lastSampleTime = now;
    
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            previousMagnitude = currentMagnitude;
            // magnitude is independent of device orientation
            currentMagnitude = (float) Math.sqrt(x * x + y * y + z * z);
            float deltaMag = currentMagnitude - previousMagnitude;
            // Low pass filter
            filteredAcceleration = 0.9f * filteredAcceleration + deltaMag;
            com.bytedance.common.utility.lIIIiiI.lIii1i("Shaker", (deltaMs) + " " + filteredAcceleration + " " + x +" "+ y + " "+ z);
    
            history.add(filteredAcceleration, now);
    
    
            if (Math.abs(filteredAcceleration) > SHAKE_THRESHOLD && history.isShaking(now)) {
                // Clearing stops the same peaks from triggering again once the cooldown ends.
                history.clear();
                lastShakeTime = now;
                if (listener != null) {
                    listener.onShake();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    static class ShakeHistory{
        final float values[];
        int size;
        int head;

        final long[] timestamps;



        ShakeHistory(int windowSize){
            this.size = windowSize;
            values = new float[windowSize];
            timestamps = new long[windowSize];
            head = 0;
        }

        /**
         * Only timestamps are zeroed; isShaking stops at the first zero timestamp, so stale values
         * are never read.
         */
        void clear(){
            head = 0;
            for(int i = 0; i< size; i++){
                timestamps[i] = 0;
            }
        }

        void add(float value, long timemillis){
            values[head] = value;
            timestamps[head] = timemillis;
            // Once the buffer has wrapped, this overwrites the oldest slot.
            head = (head + 1) % size;
        }

        /**
         * Walks backward from the newest entry and counts each sign change among entries whose
         * absolute value is at least the threshold as a new peak. The scan stops at an empty slot,
         * at an entry more than 1000 ms old, at a gap over 800 ms from the entry that began the
         * current peak, or at a gap over 500 ms from the previous strong entry. Example: +3, -2.5
         * and +4 at ages 0, 100 and 200 ms give three peaks, so it returns true.
         */
        boolean isShaking(long now){
            int idx = head;
            int peaks = 0;
            long firstPeakTs = 0;
            long prevPeakTs = 0;
            int prevSign = 1;
            for(int i = 0; i< size;i++){
                --idx;
                if(idx<0){
                    //循环起来
                    idx = size-1;
                }
                long ts = timestamps[idx];
                if(ts <=0){
                    //空的
                    break;
                }
                if(now  - ts > MAX_WINDOW_AGE_MS){
                    //时间不够新
                    break;
                }
                if(firstPeakTs > 0){
                    long gap = firstPeakTs - ts;
                    if(gap > MAX_FIRST_GAP_MS ){
                        break;
                    }
                }
                if(prevPeakTs > 0){
                    long gap = prevPeakTs - ts;
                    if(gap> MAX_SECOND_GAP_MS){
                        break;
                    }
                }
                float v = values[idx];
                if(Math.abs(v)<SHAKE_THRESHOLD){
                    continue;
                }
                int newSign = v> 0? 1:0;
                if(peaks == 0 || newSign != prevSign){
                    peaks ++;
                    prevSign = newSign;
                    firstPeakTs = ts;
                }

                if(peaks>=MIN_PEAKS){
                   return true;
                }
                prevPeakTs = ts;
            }
            return false;
        }
    }

    public interface ShakeListener{
        void onShake();
    }

}
