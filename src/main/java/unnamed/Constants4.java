/*
 * Constant holder with no members; the private constructor prevents instantiation.
 */
package unnamed;

public final class Constants4 {

    private Constants4() {
        // disable
    }

}
