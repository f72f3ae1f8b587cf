/*
 * Holds no members; the private constructor stops it from being instantiated.
 */
package unnamed;

public final class StaticUtils {
    private StaticUtils() {

    }


}
