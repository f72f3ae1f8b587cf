/*
 * Holds one public string constant, "is_foreground", for use as a key.
 */
package unnamed;

public class ForegroundKeys {

    public final static String IS_FOREGROUND = "is_foreground";
}
