/*
 * Integer priority type built on BaseTypeConfig, with constants ordering low (1) below medium (2)
 * and high (3).
 */
package unnamed;

import com.telmeno.core.base.common.BaseTypeConfig;

public class Priority extends BaseTypeConfig {
    public static final int PRIORITY_HIGH = 3;
    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_MEDIUM = 2;

    public Priority(int i) {
        super(i);
    }
}
