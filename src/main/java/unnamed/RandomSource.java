/*
 * Wraps a java.util.Random and exposes streams of random ints, longs and doubles, either unbounded
 * or within the half-open range [origin, bound). Public stream methods check count and range,
 * generate values from an inner supplier class and cap the stream with limit. Every supplier draws
 * from the same Random, so a seeded instance repeats its values only if streams are consumed in
 * the same order.
 */
package unnamed;

import com.annimon.stream.DoubleStream;
import com.annimon.stream.IntStream;
import com.annimon.stream.function.IntSupplier;

import java.util.Random;

public final class RandomSource {
    private final Random random;

    /**
     * Keeps the given Random by reference, so anything else using that Random shares and advances
     * the same sequence.
     */
    public RandomSource(Random random) {
        this.random = random;
    }

    public RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public RandomSource() {
        this.random = new Random();
    }

    /**
     * A negative count throws, zero returns an empty stream, and otherwise the ranged stream is
     * cut to count values; longRangeSource throws when origin >= bound.
     */
    public LongStream longsInRange(long count, long origin, long bound) {
        if(count < 0L) {
            throw new IllegalArgumentException();
        } else if(count == 0L) {
            return LongStream.empty();
        } else {
            return this.longRangeSource(origin, bound).limit(count);
        }
    }

    public IntStream intsInRange(long count, int origin, int bound) {
        if(count < 0L) {
            throw new IllegalArgumentException();
        } else if(count == 0L) {
            return IntStream.empty();
        } else {
            return this.intRangeSource(origin, bound).limit(count);
        }
    }

    public LongStream unboundedLongs() {
        return LongStream.generate(new RandomSource.UnboundedLongSource());
    }

    public DoubleStream doublesInRange(long count, double origin, double bound) {
        if(count < 0L) {
            throw new IllegalArgumentException();
        } else if(count == 0L) {
            return DoubleStream.empty();
        } else {
            return this.doubleRangeSource(origin, bound).limit(count);
        }
    }

    public DoubleStream unboundedDoubles() {
        return DoubleStream.generate(new RandomSource.UnboundedDoubleSource()::get);
    }

    public Random getRandom() {
        return this.random;
    }

    public LongStream longRangeSource(long origin, long bound) {
        if(origin >= bound) {
            throw new IllegalArgumentException();
        } else {
            return LongStream.generate(new RandomSource.BoundedLongSource(origin, bound));
        }
    }

    /**
     * Values come from unboundedDoubles, so each lies in [0, 1) as nextDouble gives; count only
     * limits how many are produced.
     */
    public DoubleStream boundedDoubles(long count) {
        if(count < 0L) {
            throw new IllegalArgumentException();
        } else if(count == 0L) {
            return DoubleStream.empty();
        } else {
            return this.unboundedDoubles().limit(count);
        }
    }

    /**
     * Each value is a full-range nextLong result; count only sets the stream length.
     */
    public LongStream boundedLongs(long count) {
        if(count < 0L) {
            throw new IllegalArgumentException();
        } else if(count == 0L) {
            return LongStream.empty();
        } else {
            return this.unboundedLongs().limit(count);
        }
    }

    /**
     * Each value is a full-range nextInt result; count only sets the stream length.
     */
    public IntStream boundedInts(long count) {
        if(count < 0L) {
            throw new IllegalArgumentException();
        } else if(count == 0L) {
            return IntStream.empty();
        } else {
            return this.unboundedInts().limit(count);
        }
    }

    public DoubleStream doubleRangeSource(double origin, double bound) {
        if(origin >= bound) {
            throw new IllegalArgumentException();
        } else {
            return DoubleStream.generate(new BoundedDoubleSource(origin, bound)::get);
        }
    }

    public IntStream intRangeSource(int origin, int bound) {
        if(origin >= bound) {
            throw new IllegalArgumentException();
        } else {
            return IntStream.generate(new RandomSource.BoundedIntSource(origin, bound));
        }
    }

    public IntStream unboundedInts() {
        return IntStream.generate(new RandomSource.UnboundedIntSource());
    }

    /**
     *
     * 產生指定範圍大小值的隨機數隨機器
     *
     * range: 指定範圍
     * mask: 二元化遮罩
     *
     */
    class BoundedLongSource implements SafeLongSupplier {
        /**
         * range is max minus min; mask is range minus one, which equals the low bits to keep when
         * range is a power of two.
         */
        private final long range;
        private final long mask;
        private final long min;
        private final long max;

        public BoundedLongSource(long min, long max) {
            this.min = min;
            this.max = max;
            this.range = max - min;
            this.mask = this.range - 1;
        }

        @Override
        public long getValue() {
            long u = RandomSource.this.random.nextLong();
            long v;
            // Power-of-two range: range 8 gives mask 7 and 8 & 7 == 0, so u & 7 lands uniformly in
            // 0..7 before min is added.
            if((this.range & this.mask) == 0L) {
                v = (u & this.mask) + this.min;
            } else if(this.range <= 0L) {
                while(this.min >= u || u >= this.max) {
                    u = RandomSource.this.random.nextLong();
                }

                v = u;
            } else {
                long r;
                // bits is a non-negative 63-bit draw, and r is its remainder mod range. sum - r
                // overflows negative only when bits falls in the last incomplete block of range
                // values, so that draw is rejected to keep remainders uniform.
                while(true) {
                    long bits = u >>> 1;
                    long sum = bits + this.mask;
                    r = bits % this.range;
                    if(sum - r >= 0L) {
                        break;
                    }

                    u = RandomSource.this.random.nextLong();
                }

                v = r + this.min;
            }

            return v;
        }
    }

    /**
     *
     * 產生不限範圍的隨機數隨機器
     *
     */
    class UnboundedLongSource implements SafeLongSupplier {
        @Override
        public long getValue() {
            return RandomSource.this.random.nextLong();
        }

    }

    class BoundedDoubleSource implements SafeDoubleSupplier {
        private final double min;
        private final double range;
        private final double max;

        BoundedDoubleSource(double min, double max) {
            this.min = min;
            this.max = max;
            this.range = (max - min);
        }

        @Override
        public double get() {
            double value = RandomSource.this.random.nextDouble() * this.range + this.min;
            // nextDouble() * range + min can round up to max; then max's bit pattern minus one is
            // returned, which for a positive max is the next double below it.
            return value >= max ? Double.longBitsToDouble(Double.doubleToLongBits(this.max) - 1) : value;
        }
    }

    class UnboundedDoubleSource implements SafeDoubleSupplier {
        UnboundedDoubleSource() {
        }

        @Override
        public double get() {
            return RandomSource.this.random.nextDouble();
        }
    }

    class BoundedIntSource implements IntSupplier {
        private final int range;
        private final int min;
        private final int max;

        public BoundedIntSource(int min, int max) {
            this.min = min;
            this.max = max;
            this.range = max - min;
        }

        @Override
        public int getAsInt() {
            // A negative range means max - min overflowed int, so full-range ints are redrawn
            // until one lies strictly between min and max.
            if(this.range < 0) {
                int candidate;
                do {
                    candidate = RandomSource.this.random.nextInt();
                } while(this.min >= candidate || candidate >= this.max);

                return candidate;
            } else {
                // Example: min 5 and max 8 give range 3, so nextInt(3) returns 0 to 2 and the
                // result is 5, 6 or 7.
                return this.min + RandomSource.this.random.nextInt(this.range);
            }
        }
    }

    class UnboundedIntSource implements IntSupplier {
        @Override
        public int getAsInt() {
            return RandomSource.this.random.nextInt();
        }
    }
}
