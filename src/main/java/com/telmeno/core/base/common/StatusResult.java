/*
 * Result with a code and a String message; each constructor forwards its arguments to
 * BaseTypeConfig.
 */
package com.telmeno.core.base.common;

public class StatusResult extends BaseTypeConfig<String>{

    public static final int DEFAULT_CODE = 0;

    public StatusResult() {
        super();
    }

    public StatusResult(int code) {
        super(code);
    }

    public StatusResult(int code, String message) {
        super(code, message);
    }

}
