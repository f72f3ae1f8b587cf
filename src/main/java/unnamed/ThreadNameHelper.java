package unnamed;

/**
 * Builds thread name prefixes for the pools in {@link ThreadPools}.
 */
final class ThreadNameHelper {
    private ThreadNameHelper() {
    }

    static String formatPrefix(String name) {
        // "io" becomes "io-". A null name gives "null-".
        return name + "-";
    }
}
