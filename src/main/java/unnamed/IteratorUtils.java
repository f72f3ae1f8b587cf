/*
 * Drains iterators into lists and arrays, and each call consumes the iterator to its end. The
 * object form collects through a list first. The int, double and long forms accumulate in a
 * SpinedBuffer before copying out a primitive array.
 */
package unnamed;

import com.annimon.stream.internal.SpinedBuffer;
import com.annimon.stream.iterator.PrimitiveIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IteratorUtils {

    private IteratorUtils() {
    }

    public static <T> List<T> toList(Iterator<? extends T> iterator) {
        List<T> list = new ArrayList<>();
        while (iterator.hasNext()) {
            T item = iterator.next();
            list.add(item);
        }
        return list;
    }

    /**
     * arrayFactory must return an array of at least size elements whose component type accepts
     * every item, or System.arraycopy throws.
     */
    public static <T, R> R[] toArray(Iterator<? extends T> iterator, IntResultFunction<R[]> arrayFactory) {
        List<T> list = toList(iterator);
        final int size = list.size();
        ArrayUtils.checkArraySize(size);
        Object[] array = list.toArray(ArrayUtils.copyOf(size, new Object[0]));
        R[] result = arrayFactory.apply(size);
        // Copies from an Object array, so element types are checked at copy time.
        System.arraycopy(array, 0, result, 0, size);
        return result;
    }

    public static int[] toIntArray(final PrimitiveIterator.OfInt iterator) {
        SpinedBuffer.OfInt builder = new SpinedBuffer.OfInt();
        while (iterator.hasNext()) {
            builder.accept(iterator.nextInt());
        }
        return builder.asPrimitiveArray();
    }

    public static double[] toDoubleArray(final PrimitiveIterator.OfDouble iterator) {
        SpinedBuffer.OfDouble builder = new SpinedBuffer.OfDouble();
        while (iterator.hasNext()) {
            builder.accept(iterator.nextDouble());
        }
        return builder.asPrimitiveArray();
    }

    public static long[] toLongArray(final PrimitiveIterator.OfLong iterator) {
        SpinedBuffer.OfLong builder = new SpinedBuffer.OfLong();
        while (iterator.hasNext()) {
            builder.accept(iterator.nextLong());
        }
        return builder.asPrimitiveArray();
    }
}
