/*
 * Two mutable static switches for debug and verbose modes, both initially off.
 */
package unnamed;

public class DebugFlags {
    public static boolean debugEnabled = false;
    public static boolean verboseEnabled = false;
}
