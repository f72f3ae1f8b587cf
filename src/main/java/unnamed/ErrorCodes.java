/*
 * Holds integer error code constants in the 90000 range for shared use elsewhere. Each constant's
 * value equals the number in its name, so ERROR_CODE_90034 is 90034.
 */
package unnamed;

public class ErrorCodes {
    public static final int ERROR_CODE_90034 = 90034;
    public static final int ERROR_CODE_90031 = 90031;
    public static final int ERROR_CODE_90100 = 90100;
    public static final int ERROR_CODE_90040 = 90040;
    public static final int ERROR_CODE_90041 = 90041;
    public static final int ERROR_CODE_90005 = 90005;
    public static final int ERROR_CODE_90035 = 90035;
    public static final int ERROR_CODE_90002 = 90002;
    public static final int ERROR_CODE_90010 = 90010;
    public static final int ERROR_CODE_90033 = 90033;
    public static final int ERROR_CODE_90004 = 90004;
    public static final int ERROR_CODE_90110 = 90110;
    public static final int ERROR_CODE_90032 = 90032;
    public static final int ERROR_CODE_90071 = 90071;
    public static final int ERROR_CODE_90021 = 90021;
    public static final int ERROR_CODE_90036 = 90036;
    public static final int ERROR_CODE_90003 = 90003;
    public static final int ERROR_CODE_90012 = 90012;
    public static final int ERROR_CODE_90001 = 90001;
    /**
     * An alias rather than a new code: it holds the same value, 90041, as ERROR_CODE_90041, so a
     * comparison against either matches the same error.
     */
    public static final int ERROR_CODE_90041_ALT = ERROR_CODE_90041;
    public static final int ERROR_CODE_90011 = 90011;
    public static final int ERROR_CODE_90042 = 90042;
}
