/*
 * Pairs a string with the wall-clock milliseconds at which create ran; both fields stay public and
 * mutable.
 */
package unnamed;

public class TimestampedValue {
    public String value;
    public long timestamp;

    public static TimestampedValue create(String value) {
        TimestampedValue tsv = new TimestampedValue();
        tsv.value = value;
        tsv.timestamp = System.currentTimeMillis();
        return tsv;
    }
}
