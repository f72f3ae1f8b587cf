package unnamed;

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

    public static <T, R> R[] toArray(Iterator<? extends T> iterator, IntResultFunction<R[]> arrayFactory) {
        List<T> list = toList(iterator);
        final int size = list.size();
        ArrayUtils.checkArraySize(size);
        Object[] array = list.toArray(ArrayUtils.copyOf(size, new Object[0]));
        R[] result = arrayFactory.apply(size);
        System.arraycopy(array, 0, result, 0, size);
        return result;
    }

    public static int[] toIntArray(final PrimitiveIterator.IntIterator iterator) {
        PrimitiveArrayBuilders.IntArrayBuilder builder = new PrimitiveArrayBuilders.IntArrayBuilder();
        while (iterator.hasNext()) {
            builder.accept(iterator.nextInt());
        }
        return builder.build();
    }

    public static double[] toDoubleArray(final PrimitiveIterator.DoubleIterator iterator) {
        PrimitiveArrayBuilders.DoubleArrayBuilder builder = new PrimitiveArrayBuilders.DoubleArrayBuilder();
        while (iterator.hasNext()) {
            builder.accept(iterator.nextDouble());
        }
        return builder.build();
    }

    public static long[] toLongArray(final PrimitiveIterator.LongIterator iterator) {
        PrimitiveArrayBuilders.LongArrayBuilder builder = new PrimitiveArrayBuilders.LongArrayBuilder();
        while (iterator.hasNext()) {
            builder.accept(iterator.nextLong());
        }
        return builder.build();
    }
}
