/*
 * Extends BaseTypeConfig with Object data and names three state codes, 0, 1 and 2, that callers
 * can pass as the type.
 */
package unnamed;

import com.telmeno.core.base.common.BaseTypeConfig;

public class ResultState extends BaseTypeConfig<Object> {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_FAILURE = 2;
    public ResultState(int type) {
        super(type);
    }

    public ResultState(int type, Object data) {
        super(type, data);
    }
}
