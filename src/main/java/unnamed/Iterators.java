package unnamed;

import com.annimon.stream.iterator.PrimitiveIterator;

import java.util.NoSuchElementException;

public final class Iterators {
  private Iterators() {}

  public static abstract class AbstractIntIterator
    extends PrimitiveIterator.OfInt
  {
    /**
     * Whether iterator has the next element or has reached the end of the collection.
     */
    protected boolean ready;
    protected boolean computed;

    /**
     * Next element to be returned by {@link #nextInt()}.
     */
    protected int nextValue;

    /**
     * Compute the next item in the iteration.
     * <p>
     * If iterator has reached the end, then set the {@link #ready} flag to {@code false};
     * otherwise, set the flag to {@code true} and set {@link #nextValue} to the next element
     * to be returned by {@link #nextInt()}.
     */
    protected abstract void computeNext();

    @Override
    public boolean hasNext() {
      if (!computed) {
        computeNext();
        computed = true;
      }
      return ready;
    }

    @Override
    public int nextInt() {
      if (!computed) {
        hasNext();
      }

      if (!ready) {
        throw new NoSuchElementException();
      }

      final int ret = nextValue;

      computeNext();

      return ret;
    }
  }

  public static abstract class AbstractLongIterator
    extends PrimitiveIterator.OfLong
  {
    /**
     * Whether iterator has the next element or has reached the end of the collection.
     */
    protected boolean ready;
    protected boolean computed;

    /**
     * Next element to be returned by {@link #nextLong()}.
     */
    protected long nextValue;

    /**
     * Compute the next item in the iteration.
     * <p>
     * If iterator has reached the end, then set the {@link #ready} flag to {@code false};
     * otherwise, set the flag to {@code true} and set {@link #nextValue} to the next element
     * to be returned by {@link #nextLong()}.
     */
    protected abstract void computeNext();

    @Override
    public boolean hasNext() {
      if (!computed) {
        computeNext();
        computed = true;
      }
      return ready;
    }

    @Override
    public long nextLong() {
      if (!computed) {
        hasNext();
      }

      if (!ready) {
        throw new NoSuchElementException();
      }

      final long ret = nextValue;

      computeNext();

      return ret;
    }
  }

  public static abstract class AbstractDoubleIterator
    extends PrimitiveIterator.OfDouble
  {
    /**
     * Whether iterator has the next element or has reached the end of the collection.
     */
    protected boolean ready;
    protected boolean computed;

    /**
     * Next element to be returned by {@link #nextDouble()}.
     */
    protected double nextValue;

    /**
     * Compute the next item in the iteration.
     * <p>
     * If iterator has reached the end, then set the {@link #ready} flag to {@code false};
     * otherwise, set the flag to {@code true} and set {@link #nextValue} to the next element
     * to be returned by {@link #nextDouble()}.
     */
    protected abstract void computeNext();

    @Override
    public boolean hasNext() {
      if (!computed) {
        computeNext();
        computed = true;
      }
      return ready;
    }

    @Override
    public double nextDouble() {
      if (!computed) {
        hasNext();
      }

      if (!ready) {
        throw new NoSuchElementException();
      }

      final double ret = nextValue;

      computeNext();

      return ret;
    }
  }

}
