/*
 * Builds chainable comparators: every Ordering wraps one Comparator, and its compare call
 * delegates straight to it. Static factories create orderings from natural order, extracted keys
 * or null handling. Instance methods such as thenComparing and reversed return a new Ordering
 * around the current comparator, so the original is left unchanged. Chained tie-breakers run in
 * the order they were added, and each is consulted only when all earlier ones report equality.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;

public final class Ordering<T> implements Comparator<T> {
    /**
     * Shared natural-order instance; it calls compareTo on the left argument, so the left value
     * must not be null.
     */
    private static final Ordering<Comparable<Object>> NATURAL = new Ordering<>(new Comparator<Comparable<Object>>() {
        @Override
        public int compare(Comparable<Object> left, Comparable<Object> right) {
            return left.compareTo(right);
        }
    });
    /**
     * Shared reverse-natural instance; Collections.reverseOrder() swaps the operands of compareTo,
     * so 2 sorts before 1.
     */
    private static final Ordering<Comparable<Object>> REVERSE = new Ordering<>(Collections.reverseOrder());
    /**
     * Final, so every derived ordering is a new object wrapping this one instead of a modification
     * of it.
     */
    private final Comparator<? super T> comparator;

    /**
     * Puts nulls first or last and hands two non-null values to the given comparator; with no
     * comparator, any two non-nulls tie. With nullFirst true, (null, "x") gives -1, ("x", null)
     * gives 1 and two nulls give 0.
     */
    private static <T> Ordering<T> nullsComparator(boolean nullFirst, final Comparator<? super T> comparator) {
        return new Ordering<>(new Comparator<T>() {
            public int compare(T a, T b) {
                int nullOrder;
                int result;
                if (a == null) {
                    if (b == null) {
                        result = 0;
                    } else {
                        if (nullFirst) {
                            nullOrder = -1;
                        } else {
                            nullOrder = 1;
                        }
                        result = nullOrder;
                    }
                } else if (b == null) {
                    result = nullFirst ? 1 : -1;
                } else if (comparator != null) {
                    result = comparator.compare(a, b);
                } else {
                    return 0;
                }
                return result;
            }
        });
    }

    /**
     * Unlike thenComparing, this returns a plain Comparator rather than an Ordering; comparator2
     * is asked only when comparator1 returns 0.
     */
    public static <T> Comparator<T> compoundComparator(final Comparator<? super T> comparator1, final Comparator<? super T> comparator2) {
        ObjectUtils.requireNonNull(comparator1);
        ObjectUtils.requireNonNull(comparator2);
        return new Comparator<T>() {
            public int compare(T a, T b) {
                int result = comparator1.compare(a, b);
                return result == 0 ? comparator2.compare(a, b) : result;
            }
        };
    }

    /**
     * With no inner comparator, nulls sort ahead and all non-null values compare equal, so a
     * stable sort keeps their input order.
     */
    public static <T> Ordering<T> nullsFirst() {
        return nullsComparator(true, null);
    }

    @Override
    public int compare(T a, T b) {
        return this.comparator.compare(a, b);
    }

    public Ordering<T> thenComparingInt(IntKeyExtractor<? super T> keyExtractor) {
        return thenComparing(comparingInt(keyExtractor));
    }

    public Ordering<T> thenComparingLong(ToIntMapper<? super T> longFunction) {
        return thenComparing(comparingLong(longFunction));
    }

    public Ordering<T> thenComparingDouble(ToDoubleMapper<? super T> doubleFunction) {
        return thenComparing(comparingDouble(doubleFunction));
    }

    /**
     * Strings compared by length and then by this other comparator: "ab" against "cd" ties on
     * length 2, so the result comes from other, here negative.
     */
    public Ordering<T> thenComparing(final Comparator<? super T> other) {
        ObjectUtils.requireNonNull(other);
        return new Ordering<>(new Comparator<T>() {
            public int compare(T a, T b) {
                int compare = Ordering.this.comparator.compare(a, b);
                return compare == 0 ? other.compare(a, b) : compare;
            }
        });
    }

    /**
     * Collections.reverseOrder swaps the arguments, which flips the sign while keeping ties as
     * ties.
     */
    public Ordering<T> reversed() {
        return new Ordering<>(Collections.reverseOrder(this.comparator));
    }

    /**
     * Each compare calls extractKey twice, once per argument.
     */
    public static <T> Ordering<T> comparingInt(final IntKeyExtractor<? super T> keyExtractor) {
        ObjectUtils.requireNonNull(keyExtractor);
        return new Ordering<>(new Comparator<T>() {
            public int compare(T a, T b) {
                return ObjectUtils.compareLongs(keyExtractor.extractKey(a), keyExtractor.extractKey(b));
            }
        });
    }

    /**
     * Unchecked cast from Comparator<? super T>; callers receive the very instance this ordering
     * wraps.
     */
    public Comparator<T> getComparator() {
        return (Comparator<T>) this.comparator;
    }

    public static <T> Ordering<T> comparingLong(final ToIntMapper<? super T> keyExtractor) {
        ObjectUtils.requireNonNull(keyExtractor);
        return new Ordering<>(new Comparator<T>() {
            public int compare(T a, T b) {
                return ObjectUtils.compareInts(keyExtractor.toInt(a), keyExtractor.toInt(b));
            }
        });
    }

    /**
     * Stores the comparator as given, with no check here; compare delegates to it directly.
     */
    public Ordering(Comparator<? super T> comparator2) {
        this.comparator = comparator2;
    }

    /**
     * Maps both arguments through keyExtractor and orders the resulting keys with keyComparator,
     * for example people by age using an Integer ordering.
     */
    public static <T, U> Ordering<T> onKey(final Mapper<? super T, ? extends U> keyExtractor, final Comparator<? super U> keyComparator) {
        ObjectUtils.requireNonNull(keyExtractor);
        ObjectUtils.requireNonNull(keyComparator);
        return new Ordering<>(new Comparator<T>() {
            public int compare(T a, T b) {
                return keyComparator.compare(keyExtractor.apply(a), keyExtractor.apply(b));
            }
        });
    }

    public static <T> Comparator<T> reverse(Comparator<T> cmp) {
        return Collections.reverseOrder(cmp);
    }

    /**
     * Returns the one shared NATURAL object through a raw cast, so every call yields the same
     * instance whatever T is.
     */
    public static <T extends Comparable<? super T>> Ordering<T> naturalOrder() {
        return (Ordering<T>) (Ordering) NATURAL;
    }

    public static <T extends Comparable<? super T>> Ordering<T> reverseOrder() {
        return (Ordering<T>) (Ordering) REVERSE;
    }

    public static <T> Ordering<T> nullsFirstWith(Comparator<? super T> comparator2) {
        return nullsComparator(true, comparator2);
    }

    public static <T> Ordering<T> from(Comparator<T> comparator2) {
        return new Ordering<>(comparator2);
    }

    /**
     * Uses raw Comparable casts, so the extracted keys must be mutually comparable at run time, or
     * compareTo throws ClassCastException.
     */
    public static <T, U extends Comparable<? super U>> Ordering<T> comparingKey(final Mapper<? super T, ? extends U> keyExtractor) {
        ObjectUtils.requireNonNull(keyExtractor);
        return new Ordering<>(new Comparator<T>() {
            public int compare(T a, T b) {
                return ((Comparable) keyExtractor.apply(a)).compareTo((Comparable) keyExtractor.apply(b));
            }
        });
    }

    public static <T> Ordering<T> nullsLast() {
        return nullsComparator(false, null);
    }

    /**
     * Appends a tie-breaker that compares extracted keys with keyComparator.
     */
    public <U> Ordering<T> thenComparingKeyWith(Mapper<? super T, ? extends U> keyExtractor, Comparator<? super U> keyComparator) {
        return thenComparing(onKey(keyExtractor, keyComparator));
    }

    public static <T> Ordering<T> nullsLastWith(Comparator<? super T> comparator2) {
        return nullsComparator(false, comparator2);
    }

    /**
     * Double.compare orders -0.0 before 0.0 and treats NaN as larger than every other value and
     * equal to itself.
     */
    public static <T> Ordering<T> comparingDouble(final ToDoubleMapper<? super T> keyExtractor) {
        ObjectUtils.requireNonNull(keyExtractor);
        return new Ordering<>(new Comparator<T>() {
            public int compare(T a, T b) {
                return Double.compare(keyExtractor.toDouble(a), keyExtractor.toDouble(b));
            }
        });
    }

    public <U extends Comparable<? super U>> Ordering<T> thenComparingKey(Mapper<? super T, ? extends U> keyExtractor) {
        return thenComparing(comparingKey(keyExtractor));
    }
}
