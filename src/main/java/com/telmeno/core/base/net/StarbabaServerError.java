package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/** 服务端返回的业务错误：错误码和说明 */
public class StarbabaServerError extends VolleyError {
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns only the value from setMessage, null if never set; the superclass message is
     * ignored.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
