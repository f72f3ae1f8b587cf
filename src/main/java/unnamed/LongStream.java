/*
 * Wraps one PrimitiveIterator.OfLong with an optional shared close-handler holder to form a lazy,
 * single-use stream of longs. Factory methods build the source iterator, and intermediate methods
 * wrap it in an operator iterator from the Lightweight-Stream-API library and pass the same holder
 * on. Terminal methods pull from the iterator until it is exhausted or an answer is known. Because
 * every stream in a chain reads the same underlying iterator, only the last stream built should be
 * consumed. close runs the handlers registered anywhere in the chain once.
 */
package unnamed;

import com.annimon.stream.DoubleStream;
import com.annimon.stream.IntStream;
import com.annimon.stream.OptionalLong;
import com.annimon.stream.Stream;
import com.annimon.stream.function.LongBinaryOperator;
import com.annimon.stream.function.LongFunction;
import com.annimon.stream.function.ObjLongConsumer;
import com.annimon.stream.function.Supplier;
import com.annimon.stream.iterator.PrimitiveIndexedIterator;
import com.annimon.stream.iterator.PrimitiveIterator;
import com.annimon.stream.operator.LongArray;
import com.annimon.stream.operator.LongConcat;
import com.annimon.stream.operator.LongFlatMap;
import com.annimon.stream.operator.LongGenerate;
import com.annimon.stream.operator.LongIterate;
import com.annimon.stream.operator.LongLimit;
import com.annimon.stream.operator.LongMap;
import com.annimon.stream.operator.LongMapToObj;
import com.annimon.stream.operator.LongPeek;
import com.annimon.stream.operator.LongRangeClosed;
import com.annimon.stream.operator.LongSample;
import com.annimon.stream.operator.LongScan;
import com.annimon.stream.operator.LongScanIdentity;
import com.annimon.stream.operator.LongSkip;

import java.io.Closeable;
import java.util.Comparator;
import java.util.NoSuchElementException;

/**
 * Lazy stream of {@code long} values backed by a primitive iterator.
 */
public final class LongStream implements Closeable {
    /**
     * May be null. Intermediate methods pass this holder on, and onClose changes it in place when
     * it exists, so handlers added through any stream of a chain run when any of them is closed.
     */
    private final RunnableHolder2 closeHandlers;
    /**
     * The only data source; terminal methods drain it, so a stream can be consumed once, and
     * draining a derived stream also advances this one.
     */
    private final PrimitiveIterator.OfLong iterator;
    /**
     * Shared empty instance with a null holder; onClose on it creates a new holder and returns a
     * new stream, leaving the singleton unchanged.
     */
    private static final LongStream EMPTY;
    /**
     * Unboxes a Long back to a long when boxed streams are turned back into LongStreams; a null
     * element would throw NullPointerException on unboxing.
     */
    private static final IntKeyExtractor<Long> IDENTITY_LONG_MAPPER;

    static {
        EMPTY = new LongStream(new PrimitiveIterator.OfLong() {
            @Override
            public boolean hasNext() {
                return false;
            }

            @Override
            public long nextLong() {
                return 0L;
            }
        });
        IDENTITY_LONG_MAPPER = new IntKeyExtractor<Long>() {
            @Override
            public long extractKey(final Long value) {
                return value;
            }
        };
    }

    private LongStream(final PrimitiveIterator.OfLong iterator) {
        this(null, iterator);
    }

    /**
     * The result is unbounded like iterate, and a predicate that never matches makes terminal
     * methods loop forever; bound it with limit or takeWhile first.
     */
    public static LongStream iterateFiltered(final long seed, final LongPredicate f, final LongMapper op) {
        ObjectUtils.requireNonNull(f);
        return iterate(seed, op).filter(f);
    }

    public static LongStream fromIterator(final PrimitiveIterator.OfLong iterator) {
        ObjectUtils.requireNonNull(iterator);
        return new LongStream(iterator);
    }

    /**
     * Inclusive on both ends: (3, 5) yields 3, 4, 5; (5, 3) yields the empty stream; (4, 4) yields
     * the single value 4.
     */
    public static LongStream rangeClosed(final long from, final long to) {
        if (from > to) return empty();
        if (from == to) return ofSingle(from);
        return new LongStream(new LongRangeClosed(from, to));
    }

    public static LongStream ofArray(final long... a) {
        ObjectUtils.requireNonNull(a);
        // A zero-length array returns the shared EMPTY stream instead of a new wrapper.
        if (a.length == 0) return empty();
        return new LongStream(new LongArray(a));
    }

    public static LongStream iterate(final long seed, final LongMapper op) {
        ObjectUtils.requireNonNull(op);
        // Yields seed, op(seed), op(op(seed)) and so on without end; for example seed 1 with x ->
        // 2x gives 1, 2, 4, 8.
        return new LongStream(new LongIterate(seed, op::map));
    }

    public static LongStream generate(final SafeLongSupplier s) {
        ObjectUtils.requireNonNull(s);
        return new LongStream(new LongGenerate(s::getValue));
    }

    public static LongStream empty() {
        return LongStream.EMPTY;
    }

    public static LongStream ofSingle(final long value) {
        return new LongStream(new LongArray(new long[]{value}));
    }

    /**
     * Excludes the upper end by delegating to rangeClosed with to - 1; range(2, 5) yields 2, 3, 4.
     * Because from < to here, to - 1 cannot underflow.
     */
    public static LongStream range(final long from, final long to) {
        if (from >= to) return empty();
        return rangeClosed(from, to - 1);
    }

    public static LongStream concat(final LongStream lsA, final LongStream lsB) {
        ObjectUtils.requireNonNull(lsA);
        ObjectUtils.requireNonNull(lsB);
        // Yields every value of lsA, then every value of lsB; closing the result closes both
        // inputs through the combined handler.
        return new LongStream(new LongConcat(lsA.iterator, lsB.iterator)).onClose(Runnables.closeBoth(lsA, lsB));
    }

    public LongStream windowMap(final int size, final int step, final ResultCallback6 mapper) {
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.LongFilterIndexed(new PrimitiveIndexedIterator.OfLong(size, step, this.iterator), mapper::onResult));
    }

    public LongStream filter(final LongPredicate predicate) {
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.LongFilter(this.iterator, predicate::test));
    }

    /**
     * A limit of 0 returns the shared EMPTY stream, which has no holder, so closing that result
     * does not run this stream's handlers.
     */
    public LongStream limit(final long maxSize) {
        if (maxSize < 0L) throw new IllegalArgumentException("maxSize cannot be negative");
        if (maxSize == 0L) return empty();
        return new LongStream(this.closeHandlers, new LongLimit(this.iterator, maxSize));
    }

    public LongStream boxed() {
        // Runs the values through a boxed Stream, keeps the distinct ones, and unboxes them back
        // into a LongStream that keeps this stream's holder.
        return new LongStream(this.closeHandlers, this.toStream().distinct().mapToLong(LongStream.IDENTITY_LONG_MAPPER::extractKey).iterator());
    }

    public PrimitiveIterator.OfLong iterator() {
        return this.iterator;
    }

    /**
     * Addition wraps on overflow, following Java long arithmetic, and an empty stream sums to 0.
     */
    public long sum() {
        long sum = 0L;
        while (this.iterator.hasNext()) {
            sum += this.iterator.nextLong();
        }
        return sum;
    }

    public <R> Stream<R> mapToObj(final LongFunction<? extends R> mapper) {
        // The new Stream gets a handler that closes this one, so closing the object stream also
        // runs this chain's handlers.
        return Stream.of(new LongMapToObj<R>(this.iterator, mapper)).onClose(this::close);
    }

    public LongStream sorted(final Comparator<Long> comparator) {
        // Sorting goes through a boxed Stream, which must read all values before yielding the
        // first, so an unbounded source never yields a value.
        return new LongStream(this.closeHandlers, this.toStream().sorted(comparator).mapToLong(LongStream.IDENTITY_LONG_MAPPER::extractKey).iterator());
    }

    public void forEach(final LongCallback action) {
        while (this.iterator.hasNext()) {
            action.accept(this.iterator.nextLong());
        }
    }

    public LongStream map(final LongMapper mapper) {
        return new LongStream(this.closeHandlers, new LongMap(this.iterator, mapper::map));
    }

    /**
     * Reads at most two values: none throws NoSuchElementException, two or more throws
     * IllegalStateException, and [7] returns 7.
     */
    public long requireSingle() {
        if (!this.iterator.hasNext()) {
            throw new NoSuchElementException("LongStream contains no element");
        }
        final long valueA = this.iterator.nextLong();
        if (this.iterator.hasNext()) {
            throw new IllegalStateException("LongStream contains more than one element");
        }
        return valueA;
    }

    /**
     * Consumes only the first value, so the rest of the iterator stays unread.
     */
    public OptionalLong findFirst() {
        if (this.iterator.hasNext()) {
            return OptionalLong.of(this.iterator.nextLong());
        }
        return OptionalLong.empty();
    }

    public LongStream distinct() {
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.LongSorted(this.iterator));
    }

    public LongStream onClose(final Runnable closeHandler) {
        ObjectUtils.requireNonNull(closeHandler);
        // When the holder exists it is changed in place, so earlier streams sharing it also gain
        // the new handler; a null holder is replaced by a fresh one that only the returned stream
        // holds.
        RunnableHolder2 closeHandlers = this.closeHandlers;
        if (closeHandlers == null) {
            closeHandlers = new RunnableHolder2();
            closeHandlers.callback = closeHandler;
        } else {
            // Combines the existing callback with the new one through Runnables.runWithFinally, so
            // one close runs both.
            closeHandlers.callback = Runnables.runWithFinally(closeHandlers.callback, closeHandler);
        }
        return new LongStream(closeHandlers, this.iterator);
    }

    /**
     * Stops at the first match; an empty stream returns true.
     */
    public boolean noneMatch(final LongPredicate predicate) {
        while (this.iterator.hasNext()) {
            if (predicate.test(this.iterator.nextLong())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void close() {
        // The callback is cleared after it runs, so a second close, or a close on another stream
        // sharing the holder, does nothing.
        if (this.closeHandlers != null && this.closeHandlers.callback != null) {
            this.closeHandlers.callback.run();
            this.closeHandlers.callback = null;
        }
    }

    public LongStream takeWhile(final LongPredicate predicate) {
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.LongTakeWhile(this.iterator, predicate::test));
    }

    /**
     * Folds left from identity: values 1, 2, 3 with addition and identity 10 give ((10 + 1) + 2) +
     * 3 = 16; an empty stream returns identity.
     */
    public long reduce(long identity, final LongBinaryOperator op) {
        while (this.iterator.hasNext()) {
            identity = op.applyAsLong(identity, this.iterator.nextLong());
        }
        return identity;
    }

    public LongStream step(final int stepWidth) {
        if (stepWidth <= 0) {
            throw new IllegalArgumentException("stepWidth cannot be zero or negative");
        }
        // A width of 1 would keep every value, so this stream is returned as is.
        if (stepWidth == 1) return this;
        return new LongStream(this.closeHandlers, new LongSample(this.iterator, stepWidth));
    }

    public Stream<Long> toStream() {
        return Stream.of(this.iterator).onClose(this::close);
    }

    public OptionalLong reduceOptional(final LongBinaryOperator op) {
        // The first value seeds the result instead of an identity: for min over 3, 1, 2 it starts
        // at 3, then min(3, 1) = 1, then min(1, 2) = 1. An empty stream yields an empty
        // OptionalLong.
        boolean hasResult = false;
        long result = 0L;
        while (this.iterator.hasNext()) {
            final long value = this.iterator.nextLong();
            if (!hasResult) {
                hasResult = true;
                result = value;
            } else {
                result = op.applyAsLong(result, value);
            }
        }
        return hasResult ? OptionalLong.of(result) : OptionalLong.empty();
    }

    public OptionalLong min() {
        return this.reduceOptional(new LongBinaryOperator() {
            @Override
            public long applyAsLong(final long left, final long right) {
                return Math.min(left, right);
            }
        });
    }

    public LongStream scanWithSeed(final long seed, final LongBinaryOperator op) {
        ObjectUtils.requireNonNull(op);
        // Unlike scan, the seed is yielded first and then combined with each value.
        return new LongStream(this.closeHandlers, new LongScanIdentity(this.iterator, seed, op));
    }

    public LongStream windowMapIndexed(final int size, final int step, final unnamed.LongFunction mapper) {
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.LongMapIndexed(new PrimitiveIndexedIterator.OfLong(size, step, this.iterator), mapper::applyLong));
    }

    public void forEachIndexed(final ProgressListener listener) {
        this.forEachIndexedFrom(0, 1, listener);
    }

    /**
     * Maps each long through mapper.applyAsInt into an IntStream whose close also closes this
     * stream.
     */
    public IntStream flatMap(final LongToIntFunction mapper) {
        return IntStream.of(new com.annimon.stream.operator.LongMapToInt(this.iterator, mapper::applyAsInt)).onClose(this::close);
    }

    public LongStream scan(final LongBinaryOperator op) {
        ObjectUtils.requireNonNull(op);
        // Yields running results: values 1, 2, 3 with addition give 1, 3, 6.
        return new LongStream(this.closeHandlers, new LongScan(this.iterator, op));
    }

    public LongStream peek(final LongCallback action) {
        // The action runs only as values are pulled by a later terminal method, not when peek is
        // called.
        return new LongStream(this.closeHandlers, new LongPeek(this.iterator, action::accept));
    }

    public LongStream mapIndexed(final ResultCallback6 mapper) {
        return this.windowMap(0, 1, mapper);
    }

    public LongStream skip(final long n) {
        if (n < 0L) {
            throw new IllegalArgumentException("n cannot be negative");
        }
        // Skipping 0 returns this same stream, not a new wrapper.
        if (n == 0L) return this;
        return new LongStream(this.closeHandlers, new LongSkip(this.iterator, n));
    }

    public <R> R collect(final Supplier<R> supplier, final ObjLongConsumer<R> accumulator) {
        // The supplier is called once and the same container receives every value, so an empty
        // stream returns the fresh container unchanged.
        final R result = supplier.get();
        while (this.iterator.hasNext()) {
            accumulator.accept(result, this.iterator.nextLong());
        }
        return result;
    }

    public LongStream filterIn(final LongPredicate predicate) {
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.LongFilter(this.iterator, predicate::test));
    }

    public long[] toArray() {
        return IteratorUtils.toLongArray(this.iterator);
    }

    /**
     * Stops at the first match; an empty stream returns false.
     */
    public boolean anyMatch(final LongPredicate predicate) {
        while (this.iterator.hasNext()) {
            final long valueA = this.iterator.nextLong();
            if (predicate.test(valueA)) {
                return true;
            }
        }
        return false;
    }

    public LongStream windowMapIndexedDefault(final unnamed.LongFunction mapper) {
        // Passes 0 and 1, so the indexes start at 0 and grow by one per value.
        return this.windowMapIndexed(0, 1, mapper);
    }

    /**
     * Despite its name, this returns a DoubleStream holding mapper.getRate of each value; closing
     * it closes this stream.
     */
    public DoubleStream mapToInt(final RateCalculator mapper) {
        return DoubleStream.of(new com.annimon.stream.operator.LongMapToDouble(this.iterator, mapper::getRate)).onClose(this::close);
    }

    /**
     * Indexes start at from and grow by step: from 10 and step 5 over three values give 10, 15 and
     * 20. The int index wraps on overflow.
     */
    public void forEachIndexedFrom(int from, final int step, final ProgressListener listener) {
        while (this.iterator.hasNext()) {
            listener.onProgress(from, this.iterator.nextLong());
            from += step;
        }
    }

    public LongStream flatMapStream(final LongFunction<? extends LongStream> mapper) {
        // Each inner LongStream is rewrapped as a library LongStream that closes it, so its
        // handlers run once the flattening moves past it; a null inner is passed on as null.
        return new LongStream(this.closeHandlers, new LongFlatMap(this.iterator, value -> {
            final LongStream inner = mapper.apply(value);
            return inner == null ? null : com.annimon.stream.LongStream.of(inner.iterator()).onClose(inner::close);
        }));
    }

    public <R> R transform(final Mapper<LongStream, R> mapper) {
        ObjectUtils.requireNonNull(mapper);
        return mapper.apply(this);
    }

    public LongStream filterNot(final LongPredicate predicate) {
        // Reuses filterIn with the negated predicate, so it keeps exactly the values the predicate
        // rejects.
        return this.filterIn(LongPredicate.LongPredicates.negate(predicate));
    }

    /**
     * Stops at the first value that fails; an empty stream returns true.
     */
    public boolean allMatch(final LongPredicate predicate) {
        while (this.iterator.hasNext()) {
            final long valueA = this.iterator.nextLong();
            if (!predicate.test(valueA)) {
                return false;
            }
        }
        return true;
    }

    public LongStream dropWhile(final LongPredicate predicate) {
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.LongDropWhile(this.iterator, predicate::test));
    }

    /**
     * Drains the whole iterator just to count it, so afterwards the stream has nothing left to
     * yield.
     */
    public long count() {
        long count = 0L;
        while (this.iterator.hasNext()) {
            this.iterator.nextLong();
            count++;
        }
        return count;
    }

    public OptionalLong last() {
        // Keeps the right operand each step, so the result is the final value; an empty stream
        // gives an empty OptionalLong.
        return this.reduceOptional(new LongBinaryOperator() {
            @Override
            public long applyAsLong(final long left, final long right) {
                return right;
            }
        });
    }

    public OptionalLong max() {
        return this.reduceOptional(new LongBinaryOperator() {
            @Override
            public long applyAsLong(final long left, final long right) {
                return Math.max(left, right);
            }
        });
    }

    /**
     * Unlike requireSingle, an empty stream yields an empty OptionalLong here; more than one value
     * still throws IllegalStateException.
     */
    public OptionalLong findSingle() {
        if (!this.iterator.hasNext()) {
            return OptionalLong.empty();
        }
        final long value = this.iterator.nextLong();
        if (this.iterator.hasNext()) {
            throw new IllegalStateException("LongStream contains more than one element");
        }
        return OptionalLong.of(value);
    }

    /**
     * Package-private so intermediate methods can pass an existing holder along with the wrapped
     * iterator.
     */
    LongStream(final RunnableHolder2 closeHandlers, final PrimitiveIterator.OfLong iterator) {
        this.closeHandlers = closeHandlers;
        this.iterator = iterator;
    }
}
