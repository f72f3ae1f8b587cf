/*
 * Provides static null-handling, equality, hashing and comparison helpers modelled on
 * java.util.Objects, with the annimon stream Supplier used for lazy messages and defaults. Several
 * helpers build on each other: the default-returning methods check their fallbacks through
 * requireNonNullMessage, requireNoNullElements goes through requireNonNull, and hashAll goes
 * through hashCodeOrZero.
 */
package unnamed;

import com.annimon.stream.function.Supplier;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Objects;

public final class ObjectUtils {
    private ObjectUtils() {
        // Utility class; do not instantiate.
    }

    /**
     * Returns object when it is present; otherwise returns the fallback, which must itself be
     * non-null or a NullPointerException with the message "defaultObj" is thrown.
     */
    public static <T> T defaultIfNull(T object, T defaultValue) {
        return (object != null) ? object : requireNonNullMessage(defaultValue, "defaultObj");
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    /**
     * The message supplier is invoked only when value is null, so building the message costs
     * nothing on the normal path.
     */
    public static <T> T requireNonNullWith(T value, Supplier<String> messageSupplier) {
        if (value == null) {
            throw new NullPointerException(messageSupplier.get());
        }
        return value;
    }

    public static boolean equalsSafe(Object o1, Object o2) {
        return (o1 == o2) || (o1 != null && o1.equals(o2));
    }

    /**
     * The supplier is called only when object is null. A null supplier or a null supplied value
     * throws NullPointerException, with the message "supplier" or "supplier.get()".
     */
    public static <T> T defaultIfNullFrom(T object, Supplier<? extends T> defaultValueSupplier) {
        if (object != null) {
            return object;
        }

        Supplier<? extends T> nonNullSupplier = requireNonNullMessage(defaultValueSupplier, "supplier");
        T defaultValue = requireNonNullMessage(nonNullSupplier.get(), "supplier.get()");
        return defaultValue;
    }

    /**
     * Uses the same scheme as Arrays.hashCode: start at 1 and fold in 31 * result + element hash.
     * No arguments give 1, a single null element gives 31, ("a") gives 31 + 97 = 128, and a null
     * array gives 0.
     */
    public static int hashAll(Object... objects) {
        if (objects == null) {
            return 0;
        }

        int result = 1;
        for (Object obj : objects) {
            result = 31 * result + hashCodeOrZero(obj);
        }

        return result;
    }

    /**
     * Throws NullPointerException on a null collection or on the first null element; otherwise
     * returns the same collection for chaining.
     */
    public static <T> Collection<T> requireNoNullElements(Collection<T> collection) {
        requireNonNull(collection);

        for (T element : collection) {
            requireNonNull(element);
        }

        return collection;
    }

    /**
     * Wrapping each argument in a one-element array lets Arrays.deepEquals compare nested arrays
     * by content, so two distinct int[]{1, 2} are equal here although equals would say no.
     */
    public static boolean deepEquals(Object obj1, Object obj2) {
        if (obj1 == obj2) {
            return true;
        }

        if (obj1 == null || obj2 == null) {
            return false;
        }

        Object[] arr1 = new Object[]{obj1};
        Object[] arr2 = new Object[]{obj2};
        return Arrays.deepEquals(arr1, arr2);
    }

    public static <T> T requireNonNullMessage(T value, String message) {
        return Objects.requireNonNull(value, message);
    }

    public static String toStringOrDefault(Object object, String defaultValue) {
        return (object != null) ? object.toString() : defaultValue;
    }

    /**
     * Identical references, including two nulls, return 0 without calling the comparator; in every
     * other case the comparator decides, including how nulls compare.
     */
    public static <T> int compareObjects(T obj1, T obj2, Comparator<? super T> comparator) {
        if (obj1 == obj2) {
            return 0;
        }
        return comparator.compare(obj1, obj2);
    }

    public static int hashCodeOrZero(Object obj) {
        // Basic check for null
        return (obj != null) ? obj.hashCode() : 0;
    }

    /**
     * The explicit three-way comparison avoids the overflow that i1 - i2 would hit, for example
     * with Integer.MIN_VALUE against 1.
     */
    public static int compareInts(int i1, int i2) {
        return (i1 < i2) ? -1 : ((i1 == i2) ? 0 : 1);
    }

    public static boolean nonNull(Object obj) {
        return obj != null;
    }

    public static int compareLongs(long a, long b) {
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}
