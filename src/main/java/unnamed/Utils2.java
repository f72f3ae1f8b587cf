/*
 * Final class whose constructor is private, so no code outside can create it.
 */
package unnamed;

public final class Utils2 {
    private Utils2() {
    }
}
