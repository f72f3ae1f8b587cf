package unnamed;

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
    private final RunnableHolder2 closeHandlers;
    private final PrimitiveIterator.LongIterator iterator;
    private static final LongStream EMPTY;
    private static final IntKeyExtractor<Long> IDENTITY_LONG_MAPPER;

    static {
        EMPTY = new LongStream(new PrimitiveIterator.LongIterator() {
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
            public long extract(final Long value) {
                return value;
            }
        };
    }

    private LongStream(final PrimitiveIterator.LongIterator iterator) {
        this(null, iterator);
    }

    public static LongStream iterateFiltered(final long seed, final LongPredicate f, final LongUnaryOperator op) {
        ObjectUtils.requireNonNull(f);
        return iterate(seed, op).filter(f);
    }

    public static LongStream fromIterator(final PrimitiveIterator.LongIterator iterator) {
        ObjectUtils.requireNonNull(iterator);
        return new LongStream(iterator);
    }

    public static LongStream rangeClosed(final long from, final long to) {
        if (from > to) return empty();
        if (from == to) return ofSingle(from);
        return new LongStream(new LongRangeClosed(from, to));
    }

    public static LongStream ofArray(final long... a) {
        ObjectUtils.requireNonNull(a);
        if (a.length == 0) return empty();
        return new LongStream(new LongArray(a));
    }

    public static LongStream iterate(final long seed, final LongUnaryOperator op) {
        ObjectUtils.requireNonNull(op);
        return new LongStream(new LongIterate(seed, op));
    }

    public static LongStream generate(final SafeLongSupplier s) {
        ObjectUtils.requireNonNull(s);
        return new LongStream(new LongGenerate(s));
    }

    public static LongStream empty() {
        return LongStream.EMPTY;
    }

    public static LongStream ofSingle(final long value) {
        return new LongStream(new LongArray(new long[]{value}));
    }

    public static LongStream range(final long from, final long to) {
        if (from >= to) return empty();
        return rangeClosed(from, to - 1);
    }

    public static LongStream concat(final LongStream lsA, final LongStream lsB) {
        ObjectUtils.requireNonNull(lsA);
        ObjectUtils.requireNonNull(lsB);
        return new LongStream(new LongConcat(lsA.iterator, lsB.iterator)).onClose(Runnables.closeBoth(lsA, lsB));
    }

    public LongStream windowMap(final int size, final int step, final ResultCallback6 mapper) {
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.l1111IIlli(new IndexedRange.IndexedLongIterator(size, step, this.iterator), mapper));
    }

    public LongStream filter(final LongPredicate predicate) {
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.IIlI1II(this.iterator, predicate));
    }

    public LongStream limit(final long maxSize) {
        if (maxSize < 0L) throw new IllegalArgumentException("maxSize cannot be negative");
        if (maxSize == 0L) return empty();
        return new LongStream(this.closeHandlers, new LongLimit(this.iterator, maxSize));
    }

    public LongStream boxed() {
        return this.toStream().boxed().map(LongStream.IDENTITY_LONG_MAPPER);
    }

    public PrimitiveIterator.LongIterator iterator() {
        return this.iterator;
    }

    public long sum() {
        long sum = 0L;
        while (this.iterator.hasNext()) {
            sum += this.iterator.nextLong();
        }
        return sum;
    }

    public <R> LongStreamWrapper<R> mapToObj(final LongFunction<? extends R> mapper) {
        return new LongStreamWrapper<R>(this.closeHandlers, new LongMapToObj<R>(this.iterator, mapper));
    }

    public LongStream sorted(final Comparator<Long> comparator) {
        return this.toStream().sorted(comparator).map(LongStream.IDENTITY_LONG_MAPPER);
    }

    public void forEach(final LongCallback action) {
        while (this.iterator.hasNext()) {
            action.accept(this.iterator.nextLong());
        }
    }

    public LongStream map(final LongUnaryOperator mapper) {
        return new LongStream(this.closeHandlers, new LongMap(this.iterator, mapper));
    }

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

    public IntOptional findFirst() {
        if (this.iterator.hasNext()) {
            return IntOptional.of(this.iterator.nextLong());
        }
        return IntOptional.empty();
    }

    public LongStream distinct() {
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.I11i1II(this.iterator));
    }

    public LongStream onClose(final Runnable closeHandler) {
        ObjectUtils.requireNonNull(closeHandler);
        RunnableHolder2 closeHandlers = this.closeHandlers;
        if (closeHandlers == null) {
            closeHandlers = new RunnableHolder2();
            closeHandlers.callback = closeHandler;
        } else {
            closeHandlers.callback = Runnables.runWithFinally(closeHandlers.callback, closeHandler);
        }
        return new LongStream(closeHandlers, this.iterator);
    }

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
        if (this.closeHandlers != null && this.closeHandlers.callback != null) {
            this.closeHandlers.callback.run();
            this.closeHandlers.callback = null;
        }
    }

    public LongStream takeWhile(final LongPredicate predicate) {
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.ilIIiIlI(this.iterator, predicate));
    }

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
        if (stepWidth == 1) return this;
        return new LongStream(this.closeHandlers, new LongSample(this.iterator, stepWidth));
    }

    public LongStreamWrapper<Long> toStream() {
        return new LongStreamWrapper<Long>(this.closeHandlers, this.iterator);
    }

    public IntOptional reduceOptional(final LongBinaryOperator op) {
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
        return hasResult ? IntOptional.of(result) : IntOptional.empty();
    }

    public IntOptional min() {
        return this.reduceOptional(new LongBinaryOperator() {
            @Override
            public long applyAsLong(final long left, final long right) {
                return Math.min(left, right);
            }
        });
    }

    public LongStream scanWithSeed(final long seed, final LongBinaryOperator op) {
        ObjectUtils.requireNonNull(op);
        return new LongStream(this.closeHandlers, new LongScanIdentity(this.iterator, seed, op));
    }

    public LongStream windowMapIndexed(final int size, final int step, final IndexedLongMapper mapper) {
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.l11l1Iil(new IndexedRange.IndexedLongIterator(size, step, this.iterator), mapper));
    }

    public void forEachIndexed(final ProgressListener listener) {
        this.forEachIndexedFrom(0, 1, listener);
    }

    public IntStream flatMap(final LongToIntFunction mapper) {
        return new IntStream(this.closeHandlers, new com.annimon.stream.operator.iil11Ii(this.iterator, mapper));
    }

    public LongStream scan(final LongBinaryOperator op) {
        ObjectUtils.requireNonNull(op);
        return new LongStream(this.closeHandlers, new LongScan(this.iterator, op));
    }

    public LongStream peek(final LongCallback action) {
        return new LongStream(this.closeHandlers, new LongPeek(this.iterator, action));
    }

    public LongStream mapIndexed(final ResultCallback6 mapper) {
        return this.windowMap(0, 1, mapper);
    }

    public LongStream skip(final long n) {
        if (n < 0L) {
            throw new IllegalArgumentException("n cannot be negative");
        }
        if (n == 0L) return this;
        return new LongStream(this.closeHandlers, new LongSkip(this.iterator, n));
    }

    public <R> R collect(final Supplier<R> supplier, final ObjLongConsumer<R> accumulator) {
        final R result = supplier.get();
        while (this.iterator.hasNext()) {
            accumulator.accept(result, this.iterator.nextLong());
        }
        return result;
    }

    public LongStream filterIn(final LongPredicate predicate) {
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.Ii1ll1iII1(this.iterator, predicate));
    }

    public long[] toArray() {
        return IteratorUtils.toLongArray(this.iterator);
    }

    public boolean anyMatch(final LongPredicate predicate) {
        while (this.iterator.hasNext()) {
            final long valueA = this.iterator.nextLong();
            if (predicate.test(valueA)) {
                return true;
            }
        }
        return false;
    }

    public LongStream windowMapIndexedDefault(final IndexedLongMapper mapper) {
        return this.windowMapIndexed(0, 1, mapper);
    }

    public BoxedOptional mapToInt(final RateCalculator mapper) {
        return new BoxedOptional(this.closeHandlers, new com.annimon.stream.operator.liiIll(this.iterator, mapper));
    }

    public void forEachIndexedFrom(int from, final int step, final ProgressListener listener) {
        while (this.iterator.hasNext()) {
            listener.onProgress(from, this.iterator.nextLong());
            from += step;
        }
    }

    public LongStream flatMapStream(final LongFunction<? extends LongStream> mapper) {
        return new LongStream(this.closeHandlers, new LongFlatMap(this.iterator, mapper));
    }

    public <R> R transform(final Mapper<LongStream, R> mapper) {
        ObjectUtils.requireNonNull(mapper);
        return mapper.apply(this);
    }

    public LongStream filterNot(final LongPredicate predicate) {
        return this.filterIn(LongPredicate.Util.negate(predicate));
    }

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
        return new LongStream(this.closeHandlers, new com.annimon.stream.operator.l1l1Iiill(this.iterator, predicate));
    }

    public long count() {
        long count = 0L;
        while (this.iterator.hasNext()) {
            this.iterator.nextLong();
            count++;
        }
        return count;
    }

    public IntOptional last() {
        return this.reduceOptional(new LongBinaryOperator() {
            @Override
            public long applyAsLong(final long left, final long right) {
                return right;
            }
        });
    }

    public IntOptional max() {
        return this.reduceOptional(new LongBinaryOperator() {
            @Override
            public long applyAsLong(final long left, final long right) {
                return Math.max(left, right);
            }
        });
    }

    public IntOptional findSingle() {
        if (!this.iterator.hasNext()) {
            return IntOptional.empty();
        }
        final long value = this.iterator.nextLong();
        if (this.iterator.hasNext()) {
            throw new IllegalStateException("LongStream contains more than one element");
        }
        return IntOptional.of(value);
    }

    LongStream(final RunnableHolder2 closeHandlers, final PrimitiveIterator.LongIterator iterator) {
        this.closeHandlers = closeHandlers;
        this.iterator = iterator;
    }
}
