/*
 * Static helpers that fall back to older APIs when newer ones are missing at runtime: newQueue
 * prefers ArrayDeque over LinkedList, and copyOf prefers Arrays.copyOf over a reflective copy.
 * checkArraySize rejects sizes at or above a limit just under Integer.MAX_VALUE.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

@SuppressWarnings({"unchecked"})
public final class ArrayUtils {

    /**
     * Sizes at or above this value are rejected by checkArraySize.
     */
    static final long MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8L;


    public static <T> Queue<T> newQueue() {
        try {
            return new ArrayDeque<>();
        } catch (NoClassDefFoundError e) {
            return new LinkedList<>();
        }
    }

    @SafeVarargs
    public static <E> E[] copyOf(int length, E... type) {
        try {
            return Arrays.copyOf(type, length);
        } catch (NoSuchMethodError e) {
            return copyOfType(type, length);
        }
    }


    // The result takes the requested length, not the source's: with length 5 and a 3-element
    // source, the last two slots stay null; with length 2, only the first two elements are copied.
    public static <E> E[] copyOfType(E[] type, int length) {
        // New array with the source array's runtime component type
        E[] dest = (E[]) Array.newInstance(type.getClass().getComponentType(), length);
        System.arraycopy(type, 0, dest, 0,
                Math.min(length, type.length));
        return dest;
    }

    private static final String MAX_SIZE_MESSAGE = "Stream size exceeds max array size";


    static void checkArraySize(long arraySize) {
        if (arraySize >= MAX_ARRAY_SIZE)
            throw new IllegalArgumentException(MAX_SIZE_MESSAGE);
    }
}
