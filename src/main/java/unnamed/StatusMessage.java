/*
 * Configuration holder whose payload is a String, built through the raw BaseTypeConfig
 * constructors from no arguments, a code, or a code and text.
 */
package unnamed;

import com.telmeno.core.base.common.BaseTypeConfig;

public class StatusMessage extends BaseTypeConfig {

    public static final int DEFAULT_CODE = 0;

    public StatusMessage() {
        super();
    }

    public StatusMessage(int code) {
        super(code);
    }

    public StatusMessage(int code, String data) {
        super(code, data);
    }
}
