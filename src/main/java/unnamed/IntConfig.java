/*
 * Integer-valued BaseTypeConfig that names type codes 1 and 2 as constants.
 */
package unnamed;

import com.telmeno.core.base.common.BaseTypeConfig;

public class IntConfig extends BaseTypeConfig<Integer> {
    public static final int TYPE_A = 1;
    public static final int TYPE_B = 2;

    public IntConfig(int i) {
        super(i);
    }
}
