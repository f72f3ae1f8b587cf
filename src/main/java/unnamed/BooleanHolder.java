/*
 * Wraps one immutable boolean in an object.
 */
package unnamed;

public class BooleanHolder {
    public final boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }
}
