/*
 * A BaseTypeConfig carrying a String value together with the integer type passed in.
 */
package unnamed;

import com.telmeno.core.base.common.BaseTypeConfig;

public class TypedStringEvent extends BaseTypeConfig<String> {
    public static final int kind = 1;

    public TypedStringEvent(int i, String str) {
        super(i, str);
    }
}
