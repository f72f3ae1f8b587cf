package unnamed;

import java.util.Iterator;

/**
 * An {@code Iterator} wrapper that keeps track of the current count of its iteration.
 * <p>
 * Each call to {@link Iterator#next() next()} adds the step to the count, so
 * {@link CountingIterator#getCount()} returns the starting count plus the number of calls to
 * {@code next()} multiplied by the step.
 *
 */
public class CountingIterator<T> implements Iterator<T> {

    // Constants
    /**
     * Holds the wrapped iterator
     */
    private final Iterator<? extends T> iterator;

    /**
     * The interval to increment the counter.
     */
    private final int step;

    // Variables
    /**
     * The current count
     */
    private int count;

    /**
     * Constructs an instance of a counting iterator.
     * <p>
     * Initializes the iterator count to zero and the iteration step to 1.
     *
     * @param iterator iterator to use
     */
    public CountingIterator(Iterator<? extends T> iterator) {
        this(0, 1, iterator);
    }

    /**
     * Constructs an instance of a counting iterator.
     *
     * @param count    the starting count
     * @param step     the incremental interval
     * @param iterator iterator to use
     */
    public CountingIterator(int count, int step, Iterator<? extends T> iterator) {
        this.iterator = iterator;
        this.step = step;
        this.count = count;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    /**
     * Returns the current iteration count
     * <p>
     * The value returned by this method is the starting count plus the number of items got from this iterator
     * multiplied by the step defined in this class.
     *
     * @return current iteration count
     */
    public int getCount() {
        return count;
    }

    @Override
    public T next() {
        final T res = iterator.next();
        count += step;
        return res;
    }

    @Override
    public void remove() {
        iterator.remove();
    }
}
