/*
 * Has no members, and its private constructor blocks instantiation.
 */
package unnamed;

public final class AdUtils {

    private AdUtils() {
    }


}
