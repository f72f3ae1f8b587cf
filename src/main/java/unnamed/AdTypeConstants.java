/*
 * Holds the integer ad position type codes 1 through 12 on a BaseTypeConfig subclass, whose
 * constructors either pass nothing or hand a default value, optionally with an object, straight to
 * the superclass.
 */
package unnamed;

import com.telmeno.core.base.common.BaseTypeConfig;

public class AdTypeConstants extends BaseTypeConfig {
    // Ad position type codes
    public final static int TYPE_1 = 1;
    public final static int TYPE_2 = 2;
    public final static int TYPE_3 = 3;
    public final static int TYPE_4 = 4;
    public final static int TYPE_5 = 5;
    public final static int TYPE_6 = 6;
    public final static int TYPE_7 = 7;

    public final static int TYPE_8 = 8;
    public final static int TYPE_9 = 9;
    public final static int TYPE_10 = 10;
    public final static int TYPE_11 = 11;
    public final static int TYPE_12 = 12;


    public AdTypeConstants() {
    }

    public AdTypeConstants(int defValue, Object value) {
        super(defValue, value);
    }

    public AdTypeConstants(int defValue) {
        super(defValue);
    }

}
