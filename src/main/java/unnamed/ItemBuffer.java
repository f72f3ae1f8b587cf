/*
 * Typed configuration holder for an ItemHolder payload, built through the BaseTypeConfig
 * constructors from no arguments, a code, or a code and data.
 */
package unnamed;

import com.telmeno.core.base.common.BaseTypeConfig;

public class ItemBuffer extends BaseTypeConfig<ItemHolder> {
    public static final int DEFAULT_CODE = 0;

    public ItemBuffer() {
        super();
    }

    public ItemBuffer(int code) {
        super(code);
    }

    public ItemBuffer(int code, ItemHolder data) {
        super(code, data);
    }
}
