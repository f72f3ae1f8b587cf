/*
 * Declares one operation that maps a byte buffer and an int seed to bytes.
 */
package unnamed;

public interface BytesTransform {
    public byte[] transform(byte[] buffer, int seed);
}
