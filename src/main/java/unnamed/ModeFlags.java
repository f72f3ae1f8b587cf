/*
 * BaseCode subtype with idle (0) and active (1) state constants that passes its code and optional
 * data to the superclass constructors.
 */
package unnamed;

public class ModeFlags extends BaseCode {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    public ModeFlags() { }

    public ModeFlags(int code) {
        super(code);
    }

    public ModeFlags(int code, Object data) {
        super(code, data);
    }
}
