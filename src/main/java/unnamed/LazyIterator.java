/*
 * Wraps an Iterable and postpones calling its iterator() until the first hasNext, next or remove.
 * After that, every call goes to that one iterator. Construction does no work on the source, and
 * each LazyIterator asks the source for an iterator only once.
 */
package unnamed;

import java.util.Iterator;

public class LazyIterator<T> implements Iterator<T> {
    private Iterator<? extends T> iterator;

    private final Iterable<? extends T> source;

    public LazyIterator(Iterable<? extends T> source) {
        this.source = source;
    }

    /**
     * The source must be non-null by the time of the first call, not at construction.
     */
    private void ensureIterator() {
        if (iterator != null) {
            return;
        }
        iterator = source.iterator();
    }

    @Override
    public boolean hasNext() {
        ensureIterator();
        return iterator.hasNext();
    }

    @Override
    public T next() {
        ensureIterator();
        return iterator.next();
    }

    @Override
    public void remove() {
        ensureIterator();
        iterator.remove();
    }
}
