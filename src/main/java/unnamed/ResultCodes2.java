/*
 * Groups numeric result constants; ErrorCodes holds one error code.
 */
package unnamed;

public interface ResultCodes2 {
    public static interface ErrorCodes {
        public final static int ERROR_CODE = 10005;
    }
}
